/*
 * Runs a flow by walking its pre, head and end chains over one context, recording a step context
 * for every node visited in a list under STEP_CTX_LIST_KEY. When a chain throws, recorded steps
 * are revoked, the end chain still runs after a pre or head failure, and the exception is
 * rethrown. As a revocable process unit, a flow can also be a step of another flow, working in its
 * own context that the outer step records.
 */
package com.draletro.processflow.core.flow;

import com.draletro.processflow.core.Const;
import com.draletro.processflow.core.ctx.DefaultProcCtx;
import com.draletro.processflow.core.ctx.DefaultStepContext;
import com.draletro.processflow.core.ctx.ProcessContext;
import com.draletro.processflow.core.ctx.StepContext;
import com.draletro.processflow.core.process.ProcessUnit;
import com.draletro.processflow.core.process.ProcessUnitWithRevoke;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DefaultProcessFlow extends AbstractProcessFlow implements  ProcessUnitWithRevoke{
	
	
	@Override
	public void doBusi(ProcessContext ctx) throws Exception {
		// The sub flow gets a fresh context holding just the caller's payload; clearing the key
		// first means a failed run leaves no stale sub context for the caller's step record.
		ProcessContext newCtx = initCtx(ctx.getPayload());
		ctx.setProperty(Const.CtxConst.CURRENT_SUB_FLOW_CTX_KEY, null);
		runBusi(newCtx);
		// Reached only after success, so the outer runner's step record picks this up as its sub
		// flow context.
		ctx.setProperty(Const.CtxConst.CURRENT_SUB_FLOW_CTX_KEY, newCtx);
	}
	

	@Override
	public  void revokeBusi(ProcessContext ctx) throws Exception {
		Object stepCtxObj = ctx.getPayload();
		// The payload here is the step record that doRevokeBusi swapped in; the sub flow's own
		// steps are undone through the context saved on it.
		if(stepCtxObj instanceof StepContext){
			StepContext stepCtx = (StepContext) stepCtxObj;
			if(!stepCtx.isRevoked()){
				doRevokeBusi(stepCtx.getSubFlowCtx());
			}
			stepCtx.setRevokedFlag(true);
		}
	}
	
	
	/**
	 * Walks step records in run order; a failing revoke is printed and that step stays unrevoked.
	 * The payload is put back afterwards.
	 */
	protected void doRevokeBusi(ProcessContext ctx)  throws Exception{

		@SuppressWarnings("unchecked")
		List<StepContext> stepCtxLst = (List<StepContext>) ctx.getProperty(Const.CtxConst.STEP_CTX_LIST_KEY);
		
		if(stepCtxLst != null){
			Object payLoad = ctx.getPayload();
			Iterator<StepContext> ctxItr = stepCtxLst.iterator();
			while(ctxItr.hasNext()){
				StepContext stepCtx = ctxItr.next();
				if(!stepCtx.isRevoked()){
					ProcessUnit pUnit = stepCtx.getExecProcessUnit();
					if(pUnit != null){					
						if(pUnit instanceof ProcessUnitWithRevoke){
							ProcessUnitWithRevoke pUnitRevoke = (ProcessUnitWithRevoke)pUnit;
							// Swap the step record in as payload so the unit can see that step's
							// in and out payloads; the original payload is restored after the
							// loop.
							ctx.setPayload(stepCtx);
							try{
								pUnitRevoke.revokeBusi(ctx);
							}catch(Exception e){
								e.printStackTrace();
								continue;
							}	
							
							stepCtx.setRevokedFlag(true);
						}
					}
				}
			}
			ctx.setPayload(payLoad);
		}

	}
	
		
	private void doRunBusi(FlowUnit startUnit,ProcessContext ctx)  throws Exception{
		
		FlowUnit currUnit = startUnit;
		
		while(currUnit != null){
			
			StepContext stepContext = new DefaultStepContext();
			
			ProcessUnit procUnit = currUnit.getProcessUnit();
			
			stepContext.setExecFlowUnit(currUnit);
			stepContext.setExecProcessUnit(procUnit);
			
			Boolean pUnitFinishFlag = false;
			Boolean subFlowCalledFlag = false;
			
			Object beforePayLoad = null;
			Object afterPayLoad=null; 
			
			try{

				if(procUnit != null){

					beforePayLoad = ctx.getPayload();
					procUnit.doBusi(ctx);
					
					pUnitFinishFlag = true;

					afterPayLoad = ctx.getPayload();
				}
				
				// A null route ends this chain; if routing throws after the unit finished, the
				// step stays revocable.
				currUnit = currUnit.getFlowRoute(ctx);
				
			}catch(Exception e){
				throw e;
			}finally{
				stepContext.setInPayLoad(beforePayLoad);
				stepContext.setOutPayLoad(afterPayLoad);
				
				// Take and clear any sub flow context the unit just published, so it is tied to
				// this step alone.
				stepContext.setSubFlowCtx((ProcessContext) ctx.getProperty(Const.CtxConst.CURRENT_SUB_FLOW_CTX_KEY));
				ctx.setProperty(Const.CtxConst.CURRENT_SUB_FLOW_CTX_KEY, null);
				
				// a step that did not finish has nothing to revoke
				if(!pUnitFinishFlag){
					stepContext.setRevokedFlag(true);
				}
				
				@SuppressWarnings("unchecked")
				List<StepContext> stepCtxLst = (List<StepContext>) ctx.getProperty(Const.CtxConst.STEP_CTX_LIST_KEY);
				
				// Created on the first step and shared by all three chains, so a later revoke also
				// covers pre-chain steps.
				if(stepCtxLst == null){
					stepCtxLst = new ArrayList<StepContext>();
					ctx.setProperty(Const.CtxConst.STEP_CTX_LIST_KEY, stepCtxLst);
				}
				
				stepCtxLst.add(stepContext);
				
			}
		
		}

	}
	
	protected void runBusi(ProcessContext ctx) throws Exception{
				
		FlowUnit currUnit = getPreFlowUnit();
		
		try{
			doRunBusi(currUnit, ctx);	
		}catch(Exception e){
			// Example: pre A, head B then C, C throws: A and B are revoked, C was already marked,
			// then the end chain runs and C's exception is rethrown.
			doRevokeBusi(ctx);
			currUnit = getEndFlowUnit();
			doRunBusi(currUnit,ctx);
			throw e;
		}
			
	
		currUnit = getHeadFlowUnit();
		
		try{
			doRunBusi(currUnit, ctx);	
		}catch(Exception e){
			doRevokeBusi(ctx);
			currUnit = getEndFlowUnit();
			doRunBusi(currUnit,ctx);
			throw e;
		}
			
		currUnit = getEndFlowUnit();
		
		try{
			doRunBusi(currUnit, ctx);	
		}catch(Exception e){
			doRevokeBusi(ctx);
			throw e;
		}
		
		
	}
	
	
	@Override
	public ProcessContext runFlow(Object param) throws Exception {
		
		ProcessContext ctx = null;
		
		// A passed-in context is used as is, so its existing step list keeps growing.
		if(param instanceof ProcessContext){
			ctx = (ProcessContext)param;	
		}else{
			ctx = initCtx(param);
		}
	
		runBusi(ctx);
		
		return ctx;
	}
	
	protected ProcessContext initCtx(Object param){
		
		Object payLoad = null;
		
		if(param instanceof ProcessContext){
			payLoad = ((ProcessContext)param).getPayload();	
		}else{
			payLoad = param;
		}
		
		ProcessContext ctx = new DefaultProcCtx();
		ctx.setPayload(payLoad);
		
		return ctx;
	}

}
