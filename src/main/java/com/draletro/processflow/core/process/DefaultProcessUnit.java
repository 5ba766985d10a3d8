/*
 * Runs a configured method on a handler object by reflection as one step of a process flow. The
 * setters give the handler, the method name, the parameter types, and whether the call receives
 * the context or only its payload. doBusi then looks up the method, invokes it, and stores any
 * non-null result as the new payload.
 */
package com.draletro.processflow.core.process;

import com.draletro.processflow.core.ctx.ProcessContext;
import com.draletro.processflow.exception.InvalidSetException;

import java.lang.reflect.Method;

public class DefaultProcessUnit implements ProcessUnit {

	private Object handlerObject = null;
	
	private String handlerMethod = null;
	
	private String callParamFlag = "CTX";
	
	private Class[] paramTypes = {ProcessContext.class};
	
	
	public void setProcessHandler(Object handler) {
		this.handlerObject = handler;
	}
	
	
	public void setHandlerMethod(final String methodName) {
		this.handlerMethod = methodName;
	}
	
	
	public void setCallParamFlag(final String flag) {
		this.callParamFlag = flag;
	}
	
	public void setParamTypes(final String[] paramTypeNames) throws ClassNotFoundException {
		
		paramTypes = new Class[paramTypeNames.length];
		
		for (int i = 0; i < paramTypeNames.length; i++) {
			// Each name must be a fully qualified class name that Class.forName can load.
			paramTypes[i] = Class.forName(paramTypeNames[i]);
		}
		
	}
	
	@Override
	public void doBusi(ProcessContext ctx) throws Exception {

		if (handlerObject == null) {
			throw new InvalidSetException("handlerObject is null");
		}
		
		if (handlerMethod == null) {
			throw new InvalidSetException("handlerMethod is null");
		}
		
		Class handlerClass = handlerObject.getClass();

		// getDeclaredMethod finds only methods declared on the handler's own class, not inherited
		// ones, and the lookup repeats on every call.
		Method methodObj = handlerClass.getDeclaredMethod(handlerMethod, paramTypes);

		Object ret = null;
		
		try {
			Object param = null;
			
			// Any flag other than "CTX", in any case, passes the payload instead of the context.
			// invoke then supplies exactly one argument.
			if (callParamFlag.equalsIgnoreCase("CTX")) {
				param = ctx;
			} else {
				param = ctx.getPayload();
			}
			
			ret = methodObj.invoke(handlerObject, param);
		} catch (Exception e) {
			throw e;
		}
		

		// A void or null-returning handler leaves the existing payload in place.
		if (ret != null) {
			ctx.setPayload(ret);
		}

	}

	

}
