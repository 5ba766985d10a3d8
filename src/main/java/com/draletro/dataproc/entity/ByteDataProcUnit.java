/*
 * Processes a stream of byte blocks one at a time, with each step driven by a status move.
 * setNewData moves the unit to READY_TO_FETCH and stores the block. getProcData then moves it to
 * DATA_FETCHED and returns the block's bytes. setProcResult moves it to RESULT_SET, or to FINISHED
 * for the last piece, and stores the result, whose leftover bytes are carried into the next fetch.
 * Calls must come in that order; each method throws when its move is refused.
 */
package com.draletro.dataproc.entity;

/**
 * @ClassName ByteDataProcUnit
 *
 * @Description TODO(基于字节流的数据处理单元)
 *
 */
public class ByteDataProcUnit extends AbstractDataProcUnit {
	private DataBlock currDataBlock=null;
	private DataBlock lastDataBlock=null;
	
	@Override
	public void setNewData(DataBlock dataBlkInfo) throws Exception {
		synchronized(this){
			if(!super.goNext(DataProcUnit.DataStatus.READY_TO_FETCH)){
				throw new Exception(new StringBuilder()
						.append("can not do status turning, destination status is [")
						.append(DataProcUnit.DataStatus.READY_TO_FETCH)
						.append("], current status is [")
						.append(getDataStatus())
						.append("]").toString());
			}
			currDataBlock=dataBlkInfo;
		}
	}

	/**
	 * Returns the bytes left over from the previous result followed by the current block's bytes.
	 */
	@Override
	public Object getProcData() throws Exception {
		synchronized(this){						
			if(!super.goNext(DataProcUnit.DataStatus.DATA_FETCHED)){
				throw new Exception(new StringBuilder()
				.append("can not do status turning, destination status is [")
				.append(DataProcUnit.DataStatus.DATA_FETCHED)
				.append("], current status is [")
				.append(getDataStatus())
				.append("]").toString());
			}
			
			byte[] currBytes=currDataBlock.getDataBytes();
			byte[] leftBytes=(byte[])getLeltData();
			// With no stored leftover, as on the first block, zero bytes are prepended. The
			// leftover must be a byte array or null for the cast above to succeed.
			if(leftBytes==null){
				leftBytes=new byte[0];
			}
			// Leftover bytes come first. For example, 3 leftover bytes and a 5-byte block give an
			// 8-byte array: bytes 0 to 2 are the leftover and bytes 3 to 7 are the block.
			byte[] ret=new byte[currBytes.length+leftBytes.length];
			System.arraycopy(leftBytes, 0, ret, 0, leftBytes.length);  
	        System.arraycopy(currBytes, 0, ret, leftBytes.length, currBytes.length); 
			return ret;
		}
	}

	@Override
	public void setProcResult(DataProcResult result) throws Exception {
		synchronized(this){
			String nextStatus=null;
			if(currDataBlock.getLastPieceFlag()){
				nextStatus=DataProcUnit.DataStatus.FINISHED;
			}else{
				nextStatus=DataProcUnit.DataStatus.RESULT_SET;
				lastDataBlock=currDataBlock;
			}
			
			if(!super.goNext(nextStatus)){
				throw new Exception(new StringBuilder()
				  .append("can not do status turning, destination status is [")
				  .append(nextStatus)
				  .append("], current status is [")
				  .append(getDataStatus())
				  .append("]").toString());
			}else{
				// The result is stored only after the move succeeds, so a refused move keeps the
				// previous result and its leftover.
				super.setProcResult(result);
			}
		}
	}
}
