/*
 * Checks LimitVolPerKeyCacheAccessor, which keeps a list under each key capped at a volume: past
 * it the oldest entries are dropped, or with the exception option the put is refused. The volume
 * comes from a per-key flag, a default-volume flag or, with neither, one; flags may be passed per
 * call or set as defaults. The last test forces two first puts to one key to overlap.
 */
package com.draletro.common.tools.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.draletro.common.tools.CommonOprFlags;
import com.draletro.common.tools.ICommonOprFlags;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class LimitVolPerKeyCacheAccessorTest {

	private final LimitVolPerKeyCacheAccessor cache = new LimitVolPerKeyCacheAccessor();

	@Test
	public void theOldestEntriesAreDroppedPastTheVolume() throws Exception {
		cache.put("single", "a");
		cache.put("single", "b");
		// With no flags the volume is one, so b replaces a.
		assertEquals(Arrays.asList("b"), cache.get("single"));

		CommonOprFlags flags = new CommonOprFlags(CacheConstant.LimitVol.VOLUME_FLAG_HEAD_ + "triple", "3");
		flags.putFlag(CacheConstant.RETURN_OLD_OVERWRITE, CacheConstant.TRUE);
		cache.setDefaultFlags(flags);
		for (String item : new String[] { "a", "b", "c" }) {
			cache.put("triple", item);
		}
		// The fourth item pushes out a, the oldest, which comes back because the default flags ask
		// for old values.
		assertEquals("a", cache.put("triple", "d"));
		assertEquals(Arrays.asList("b", "c", "d"), cache.get("triple"));

		cache.put("pair", "a", new CommonOprFlags(CacheConstant.LimitVol.DEFAULT_VOLUME, "2"));
		cache.put("pair", "b", new CommonOprFlags(CacheConstant.LimitVol.DEFAULT_VOLUME, "2"));
		// The default-volume flag is sent with each put; with 2 both items stay.
		assertEquals(Arrays.asList("a", "b"), cache.get("pair"));
		// FILO removal takes the newest item, b.
		assertEquals("b", cache.remove("pair", new CommonOprFlags(CacheConstant.LimitVol.REMOVE_FROMLIST,
				CacheConstant.LimitVol.REMOVE_FROMLIST_V_FILO)));
		assertEquals(Arrays.asList("a"), cache.get("pair"));
	}

	@Test
	public void withTheExceptionOptionAFullKeyRefusesThePut() throws Exception {
		cache.setDefaultFlags(new CommonOprFlags(CacheConstant.LimitVol.OPR_WHILEOVERFLOW,
				CacheConstant.LimitVol.OPR_WHILEOVERFLOW_V_EXCEPTION));
		cache.put("full", "a");
		try {
			cache.put("full", "b");
			fail("a full key must refuse the put");
		} catch (Exception e) {
			// The expected message has a double space before "is" and must match exactly.
			assertEquals("key [full]  is full", e.getMessage());
		}
		assertEquals(Arrays.asList("a"), cache.get("full"));
	}

	@Test
	public void twoFirstPutsToOneKeyTakeTurns() throws Exception {
		final CountDownLatch bothAsked = new CountDownLatch(2);
		final AtomicInteger inside = new AtomicInteger();
		final AtomicInteger most = new AtomicInteger();
		// The wrapped accessor sees the lock and data reads the cache makes and reports overlap
		// through the counters.
		cache.setRealCacheAccessor(new CacheAccessor() {
			@Override
			public Object get(String key, ICommonOprFlags flags) throws Exception {
				Object value = super.get(key, flags);
				if (key.endsWith(".locker")) {
					// both callers read the missing lock before either stores one, unless the reads take turns
					bothAsked.countDown();
					// If the lock reads take turns, the first caller waits out the whole second
					// alone and no overlap arises.
					bothAsked.await(1, TimeUnit.SECONDS);
				} else if (key.endsWith(".data")) {
					// Records the most callers inside a data read at once; the 100 ms sleep widens
					// the window for a second one.
					most.accumulateAndGet(inside.incrementAndGet(), Math::max);
					Thread.sleep(100);
					inside.decrementAndGet();
				}
				return value;
			}
		});
		Thread[] putters = new Thread[2];
		for (int i = 0; i < putters.length; i++) {
			final String item = "item" + i;
			putters[i] = new Thread(() -> {
				try {
					// new String gives each thread a different key object with the same text, so
					// locking on the key instance would not make them take turns.
					cache.put(new String("fresh"), item);
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			});
			putters[i].start();
		}
		for (Thread putter : putters) {
			putter.join(5000);
		}
		// Only one caller may ever be inside a data read.
		assertEquals(1, most.get());
		// The key's volume is one, so a single item remains.
		assertEquals(1, ((List<?>) cache.get("fresh")).size());
	}
}
