/*
 * Keeps a tree of nested HashMaps and LinkedLists addressed by dot-separated keys, where a
 * bracketed segment such as [first], [last] or [2] picks a list position. get, put and remove
 * merge the default flags with the caller's, then call doStoreOpr, which walks the path one
 * segment at a time through doStoreStepOpr and its map and list variants. A get that finds nothing
 * calls doCacheLoad, which picks a registered ICacheLoader by the longest matching key prefix or
 * by "default", then reads again. The DEEP_COPY_KEY flag, false by default, decides whether data
 * is copied on the way in and out.
 */
package com.draletro.common.tools.cache;

import com.draletro.common.tools.CommonOprFlags;
import com.draletro.common.tools.ICommonOprFlags;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.commons.beanutils.BeanUtils;

public class CacheAccessor implements ICacheAccessor{
    /**
     * The defaults start with DEEP_COPY_KEY set to FALSE, so stored objects are kept and handed
     * out by reference unless a caller's flags override it.
     */
    public CacheAccessor(){

         CommonOprFlags flags = new CommonOprFlags();
         flags.putFlag(CacheConstant.DEEP_COPY_KEY, CacheConstant.FALSE);
         this.defaultFlags = flags;
    }
    /**
     * Root of the tree. Every key path starts here, and put or remove creates the intermediate
     * levels as HashMap or LinkedList.
     */
    private Map dataStore = new HashMap();
    public Map<String,ICacheLoader> getCacheDataLoaderMap() {
        return cacheDataLoaderMap;
    }
    public void setCacheDataLoaderMap(Map<String,ICacheLoader> cacheDataLoaderMap) {
        this.cacheDataLoaderMap = cacheDataLoaderMap;
    }
    /**
     * Loaders are keyed by dotted key prefix, plus an optional "default" entry that doCacheLoad
     * uses when no prefix matches.
     */
    private Map<String,ICacheLoader> cacheDataLoaderMap  = new HashMap<String,ICacheLoader>();
    private ICommonOprFlags defaultFlags = null;
    
    /**
     * Splits on literal dots, so "china.wine.[last]" gives "china", "wine" and "[last]".
     */
    public String[] getKeys(String mainKey) {
        String[] keys = mainKey.split("\\.");
        return keys;
    }
    
    /**
     * Rejoins the segments with dots and stops at the first null after the first segment.
     * doCacheLoad shortens a key this way: "a", "b", null gives "a.b".
     */
    public String genKey(String[] keys){
        String key = null;
        for(int i = 0 ; i < keys.length ; i++){
            if(key == null || i ==0){
                key =  keys[i];
            }else{
                if(keys[i] == null){
                    return key;
                }
                
                key = new StringBuilder(key).append(".")
                                            .append(keys[i])
                                            .toString();
            
            }
        }
        return key;
    }
    /**
     * 合法的情况下返回值应当是旧的值，否则为空
     */
    public Object doStoreOpr(String oprType, String locator , Object oprData , ICommonOprFlags flags) throws Exception{
        if(locator == null){
            return null;
        }
        String[] keys = getKeys(locator);
        int keyNum = keys.length;
        Object subStore = dataStore;
        Object tempStore = null;
        for(int i=0 ; i < keyNum ;i++ ){
            if( i == keyNum - 1 ){
                return doStoreStepOpr(subStore,oprType ,keys[i], oprData,flags);
            }
            tempStore = doStoreStepOpr(subStore ,"get",keys[i], null,flags);
            
            if(tempStore == null){
                if(oprType.equalsIgnoreCase("get") ){
                    return null;
                }else{
                    if(keys[i + 1].indexOf("[") < 0){
                        tempStore = new HashMap();
                    }else if(keys[i + 1].indexOf("[") >= 0){
                        tempStore = new LinkedList();
                    }
                    
                    doStoreStepOpr(subStore ,"put",keys[i], tempStore,flags);
                }
            }
            subStore = tempStore;
        }//end for
        throw new Exception("unexpected execution path");
    }
    /**
     * 合法的情况下返回值应当是旧的值或者，否则为空
     */
    public Object doStoreStepOpr(Object store,String oprType, String locator , Object oprData , ICommonOprFlags flags) throws Exception{
        Object data = null;
        if(store instanceof Map){
            data =  doMapStoreStepOpr((Map)store, oprType,locator,oprData,flags);
        }else if(store instanceof List){
            data =  doListStoreStepOpr((List)store, oprType,locator,oprData,flags);
        }else{
            throw new Exception("unsurpport data store type");
        }
        return data;
    }
    
    /**
     * 合法的情况下返回值应当是旧的值或者，否则为空
     */
    public Object doMapStoreStepOpr(Map store,String oprType, String locator , Object oprData, ICommonOprFlags flags) throws Exception{
        Object ret = null;
        if(oprType.equalsIgnoreCase("get")){
           return store.get(locator);
        }else if (oprType.equalsIgnoreCase("put")){
            if(flags.isFlagTrue(CacheConstant.RETURN_OLD_OVERWRITE)){
                ret = store.get(locator);
            }
            store.put(locator ,oprData);
            return ret;
        }else if (oprType.equalsIgnoreCase("remove")){
            if(flags.isFlagTrue(CacheConstant.RETURN_OLD_OVERWRITE)){
                ret = store.get(locator);
            }
            store.remove(locator);
            return ret;
        }else{
            throw new Exception(new StringBuilder("unsurpport opration, which is ")
                                            .append(oprType)
                                            .toString());
        }
    }

    /**
     * 合法的情况下返回值应当是旧的值或者，否则为空
     */
    public Object doListStoreStepOpr(List storeIn,String oprType, String locatorIn ,  Object oprData, ICommonOprFlags flags) throws Exception{
        // The segment's first and last characters are dropped, so "[last]" becomes "last" and
        // "[2]" becomes "2". The brackets themselves are not checked.
        String realLocator = locatorIn.substring(1, locatorIn.length() - 1);
        Object ret = null;
        //GET
        if(oprType.equalsIgnoreCase("get")){
            // first and last match in any letter case. On an empty list either of them throws
            // IndexOutOfBoundsException, and a non-numeric index throws NumberFormatException.
            if(realLocator.equalsIgnoreCase("first")){
                try {
                    return storeIn.get(0);
                } catch (Exception e) {
                    throw e;
                }
            }else if(realLocator.equalsIgnoreCase("last")){
                try {
                    return storeIn.get(storeIn.size() - 1);
                } catch (Exception e) {
                   throw e;
                }
            }else{
                try {
                    Integer idx = Integer.valueOf(realLocator); 
                    return storeIn.get(idx);
                    
                } catch (Exception e) {
                    throw e;
                }
                
            }
            
        }
        //PUT
        else if (oprType.equalsIgnoreCase("put")){
            // A put always inserts and shifts later elements, never replacing one: [2] on a
            // five-element list adds a sixth element at position 2. The result is null whatever
            // the flags say.
            if(realLocator.equalsIgnoreCase("first")){
                storeIn.add(0, oprData);
            }else if(realLocator.equalsIgnoreCase("last")){
                storeIn.add(oprData);
            }else {
                try {
                    Integer idx = Integer.valueOf(realLocator); 
                    storeIn.add(idx,oprData);
                    
                } catch (Exception e) {
                    throw e;
                }
            }
            return null;
        }
        //REMOVE
        else if (oprType.equalsIgnoreCase("remove")){
            Integer idx = null;
            if(realLocator.equalsIgnoreCase("first")){
                idx = 0;
            }else if(realLocator.equalsIgnoreCase("last")){
                idx = storeIn.size() - 1;
            }else {
                try {
                    idx = Integer.valueOf(realLocator);
                } catch (Exception e) {
                    throw e;
                }
            }
            // The old element is read before removal only when RETURN_OLD_OVERWRITE is TRUE.
            if(flags.isFlagTrue(CacheConstant.RETURN_OLD_OVERWRITE)){
                ret = storeIn.get(idx);
            }
            // intValue() makes the remove(int) overload run, removing by position instead of
            // looking for an equal Integer with remove(Object).
            storeIn.remove(idx.intValue());
            return ret;
        }//end if
        else{
            throw new Exception(new StringBuilder("unsurpport opration, which is ")
                                            .append(oprType)
                                            .toString());
        }
    
    }
    
    public Object get(String key) throws Exception{
        return get(key , getDefaultFlags());
    }
    public Object put(String key,Object data) throws Exception{
        return put(key , data,getDefaultFlags());
    }
    /**
     * Tries loaders from the full key down to its first segment. With "a.b.c" it checks for a
     * loader under "a.b.c", then "a.b", then "a", and finally "default". Before moving to each
     * shorter prefix, it reads that prefix from the store and returns null without loading if data
     * already exists there. With no loader found it returns null. Otherwise it calls the loader
     * with the matching prefix and reads the full key again, which may still be null.
     */
    private Object doCacheLoad(String key,ICommonOprFlags flags) throws Exception{
        String[] keys = getKeys(key);
        ICacheLoader cacheLoader = null;
        String superKey = genKey(keys);
        for(int i=0 ; i<keys.length;i++){
            cacheLoader = cacheDataLoaderMap.get(superKey);
            if(cacheLoader != null){
                break;
            }else if(i != keys.length - 1){
                keys[keys.length - 1 - i ] = null;
                superKey = genKey(keys);
                Object tmpData = doStoreOpr("get", superKey, null, flags);
                if(tmpData !=null){
                    return null;
                }else{
                    continue;
                }
            }else{
                superKey = "default";
                cacheLoader = cacheDataLoaderMap.get(superKey);
                if(cacheLoader == null){
                    return null;
                }
                break;
            }
        }
        cacheLoader.loadCacheData(superKey);
        return doStoreOpr("get", key, null, flags) ;
    }
    
    /**
     * The caller's flags are merged after the defaults, so the caller's value for a shared flag
     * name wins. The merge goes into a fresh object, so neither source object changes.
     */
    public Object get(String key,ICommonOprFlags flags) throws Exception{
        ICommonOprFlags inFlags = new CommonOprFlags();
        inFlags.putFlags(getDefaultFlags());
        inFlags.putFlags(flags);
        Object data = doStoreOpr("get", key, null, inFlags);
        if(data == null){
            data = doCacheLoad(key, inFlags);
        }
        return doDataProcess(data, inFlags);
    }
    /**
     * When DEEP_COPY_KEY is TRUE the data is copied first, so the caller's later changes don't
     * reach the stored value. The old value is returned only with RETURN_OLD_OVERWRITE, and the
     * result is null for list segments.
     */
    public Object put(String key,Object data,ICommonOprFlags flags) throws Exception{
        ICommonOprFlags inFlags = new CommonOprFlags();
        inFlags.putFlags(getDefaultFlags());
        inFlags.putFlags(flags);
        return  doStoreOpr("put", key, doDataProcess(data, inFlags), inFlags) ;
            
    }
    /**
     * isFlagTrue throws if DEEP_COPY_KEY holds a value other than TRUE or FALSE.
     */
    protected Object doDataProcess(Object data, ICommonOprFlags flags) throws Exception{
        if(flags.isFlagTrue(CacheConstant.DEEP_COPY_KEY)){
             return doCopy(data);
        }else{
            return data;
        }
    }
    /**
     * Clones with BeanUtils, then rebuilds collections and maps with recursively copied elements.
     * Strings and numbers are immutable and come back as they are.
     */
    protected Object doCopy(Object data) throws Exception {
        if(data == null){
            return null;
        }
        if(data instanceof String || data instanceof Number){
            return data;
        }
        Object copy = BeanUtils.cloneBean(data);
        // The clone is emptied and refilled by iterating the original data, so it holds only
        // recursively copied elements. The same happens for maps below, and nested lists and maps
        // are copied at every depth.
        if(copy instanceof Collection){
            ((Collection)copy).clear();
            Iterator it = ((Collection)data).iterator();
            while(it.hasNext()){
                Object obj = it.next();
                ((Collection)copy).add(doCopy(obj));
            }
            return copy;
        }else if (copy instanceof Map){
            ((Map)copy).clear();
            Iterator<Entry<Object,Object>> it = ((Map)data).entrySet().iterator();
            while(it.hasNext()){
                Entry<Object,Object> obj = it.next();
                ((Map)copy).put(obj.getKey(),doCopy(obj.getValue()));
            }
            return copy;
        }else{
            return copy;
        }       
    }
    /**
     * Returns the live flags object, so putFlag on it changes the defaults of every later call.
     */
    public ICommonOprFlags getDefaultFlags() {
        return this.defaultFlags;
    }
    /**
     * Merges into the current defaults instead of replacing them. A null argument changes nothing,
     * and existing names absent from flags are kept.
     */
    public void setDefaultFlags(ICommonOprFlags flags) {
        defaultFlags.putFlags(flags);
    }

    
    /**
     * Each [last] put appends, so china.wine ends as "1982", "1930" and china.bread as "soft",
     * "hard". Because deep copy is off, the gets return the stored lists themselves.
     */
    public static void main(String[] argv) throws Exception{
        ICacheAccessor cache = new CacheAccessor();
        cache.put("china.wine.[last]", "1982");
        cache.put("china.wine.[last]", "1930");
        cache.put("china.bread.[last]", "soft");
        cache.put("china.bread.[last]", "hard");
        cache.put("france.bread.[last]", "1929");
        List chinaBread = (List)cache.get("china.bread");
        List chinaWine = (List)cache.get("china.wine");
        List franceBread= (List)cache.get("france.bread");
        System.out.println("ok");
    }
    /**
     * Removes by key position using only the default flags.
     */
    public Object remove(String key) throws Exception {
        return remove(key, null);
    }
    public Object remove(String key, ICommonOprFlags flags) throws Exception {
        return remove(key, null, flags);
    }
    /**
     * List 的移除有两个维度，一个是按照索引位置移除，一个是按照内容移除；如果使用索引位置移除，可以直接调用remove(String key)
     * 如果使用List内容移除，使用这个方法，这个方法通过检索list的当前cache型，找到List的索引位置，然后使用索引位置移除
     * @param key 用.分割的查询关键字
     * @param data 待移除的元素，为List中的实体中的内容；如果是空，则按照索引位置或者key名字进行移除
     */
    public Object remove(String key, Object data, ICommonOprFlags flags) throws Exception {
        ICommonOprFlags inFlags = new CommonOprFlags();
        inFlags.putFlags(getDefaultFlags());
        inFlags.putFlags(flags);
        if(data == null){
            return doStoreOpr("remove", key, null, inFlags);
        }else{
            Object procDst = this.get(key, flags);
            Object inData = null;
            if(procDst == null){
                return null;
            }else if (procDst instanceof List){
                List list = (List)procDst;
                for(int i=0 ; i < list.size();i++){
                    inData = list.get(i);
                    if(data.equals(inData)){
                        return remove(new StringBuilder(key).append(".[")
                                                            .append(i)
                                                            .append("]")
                                                            .toString(),
                                      flags );
                    }
                }
                return null;
            }else{
                throw new IllegalArgumentException(new StringBuilder("invalid data type, which is [")
                                                    .append(data.getClass().getName())
                                                    .append("]")
                                                    .toString());
            }
            
        }
    }
}
