package com.draletro.common.tools.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.draletro.common.tools.CommonOprFlags;

import java.util.Arrays;

import org.junit.Test;

public class LimitVolPerKeyCacheAccessorTest {

	private final LimitVolPerKeyCacheAccessor cache = new LimitVolPerKeyCacheAccessor();

	@Test
	public void theOldestEntriesAreDroppedPastTheVolume() throws Exception {
		cache.put("single", "a");
		cache.put("single", "b");
		assertEquals(Arrays.asList("b"), cache.get("single"));

		CommonOprFlags flags = new CommonOprFlags(CacheConstant.LimitVol.VOLUME_FLAG_HEAD_ + "triple", "3");
		flags.putFlag(CacheConstant.RETURN_OLD_OVERWRITE, CacheConstant.TRUE);
		cache.setDefaultFlags(flags);
		for (String item : new String[] { "a", "b", "c" }) {
			cache.put("triple", item);
		}
		assertEquals("a", cache.put("triple", "d"));
		assertEquals(Arrays.asList("b", "c", "d"), cache.get("triple"));

		cache.put("pair", "a", new CommonOprFlags(CacheConstant.LimitVol.DEFAULT_VOLUME, "2"));
		cache.put("pair", "b", new CommonOprFlags(CacheConstant.LimitVol.DEFAULT_VOLUME, "2"));
		assertEquals(Arrays.asList("a", "b"), cache.get("pair"));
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
			assertEquals("key [full]  is full", e.getMessage());
		}
		assertEquals(Arrays.asList("a"), cache.get("full"));
	}
}
