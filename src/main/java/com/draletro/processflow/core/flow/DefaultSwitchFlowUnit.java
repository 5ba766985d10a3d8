/*
 * Flow node that picks its next node by asking a route calculator for a key and looking it up in a
 * route map; an unknown key yields null, which ends the chain in the flow runner.
 */
package com.draletro.processflow.core.flow;

import com.draletro.processflow.core.ctx.ProcessContext;

import java.util.HashMap;
import java.util.Map;

public class DefaultSwitchFlowUnit extends AbstractFlowUnit implements SwitchFlowUnit{
	
	public class DefaultRouteCalculator implements RouteCalculator{
		@Override
		public String getRouteKey(ProcessContext ctx) {
			return "default";
		}
	}
	
	/**
	 * Always returns "default", so a switch given one route through setRoute(route) behaves as a
	 * plain link.
	 */
	private RouteCalculator routeCalculator = new DefaultRouteCalculator();
	private Map<String,FlowUnit> routeMap = new HashMap<String, FlowUnit>();
	
	public RouteCalculator getRouteCalculator() {
		return routeCalculator;
	}
	
	public void setRouteCalculator(RouteCalculator routeCalculator) {
		this.routeCalculator = routeCalculator;
	}
	
	@Override
	public FlowUnit getFlowRoute(ProcessContext ctx) {
		return routeMap.get(routeCalculator.getRouteKey(ctx));
	}

	@Override
	public void setRouteMap(Map<String, FlowUnit> routeMap) {
		// Merges into the existing routes rather than replacing them.
		this.routeMap.putAll(routeMap);
	}
	
	@Override
	public void setRoute(String key,FlowUnit route){
		if(key == null) key = "default";
		this.routeMap.put(key, route);
	}

	@Override
	public void setRoute(FlowUnit route) {
		setRoute(null, route);		
	}
	
	@Override
	public Map<String,FlowUnit> getRouteMap(){
		return this.routeMap;
	}

}
