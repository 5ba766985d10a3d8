package com.draletro.processflow.core;

/**
 * Shared constant keys used by the process flow engine.
 */
public interface Const {

	/**
	 * Property keys stored in a ProcessContext by DefaultProcessFlow.
	 */
	public interface CtxConst {
		//key of current sub flow's ctx
		String CURRENT_SUB_FLOW_CTX_KEY = "CURRENT_SUB_FLOW_CTX_KEY";
		//key of current flow's step ctx list
		String STEP_CTX_LIST_KEY = "STEP_CTX_LIST_KEY";
	}
	
}
