/*
 * Checks CommonTools' date arithmetic, number parsing and id generation: day differences between
 * dates in a given or default pattern, seconds since the epoch, radix parsing narrowed to a named
 * type, and time-stamped unique ids, including a day that is only 23 hours long.
 */
package com.draletro.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

import org.junit.Test;

public class CommonToolsTest {

	@Test
	public void daysAndSeconds() throws Exception {
		assertEquals(10, CommonTools.getDayDiff("20240101", "20240111"));
		// The result is the second date minus the first, so going back over January gives -31.
		assertEquals(-31, CommonTools.getDayDiff("2024-02-01", "2024-01-01", "yyyy-MM-dd"));
		Date noonTwoDaysOn = new SimpleDateFormat("yyyyMMddHH").parse("2024010312");
		// The twelve extra hours are dropped; only whole days count.
		assertEquals(2, CommonTools.getDayDiff("20240101", noonTwoDaysOn));

		// 1999 ms is truncated to 1 second, not rounded.
		assertEquals(1L, CommonTools.getDateGMT(new Date(1999)));
		assertEquals(86400L, CommonTools.getDateGMT("1970-01-02 00:00 +0000", "yyyy-MM-dd HH:mm Z"));
		try {
			CommonTools.getDateGMT(null, null);
			fail("null date accepted");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void numbersParseWithRadixAndWrapToTheirType() {
		assertEquals(255, CommonTools.getNumFromStr("ff", 16, "int"));
		// A null radix reads decimal, the type name ignores case, and 200 wraps to 200 - 256 = -56
		// as a byte.
		assertEquals((byte) -56, CommonTools.getNumFromStr("200", null, "BYTE"));
		// 70000 - 65536 = 4464 once narrowed to a short.
		assertEquals((short) 4464, CommonTools.getNumFromStr("70000", 10, "short"));
		assertEquals(5L, CommonTools.getNumFromStr("5", 10, "long"));
		// With no flag a null string gives int 0; passing false, as in the next call, makes it
		// throw instead.
		assertEquals(0, CommonTools.getNumFromStr(null, null, null));
		try {
			CommonTools.getNumFromStr(null, null, "int", false);
			fail("null number accepted");
		} catch (IllegalArgumentException expected) {
		}
		try {
			CommonTools.getNumFromStr("1", null, "float");
			fail("unknown type accepted");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void uniqueIdIsPrefixDateAndFourDigits() throws Exception {
		String id = CommonTools.getUniqueId("ORD", null);
		// The prefix, then 14 digits of yyyyMMddHHmmss, then four more digits: 18 digits after
		// ORD.
		assertTrue(id, id.matches("ORD\\d{18}"));
		SimpleDateFormat stamp = new SimpleDateFormat("yyyyMMddHHmmss");
		// Strict parsing makes a malformed stamp throw instead of rolling over into a valid date.
		stamp.setLenient(false);
		long at = stamp.parse(id.substring(3, 17)).getTime();
		assertTrue(id, Math.abs(System.currentTimeMillis() - at) < 60000);

		// ids made in the same millisecond differ in their four digits too
		Set<String> ids = new HashSet<String>();
		for (int i = 0; i < 200; i++) {
			ids.add(CommonTools.getUniqueId("ORD", null));
		}
		// A few collisions among 200 quick calls are allowed, while ids that repeat within each
		// millisecond would fail.
		assertTrue(ids.size() + " distinct of 200", ids.size() >= 190);
	}

	@Test
	public void theDayOfTheSpringClockChangeCountsAsAWholeDay() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		// The default zone is process-wide, so it is restored in finally; in this zone the clocks
		// spring forward on the first day, making it 23 hours long, yet it must still count as one
		// day.
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		try {
			assertEquals(1, CommonTools.getDayDiff("20240310", "20240311"));
		} finally {
			TimeZone.setDefault(zone);
		}
	}
}
