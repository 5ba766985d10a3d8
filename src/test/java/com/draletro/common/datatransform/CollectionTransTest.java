/*
 * Checks CollectionTrans: with one argument it builds a new collection of the input's runtime
 * class holding the same elements; with a target it adds the elements there, converting each
 * through the element transformer when one is set.
 */
package com.draletro.common.datatransform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.draletro.common.tools.ICommonOprFlags;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.TreeSet;

import org.junit.Test;

public class CollectionTransTest {

	@Test
	public void givesANewCollectionOfTheInputsTypeWithItsElements() throws Exception {
		LinkedList<String> in = new LinkedList<String>(Arrays.asList("b", "a", "b"));

		// A LinkedList keeps the duplicate "b" and the order, so equality shows every element was
		// copied.
		Collection<String> out = new CollectionTrans<String, String>().doTransform(in);

		assertEquals(LinkedList.class, out.getClass());
		assertNotSame(in, out);
		assertEquals(in, out);
	}

	@Test
	public void theElementTransformerConvertsEachElementAndWithoutOneARefusedElementIsDropped() throws Exception {
		CollectionTrans<Object, Object> trans = new CollectionTrans<Object, Object>();
		Collection<Object> in = Arrays.<Object> asList("x", 7);

		Collection<Object> dropped = new TreeSet<Object>();
		// The TreeSet cannot compare 7 with the String "x" already in it and refuses it; with no
		// element transformer that element is left out.
		trans.doTransform(in, dropped);
		assertEquals(Arrays.asList("x"), new LinkedList<Object>(dropped));

		trans.setTransfor(new AbstractDefaultTransformer<Object, Object>() {
			public Object doTransform(Object inData, ICommonOprFlags oprFlags) {
				return "n" + inData;
			}

			public void doTransform(Object src, Object dst, ICommonOprFlags oprFlags) {
			}
		});
		Collection<Object> converted = new TreeSet<Object>();
		trans.doTransform(in, converted);
		// Both become Strings, "nx" and "n7", which the TreeSet sorts with "n7" first.
		assertEquals(Arrays.asList("n7", "nx"), new LinkedList<Object>(converted));
	}
}
