/*
 * Tests a chain of two map-backed accessors. A read returns the value from the first accessor in
 * list order that holds the key. A write updates whichever accessor already holds the key.
 */
package com.draletro.common.tools.ctxdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

public class CtxDataAccessorTest {

	@Test
	public void readsTakeTheFirstValueAndWritesGoWhereTheKeyIs() {
		MapCtxDataAccessor request = new MapCtxDataAccessor();
		MapCtxDataAccessor session = new MapCtxDataAccessor();
		request.setData("lang", "fr");
		session.setData("lang", "en");
		session.setData("user", "ann");
		CtxDataAccessor chain = new CtxDataAccessor();
		chain.setAccessorLst(Arrays.<ICtxAccessor> asList(request, session));

		assertEquals("fr", chain.getData("lang"));
		assertEquals("ann", chain.getData("user"));

		// "user" is held only by session, so the write lands there. "theme" is held by neither, so
		// it lands in request, the first accessor in the list.
		chain.setData("user", "bob");
		chain.setData("theme", "dark");
		assertEquals("bob", session.getData("user"));
		assertNull(request.getData("user"));
		assertEquals("dark", request.getData("theme"));
		assertNull(session.getData("theme"));
	}
}
