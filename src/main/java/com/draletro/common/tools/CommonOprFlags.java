/*
 * Holds named string flags in a HashMap and reads them back as strings or as booleans. Merging
 * from another flag object copies its entries over, so a later value for the same name wins.
 */
package com.draletro.common.tools;

import java.util.HashMap;
import java.util.Map;

import com.draletro.common.tools.cache.CacheConstant;

public class CommonOprFlags implements ICommonOprFlags {
	
	public CommonOprFlags(){}
	/**
	 * flagMap's initializer runs before this constructor body even though it is declared below, so
	 * the put here already has a map.
	 */
	public CommonOprFlags(String name , String data){
		flagMap.put(name, data);
	}

	private Map<String ,String> flagMap = new HashMap<String ,String>();
	public String getFlag(String name) {
		return getFlagMap().get(name);
	}
	public void putFlag(String name , String data) {
		getFlagMap().put(name , data);
	}
	public void putFlags(ICommonOprFlags flags) {
		if(flags != null){
			flagMap.putAll(flags.getFlagMap());
		}
	}
	/**
	 * Returns the live map, so changes made through it alter this object.
	 */
	public Map<String ,String> getFlagMap() {
		return flagMap;
	}
	/**
	 * Merges into the existing map instead of replacing it, and a null argument is ignored.
	 */
	public void setFlagMap(Map<String ,String> flags){
		if(flags != null && flagMap != null){
			flagMap.putAll(flags);
		}
	}
	/**
	 * A missing flag reads as false. TRUE or FALSE in any letter case are accepted, and any other
	 * value throws.
	 */
	public boolean isFlagTrue(String key) throws Exception {
		String flag = getFlag(key);
		if(flag == null){
			return false;
		}else if(flag.equalsIgnoreCase( CacheConstant.TRUE)){
			return true;
		}else if(flag.equalsIgnoreCase( CacheConstant.FALSE)){
			return false;
		}else{
			throw new Exception("not a true or flase value");
		}
		
	}
}
