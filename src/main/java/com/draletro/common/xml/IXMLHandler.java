package com.draletro.common.xml;

import java.io.InputStream;
import java.io.OutputStream;

import org.jdom.Document;

/**
 * @ClassName: IXMLHandler
 *
 * @Description: TODO(XML数据处理接口)
 *
 */
public interface IXMLHandler {
	/**
	 * 解析XML文件
	 * @param xml
	 *     待解析的XML文件的输入流
	 * @return
	 *     返回解析生成的XML对象
	 * @throws Exception 如果解析过程出错，抛出异常
	 */
	public Document parse(InputStream xml) throws Exception;
	
	/**
	 * 解析XML文件
	 * @param xml
	 *     待解析的XML文件报文
	 * @param charset
	 *     XML文件中的字符集
	 * @return
	 *     返回解析生成的XML对象
	 * @throws Exception 如果解析过程出错，抛出异常
	 */
	public Document parse(String xml,String charset) throws Exception;
	
	/**
	 * 生成XML文档
	 * @param xmlObj 
	 *     待写入的XML对象
	 * @param xml 
	 *     保存XML文件的输出流
	 * @param charset 
	 *     XML字符集
	 * @throws Exception 
	 */
	public void buildXml(Document xmlObj, OutputStream xml,String charset) throws Exception;
	
	/**
	 * 生成XML文档
	 * @param xmlObj 
	 *      待写入的XML对象
	 * @param charset 
	 *      XML字符集
	 * @return
	 *      生成的XML文档的字符串
	 * @throws Exception 
	 */
	public String buildXml(Document xmlObj,String charset) throws Exception;
}
