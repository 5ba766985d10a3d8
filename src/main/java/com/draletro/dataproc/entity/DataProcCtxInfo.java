/*
 * Plain in-memory DataProcCtx. The session id, route and block start null, and the property map
 * starts empty.
 */
package com.draletro.dataproc.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName DataProcCtxInfo
 *
 * @Description TODO(数据处理上下文实现类)
 *
 */
public class DataProcCtxInfo implements DataProcCtx{
	private String dataSessionId=null;
	private DataRoute transport=null;
	private DataBlock dataBlock=null;
	private Map<String,Object> properties=new HashMap<String,Object>();
	
	@Override
	public String getDataSessionId() {
		return dataSessionId;
	}
	@Override
	public void setDataSessionId(String dataSessionId) {
		this.dataSessionId = dataSessionId;
	}
	@Override
	public DataRoute getTransport() {
		return transport;
	}
	@Override
	public void setTransport(DataRoute transport) {
		this.transport = transport;
	}
	@Override
	public DataBlock getDataBlock() {
		return dataBlock;
	}
	@Override
	public void setDataBlock(DataBlock dataBlock) {
		// Does not set the block's back-reference; callers link it with the block's setCtxRef if
		// they need it.
		this.dataBlock = dataBlock;
	}
	@Override
	public Map<String, Object> getProperties() {
		return properties;
	}
	@Override
	public void setProperties(Map<String, Object> props) {
		// Adds props to the existing map, so earlier keys that are not in props remain and
		// matching keys are overwritten.
		properties.putAll(props);
	}
	@Override
	public Object getProperty(String key) {
		return properties.get(key);
	}
	@Override
	public void setProperty(String key, Object data) {
		properties.put(key, data);
	}
}
