package com.draletro.common.xdr;

/**
 * 对于采用xdr来读取文件的输入流申明，通过内部自动处理，达到最大保留吞入量的情况
 */
public interface IXdrFileInput extends IXdrFileProcess{
}
