/*
 * Abstract IFactory base whose product type is ICtxAccessor and which reports itself as a
 * singleton.
 */
package com.draletro.common.tools.ctxdata;

import com.draletro.common.tools.IFactory;

public abstract class CtxAccessorFactory  implements IFactory {

	public CtxAccessorFactory() {
		super();
	}

	public Class getObjectType() {
		return ICtxAccessor.class;
	}

	public boolean isSingleton() {
		return true;
	}
}
