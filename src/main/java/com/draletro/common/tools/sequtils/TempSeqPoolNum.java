/*
 * One-shot window of numbers for SeqPoolNum.getBatchGen: the owner fills currentSeq and maxSeq,
 * and every refill hook here returns null, so getNext yields null once the window is used up.
 */
package com.draletro.common.tools.sequtils;

class TempSeqPoolNum extends SeqNoProcUtil.SeqPoolNum {
	final SeqNoProcUtil.SeqPoolNum owner;

	@Override
	public Long getSeqByBatch(SeqNoProcUtil.SeqPoolNum batchParam) {
		return null;
	}
	@Override
	protected SeqNoProcUtil.SeqPoolNum procNextBatch(SeqNoProcUtil.SeqPoolNum seqPool) {
		return null;
	}
	@Override
	protected Long doSeqStartAgain(Long maxSeqValue, Long minSeqValue, Long batchAmount) {
		return null;
	}
	public TempSeqPoolNum(SeqNoProcUtil.SeqPoolNum owner, String seqId, Long batchAmount, Long maxSeqValue, Long minSeqValue) {
		super(seqId,batchAmount);
		this.owner = owner;
	}
}
