/*
 * Contract for a unit that holds a DataStatus, accepts a new data block, hands out data to process
 * and takes back a result. It extends DataProcResult, so the unit itself exposes its latest result
 * and leftover.
 */
package com.draletro.dataproc.entity;

/**
 * @ClassName DataProcUnit
 *
 * @Description TODO(数据处理单元基础接口)
 *
 */
public interface DataProcUnit extends DataProcResult{
	public interface DataStatus{
		public static final String NEW="NEW";
		public static final String READY_TO_FETCH="READY_TO_FETCH";
		public static final String DATA_FETCHED="DATA_FETCHED";
		public static final String RESULT_SET="RESULT_SET";
		public static final String FINISHED="FINISHED";
	}
	
	public String getDataStatus();
	public void setNewData(DataBlock dataBlockInfo) throws Exception;
	public Object getProcData() throws Exception;
	public void setProcResult(DataProcResult result) throws Exception;
}
