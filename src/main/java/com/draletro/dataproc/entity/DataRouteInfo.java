/*
 * Keeps source and destination transports in two LinkedLists in insertion order. None of the four
 * setters clears a list: calling setSrcLocations with [a] and then [b] leaves [a, b].
 */
package com.draletro.dataproc.entity;

import java.util.LinkedList;
import java.util.List;

/**
 * @ClassName DataRouteInfo
 *
 * @Description TODO(数据地址实体类)
 *
 */
public class DataRouteInfo implements DataRoute{
	private List<DataTransport> srcLocations=new LinkedList<DataTransport>();
	private List<DataTransport> dstLocations=new LinkedList<DataTransport>();
	
	@Override
	public List<DataTransport> getSrcLocations() {
		// Returns the live list, so a caller's additions or removals change this route.
		return srcLocations;
	}
	
	@Override
	public void setSrcLocations(List<DataTransport> srcList) {
		// A null list throws NullPointerException from addAll.
		srcLocations.addAll(srcList);
	}

	@Override
	public void setSrcLocation(DataTransport src) {
		srcLocations.add(src);
	}

	@Override
	public List<DataTransport> getDstLocations() {
		return dstLocations;
	}

	@Override
	public void setDstLocations(List<DataTransport> dstList) {
		dstLocations.addAll(dstList);
	}

	@Override
	public void setDstLocation(DataTransport dst) {
		dstLocations.add(dst);
	}
}
