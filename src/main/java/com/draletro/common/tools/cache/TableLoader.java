package com.draletro.common.tools.cache;

import java.util.List;

/**
 * Loads a key's data from the data accessor and returns the list as it was fetched.
 */
public class TableLoader implements ICacheLoader{
	
	private IDataAccessor dataAccessor;
	/**
	 * 根据数据，获取应该缓存到哪些KEY下
	 */
	private IGetCacheKeys getCacheKeys;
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

	@Override
	public Object loadCacheData(String key) throws Exception{
		@SuppressWarnings("unchecked")
		List<Object> dataLst=(List<Object>) dataAccessor.getData(key);
		
		for(int i=0;i<dataLst.size();i++){
			// A key list is worked out for each loaded item.
			List<String> keys=getCacheKeys.getKeys(key,dataLst.get(i));
			// 计算出的KEY目前未被使用
			for(int j=0;j<keys.size();j++){
			}
		}
		
		
		// The same list from getData is returned. A null list makes the loop above throw.
		return dataLst;
	}
	
}
