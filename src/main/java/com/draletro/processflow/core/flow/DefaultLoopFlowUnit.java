package com.draletro.processflow.core.flow;

import com.draletro.processflow.core.ctx.ProcessContext;

/**
 * Routes back to itself until the calculator returns "out", case-insensitively.
 */
public class DefaultLoopFlowUnit extends AbstractFlowUnit implements LoopFlowUnit{
	
	/**
	 * Must be set before the loop runs; getFlowRoute asks it for the route key.
	 */
	private RouteCalculator routeCalculator = null;
	private FlowUnit outRoute = null;
	
	public void setRouteCalculator(RouteCalculator routeCalculator) {
		this.routeCalculator = routeCalculator;
	}
	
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
