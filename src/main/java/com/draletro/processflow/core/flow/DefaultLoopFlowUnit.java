package com.draletro.processflow.core.flow;

import com.draletro.processflow.core.ctx.ProcessContext;

/**
 * Routes back to itself until the calculator returns "out", case-insensitively.
 */
public class DefaultLoopFlowUnit extends AbstractFlowUnit implements LoopFlowUnit{
	
	/**
	 * Never assigned here; getFlowRoute needs it set, or it throws NullPointerException.
	 */
	private RouteCalculator routeCalculator = null;
	private FlowUnit outRoute = null;
	
	@Override
	public FlowUnit getFlowRoute(ProcessContext ctx) {
		// A null key also throws NullPointerException.
		String key = routeCalculator.getRouteKey(ctx);
		if(key.equalsIgnoreCase("out")){
			return outRoute;
		}else{
			return this;
		}
	}

	@Override
	public void setOutRoute(FlowUnit route) {
		this.outRoute = route;
	}

}
