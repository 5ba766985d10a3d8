/*
 * Flow built from pre, head and end chains of flow nodes; runFlow runs them on a parameter and
 * returns the resulting context.
 */
package com.draletro.processflow.core.flow;

import com.draletro.processflow.core.ctx.ProcessContext;

public interface ProcessFlow{
		
	
	void setHeadFlowUnit(FlowUnit unit);
		
	FlowUnit getHeadFlowUnit();
	
	void setPreFlowUnit(FlowUnit preFlowUnit);
	
	FlowUnit getPreFlowUnit();
	
	void setEndFlowUnit(FlowUnit endFlowUnit);
	
	FlowUnit getEndFlowUnit();
	

	ProcessContext runFlow(Object param) throws Exception;
	

}
