/*
 * Pins padString in this package's CommonUtils: FIXLEN repeats the content up to the length and
 * cuts it, ONCE adds it a single time, null sources follow the trailing flag, and bad arguments
 * throw IllegalArgumentException.
 */
package com.draletro.common.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.draletro.MainOutput;

import java.util.Arrays;

import org.junit.Test;

public class CommonUtilsTest {

	@Test
	public void fixedLengthPaddingRepeatsAndCutsTheContent() throws Exception {
		assertEquals("3AAAAAAAAA", MainOutput.of(CommonUtils::main));
		// xy repeats to fill five places and is cut: ab + xyxyx.
		assertEquals("abxyxyx", CommonUtils.padString("ab", "FIXLEN", "R", "xy", 7L));
		// The type is read without case, a null position pads on the left, and " ab " is trimmed
		// before xyx fills the three free places.
		assertEquals("xyxab", CommonUtils.padString(" ab ", "fixlen", null, "xy", 5L));
		// The short form pads with 0 on the left up to length 5.
		assertEquals("00012", CommonUtils.padString("12", 5L));
	}

	@Test
	public void otherTypesAddTheContentOnceAndNullsFollowTheFlag() {
		assertEquals("abxy", CommonUtils.padString("ab", "ONCE", "r", "xy", 1L));
		// Empty content falls back to "0", put once on the left.
		assertEquals("0ab", CommonUtils.padString("ab", "ONCE", "", 1L));
		assertNull(CommonUtils.padString(null, 3L));
		assertEquals("000", CommonUtils.padString(null, "FIXLEN", "L", null, 3L, true));
	}

	@Test
	public void invalidArgumentsThrow() {
		String[][] bad = {
				{ "abcdef", "FIXLEN", "L", "3" },	// longer than the length
				{ "ab", null, "L", "3" },			// no type
				{ "ab", "FIXLEN", "M", "3" },		// no such position
				{ "ab", "FIXLEN", "L", null },		// FIXLEN without a length
		};
		for (String[] args : bad) {
			try {
				// The content is always "0"; only source, type, position and length vary.
				CommonUtils.padString(args[0], args[1], args[2], "0", args[3] == null ? null : Long.valueOf(args[3]));
				fail("accepted " + Arrays.toString(args));
			} catch (IllegalArgumentException expected) {
			}
		}
	}
}
