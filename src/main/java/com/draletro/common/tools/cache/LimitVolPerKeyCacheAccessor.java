/*
 * Caps how many items the list kept for each key may hold, on top of a wrapped ICacheAccessor that
 * does the storing. Each key maps to derived keys in the wrapped accessor: key + ".data" for the
 * list, key + ".locker" for a lock object, and ".data.[first]" or ".data.[last]" for the list
 * ends. put trims the oldest items before it appends, and remove can pop either end. Every call
 * builds its flags from this instance's defaults, which also take in the wrapped accessor's
 * defaults, and then merges in the caller's flags.
 */
package com.draletro.common.tools.cache;

import com.draletro.common.tools.CommonOprFlags;
import com.draletro.common.tools.ICommonOprFlags;

import java.util.List;

/**
 * 缓存KEY指定的列表的最大容量
 */
public class LimitVolPerKeyCacheAccessor implements ICacheAccessor {
	/**
	 * 最终缓存数据，如需要监控，请看此模块
	 */
	private ICacheAccessor realCacheAccessor = new CacheAccessor();
	
	
	
	public ICacheAccessor getRealCacheAccessor() {
		return realCacheAccessor;
	}



	/**
	 * All derived keys, including the per-key locks, live in this accessor, so after a swap later
	 * calls see only what the new one holds.
	 */
	public void setRealCacheAccessor(ICacheAccessor realCacheAccessor) {
		this.realCacheAccessor = realCacheAccessor;
	}



	private ICommonOprFlags defaultFlags = null;
	/* (non-Javadoc)
	 * @see com.draletro.common.tools.cache.ICacheAccessor#get(java.lang.String)
	 */
	@Override
	public Object get(String key) throws Exception {
		return get(key,null);
	}

	/* (non-Javadoc)
	 * @see com.draletro.common.tools.cache.ICacheAccessor#get(java.lang.String, com.draletro.common.tools.ICommonOprFlags)
	 */
	@Override
	public Object get(String key, ICommonOprFlags flags) throws Exception{
		// Flags are built afresh on each call, with the caller's flags merged in after the
		// defaults; the shorter overloads pass null here.
		ICommonOprFlags inFlags = new CommonOprFlags();
		inFlags.putFlags(getDefaultFlags());
		inFlags.putFlags(flags);
		
		String dataListKey=key+".data";
		// Returns the key's whole stored list, not one item.
		return realCacheAccessor.get(dataListKey, inFlags);
	}

	/* (non-Javadoc)
	 * @see com.draletro.common.tools.cache.ICacheAccessor#put(java.lang.String, java.lang.Object)
	 */
	@Override
	public Object put(String key, Object data) throws Exception{
		return put(key, data, null);
	}

	/* (non-Javadoc)
	 * @see com.draletro.common.tools.cache.ICacheAccessor#put(java.lang.String, java.lang.Object, com.draletro.common.tools.ICommonOprFlags)
	 */
	@Override
	public Object put(String key, Object data, ICommonOprFlags flags) throws Exception{
		ICommonOprFlags inFlags = new CommonOprFlags();
		inFlags.putFlags(getDefaultFlags());
		inFlags.putFlags(flags);
		
		Object ret=null;

		// The lock object is kept in the cache under key + ".locker", so calls for the same key
		// can synchronize on one shared object. It is looked up and stored in one step, so two
		// first calls cannot each store their own.
		String lockerKey=key+".locker";
		Object locker;
		synchronized (this) {
			locker=realCacheAccessor.get(lockerKey);
			if(locker==null){
				realCacheAccessor.put(lockerKey,key, inFlags);
				locker=key;
			}
		}
		
		// Trimming and appending both run under the per-key lock, so two puts on one key cannot
		// both see room and both append.
		synchronized (locker) {
			String dataListKey=key+".data";
			List dataList=(List) realCacheAccessor.get(dataListKey, inFlags);
			if(dataList!=null){
				String volumeValue=null;
				// The volume comes from a flag named after this key, else from the DEFAULT_VOLUME
				// flag, else VOLUME_MAX; Integer.valueOf throws NumberFormatException on a
				// non-numeric value.
				String volumeKey=CacheConstant.LimitVol.VOLUME_FLAG_HEAD_+key;
				volumeValue=inFlags.getFlag(volumeKey);
				
				if(volumeValue==null) volumeValue=inFlags.getFlag(CacheConstant.LimitVol.DEFAULT_VOLUME);
				if(volumeValue==null) volumeValue=CacheConstant.LimitVol.VOLUME_MAX;
				int objAmount=dataList.size();
				
				int overCnt=objAmount-Integer.valueOf(volumeValue);
				
				// Removes overCnt + 1 items, which leaves one slot for the append; 12 items with
				// volume 10 give overCnt 2, three removals, then 9 + 1 = 10. With fewer items than
				// the volume, nothing is removed.
				for(int i=0;(overCnt-i)>=0;i++){
					String oprFlag=inFlags.getFlag(CacheConstant.LimitVol.OPR_WHILEOVERFLOW);
					// With the silent-remove setting, the oldest item is popped through this
					// class's FIFO remove, and ret keeps the last item removed; any other non-null
					// setting throws once the list is at or over its volume.
					if(oprFlag.equals(CacheConstant.LimitVol.OPR_WHILEOVERFLOW_V_SLIENTRM)){
						ICommonOprFlags tmpFlags=new CommonOprFlags();
						tmpFlags.putFlag(CacheConstant.LimitVol.REMOVE_FROMLIST, CacheConstant.LimitVol.REMOVE_FROMLIST_V_FIFO);
						ret=remove(key,tmpFlags);
					}else{
						throw new Exception("key [" +
								key+
								"] "
								+" is full");
					}
				}
			}
			
			// This class does not create the list itself: even with no list yet, the item goes to
			// the wrapped accessor under ".data.[last]".
			String addListKey=dataListKey+".[last]";
			
			realCacheAccessor.put(addListKey,data,inFlags);
		}
		return ret;
	}

	/* (non-Javadoc)
	 * @see com.draletro.common.tools.cache.ICacheAccessor#remove(java.lang.String)
	 */
	@Override
	public Object remove(String key) throws Exception{
		return remove(key,null);
	}

	/* (non-Javadoc)
	 * @see com.draletro.common.tools.cache.ICacheAccessor#remove(java.lang.String, com.draletro.common.tools.ICommonOprFlags)
	 */
	@Override
	public Object remove(String key, ICommonOprFlags flags) throws Exception{
		ICommonOprFlags inFlags = new CommonOprFlags();
		inFlags.putFlags(getDefaultFlags());
		inFlags.putFlags(flags);
		
		String oprKey=key;
		String rmFlag=inFlags.getFlag(CacheConstant.LimitVol.REMOVE_FROMLIST);
		// With no REMOVE_FROMLIST flag, or an unknown value, the plain key is removed instead of a
		// list item.
		if(rmFlag!=null){
			if(rmFlag.equals(CacheConstant.LimitVol.REMOVE_FROMLIST_V_FIFO)){
				oprKey=key+".data.[first]"; 
			}else if(rmFlag.equals(CacheConstant.LimitVol.REMOVE_FROMLIST_V_FILO)){
				oprKey=key+".data.[last]";
			}
		}
		
		return realCacheAccessor.remove(oprKey, inFlags);
	}

	/* (non-Javadoc)
	 * @see com.draletro.common.tools.cache.ICacheAccessor#remove(java.lang.String, java.lang.Object, com.draletro.common.tools.ICommonOprFlags)
	 */
	@Override
	public Object remove(String key, Object data, ICommonOprFlags flags) throws Exception{
		ICommonOprFlags inFlags = new CommonOprFlags();
		inFlags.putFlags(getDefaultFlags());
		inFlags.putFlags(flags);
		
		String oprKey=key+".data";
		return realCacheAccessor.remove(oprKey, data, inFlags);
	}

	/* (non-Javadoc)
	 * @see com.draletro.common.tools.cache.ICacheAccessor#getDefaultFlags()
	 */
	@Override
	public ICommonOprFlags getDefaultFlags() {
		// Each call merges the wrapped accessor's defaults into the stored default set in place.
		defaultFlags.putFlags(realCacheAccessor.getDefaultFlags());
		return defaultFlags;
	}

	/* (non-Javadoc)
	 * @see com.draletro.common.tools.cache.ICacheAccessor#setDefaultFlags(com.draletro.common.tools.ICommonOprFlags)
	 */
	@Override
	public void setDefaultFlags(ICommonOprFlags flags) {
		defaultFlags.putFlags(flags);
		//向下透传
		realCacheAccessor.setDefaultFlags(flags);
	}

	public LimitVolPerKeyCacheAccessor() {
		super();
		// The defaults set a DEFAULT_VOLUME of DEFAULT_VOLUME_DV and silently drop the oldest item
		// when a list is full.
		ICommonOprFlags flags=new CommonOprFlags();
		flags.putFlag(CacheConstant.LimitVol.DEFAULT_VOLUME, CacheConstant.LimitVol.DEFAULT_VOLUME_DV);
		flags.putFlag(CacheConstant.LimitVol.OPR_WHILEOVERFLOW, CacheConstant.LimitVol.OPR_WHILEOVERFLOW_V_SLIENTRM);
		defaultFlags=flags;
	}
	

}
