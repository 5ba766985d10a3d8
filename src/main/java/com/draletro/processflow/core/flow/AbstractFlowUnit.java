/*
 * Base for flow nodes: holds the optional process unit run at this node and leaves choosing the
 * next node, from the context, to subclasses.
 */
package com.draletro.processflow.core.flow;

import com.draletro.processflow.core.ctx.ProcessContext;
import com.draletro.processflow.core.process.ProcessUnit;

public abstract class AbstractFlowUnit implements FlowUnit{
		
	private ProcessUnit processUnit = null;
		
	@Override
	abstract public FlowUnit getFlowRoute(ProcessContext ctx);
		
	@Override
	public ProcessUnit getProcessUnit() {
		return this.processUnit;
	}
		
	@Override
	public void setProcessUnit(ProcessUnit unit) {
		this.processUnit = unit;
	}
	
	
	
}
