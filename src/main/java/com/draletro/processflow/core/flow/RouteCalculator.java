/*
 * Derives a route key from the context for a switching node.
 */
package com.draletro.processflow.core.flow;

import com.draletro.processflow.core.ctx.ProcessContext;

public interface RouteCalculator{
	
	public String getRouteKey(ProcessContext ctx);
	
}
