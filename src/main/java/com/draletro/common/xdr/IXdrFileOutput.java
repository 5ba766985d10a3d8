/*
 * Output side of file processing that also exposes the accumulated digest.
 */
package com.draletro.common.xdr;

public interface IXdrFileOutput extends IXdrFileProcess{
	/**
	 * 得到对应的摘要码，即是截止当时码的情况，如果是内联入的也能处理，也只能是按照字节流处理
	 * @return  获取摘要的信息，包含类型
	 */
	byte[] getSecurityDigestInfo();

}
