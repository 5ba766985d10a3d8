/*
 * Flow node choosing its next node from a keyed route map.
 */
package com.draletro.processflow.core.flow;

import java.util.Map;

public interface SwitchFlowUnit extends FlowUnit {
	
		
	void setRouteMap(Map<String,FlowUnit> routeMap);	
	
	void setRoute(String key,FlowUnit route);
	
	void setRoute(FlowUnit route);
	
	Map<String,FlowUnit> getRouteMap();
	

}
