/*
 * Node of a flow chain: an optional process unit plus the choice of the next node.
 */
package com.draletro.processflow.core.flow;

import com.draletro.processflow.core.ctx.ProcessContext;
import com.draletro.processflow.core.process.ProcessUnit;

public interface FlowUnit {

	FlowUnit getFlowRoute(ProcessContext ctx);
	
	ProcessUnit getProcessUnit();
	
	void setProcessUnit(ProcessUnit unit);

}
