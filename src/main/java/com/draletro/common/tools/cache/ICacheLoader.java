/*
 * Fills the cache for a key prefix. CacheAccessor calls it on a miss and then reads again.
 */
package com.draletro.common.tools.cache;

public interface ICacheLoader {
    public Object loadCacheData(String superKey) throws Exception;
}
