/*
 * Adds a revokeBusi step so a process unit can undo what doBusi did on the same context.
 */
package com.draletro.processflow.core.process;

import com.draletro.processflow.core.ctx.ProcessContext;

/**
 * 提供可撤销流程能力的处理单元接口
 *
 */
public interface ProcessUnitWithRevoke extends ProcessUnit {
	
	public void revokeBusi(ProcessContext ctx) throws Exception;
}
