/*
 * Flow node that can be given an exit node for leaving a loop.
 */
package com.draletro.processflow.core.flow;

public interface LoopFlowUnit extends FlowUnit {
	
	void setOutRoute(FlowUnit route);

}
