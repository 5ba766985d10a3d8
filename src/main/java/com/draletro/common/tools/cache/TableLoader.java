package com.draletro.common.tools.cache;

import java.util.List;

/**
 * Loads a key's data from the data accessor, puts each item into the cache under its keys, and
 * returns the list as it was fetched.
 */
public class TableLoader implements ICacheLoader{
	
	private IDataAccessor dataAccessor;
	/**
	 * 根据数据，获取应该缓存到哪些KEY下
	 */
	private IGetCacheKeys getCacheKeys;
	/**
	 * 数据被放入的缓存
	 */
	private ICacheAccessor cacheAccessor;
	public IDataAccessor getDataAccessor() {
		return dataAccessor;
	}

	public void setDataAccessor(IDataAccessor dataAccessor) {
		this.dataAccessor = dataAccessor;
	}

	public IGetCacheKeys getGetCacheKeys() {
		return getCacheKeys;
	}

	public void setGetCacheKeys(IGetCacheKeys getCacheKeys) {
		this.getCacheKeys = getCacheKeys;
	}

	public ICacheAccessor getCacheAccessor() {
		return cacheAccessor;
	}

	public void setCacheAccessor(ICacheAccessor cacheAccessor) {
		this.cacheAccessor = cacheAccessor;
	}

	@Override
	public Object loadCacheData(String key) throws Exception{
		@SuppressWarnings("unchecked")
		List<Object> dataLst=(List<Object>) dataAccessor.getData(key);
		
		for(int i=0;i<dataLst.size();i++){
			// A key list is worked out for each loaded item.
			List<String> keys=getCacheKeys.getKeys(key,dataLst.get(i));
			for(int j=0;j<keys.size();j++){
				cacheAccessor.put(keys.get(j),dataLst.get(i));
			}
		}
		
		
		// The same list from getData is returned. A null list makes the loop above throw.
		return dataLst;
	}
	
}
