/*
 * Holds the single queue handed over by SeqPoolQueue.getBatchGen; its refill hook returns null, so
 * getNext returns null once that queue is empty.
 */
package com.draletro.common.tools.sequtils;

import java.util.Queue;

class TempSeqPoolQueue extends SeqNoProcUtil.SeqPoolQueue {
	
	final SeqNoProcUtil.SeqPoolQueue owner;
	
	public TempSeqPoolQueue(SeqNoProcUtil.SeqPoolQueue owner,String seqId, Long batchAmount) {
		super(seqId,batchAmount);
		this.owner = owner;
	}

	@Override
	protected Queue getSeqByBatch(Long batchAmount) {
		return null;
	}

}
