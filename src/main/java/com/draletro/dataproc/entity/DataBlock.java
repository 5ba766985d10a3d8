/*
 * Describes one block of data within a processing context: its count, whether it is the last
 * piece, a free-form property map, the data as bytes and as an object, and a reference back to its
 * DataProcCtx. ByteDataProcUnit reads the bytes and the last-piece flag.
 */
package com.draletro.dataproc.entity;

import java.util.Map;

/**
 * @ClassName DataBlock
 *
 * @Description TODO(处理上下文中的数据块接口)
 *
 */
public interface DataBlock {
	
	// 数据块编号
	public Integer getBlockCnt();
	public void setBlockCnt(Integer blockCnt);
	
	// 最后一个数据块标志
	public Boolean getLastPieceFlag();
	public void setLastPieceFlag(Boolean lastPieceFlag);
	
	// 数据块属性
	public Map<String,Object> getProperties();
	public void setProperties(Map<String,Object> props);
	public Object getProperty(String key);
	public void setProperty(String key,Object value);
	
	// 字节形式的数据
	public byte[] getDataBytes();
	public void setDataBytes(byte[] dataBytes);
	
	// 对象形式的数据
	public Object getDataContent();
	public void setDataContent(Object dataContent);
	
	// 上级上下文
	public DataProcCtx getCtxRef();
	public void setCtxRef(DataProcCtx ctxRef);
}
