package com.draletro.common.datatransform;

import com.draletro.common.tools.ICommonOprFlags;

import java.util.Collection;

/**
 * Converts each element of a collection with the element transformer, or copies it unchanged when
 * none is set.
 */
public class CollectionTrans<E, L> extends
		AbstractDefaultTransformer<Collection<E>, Collection<L>> {

	private IDataTransformer<E, L> transfor;

	public IDataTransformer<E, L> getTransfor() {
		return transfor;
	}

	public void setTransfor(IDataTransformer<E, L> transfor) {
		this.transfor = transfor;
	}

	@Override
	public Collection<L> doTransform(Collection<E> inData,
			ICommonOprFlags oprFlags) throws Exception {

		// use reflection to create dstData that has the same type of inData
		Collection<L> dstData = (Collection<L>) inData.getClass().newInstance();

		doTransform(inData, dstData, null);

		return dstData;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void doTransform(Collection<E> src, Collection<L> dst,
			ICommonOprFlags oprFlags) throws Exception {

		for (E cell : src) {

			if (transfor != null) {
				dst.add(transfor.doTransform(cell));
				continue;
			}
			try {
				// Because of erasure this cast is unchecked at runtime, so add normally succeeds
				// with the element unchanged.
				dst.add((L) cell);
			} catch (Exception e) {
				// With no transformer, an element that fails to add is silently dropped.
			}

		}
	}

}
