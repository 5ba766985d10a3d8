/*
 * Checks that MD5Handler's main prints a known hex digest, that several update calls hash like one
 * call on the joined bytes, and that reading the result resets the handler.
 */
package com.draletro.common.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.draletro.MainOutput;

import java.security.MessageDigest;

import org.junit.Test;

public class MD5HandlerTest {

	@Test
	public void digestOfSeveralUpdatesEqualsTheDigestOfTheJoinedBytesAndThenResets() throws Exception {
		assertEquals("1c5100ea7f30afdaebfda387a29a4841", MainOutput.of(MD5Handler::main));

		MD5Handler handler = new MD5Handler();
		handler.update("hello ".getBytes("UTF-8"));
		handler.update("world".getBytes("UTF-8"));
		assertArrayEquals(MessageDigest.getInstance("MD5").digest("hello world".getBytes("UTF-8")),
				handler.getSecurityResult());
		// The second read sees no input since the reset, so it equals the digest of an empty
		// array.
		assertArrayEquals(MessageDigest.getInstance("MD5").digest(new byte[0]), handler.getSecurityResult());
	}
}
