/*
 * Contract for handlers that act on a DataProcCtx and return nothing.
 */
package com.draletro.dataproc.proc;

import com.draletro.dataproc.entity.DataProcCtx;

public interface IDataProcess {

	void processData(DataProcCtx dataCtx);

}
