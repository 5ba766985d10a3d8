package com.draletro.common.datatransform;

import com.draletro.common.tools.ICommonOprFlags;

import java.util.Collection;

/**
 * Converts each element of a collection, using the element transformer as a fallback.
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

			try {
				// Because of erasure this cast is unchecked at runtime, so add normally succeeds
				// with the element unchanged. The fallback transformer runs only if add itself
				// throws.
				dst.add((L) cell);
			} catch (Exception e) {
				// If there is no transformer, an element that fails to add is silently dropped.
				if (transfor != null) {
					dst.add(transfor.doTransform(cell));
				}
			}

		}
	}

}
