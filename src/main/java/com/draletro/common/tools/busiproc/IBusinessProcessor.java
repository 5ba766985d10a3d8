/*
 * A single operation that takes no input, returns a result and may throw any Exception.
 */
package com.draletro.common.tools.busiproc;

/**********************************************************
 *  定义处理业务元数据的统一接口
 **********************************************************/
public interface IBusinessProcessor{
    
    
    public Object doBusi() throws Exception;
    
}
