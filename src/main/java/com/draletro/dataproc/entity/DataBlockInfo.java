/*
 * Plain in-memory DataBlock. Every field starts null except lastPieceFlag, which starts false, and
 * properties, which starts as an empty HashMap.
 */
package com.draletro.dataproc.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName DataBlockInfo
 *
 * @Description TODO(处理上下文中的数据块实现类)
 *
 */
public class DataBlockInfo implements DataBlock {
	private Integer blockCnt=null;
	/**
	 * Defaults to false, so a block counts as the last piece only if it is explicitly marked.
	 */
	private Boolean lastPieceFlag=false;
	private Map<String,Object> properties=new HashMap<String,Object>();	
	private byte[] dataBytes=null;
	private Object dataContent=null;
	private DataProcCtx ctxRef=null;	
	
	@Override
	public Integer getBlockCnt() {
		return blockCnt;
	}
	
	@Override
	public void setBlockCnt(Integer cnt){
		this.blockCnt=cnt;
	}
	
	@Override
	public Boolean getLastPieceFlag(){
		return lastPieceFlag;
	}

	@Override
	public void setLastPieceFlag(Boolean flag){
		this.lastPieceFlag=flag;
	}

	@Override
	public Map<String, Object> getProperties() {
		// Returns the live map, so changes the caller makes are seen by later getProperty calls.
		return properties;
	}

	@Override
	public void setProperties(Map<String, Object> props) {
		// Merges into the existing map instead of replacing it: keys in props overwrite their old
		// values, other keys stay, and a null props throws NullPointerException.
		properties.putAll(props);
	}

	@Override
	public Object getProperty(String key) {
		return properties.get(key);
	}

	@Override
	public void setProperty(String key, Object data) {
		this.properties.put(key, data);
	}

	@Override
	public byte[] getDataBytes() {
		return dataBytes;
	}

	@Override
	public void setDataBytes(byte[] bytes) {
		this.dataBytes=bytes;
	}

	@Override
	public Object getDataContent() {
		return dataContent;
	}

	@Override
	public void setDataContent(Object content) {
		dataContent=content;
	}

	@Override
	public DataProcCtx getCtxRef() {
		return ctxRef;
	}

	@Override
	public void setCtxRef(DataProcCtx ctx) {
		this.ctxRef=ctx;
	}
}
