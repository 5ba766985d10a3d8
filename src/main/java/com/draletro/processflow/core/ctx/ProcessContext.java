/*
 * Shared state of one flow run: named properties, a parameter pool kept apart from them, and a
 * single current payload that process units read and replace.
 */
package com.draletro.processflow.core.ctx;

import java.util.Map;

public interface ProcessContext {	

	
	public Object getProperty(String key);	
	public void setProperty(String key, Object data);
	public Map<String, Object> getProperties();	
	public void setProperties(Map<String, Object> props);
	public Object getFromParamPool(String key);	
	public void setToParamPool(String key, Object param);	
	public Object getPayload();	
	public void setPayload(Object data);
	
	
}
