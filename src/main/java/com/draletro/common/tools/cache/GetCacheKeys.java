/*
 * Returns a new one-element list holding "all.[last]", whatever superKey and data are.
 */
package com.draletro.common.tools.cache;

import java.util.ArrayList;
import java.util.List;

public class GetCacheKeys implements IGetCacheKeys {

    public List<String> getKeys(String superKey, Object data) {
        List<String> keys = new ArrayList<String>();
        keys.add("all.[last]");
        return keys;
    }

}
