/*
 * Tests SessionControler, which keeps sessions per channel and user key. A new session for a key
 * that already has one closes and replaces the old one, and endSession closes the session and
 * drops it. INIT and END events go to the informer. A certificator that throws makes the
 * controller close the session and rethrow.
 */
package com.draletro.common.tools.sessioncontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

public class SessionControlerTest {

	/** A caller's session: attributes in a map, and a flag for close. */
	static class Session implements SessionWrapper {
		private final String id;
		private final Map<Object, Object> attributes = new HashMap<Object, Object>();
		/**
		 * Set by closeSession, so a test can see which sessions the controller closed.
		 */
		boolean closed;

		Session(String id) {
			this.id = id;
		}

		public String getSessionId() {
			return id;
		}

		public void setSessionObj(Object obj) {
		}

		public Object getSessionObj() {
			return null;
		}

		public void closeSession() {
			closed = true;
		}

		public Object getAddress(String flag) {
			return null;
		}

		public Object getAttribute(Object key) {
			return attributes.get(key);
		}

		public void setAttribute(Object key, Object value) {
			attributes.put(key, value);
		}
	}

	/** A caller's key: the user a session belongs to. */
	static class User implements DataWrapper {
		private Object name;

		User(String name) {
			this.name = name;
		}

		public Object getKeySource() {
			return name;
		}

		public void setKeySource(Object keySource) {
			this.name = keySource;
		}

		/**
		 * String.valueOf turns a null name into the key "null" instead of failing.
		 */
		public String getKey() {
			return String.valueOf(name);
		}
	}

	/**
	 * Each informed event as eventType:sessionId, in the order informed.
	 */
	private final List<String> events = new ArrayList<String>();
	private final SessionControler controler = new SessionControler();
	private final User ann = new User("ann");

	@Before
	public void informEvents() {
		controler.setEventInformer(new SessionEventInform() {
			public void doInform(String eventType, DataWrapper dw, SessionWrapper session) {
				events.add(eventType + ":" + session.getSessionId());
			}
		});
	}

	@Test
	public void aNewSessionReplacesAndClosesTheOldOneAndEndClosesIt() throws Exception {
		Session first = new Session("s1");
		Session second = new Session("s2");
		controler.newSession("web", ann, first);
		controler.newSession("web", ann, first);
		controler.newSession("web", ann, second);

		assertTrue(first.closed);
		assertFalse(second.closed);
		assertEquals(Arrays.asList(second), controler.getSession("web", ann));

		controler.endSession("web", ann, second);
		assertTrue(second.closed);
		// After endSession the key maps to an empty list, unlike a key that was never kept, which
		// gives null.
		assertEquals(Collections.emptyList(), controler.getSession("web", ann));
		assertEquals(Arrays.asList("SESSION_EVENTINFORM_INIT.web:s1", "SESSION_EVENTINFORM_END.web:s1",
				"SESSION_EVENTINFORM_INIT.web:s2", "SESSION_EVENTINFORM_END.web:s2"), events);
	}

	@Test
	public void aFailedCertificateClosesTheSessionAndRethrows() throws Exception {
		controler.setCertificator(new SessionCertificate() {
			public void doCertificate(DataWrapper dw, SessionWrapper session) throws Exception {
				throw new SecurityException("refused " + dw.getKey());
			}
		});
		Session session = new Session("s3");
		try {
			controler.newSession(null, ann, session);
			fail("a refused session must not be kept");
		} catch (SecurityException e) {
			assertEquals("refused ann", e.getMessage());
		}
		assertTrue(session.closed);
		assertEquals(Arrays.asList("SESSION_EVENTINFORM_END.default:s3"), events);
		assertNull(controler.getSession("default", ann));
	}
}
