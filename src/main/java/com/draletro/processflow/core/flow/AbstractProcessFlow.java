/*
 * Holds the first nodes of a flow's three chains, pre, head and end, which a runner walks in that
 * order; subclasses supply the running logic. Implementing ProcessUnit lets a whole flow sit as a
 * step inside another flow.
 */
package com.draletro.processflow.core.flow;

import com.draletro.processflow.core.ctx.ProcessContext;
import com.draletro.processflow.core.process.ProcessUnit;

public abstract class  AbstractProcessFlow implements ProcessFlow,ProcessUnit{
	
	
	private FlowUnit headFlowUnit = null;
	
	private FlowUnit preFlowUnit = null;
	
	@Override
	public FlowUnit getPreFlowUnit() {
		return preFlowUnit;
	}

	@Override
	public void setPreFlowUnit(FlowUnit preFlowUnit) {
		this.preFlowUnit = preFlowUnit;
	}

	@Override
	public FlowUnit getEndFlowUnit() {
		return endFlowUnit;
	}

	@Override
	public void setEndFlowUnit(FlowUnit endFlowUnit) {
		this.endFlowUnit = endFlowUnit;
	}
	
	
	@Override
	public abstract void doBusi(ProcessContext ctx) throws Exception;


	/**
	 * First node of the end chain.
	 */
	private FlowUnit endFlowUnit = null;
	
	@Override
	public void setHeadFlowUnit(FlowUnit unit) {
		this.headFlowUnit = unit;
	}

	@Override
	public  FlowUnit getHeadFlowUnit() {
		return headFlowUnit;
	}

	@Override
	public abstract ProcessContext runFlow(Object param) throws Exception;

}
