/*
 * A cache addressed by string keys, with get, put and remove each taking optional flags. The forms
 * without flags use the default flags exposed by getDefaultFlags and setDefaultFlags.
 */
package com.draletro.common.tools.cache;

import com.draletro.common.tools.ICommonOprFlags;

public interface ICacheAccessor {
    public Object get(String key)throws Exception ;
    public Object get(String key,ICommonOprFlags flags) throws Exception;
    public Object put(String key,Object data)throws Exception ;
    public Object put(String key,Object data,ICommonOprFlags flags)throws Exception ;
    public Object remove(String key) throws Exception;
    public Object remove(String key, ICommonOprFlags flags) throws Exception;
    /**
     * data picks a list element by equality instead of by its position in the key.
     */
    public Object remove(String key, Object data, ICommonOprFlags flags)throws Exception;
    public ICommonOprFlags getDefaultFlags();
    public void setDefaultFlags(ICommonOprFlags flags);

}
