/*
 * A single operation that takes an input object, returns a result and may throw any Exception.
 */
package com.draletro.common.tools.busiproc;

/**********************************************************
 *  定义处理业务元数据的统一接口
 **********************************************************/
public interface IBusinessHandler{
    
    
    public Object doBusi(Object inData) throws Exception;
}
