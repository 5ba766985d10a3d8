/*
 * Lists the source and destination transports of a context; DataRouteInfo appends a whole list
 * through the plural setters and one entry through the singular ones.
 */
package com.draletro.dataproc.entity;

import java.util.List;

/**
 * @ClassName DataRoute
 *
 * @Description TODO(数据传递地址接口)
 *
 */
public interface DataRoute {
	// 源地址
	public List<DataTransport> getSrcLocations();
	public void setSrcLocations(List<DataTransport> srcList);
	public void setSrcLocation(DataTransport src);
	
	// 目标地址
	public List<DataTransport> getDstLocations();
	public void setDstLocations(List<DataTransport> dstList);
	public void setDstLocation(DataTransport dst);
}
