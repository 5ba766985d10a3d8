/*
 * Name-to-string flags that can be merged. In CommonOprFlags, isFlagTrue reads a missing flag as
 * false and throws on values other than TRUE or FALSE.
 */
package com.draletro.common.tools;

import java.util.Map;

/**
 * 此接口用于实现在方法/类的调用过程中参数/标记的传递
 * 调用者可以通过创建并传递标识来影响函数的行为，函数的
 * 返回数据也可以通过标识来传递
 */
public interface ICommonOprFlags {
	public String getFlag(String name);
	public void putFlag(String name , String data);
	public void putFlags(ICommonOprFlags flags);
	public Map<String ,String> getFlagMap();
	public boolean isFlagTrue(String name) throws Exception;
}
