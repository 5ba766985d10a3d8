/*
 * Maps sequence types to SeqGenerator instances; getSeqNo returns the next number from the
 * generator registered under a type. SeqPool adds a sequence id, a positive batch size and a
 * synchronized getNext over the getNextSeq hook. SeqPoolNum serves numbers from a window
 * (currentSeq, maxSeq]. The window's upper end comes from the getSeqByBatch hook, and numbers wrap
 * within [minSeqValue, maxSeqValue] when both bounds are set. SeqPoolQueue serves ready-made
 * strings from a queue that it refills one batch at a time.
 */
package com.draletro.common.tools.sequtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

public class SeqNoProcUtil implements ISeqNoProcUtil {
	private Map<String,SeqGenerator> seqGenMap = new HashMap<String,SeqGenerator>();

	public Map<String, SeqGenerator> getSeqGenMap() {
		return seqGenMap;
	}

	public void setSeqGenMap(Map<String, SeqGenerator> seqGenMap) {
		this.seqGenMap = seqGenMap;
	}


	public interface SeqGenerator {
		String getNext();
		String getCurrSeq();
		SeqGenerator getBatchGen(Long batchAmount);
	}

	public static abstract class SeqPool<T,Y> implements SeqGenerator {
		/**
		 * 根据一个起始的序列号和请求的批量，获取一批序列号
		 */
		protected abstract T getSeqByBatch(Y batchParam);

		protected void initSeq(){}
		protected abstract String getNextSeq();

		@Override
		public synchronized String getNext(){
			return getNextSeq();
		}

		public SeqPool(String seqId, Long batchAmount) {
			super();
			this.seqId = seqId;
			this.batchAmount = batchAmount;

			if(seqId == null || batchAmount == null||batchAmount<=0l){
				String eMessage = "seqId = [" + seqId +
						"], batchAmount = [" + batchAmount +"]";
				throw new IllegalArgumentException(eMessage);
			}
		}

		protected SeqPool() {
			this.seqId = null;
			this.batchAmount = null;
		}

		private final Long batchAmount;
		
		public Long getBatchAmount() {
			return batchAmount;
		}

		public String getSeqId() {
			return seqId;
		}
		
		private final String seqId;
	}

	public static abstract class SeqPoolNum  extends SeqPool<Long,SeqPoolNum>{
		
		protected Long currentSeq;
		protected Long maxSeq;
		
		protected Long maxSeqValue=Long.MAX_VALUE;
		protected Long minSeqValue = Long.MIN_VALUE;
		/**
		 * 根据一个起始的序列号和请求的批量，获取一批序列号
		 */
		protected SeqPoolNum procNextBatch(SeqPoolNum seqPool) {
			Long tempMaxSeq = getSeqByBatch(seqPool);
			if (tempMaxSeq == null) {
				return null;
			}
			seqPool.maxSeq = new Long(tempMaxSeq);
			// Bounds apply only when both are set; an upper end outside them restarts through
			// doSeqStartAgain. Example with min 1, max 100, batch 10 and an upper end of 5:
			// tempMaxSeq becomes 100 + 4 + 1 = 105 and currentSeq becomes 95, so getNext yields 96
			// to 100 and then 1 to 5.
			if (seqPool.maxSeqValue != null && seqPool.minSeqValue != null) {
				if (tempMaxSeq > seqPool.maxSeqValue || tempMaxSeq < seqPool.minSeqValue) {
					seqPool.maxSeq = doSeqStartAgain(seqPool.maxSeqValue, seqPool.minSeqValue, seqPool.getBatchAmount());
					if (seqPool.maxSeq == null) {
						return null;
					}
					if ((seqPool.maxSeq - seqPool.getBatchAmount()) > seqPool.minSeqValue) {
						tempMaxSeq = new Long(seqPool.maxSeq);
					} else {
						tempMaxSeq = seqPool.maxSeqValue + seqPool.maxSeq - seqPool.minSeqValue + 1;
					}
				} else if ((tempMaxSeq - seqPool.getBatchAmount()) < seqPool.minSeqValue) {
					// the part below minSeqValue is taken from the top of the range, which wraps to minSeqValue
					tempMaxSeq = seqPool.maxSeqValue + (tempMaxSeq - seqPool.minSeqValue) + 1;
				}
			}

			seqPool.currentSeq = tempMaxSeq-seqPool.getBatchAmount();
			return seqPool;
		}
		
		@Override
		protected String getNextSeq() {
			// Refills when the window is used up or was never loaded; initSeq runs only before the
			// first load, and a failed refill returns null without advancing.
			if(currentSeq == null || maxSeq == null || currentSeq.equals(maxSeq)){
				if(currentSeq == null || maxSeq == null){
					initSeq();
				}
				SeqPoolNum seqPool =  procNextBatch(this);
				if (seqPool == null) {
					return null;
				}
			}
			currentSeq++;
			// Past maxSeqValue, counting restarts at minSeqValue; without bounds the count simply
			// keeps rising.
			if(maxSeqValue!=null&&currentSeq>maxSeqValue) currentSeq=new Long(minSeqValue);
			return currentSeq.toString();
		}
		
		@Override
		public SeqGenerator getBatchGen(Long batchAmount) {
			// This pool's procNextBatch and getSeqByBatch fill the batch generator's window, and
			// that generator's own refill hooks return null, so it yields batchAmount numbers and
			// then null.
			TempSeqPoolNum seqBatchGen = new TempSeqPoolNum(this, getSeqId(),batchAmount,maxSeqValue,minSeqValue);
			procNextBatch(seqBatchGen);
			return seqBatchGen;
		}

		public SeqPoolNum(String seqId, Long batchAmount) {
			this(seqId,batchAmount, null, null);
		}

		public SeqPoolNum(String seqId, Long batchAmount,Long maxSeqValue,Long minSeqValue) {
			super(seqId, batchAmount);
			this.maxSeqValue = maxSeqValue;
			this.minSeqValue = minSeqValue;

			// Either both bounds are set or neither is; with both, min must be non-negative, max
			// must be above min, and max - min must be at least batchAmount, so min 95, max 100
			// with batch 10 is rejected.
			if((maxSeqValue==null || minSeqValue==null || minSeqValue<0l || maxSeqValue<=minSeqValue || maxSeqValue-minSeqValue<batchAmount) && maxSeqValue!=null&&minSeqValue!=null||maxSeqValue!=null&&minSeqValue==null||maxSeqValue==null&&minSeqValue!=null){
				String eMessage = "maxSeqValue = [" + maxSeqValue +
						"], minSeqValue = [" + minSeqValue +
						"], batchAmount = [" + batchAmount +"]";
				throw new IllegalArgumentException(eMessage);
			}
		}

		protected abstract Long doSeqStartAgain(Long maxSeqValue, Long minSeqValue, Long batchAmount);

		@Override
		public String getCurrSeq() {
			// Throws NullPointerException until the first window is loaded.
			return currentSeq.toString();
		}

		public Long getMaxSeqValue() {
			return maxSeqValue;
		}
		public void setMaxSeqValue(Long maxLongValue) {
			this.maxSeqValue = maxLongValue;
		}
		public Long getMinSeqValue() {
			return minSeqValue;
		}
		public void setMinSeqValue(Long minLongValue) {
			this.minSeqValue = minLongValue;
		}

	}

	public static abstract class SeqPoolQueue extends SeqPool<Queue,Long> {

		@Override
		protected String getNextSeq() {
			String nextSeq = null;
			// The first call runs initSeq and fetches a queue; if the hook returns null, this call
			// returns null and the next call tries again.
			if (seqQueue == null) {
				initSeq();
				seqQueue = getSeqByBatch(getBatchAmount());
				if (seqQueue == null) {
					return null;
				}
			}
			if (seqQueue.size() <= 0) {
				// A refill that brings no queue keeps the empty one and returns null.
				Queue nextQueue = getSeqByBatch(getBatchAmount());
				if (nextQueue == null) {
					return null;
				}
				seqQueue = nextQueue;
			}

			nextSeq = (String) seqQueue.poll();
			return nextSeq;
		}

		public SeqPoolQueue(String seqId, Long batchAmount) {
			super(seqId, batchAmount);
		}

		@Override
		public String getCurrSeq() {
			return (String)seqQueue.peek();
		}

		@Override
		public SeqGenerator getBatchGen(Long batchAmount) {
			// The queue comes from this pool's getSeqByBatch, and TempSeqPoolQueue's own hook
			// returns null, so the batch generator yields only that queue's items.
			TempSeqPoolQueue pool = new TempSeqPoolQueue(this, getSeqId(),batchAmount);
			Queue seqQueue = getSeqByBatch(batchAmount);
			pool.seqQueue = seqQueue;
			return pool;
		}

		protected Queue seqQueue;

	}

	public static final String SYS_PARAM_SEQ = "SYS_PARAM_SEQ";

	@Override
	public String getSeqNo(String seqType) {
		SeqGenerator seqPool = seqGenMap.get(seqType);
		// An unregistered type gives a null generator and a NullPointerException here.
		return seqPool.getNext();
	}

}
