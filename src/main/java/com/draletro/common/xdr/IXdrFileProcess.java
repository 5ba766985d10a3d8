package com.draletro.common.xdr;

import java.io.IOException;

import org.acplt.oncrpc.OncRpcException;
import org.acplt.oncrpc.XdrAble;

/**
 * 对于文件处理，输入输出是有方向的，但是
 * 内部对于文件的处理逻辑，都是一样的处理，故在新一层。在
 * 在输入这层，也需要提供对应字节输入的内容，
 * 同时对应的输出，最好是采用MD5之类的摘要算法来处理，
 * 同时在输出层是能保证采用 097521对应的内容如果相同，则输出的摘要值都相同，利用这些来保证
 * 读去的文件是没有对应的问题的
 */
public interface IXdrFileProcess {
	/**
	 * 初始化处理对应的文件，如果是文件流，则是指定对应的文件的位置，如果是内联流，则不起作用
	 * @param fileName
	 * @throws OncRpcException
	 * @throws IOException
	 */
	void startProcess(String fileName)throws OncRpcException, IOException;
	/**
	 *  处理完毕，将内部的资料关闭
	 */
	void endProcess();
	/**
	 * 以字节的方式输入/产出
	 * @param v  字节数组，如果能一次读完，则是新数组，如果不能读完，则是原数组
	 * @param validateLen 有效的内容，对于可能实际有用的和实际读取的不一样，则可以用这个来处理
	 * @throws OncRpcException
	 * @throws IOException
	 */
	void processBytes(byte[] v, int validateLen)throws OncRpcException, IOException;
	/**
	 * 以 XdrAble对象的方式进行，由于是增量进行处理，因此能保证是后面都是往后写数据，即是xdr是变长的
	 * @param xdr
	 * @throws OncRpcException
	 * @throws IOException
	 */
	void processXdrAble(XdrAble xdr)throws OncRpcException, IOException;
	/**
	 * 按照固定的队列进行
	 * @param objList，对于对象数组，支持的类型
	 * @throws OncRpcException
	 * @throws IOException
	 */
	void processObjList(Object[] objList)throws OncRpcException, IOException;
}
