/*
 * Returns a list of key strings for a superKey and a data object.
 */
package com.draletro.common.tools.cache;

import java.util.List;

public interface IGetCacheKeys {

    public List<String> getKeys(String superKey, Object data);

}
