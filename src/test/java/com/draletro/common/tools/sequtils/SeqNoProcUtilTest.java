/*
 * Tests the sequence generators. A numeric pool takes batches from a subclass hook and wraps back
 * to its minimum after the maximum. A queue pool serves ready-made strings. Batch generators are
 * carved out of a pool without disturbing the pool's own current batch. Pad and date decorators
 * wrap a generator, and the pool constructor rejects bad bounds.
 */
package com.draletro.common.tools.sequtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.draletro.common.tools.sequtils.SeqContentDecorator.SeqContentDecoratorPad;
import com.draletro.common.tools.sequtils.SeqNoProcUtil.SeqGenerator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.junit.Test;

public class SeqNoProcUtilTest {

	/** A caller's pool whose batches come from a counter, as a database sequence would give them. */
	static class CounterPool extends SeqNoProcUtil.SeqPoolNum {
		/**
		 * The value returned by the batch hook is taken as the top of a batch. With batch 10 the
		 * first call returns 10 and the pool serves 1 to 10.
		 */
		long counter;

		CounterPool(Long batchAmount, Long maxSeqValue, Long minSeqValue) {
			super("order", batchAmount, maxSeqValue, minSeqValue);
		}

		@Override
		protected Long getSeqByBatch(SeqNoProcUtil.SeqPoolNum batchParam) {
			counter += batchParam.getBatchAmount();
			return counter;
		}

		@Override
		protected Long doSeqStartAgain(Long maxSeqValue, Long minSeqValue, Long batchAmount) {
			// Used for the wrap after the maximum. Resetting to batchAmount makes the next batch
			// serve 1 to 10 again, as the first test expects after 30.
			counter = batchAmount;
			return counter;
		}
	}

	/** A caller's pool whose batches are queues of ready-made numbers. */
	static class QueuePool extends SeqNoProcUtil.SeqPoolQueue {
		int counter;

		QueuePool() {
			super("ticket", 2L);
		}

		@Override
		protected Queue<String> getSeqByBatch(Long batchAmount) {
			// The counter persists across calls, so ticket numbers keep rising from batch to
			// batch.
			Queue<String> batch = new LinkedList<String>();
			for (int i = 0; i < batchAmount; i++) {
				batch.add("T" + (++counter));
			}
			return batch;
		}
	}

	/**
	 * Calls getNext count times and keeps any nulls, so an exhausted batch generator shows up in
	 * the result.
	 */
	private static List<String> next(SeqGenerator gen, int count) {
		List<String> seqs = new ArrayList<String>();
		for (int i = 0; i < count; i++) {
			seqs.add(gen.getNext());
		}
		return seqs;
	}

	/**
	 * Decimal strings from from to to, both ends included.
	 */
	private static List<String> range(long from, long to) {
		List<String> seqs = new ArrayList<String>();
		for (long i = from; i <= to; i++) {
			seqs.add(String.valueOf(i));
		}
		return seqs;
	}

	@Test
	public void numbersRunThroughBatchesAndWrapWithinTheBounds() {
		SeqNoProcUtil util = new SeqNoProcUtil();
		util.getSeqGenMap().put("order", new CounterPool(10L, 30L, 1L));
		List<String> seqs = new ArrayList<String>();
		for (int i = 0; i < 40; i++) {
			seqs.add(util.getSeqNo("order"));
		}
		List<String> expected = range(1, 30);
		expected.addAll(range(1, 10));
		assertEquals(expected, seqs);

		CounterPool unbounded = new CounterPool(3L, null, null);
		assertEquals(range(1, 7), next(unbounded, 7));
		assertEquals("7", unbounded.getCurrSeq());
	}

	@Test
	public void aBatchGeneratorServesItsOwnBatchOnly() {
		CounterPool pool = new CounterPool(10L, null, null);
		SeqGenerator batch = pool.getBatchGen(3L);
		assertEquals(range(1, 3), next(batch, 3));
		assertNull(batch.getNext());
		assertEquals("4", pool.getNext());

		QueuePool queue = new QueuePool();
		assertEquals("[T1, T2, T3]", next(queue, 3).toString());
		assertEquals("T4", queue.getCurrSeq());
		assertEquals("[T5, T6]", next(queue.getBatchGen(2L), 2).toString());
		assertEquals("T4", queue.getNext());
	}

	@Test
	public void decoratorsPadAndPrefixTheNumbers() {
		SeqContentDecoratorPad pad = new SeqContentDecoratorPad();
		pad.setSeqGen(new CounterPool(5L, null, null));
		pad.setPadPos("L");
		pad.setPadContent("0");
		pad.setDestLength(6L);
		assertEquals("000001", pad.getNext());
		assertEquals("000001", pad.getCurrSeq());
		assertEquals("[000006, 000007, null]", next(pad.getBatchGen(2L), 3).toString());
		assertEquals("000002", pad.getNext());
		// setPadPos rejects an unknown position at once with IllegalArgumentException.
		try {
			new SeqContentDecoratorPad().setPadPos("middle");
			fail("bad position accepted");
		} catch (IllegalArgumentException expected) {
		}

		SeqContentDecoratorPadDate dated = new SeqContentDecoratorPadDate();
		dated.setSeqGen(pad);
		dated.setPadDateFormat("yyyyMMdd");
		assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()) + "000003", dated.getNext());
	}

	@Test
	public void badBoundsThrow() {
		// Each row is batch, max, min. The rows are: a zero batch, a max with no min, a max below
		// the min, a span of 10 to 15 that holds six numbers and so fewer than one batch of 10,
		// and a negative min.
		Long[][] bad = { { 0L, null, null }, { 10L, 30L, null }, { 10L, 5L, 10L }, { 10L, 15L, 10L }, { 1L, 5L, -1L } };
		for (Long[] args : bad) {
			try {
				new CounterPool(args[0], args[1], args[2]);
				fail("accepted batch " + args[0] + " max " + args[1] + " min " + args[2]);
			} catch (IllegalArgumentException expected) {
			}
		}
	}
}
