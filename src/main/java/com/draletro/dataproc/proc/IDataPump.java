/*
 * Contract for producing a DataProcCtx from one untyped input parameter.
 */
package com.draletro.dataproc.proc;

import com.draletro.dataproc.entity.DataProcCtx;

public interface IDataPump {

		
	DataProcCtx pumpData(Object param);

}
