/*
 * Per-step record kept by a flow runner so finished steps can be revoked later; the revoked flag
 * marks steps to skip, either because they were undone or never completed.
 */
package com.draletro.processflow.core.ctx;

import com.draletro.processflow.core.flow.FlowUnit;
import com.draletro.processflow.core.process.ProcessUnit;

public interface StepContext {
	
	public FlowUnit getExecFlowUnit();
	
	public void setExecFlowUnit(FlowUnit execFlowUnit);
	
	public ProcessUnit getExecProcessUnit();
	
	public void setExecProcessUnit(ProcessUnit execProcessUnit);

	public Object getInPayLoad() ;

	public void setInPayLoad(Object inPayload);

	public Object getOutPayLoad();

	public void setOutPayLoad(Object outPayload) ;
	
	public ProcessContext getSubFlowCtx();
	
	public void setSubFlowCtx(ProcessContext subFlowCtx);
	
	public Boolean isRevoked();
	
	public void setRevokedFlag(Boolean revoked);

}
