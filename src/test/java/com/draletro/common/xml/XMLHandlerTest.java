/*
 * Tests XMLHandler. It parses text in a given charset and parses streams, and it builds text or
 * stream output that declares and uses a chosen encoding. Blank text gives null, and parse
 * failures come back wrapped.
 */
package com.draletro.common.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.jdom.Document;
import org.jdom.JDOMException;
import org.junit.Test;

public class XMLHandlerTest {

	private final XMLHandler handler = new XMLHandler();

	@Test
	public void parsesAndBuildsInTheGivenCharset() throws Exception {
		Document doc = handler.parse("<order><item>绿茶</item></order>", "UTF-8");
		assertEquals("绿茶", doc.getRootElement().getChildText("item"));

		// Round-trips non-ASCII text through GBK, both as text and through a byte stream.
		String text = handler.buildXml(doc, "GBK");
		assertTrue(text, text.contains("encoding=\"GBK\""));
		assertEquals("绿茶", handler.parse(text, "GBK").getRootElement().getChildText("item"));

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		handler.buildXml(doc, out, "GBK");
		Document back = handler.parse(new ByteArrayInputStream(out.toByteArray()));
		assertEquals("绿茶", back.getRootElement().getChildText("item"));
	}

	@Test
	public void blankTextGivesNullAndBadXmlOrCharsetThrows() throws Exception {
		assertNull(handler.parse(" \n ", "UTF-8"));
		try {
			handler.parse("<order>", "UTF-8");
			fail("bad XML accepted");
		} catch (Exception e) {
			// The parse error comes back wrapped, with the JDOMException as its cause.
			assertTrue(e.getCause() instanceof JDOMException);
		}
		try {
			handler.parse("<order/>", "NO-SUCH-CHARSET");
			fail("unknown charset accepted");
		} catch (Exception expected) {
		}
	}

	@Test
	public void anOutsideDtdThatTheDocumentNamesIsNotFetched() throws Exception {
		Document doc = handler.parse("<!DOCTYPE order SYSTEM \"file:/no/such/folder/order.dtd\">"
				+ "<order><item>tea</item></order>", "UTF-8");
		assertEquals("tea", doc.getRootElement().getChildText("item"));
	}
}
