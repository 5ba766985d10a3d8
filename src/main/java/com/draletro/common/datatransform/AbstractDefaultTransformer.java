/*
 * Maps both short doTransform forms onto the flag-taking forms by passing null flags, so
 * subclasses implement only those two.
 */
package com.draletro.common.datatransform;

import com.draletro.common.tools.ICommonOprFlags;

public abstract class AbstractDefaultTransformer<T,Y> implements
		IDataTransformer<T, Y> {

	@Override
	public Y doTransform(T inData) throws Exception {
		return doTransform(inData,(ICommonOprFlags)null);
	}

	@Override
	public void doTransform(T src, Y dst) throws Exception {
		doTransform(src,dst,null);
	}

}
