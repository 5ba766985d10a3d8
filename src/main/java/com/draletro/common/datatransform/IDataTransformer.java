package com.draletro.common.datatransform;

import com.draletro.common.tools.ICommonOprFlags;

/**
 * Converts T into Y, either by returning a new Y or by filling in a given dst. The two-argument
 * overloads are shorthand for calling with no flags.
 */
public interface IDataTransformer<T,Y> {
	/**
	 * 简化转换器
	 * @param inData
	 * @return
	 */
	public abstract Y doTransform(T inData) throws Exception;
	/**
	 * 简化转换器
	 * @param src
	 * @param dst
	 * @throws Exception
	 */
	public abstract void doTransform(T src,Y dst) throws Exception;

	/**
	 * 数据转换器，用于将指定类型的数据转换为另一种数据类型的数据
	 * @param T 被转换的数据类型
	 * @param Y 转换目标数据类型
	 * @param inData	被转换的数据
	 * @param oprFlags   转换器工作标志类
	 * @return   转换结果
	 */
	public abstract Y doTransform(T inData,ICommonOprFlags oprFlags) throws Exception;
	
	/**
	 * 数据转换器，用于将指定类型的数据转换为另一种数据类型的数据
	 * @param T	被转换的数据类型
	 * @param Y	转换目标数据类型
	 * @param src  被转换的数据
	 * @param dst  转换结果
	 * @param oprFlags  转化符
	 */
	public abstract void doTransform(T src,Y dst,ICommonOprFlags oprFlags) throws Exception;
}
