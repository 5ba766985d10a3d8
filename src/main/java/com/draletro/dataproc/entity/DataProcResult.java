package com.draletro.dataproc.entity;

/**
 * @ClassName DataProcResult
 *
 * @Description TODO(数据处理结果接口)
 *
 */
public interface DataProcResult {
	/**
	 * Processed output of one step.
	 */
	public Object getResult();
	public Object getLeltData();
}
