/*
 * Creates objects, with or without flags, and reports their type and whether the factory is a
 * singleton.
 */
package com.draletro.common.tools;

public interface IFactory {

    public Object getObject() throws Exception;

    public Object getObject(ICommonOprFlags oprFlags) throws Exception;
    
    public Class getObjectType();
    
    public boolean isSingleton(); 
}
