/*
 * Record of one step in a flow run: which flow unit and process unit ran, the payload before and
 * after, any sub flow context the step produced, and whether it needs no further revoke.
 */
package com.draletro.processflow.core.ctx;

import com.draletro.processflow.core.flow.FlowUnit;
import com.draletro.processflow.core.process.ProcessUnit;

public class DefaultStepContext implements StepContext{
	
	
	private FlowUnit execFlowUnit;
	private ProcessUnit execProcessUnit;
	private Object inPayLoad;
	private Object outPayLoad;
	private ProcessContext subFlowCtx;
	/**
	 * Starts false, meaning the step still awaits revoke; the runner sets it true for steps that
	 * never finished.
	 */
	private Boolean revokedFlag = false;
	
	@Override
	public Boolean isRevoked() {
		return this.revokedFlag;
	}
	@Override
	public void setRevokedFlag(Boolean revokedFlag) {
		this.revokedFlag = revokedFlag;
	}
	@Override
	public FlowUnit getExecFlowUnit() {
		return execFlowUnit;
	}

	@Override
	public void setExecFlowUnit(FlowUnit execFlowUnit) {
		this.execFlowUnit = execFlowUnit;
	}

	/**
	 * Falls back to the flow unit's own process unit when none was set directly, and gives null if
	 * neither is set.
	 */
	@Override
	public ProcessUnit getExecProcessUnit() {
		if(execProcessUnit == null){
			if(execFlowUnit != null){
				return execFlowUnit.getProcessUnit();
			}
			return null;
		}
		return execProcessUnit;
	}

	@Override
	public void setExecProcessUnit(ProcessUnit execProcessUnit) {
		this.execProcessUnit = execProcessUnit;
	}

	@Override
	public Object getInPayLoad() {
		return inPayLoad;
	}

	@Override
	public void setInPayLoad(Object inPayLoad) {
		this.inPayLoad = inPayLoad;
	}

	@Override
	public Object getOutPayLoad() {
		return outPayLoad;
	}

	@Override
	public void setOutPayLoad(Object outPayLoad) {
		this.outPayLoad = outPayLoad;
	}

	@Override
	public ProcessContext getSubFlowCtx() {
		return subFlowCtx;
	}

	@Override
	public void setSubFlowCtx(ProcessContext subFlowCtx) {
		this.subFlowCtx = subFlowCtx;
	}

}
