/*
 * Pairs a result with the leftover data that is carried into the next fetch; neither value changes
 * after construction. ByteDataProcUnit expects the leftover to be a byte array or null.
 */
package com.draletro.dataproc.entity;

/**
 * @ClassName DataProcResultInfo
 *
 * @Description TODO(数据处理结果实现类)
 *
 */

public class DataProcResultInfo implements DataProcResult{
	private Object result=null;
	private Object leftData=DataProcUnit.DataStatus.NEW;
	
	public DataProcResultInfo(Object result, Object leftData) {
		this.result = result;
		this.leftData = leftData;
	}

	@Override
	public Object getResult() {
		return this.result;
	}

	@Override
	public Object getLeltData() {
		return this.leftData;
	}
}
