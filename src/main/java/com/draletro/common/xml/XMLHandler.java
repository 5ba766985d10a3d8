/*
 * Implements IXMLHandler with JDOM. The parse methods turn an input stream or a string into a
 * Document, and the buildXml methods write a Document out as pretty-printed XML in a given
 * charset. The string forms delegate to the stream forms through in-memory byte arrays, converting
 * with the charset passed in. Parse and output errors are rethrown as plain Exceptions that carry
 * the original cause.
 */
package com.draletro.common.xml;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.springframework.util.StringUtils;

/**
 * @ClassName: XMLHandler
 *
 * @Description: TODO(XML数据处理接口默认实现)
 *
 */
public class XMLHandler implements IXMLHandler {
	@Override
	public Document parse(InputStream xml) throws Exception {
		// External general and parameter entities and external DTDs are turned off, so a document
		// cannot pull in outside files or URLs while it is parsed.
		SAXBuilder saxBuilder=new SAXBuilder();
		// do not resolve external entities
		saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		saxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Document doc=null;
		try {
			doc = saxBuilder.build(xml);
		} catch (JDOMException e) {
			throw new Exception("解析XML失败", e);
		} catch (IOException e) {
			throw new Exception("解析XML失败", e);
		}
		return doc;
	}

	@Override
	public Document parse(String xml,String charset) throws Exception {
		// A null, empty or whitespace-only string returns null rather than failing, so callers
		// must check for null.
		if(!StringUtils.hasText(xml)){
			return null;			
		}
		InputStream xmlStream=null;
		try {
			xmlStream=new ByteArrayInputStream(xml.getBytes(charset));
		} catch (UnsupportedEncodingException e) {
			String error=new StringBuilder().append("系统不支持字符集").append(charset).toString();
			throw new Exception(error, e);
		}
		// The byte stream is closed in finally whether parsing returns a document or throws.
		try{
			return this.parse(xmlStream);
		}finally{
			if(xmlStream != null){
				xmlStream.close();
			}
		}
	}

	@Override
	public void buildXml(Document xmlObj, OutputStream xml, String charset)
			throws Exception {
		XMLOutputter out = new XMLOutputter();
		// The encoding set on the Format is used both for the XML declaration and for the bytes
		// written to the stream.
		Format fmt=Format.getPrettyFormat();
		fmt.setEncoding(charset);
		out.setFormat(fmt);
		try {
			out.output(xmlObj,xml);
		} catch (IOException e) {
			String msg= "生成XML失败";
			throw new Exception(msg, e);
		}
	}

	@Override
	public String buildXml(Document xmlObj, String charset) throws Exception {
		ByteArrayOutputStream xmlStream=new ByteArrayOutputStream();
		this.buildXml(xmlObj, xmlStream, charset);
		// Decodes the bytes with the same charset they were written in, so the returned string
		// matches the declared encoding.
		return new String(xmlStream.toByteArray(),charset);
	}

}
