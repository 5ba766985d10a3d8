/*
 * Appends data to a file opened by startProcess, through raw bytes, one XdrAble object or a list
 * of ints, bytes and shorts. Every write seeks to the file end, writes, then feeds the same bytes
 * to the digest handler, MD5 by default. endProcess appends the final digest after the data and
 * closes the file. getSecurityDigestInfo returns that digest, and null before endProcess. Digest
 * errors are printed and swallowed, so writing continues while the digest no longer covers
 * everything written.
 */
package com.draletro.common.xdr;

import com.draletro.common.security.MD5Handler;
import com.draletro.common.security.SecurityHandler;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

import org.acplt.oncrpc.OncRpcException;
import org.acplt.oncrpc.XdrAble;
import org.acplt.oncrpc.XdrBufferEncodingStream;

public class XdrFileOutput implements IXdrFileOutput {
	private final static int						MAX_BUFFER	= 1048576;	// 只进行1M的处理量
	/**
	 * processObjList flushes once the length passes MAX_BUFFER. Each value adds 4 bytes, so the
	 * length tops out at MAX_BUFFER+4, within the extra 8 bytes. processXdrAble encodes one object
	 * in a single pass, so that object must fit in this buffer.
	 */
	private XdrBufferEncodingStream			xdrEnCode	= new XdrBufferEncodingStream(MAX_BUFFER + 8);
	private RandomAccessFile					randomFile	= null;
	private SecurityHandler	digestHandler = new MD5Handler();
	private byte[] digestInfo;
	
	public SecurityHandler getDigestHandler() {
		return digestHandler;
	}

	public void setDigestHandler(SecurityHandler digestHandler) {
		this.digestHandler = digestHandler;
	}

	public void startProcess(String fileName) throws OncRpcException, IOException {
		// "rw" keeps any existing content, and writes go after it. The digest covers only what
		// this instance writes.
		randomFile = new RandomAccessFile(fileName,"rw");
	}

	public void endProcess() {
		try {
			digestInfo = digestHandler.getSecurityResult();
			// The digest bytes end up last in the file and are not part of the digest themselves.
			randomFile.seek(randomFile.length());
			randomFile.write(digestInfo,0,digestInfo.length);
		} catch(Exception ee){
			ee.printStackTrace();
		} finally {
			try {
				randomFile.close();
			} catch(IOException ee){
				ee.printStackTrace();
			}
		}
	}

	public void processBytes(byte[] v, int len) throws OncRpcException, IOException {
		randomFile.seek(randomFile.length());
		randomFile.write(v, 0, len);
		try{
			// 摘要只计算实际写入的部分
			digestHandler.update(len == v.length ? v : Arrays.copyOf(v, len));
		} catch(Exception ee){
			ee.printStackTrace();
		}
	}

	public void processXdrAble(XdrAble xdr) throws OncRpcException, IOException {
		xdrEnCode.beginEncoding(null,0);
		xdr.xdrEncode(xdrEnCode);
		xdrEnCode.endEncoding();
		randomFile.seek(randomFile.length());
		// The encoder's backing array is larger than the encoded data, so only getXdrLength bytes
		// are copied out.
		byte[] bytes = new byte[xdrEnCode.getXdrLength()];
		System.arraycopy(xdrEnCode.getXdrData(), 0, bytes, 0, xdrEnCode.getXdrLength());
		randomFile.write(bytes, 0, xdrEnCode.getXdrLength());
		try{
			digestHandler.update(bytes);
		} catch(Exception ee){
			ee.printStackTrace();
		}
		
	}

	public void processObjList(Object[] objList) throws OncRpcException, IOException {
		xdrEnCode.beginEncoding(null,0);
		for(Object obj : objList){
			// Types are matched by simple class name. Elements of any other type are skipped, and
			// a null element throws.
			if(obj.getClass().getSimpleName().equals("Integer")){
				int value = (int)obj;
				xdrEnCode.xdrEncodeInt(value);
			} else if(obj.getClass().getSimpleName().equals("Byte")) {
				byte value = (byte)obj;
				xdrEnCode.xdrEncodeByte(value);
			} else if(obj.getClass().getSimpleName().equals("Short")) {
				short value = (short)obj;
				xdrEnCode.xdrEncodeShort(value);
			}
			// With 4 bytes per value, the first flush happens after 262145 values, at 1048580
			// bytes.
			if(xdrEnCode.getXdrLength() > MAX_BUFFER){
				xdrEnCode.endEncoding();
				randomFile.seek(randomFile.length());
				byte[] chunk = new byte[xdrEnCode.getXdrLength()];
				System.arraycopy(xdrEnCode.getXdrData(), 0, chunk, 0, xdrEnCode.getXdrLength());
				randomFile.write(chunk, 0, chunk.length);
				try{
					digestHandler.update(chunk);
				} catch(Exception ee){
					ee.printStackTrace();
				}
				// Restarting the encoder makes the next chunk begin at offset 0.
				xdrEnCode.beginEncoding(null,0);
			}
		}
		
		// The tail is written and digested even when it is empty, for example right after a flush
		// or for an empty list.
		xdrEnCode.endEncoding();
		randomFile.seek(randomFile.length());
		byte[] bytes = new byte[xdrEnCode.getXdrLength()];
		System.arraycopy(xdrEnCode.getXdrData(), 0, bytes, 0, xdrEnCode.getXdrLength());
		randomFile.write(bytes, 0, xdrEnCode.getXdrLength());
		try{
			digestHandler.update(bytes);
		} catch(Exception ee){
			ee.printStackTrace();
		}
	}

	public byte[] getSecurityDigestInfo() {
		return digestInfo;
	}

}
