/*
 * Base for data processing units. It tracks a status string that starts at NEW and keeps the last
 * DataProcResult, which getResult and getLeltData read from. Status changes go through goNext,
 * which hands this unit and the target status to a StatusProc. The default StatusProc allows only
 * these moves: NEW, READY_TO_FETCH or RESULT_SET to READY_TO_FETCH; READY_TO_FETCH or DATA_FETCHED
 * to DATA_FETCHED; DATA_FETCHED or RESULT_SET to RESULT_SET; and DATA_FETCHED to FINISHED. A
 * refused move is logged and returns false, leaving the status unchanged and the response up to
 * the subclass.
 */
package com.draletro.dataproc.entity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @ClassName AbstractDataProcUnit
 *
 * @Description TODO(数据处理单元抽象实体类)
 *
 */
public abstract class AbstractDataProcUnit implements DataProcUnit{
	/**
	 * Null until setProcResult stores one; until then getResult and getLeltData both return null.
	 */
	private DataProcResult dataProcResult=null;
	
	private String dataStatus=DataStatus.NEW;
	
	protected void setDataStatus(String dataStatus){
		this.dataStatus=dataStatus;
	}
	
	/**
	 * Status comparisons ignore case, and the target is stored exactly as given. For example,
	 * goNext("ready_to_fetch") from NEW succeeds and leaves the status as "ready_to_fetch".
	 */
	public class DefaultStatusProc implements StatusProc{		
		private final Logger logger = LoggerFactory.getLogger(DefaultStatusProc.class);
		@Override
		public Boolean goNext(AbstractDataProcUnit unit, String dstStatus) {
			// Locks on the unit itself, so transitions of one unit take turns and other units do
			// not wait for it.
			synchronized(unit){
				// dstStatus must not be null, because equalsIgnoreCase is called on it. Moving
				// from READY_TO_FETCH to itself is allowed, so a new block can replace one that
				// was never fetched.
				if(dstStatus.equalsIgnoreCase(DataProcUnit.DataStatus.READY_TO_FETCH)){
					if(unit.getDataStatus().equalsIgnoreCase(DataProcUnit.DataStatus.NEW) 
							|| unit.getDataStatus().equalsIgnoreCase(DataProcUnit.DataStatus.READY_TO_FETCH)
							|| unit.getDataStatus().equalsIgnoreCase(DataProcUnit.DataStatus.RESULT_SET)){
						unit.setDataStatus(dstStatus);
						return true;						
					}else{
						logger.info(new StringBuilder()
							.append("Status [")
							.append(unit.getDataStatus())
							.append("], can not turn into [")
							.append(dstStatus)
							.append("]").toString());
					}
				}else if(dstStatus.equalsIgnoreCase(DataProcUnit.DataStatus.DATA_FETCHED)){
					if(unit.getDataStatus().equalsIgnoreCase(DataProcUnit.DataStatus.DATA_FETCHED) 
							|| unit.getDataStatus().equalsIgnoreCase(DataProcUnit.DataStatus.READY_TO_FETCH)){
						unit.setDataStatus(dstStatus);
						return true;						
					}else{
						logger.info(new StringBuilder()
						.append("Status [")
						.append(unit.getDataStatus())
						.append("], can not turn into [")
						.append(dstStatus)
						.append("]").toString());
					}
				}else if(dstStatus.equalsIgnoreCase(DataProcUnit.DataStatus.RESULT_SET)){
					if(unit.getDataStatus().equalsIgnoreCase(DataProcUnit.DataStatus.DATA_FETCHED) 
							|| unit.getDataStatus().equalsIgnoreCase(DataProcUnit.DataStatus.RESULT_SET)){
						unit.setDataStatus(dstStatus);
						return true;						
					}else{
						logger.info(new StringBuilder()
						.append("Status [")
						.append(unit.getDataStatus())
						.append("], can not turn into [")
						.append(dstStatus)
						.append("]").toString());
					}
				}else if(dstStatus.equalsIgnoreCase(DataProcUnit.DataStatus.FINISHED)){
					// FINISHED is reachable only from DATA_FETCHED. No branch accepts FINISHED as
					// a starting status, so every later goNext on a finished unit returns false.
					if(unit.getDataStatus().equalsIgnoreCase(DataProcUnit.DataStatus.DATA_FETCHED)){
						unit.setDataStatus(dstStatus);
						return true;						
					}else{
						logger.info(new StringBuilder()
						.append("Status [")
						.append(unit.getDataStatus())
						.append("], can not turn into [")
						.append(dstStatus)
						.append("]").toString());
					}
				}else{
					logger.info(new StringBuilder()
						.append("Status [")
						.append(unit.getDataStatus())
						.append("], can not turn into [")
						.append(dstStatus)
						.append("]").toString());
				}
				return false;
			}
			
		}
	}
	
	public interface StatusProc{
		public Boolean goNext(AbstractDataProcUnit unit,String dstStatus);
	}
	
	/**
	 * Private with no setter, so every unit uses the DefaultStatusProc transition rules.
	 */
	private StatusProc statusProc=new DefaultStatusProc();
	
	protected Boolean goNext(String dstStatus){
		return statusProc.goNext(this,dstStatus);
	}
	
	@Override
	public Object getResult() {
		if(dataProcResult != null){
			return dataProcResult.getResult();
		}else{
			return null;
		}				
	}

	@Override
	public Object getLeltData() {
		if(dataProcResult != null){
			return dataProcResult.getLeltData();
		}else{
			return null;
		}				
	}

	@Override
	public String getDataStatus() {
		return dataStatus;
	}

	/**
	 * Stores the result with no status check; ByteDataProcUnit wraps this in a state transition.
	 */
	@Override
	public void setProcResult(DataProcResult result) throws Exception {
		this.dataProcResult=result;
	}
}
