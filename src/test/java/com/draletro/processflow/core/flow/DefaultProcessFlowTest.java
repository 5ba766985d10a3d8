/*
 * Tests DefaultProcessFlow, which runs a pre unit, a head chain and an end unit around one
 * ProcessContext. DefaultProcessUnit calls a handler method by reflection, passing the context or
 * the payload as a typed argument, and a returned value replaces the payload. Switch units route
 * by key, and loop units repeat until the key is "OUT". On failure, finished revocable steps are
 * revoked, including those inside a nested flow, and the end unit still runs before the exception
 * is rethrown. A unit missing its handler or method raises InvalidSetException.
 */
package com.draletro.processflow.core.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.draletro.processflow.core.ctx.ProcessContext;
import com.draletro.processflow.core.process.DefaultProcessUnit;
import com.draletro.processflow.core.process.ProcessUnit;
import com.draletro.processflow.core.process.ProcessUnitWithRevoke;
import com.draletro.processflow.exception.InvalidSetException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class DefaultProcessFlowTest {

	/**
	 * Records each handler call and revocable step, so the tests can check order.
	 */
	private final List<String> log = new ArrayList<String>();

	/** The caller's handler that DefaultProcessUnit calls by reflection. */
	public class Handler {
		/**
		 * Has no parameter flag set, so it receives the context itself.
		 */
		public void note(ProcessContext ctx) {
			log.add("note:" + ctx.getPayload());
		}

		/**
		 * A non-null return replaces the payload for every later unit.
		 */
		public String twice(String text) {
			log.add("twice");
			return text + text;
		}

		public Integer inc(Integer value) {
			log.add("inc");
			return value + 1;
		}
	}

	/** A revocable step that records what it does and, when told to, fails. */
	private class RevocableStep implements ProcessUnitWithRevoke {
		private final String name;
		private final boolean fails;

		RevocableStep(String name, boolean fails) {
			this.name = name;
			this.fails = fails;
		}

		public void doBusi(ProcessContext ctx) throws Exception {
			log.add("do:" + name);
			if (fails) {
				throw new IllegalStateException(name + " failed");
			}
		}

		public void revokeBusi(ProcessContext ctx) {
			log.add("revoke:" + name);
		}
	}

	/**
	 * With a payload type, the "PAYLOAD" flag and the class name make the unit pass the payload as
	 * its only argument. Without one, the method gets the context.
	 */
	private DefaultProcessUnit handlerUnit(String method, String payloadType) throws Exception {
		DefaultProcessUnit unit = new DefaultProcessUnit();
		unit.setProcessHandler(new Handler());
		unit.setHandlerMethod(method);
		if (payloadType != null) {
			unit.setCallParamFlag("PAYLOAD");
			unit.setParamTypes(new String[] { payloadType });
		}
		return unit;
	}

	/**
	 * The route is set without a key, and a null route ends the chain after this unit.
	 */
	private static DefaultSwitchFlowUnit step(ProcessUnit unit, FlowUnit next) {
		DefaultSwitchFlowUnit flowUnit = new DefaultSwitchFlowUnit();
		flowUnit.setProcessUnit(unit);
		flowUnit.setRoute(next);
		return flowUnit;
	}

	@Test
	public void runsPreHeadAndEndInOrderAndAReturnReplacesThePayload() throws Exception {
		DefaultProcessFlow flow = new DefaultProcessFlow();
		flow.setPreFlowUnit(step(handlerUnit("note", null), null));
		flow.setHeadFlowUnit(step(handlerUnit("twice", "java.lang.String"), step(handlerUnit("note", null), null)));
		flow.setEndFlowUnit(step(handlerUnit("note", null), null));

		ProcessContext ctx = flow.runFlow("ab");

		assertEquals("abab", ctx.getPayload());
		assertEquals(Arrays.asList("note:ab", "twice", "note:abab", "note:abab"), log);
	}

	@Test
	public void switchRoutesByKeyAndLoopRepeatsUntilOut() throws Exception {
		DefaultLoopFlowUnit loop = new DefaultLoopFlowUnit();
		loop.setProcessUnit(handlerUnit("inc", "java.lang.Integer"));
		loop.setRouteCalculator(new RouteCalculator() {
			public String getRouteKey(ProcessContext ctx) {
				return ((Integer) ctx.getPayload()) < 3 ? "again" : "OUT";
			}
		});
		loop.setOutRoute(step(handlerUnit("note", null), null));

		DefaultSwitchFlowUnit head = new DefaultSwitchFlowUnit();
		head.setRouteCalculator(new RouteCalculator() {
			public String getRouteKey(ProcessContext ctx) {
				return "count";
			}
		});
		head.setRoute("count", loop);
		head.setRoute(step(handlerUnit("twice", "java.lang.String"), null));

		DefaultProcessFlow flow = new DefaultProcessFlow();
		flow.setHeadFlowUnit(head);

		assertEquals(3, flow.runFlow(0).getPayload());
		assertEquals(Arrays.asList("inc", "inc", "inc", "note:3"), log);
	}

	@Test
	public void aFailureRevokesFinishedStepsAndANestedFlowThenRunsEndOnThePayloadAndRethrows() throws Exception {
		DefaultProcessFlow nested = new DefaultProcessFlow();
		nested.setHeadFlowUnit(step(new RevocableStep("inner", false), null));

		DefaultProcessFlow flow = new DefaultProcessFlow();
		flow.setHeadFlowUnit(step(new RevocableStep("first", false),
				step(nested, step(new RevocableStep("broken", true), null))));
		flow.setEndFlowUnit(step(handlerUnit("note", null), null));

		try {
			flow.runFlow("payload");
			fail("the failure must be rethrown");
		} catch (IllegalStateException e) {
			assertEquals("broken failed", e.getMessage());
		}
		assertEquals(Arrays.asList("do:first", "do:inner", "do:broken", "revoke:first", "revoke:inner", "note:payload"), log);
	}

	@Test
	public void aUnitWithoutHandlerOrMethodIsInvalid() throws Exception {
		DefaultProcessUnit noHandler = new DefaultProcessUnit();
		noHandler.setHandlerMethod("note");
		DefaultProcessUnit noMethod = new DefaultProcessUnit();
		noMethod.setProcessHandler(new Handler());
		for (DefaultProcessUnit unit : Arrays.asList(noHandler, noMethod)) {
			DefaultProcessFlow flow = new DefaultProcessFlow();
			flow.setHeadFlowUnit(step(unit, null));
			try {
				flow.runFlow("x");
				fail("an unset unit must not run");
			} catch (InvalidSetException expected) {
			}
		}
	}

}
