/*
 * Contract for handing out the next sequence number of a given sequence type.
 */
package com.draletro.common.tools.sequtils;

/**
 * 此工具类用于实现：按MapKey获取唯一序列号的支持
 */
public interface ISeqNoProcUtil {

	String getSeqNo(String seqType);

}
