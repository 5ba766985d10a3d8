/*
 * Pins the behaviour of this package's CommonUtils: what its main prints, how padString pads,
 * repeats or leaves a source, how null sources and bad arguments are handled, and how
 * ClassOpr.checkAssignRelation compares classes and objects.
 */
package com.bribelio.common.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bribelio.common.tools.CommonUtils.ClassOpr;
import com.draletro.MainOutput;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Test;

public class CommonUtilsTest {

	@Test
	public void aLongerSourceComesBackTrimmedNotCut() throws Exception {
		assertEquals("aaaaaa", MainOutput.of(CommonUtils::main));
		// " abcdef " is trimmed to six characters, more than the length 3, and comes back whole
		// instead of cut.
		assertEquals("abcdef", CommonUtils.padString(" abcdef ", "0", 3L));
		// "xy" is repeated after "ab" and cut at length 5: ab + xyx.
		assertEquals("abxyx", CommonUtils.padString("ab", "FIXLEN", "R", "xy", 5L));
		// ONCE puts the content in front a single time; the length 9 does not make it repeat.
		assertEquals("xyab", CommonUtils.padString("ab", "ONCE", "xy", 9L));
	}

	@Test
	public void nullSourceFollowsTheFlagAndBadArgumentsThrow() {
		assertNull(CommonUtils.padString(null, 3L));
		// The trailing true pads a null source as if it were empty, and the empty content gives
		// "0", so the result is three zeros.
		assertEquals("000", CommonUtils.padString(null, "FIXLEN", "L", "", 3L, true));
		try {
			CommonUtils.padString("ab", "FIXLEN", "X", "0", 3L);
			fail("bad position accepted");
		} catch (IllegalArgumentException expected) {
		}
		try {
			CommonUtils.padString("ab", "FIXLEN", "L", "0", null);
			fail("FIXLEN without a length accepted");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void assignRelationTakesClassesOrObjects() {
		assertTrue(ClassOpr.checkAssignRelation(ArrayList.class, Collection.class));
		assertTrue(ClassOpr.checkAssignRelation(new ArrayList<String>(), List.class));
		assertTrue(ClassOpr.checkAssignRelation("child", "father"));
		// The first argument is checked as assignable to the second; Object is not an ArrayList,
		// so this pair gives false.
		assertFalse(ClassOpr.checkAssignRelation(Object.class, new ArrayList<String>()));
		try {
			ClassOpr.checkAssignRelation(null, List.class);
			fail("null accepted");
		} catch (IllegalArgumentException expected) {
		}
	}
}
