/*
 * Keeps context data in a HashMap owned by each instance; a stored null looks absent to
 * CtxDataAccessor.
 */
package com.draletro.common.tools.ctxdata;

import java.util.HashMap;
import java.util.Map;

public class MapCtxDataAccessor implements ICtxAccessor {
	
	private Map<String,Object> dataStore = new HashMap<String,Object>();

	public Object getData(String key) {
		return dataStore.get(key);
	}

	public void setData(String key, Object data) {
		dataStore.put(key, data);
	}

}
