/*
 * Key-value contract for context data; CtxDataAccessor treats a null from getData as absent.
 */
package com.draletro.common.tools.ctxdata;

public interface ICtxAccessor {

	Object getData(String key);

	void setData(String key, Object data);

}
