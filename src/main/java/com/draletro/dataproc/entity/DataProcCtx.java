/*
 * Describes a processing context: a session id, a property map, a DataRoute of source and
 * destination transports, and the current DataBlock, which can point back here through its ctxRef.
 */
package com.draletro.dataproc.entity;

import java.util.Map;

/**
 * @ClassName DataProcCtx
 *
 * @Description TODO(数据处理上下文接口)
 *
 */
public interface DataProcCtx {
	
	// 数据处理上下文ID
	public String getDataSessionId();
	public void setDataSessionId(String dataSessionId);
	
	// 上下文属性集
	public Map<String,Object> getProperties();
	public void setProperties(Map<String,Object> props);
	public Object getProperty(String key);
	public void setProperty(String key,Object value);
	
	// 上下文传递地址（源地址、目标地址）
	public DataRoute getTransport();
	public void setTransport(DataRoute transport);
	
	// 上下文中的数据块
	public DataBlock getDataBlock();
	public void setDataBlock(DataBlock dataBlock);
}
