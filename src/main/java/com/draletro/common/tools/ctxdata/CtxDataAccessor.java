/*
 * Chains several ICtxAccessor stores in list order. getData returns the first non-null value.
 * setData overwrites the value in the first store that already holds a non-null value for the key,
 * and otherwise writes to the first store; with stores [A, B] and the key only in B, B is updated.
 * With an empty list, setData throws IndexOutOfBoundsException.
 */
package com.draletro.common.tools.ctxdata;

import java.util.Iterator;
import java.util.List;

public class CtxDataAccessor implements ICtxAccessor {

	private List<ICtxAccessor> accessorLst;
	
	public List<ICtxAccessor> getAccessorLst() {
		return accessorLst;
	}

	public void setAccessorLst(List<ICtxAccessor> accessorLst) {
		this.accessorLst = accessorLst;
	}

	public Object getData(String key) {
		Object data = null;
		for(Iterator<ICtxAccessor> itr = accessorLst.iterator();itr.hasNext();) {
			ICtxAccessor accessor = itr.next();
			data = accessor.getData(key);
			if(data != null) {
				break;
			}
		}
		return data;
	}

	public void setData(String key,Object data) {
		Object tmpData = null;
		for(Iterator<ICtxAccessor> itr = accessorLst.iterator();itr.hasNext();) {
			ICtxAccessor accessor = itr.next();
			tmpData = accessor.getData(key);
			if(tmpData != null) {
				accessor.setData(key, data);
				break;
			}
		}

		if(tmpData == null) {
			accessorLst.get(0).setData(key,data);
		}
	}

}
