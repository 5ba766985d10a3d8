/*
 * Map-backed context passed along a flow run: a property map for control data such as the step
 * records, a separate parameter pool, and one payload object that units read and replace. Both
 * maps are plain HashMaps, so null keys and values are accepted and access is not synchronized.
 */
package com.draletro.processflow.core.ctx;

import java.util.HashMap;
import java.util.Map;

public class DefaultProcCtx implements ProcessContext {
	
	
	private Map<String, Object> ctxProperties = new HashMap<String, Object>();
	private Map<String, Object> paramPool = new HashMap<String, Object>();
	
	private Object payload = null;
	
	@Override
	public Object getProperty(String key) {
		return ctxProperties.get(key);
	}

	@Override
	public void setProperty(String key, Object data) {
		ctxProperties.put(key, data);
	}

	@Override
	public Object getFromParamPool(String key) {
		return paramPool.get(key);
	}

	@Override
	public void setToParamPool(String key, Object param) {
		paramPool.put(key, param);
	}
	
	@Override
	public Object getPayload() {
		return payload;
	}

	@Override
	public void setPayload(Object data) {
		this.payload = data;
	}

	@Override
	public Map<String, Object> getProperties() {
		return ctxProperties;
	}

	@Override
	public void setProperties(Map<String, Object> props) {
		ctxProperties.putAll(props);
	}
	
}
