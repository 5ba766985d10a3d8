/*
 * Marks a single processing step that works on a shared process context.
 */
package com.draletro.processflow.core.process;

import com.draletro.processflow.core.ctx.ProcessContext;

public interface ProcessUnit {

	void doBusi(ProcessContext ctx) throws Exception;
	
}
