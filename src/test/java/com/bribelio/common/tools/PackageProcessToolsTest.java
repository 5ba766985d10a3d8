/*
 * Round-trips length fields through LenProcess in three encodings: NUM as zero-padded ASCII
 * digits, BCD with two decimal digits per byte, BI as a big-endian binary number, each read back
 * by getLenFromBuffer. The second test lists inputs that are refused.
 */
package com.bribelio.common.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.bribelio.common.tools.PackageProcessTools.LenProcess;

import java.util.concurrent.Callable;

import org.junit.Test;

public class PackageProcessToolsTest {

	@Test
	public void lengthFieldsRoundTrip() throws Exception {
		byte[] num = LenProcess.getLenBytes(42, LenProcess.LENTYPE_NUM, 4);
		assertEquals("0042", new String(num, "US-ASCII"));
		assertEquals(42, LenProcess.getLenFromBuffer(num, LenProcess.LENTYPE_NUM));

		byte[] bcd = LenProcess.getLenBytes(1234, LenProcess.LENTYPE_BCD, 2);
		assertArrayEquals(new byte[] { 0x12, 0x34 }, bcd);
		assertEquals(1234, LenProcess.getLenFromBuffer(bcd, LenProcess.LENTYPE_BCD));

		byte[] bi = LenProcess.getLenBytes(70000, LenProcess.LENTYPE_BI, 3);
		// 70000 is 0x011170, so the three bytes hold it most significant first.
		assertArrayEquals(new byte[] { 0x01, 0x11, 0x70 }, bi);
		assertEquals(70000, LenProcess.getLenFromBuffer(bi, LenProcess.LENTYPE_BI));
		// With an explicit width of 4 the leading zero byte is read too, giving 0x00ABCDEF.
		assertEquals(0xABCDEF, LenProcess.getLenFromBuffer(new byte[] { 0, (byte) 0xAB, (byte) 0xCD, (byte) 0xEF }, "Bi", 4));
	}

	@Test
	public void zeroTooLargeUnknownAndOverlongFieldsThrow() {
		assertThrows(() -> LenProcess.getLenBytes(0, LenProcess.LENTYPE_BI, 2));
		// 10000 needs five decimal digits and the field has four.
		assertThrows(() -> LenProcess.getLenBytes(10000, LenProcess.LENTYPE_NUM, 4));
		assertThrows(() -> LenProcess.getLenBytes(5, "X", 2));
		assertThrows(() -> LenProcess.getLenFromBuffer(new byte[] { 1 }, "X"));
		assertThrows(() -> LenProcess.getLenFromBuffer(new byte[5], LenProcess.LENTYPE_BI));
	}

	/**
	 * Only an Exception counts as the expected failure; the AssertionError from fail is not one,
	 * so an accepted call still fails the test.
	 */
	private static void assertThrows(Callable<?> call) {
		try {
			call.call();
			fail("accepted");
		} catch (Exception expected) {
		}
	}
}
