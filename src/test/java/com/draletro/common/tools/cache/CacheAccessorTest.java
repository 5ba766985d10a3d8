/*
 * Checks CacheAccessor's path keys: dot-separated parts walk nested maps that put creates on
 * demand, and a bracketed part names a list position as first, last or an index, in any case. It
 * also covers removal by position or value, old values returned only under a flag, deep copies of
 * beans and lists, and loaders run on a miss. JUnit makes a new instance per test, so each starts
 * from an empty cache.
 */
package com.draletro.common.tools.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.draletro.MainOutput;
import com.draletro.common.tools.CommonOprFlags;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class CacheAccessorTest {

	private final CacheAccessor cache = new CacheAccessor();

	@Test
	public void buildsMapsAndListsOnDemandUnderDottedKeys() throws Exception {
		assertEquals("ok", MainOutput.of(CacheAccessor::main));

		cache.put("china.wine.[last]", "1982");
		cache.put("china.wine.[last]", "1930");
		cache.put("china.wine.[first]", "1900");
		// Traced: [last] gives 1982, then 1982,1930; [first] puts 1900 in front; [1] inserts 1910
		// at index 1, giving 1900,1910,1982,1930.
		cache.put("china.wine.[1]", "1910");
		cache.put("china.city", "beijing");

		assertEquals(Arrays.asList("1900", "1910", "1982", "1930"), cache.get("china.wine"));
		assertEquals("1900", cache.get("china.wine.[first]"));
		assertEquals("1930", cache.get("china.wine.[LAST]"));
		// Index 2 is read after that insert, so it now holds 1982.
		assertEquals("1982", cache.get("china.wine.[2]"));
		assertTrue(((Map<?, ?>) cache.get("china")).containsKey("city"));
		assertNull(cache.get("france.wine"));
		// A missing path gives null at any depth, even when its first part is absent.
		assertNull(cache.get("france"));
	}

	@Test
	public void removesByPositionOrByValue() throws Exception {
		for (String year : new String[] { "a", "b", "c", "d" }) {
			cache.put("list.[last]", year);
		}
		// From a,b,c,d, removing first and then last leaves b,c.
		cache.remove("list.[first]");
		cache.remove("list.[last]");
		assertEquals(Arrays.asList("b", "c"), cache.get("list"));
		// Removing a value that is not in the list gives null.
		assertNull(cache.remove("list", "x", null));
		cache.remove("list", "c", null);
		assertEquals(Arrays.asList("b"), cache.get("list"));
		cache.remove("list");
		assertNull(cache.get("list"));
		try {
			cache.put("text", "plain");
			cache.remove("text", "plain", null);
			fail("a value can only be removed from a list");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void oldValuesComeBackOnlyWhenAsked() throws Exception {
		CommonOprFlags returnOld = new CommonOprFlags(CacheConstant.RETURN_OLD_OVERWRITE, "true");
		assertNull(cache.put("k", "v1"));
		// Without the flag an overwrite still returns null, even though v1 was replaced.
		assertNull(cache.put("k", "v2"));
		assertEquals("v2", cache.put("k", "v3", returnOld));
		assertEquals("v3", cache.remove("k", returnOld));
		cache.put("l.[last]", "x");
		// Removing by index with the flag returns the removed element.
		assertEquals("x", cache.remove("l.[0]", returnOld));

		try {
			cache.put("k", "v", new CommonOprFlags(CacheConstant.RETURN_OLD_OVERWRITE, "maybe"));
			fail("a flag that is neither true nor false must throw");
		} catch (Exception expected) {
		}
	}

	@Test
	public void deepCopyCopiesBeansAndTheirLists() throws Exception {
		NodeInfo node = new NodeInfo("10.0.0.1");
		cache.put("shared", node);
		// Without flags the stored object itself comes back.
		assertSame(node, cache.get("shared"));

		CommonOprFlags deep = new CommonOprFlags(CacheConstant.DEEP_COPY_KEY, CacheConstant.TRUE);
		List<NodeInfo> nodes = new ArrayList<NodeInfo>(Arrays.asList(node));
		cache.put("copied", nodes, deep);
		// Changing the bean after a deep-copy put must not reach the stored copy.
		node.setNodeAddr("10.0.0.9");
		List<?> copy = (List<?>) cache.get("copied");
		assertNotSame(nodes, copy);
		assertEquals("10.0.0.1", ((NodeInfo) copy.get(0)).getNodeAddr());

		NodeInfo again = (NodeInfo) cache.get("shared", deep);
		assertNotSame(node, again);
		// A deep get copies what is stored; here that is the shared bean, so the copy already
		// carries the changed address.
		assertEquals("10.0.0.9", again.getNodeAddr());

		// Strings and boxed numbers come back equal under deep copy.
		cache.put("city", "beijing", deep);
		assertEquals("beijing", cache.get("city", deep));
		cache.put("port", 21, deep);
		assertEquals(21, cache.get("port", deep));
	}

	@Test
	public void aMissAsksTheLoaderOfTheKeyOrItsPrefixElseTheDefaultOne() throws Exception {
		final List<String> loaded = new ArrayList<String>();
		ICacheLoader loader = new ICacheLoader() {
			public Object loadCacheData(String superKey) throws Exception {
				loaded.add(superKey);
				// The loader fills the cache itself; what it returns is what put returns, null
				// without flags.
				return cache.put("conf.port", "21");
			}
		};
		cache.getCacheDataLoaderMap().put("conf", loader);
		cache.getCacheDataLoaderMap().put("default", loader);

		// The miss on conf.port runs the loader registered for its first part, conf, which stores
		// the value this get then returns.
		assertEquals("21", cache.get("conf.port"));
		assertNull(cache.get("conf.host"));		// conf holds data now, so nothing is loaded
		// No loader is registered for other, so the default one runs; it stores only conf.port, so
		// other.key stays null.
		assertNull(cache.get("other.key"));
		assertEquals(Arrays.asList("conf", "default"), loaded);
	}
}
