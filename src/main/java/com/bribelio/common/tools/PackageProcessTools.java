/*
 * Converts between int message lengths and the byte fields that carry them, in three encodings.
 * The first is ASCII decimal digits ("N"). The second is big-endian binary ("Bi"). The third is
 * packed BCD with two digits per byte, most significant first ("BCD"). getLenBytes writes a length
 * into a field of lenFieldLen bytes and getLenFromBuffer reads it back, so a value round-trips
 * when both sides use the same type and field size.
 */
package com.bribelio.common.tools;

import java.io.UnsupportedEncodingException;

public class PackageProcessTools {
	

	
	/**
	 * 数字长度处理类
	 *
	 */
	public static class LenProcess {
		public static final String LENTYPE_NUM = "N";
		public static final String LENTYPE_BCD = "BCD";
		public static final String LENTYPE_BI = "Bi";
		/**
		 * Caps a "Bi" field at four bytes, the size of an int.
		 */
		public static final int MAX_BINARY_LENFIELD = 4;
		
		/**
		 * 从buffer中获取长度，buffer为高字节数组，buffer中 byte[buffer.length - 1] 为长度的最低位
		 * @param lenBuffer
		 * @param lenFieldType：String型
		 * @return
		 * @throws Exception
		 */
		public static int getLenFromBuffer(final byte[] lenBuffer, final String lenFieldType) throws Exception {
			// Reads every byte of the buffer as the length field.
			return getLenFromBuffer(lenBuffer, lenFieldType, lenBuffer.length);
		}
		
		/**
		 * 从buffer中获取长度，buffer为高字节数组，buffer中 byte[buffer.length - 1] 为长度的最低位
		 * @param lenBuffer：表示长度的bytes
		 * @param lenFieldType：String型。若长度类型为"Bi"，则长度字段最多为4个字节
		 * @param lenFieldLen：int型，表示长度字段占用bytes数量
		 * @return
		 * @throws Exception
		 */
		public static int getLenFromBuffer(final byte[] lenBuffer, final String lenFieldType, final int lenFieldLen) throws Exception {
			int length = -1;
			
			if (lenFieldType.equals(LENTYPE_NUM)) {
				try {
					// The "N" type decodes the whole buffer and ignores lenFieldLen, and non-digit
					// bytes make Integer.valueOf throw NumberFormatException.
					String lengthStr = new String(lenBuffer, "us-ascii");
					length = Integer.valueOf(lengthStr);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					throw e;
				}
			} else if (lenFieldType.equals(LENTYPE_BCD) || lenFieldType.equals(LENTYPE_BI)) {
				byte lenByte = 0;
				int byteLen = 0;
				length = 0;
				
				int byteStep = 0;
				int bitStep = 0;
				
				if (lenFieldType.equals(LENTYPE_BI)) {
					if (lenFieldLen > MAX_BINARY_LENFIELD) {
						throw new Exception("length field is too long for the convert, which is [" + lenFieldLen + "].");
					}
					
					byteStep = 256;
					bitStep = 16;
				} else {
					byteStep = 100;
					bitStep = 10;
				}
				
				for (int i = 0; i < lenFieldLen; i++) {
					length = length * byteStep;
					lenByte = lenBuffer[i];
					// Splits each byte into its high and low nibble. For "Bi" the value is
					// high*16+low, the full unsigned byte, so {0x01,0x2C} gives 1*256+44 = 300.
					// For BCD, {0x12,0x34} gives 12*100+34 = 1234.
					byteLen = ((lenByte & 0xF0) / 16) * bitStep + (lenByte & 0xF);
					length = length + byteLen;
				}
			} else {
				throw new Exception("unknown length type");
			}
			
			return length;
		}
		
		/**
		 * 获取byte[]形式的长度
		 * @param messageSize: 长度
		 * @param lenFieldType：String型。超过buffer长度则丢弃高字节
		 * @param lenFieldLen：int型，表示长度字段占用bytes数量
		 * @return
		 * @throws Exception 
		 */
		public static byte[] getLenBytes(final int messageSize, final String lenFieldType, final int lenFieldLen) throws Exception {
			
			if (messageSize > Integer.MAX_VALUE || messageSize < 0) {
				throw new Exception("invalid message length, which is [" + messageSize + "].");
			}
			
			byte[] lenBuffer = new byte[lenFieldLen];
			
			// Together with the check above, zero and negative sizes are both rejected.
			if (messageSize <= 0) {
				throw new Exception("message length is not correct, which is less than zero");
			}
			
			int maxSize = 0;
			
			if (lenFieldType.equals(LENTYPE_NUM)) {
				// With lenFieldLen 4 the limit is 10000, and 300 is written as "0300".
				maxSize = (int) Math.pow(10, lenFieldLen);
				
				// a value equal to maxSize needs one digit more than the field holds
				if (messageSize >= maxSize) {
					throw new Exception("message length is too long, which is more than " + maxSize);
				}
				
				String formatStr = String.format("%%0%dd", lenFieldLen);
				String lenStr = String.format(formatStr, messageSize);
				
				// The buffer allocated above is replaced here by the digit bytes.
				lenBuffer = lenStr.getBytes("us-ascii");
			} else if (lenFieldType.equals(LENTYPE_BI)) {
				byte byteLen = 0;
				int sizeItr = messageSize;
				
				for (int i = 0; i < lenFieldLen; i++) {
					// Fills the field from its last byte backwards, dropping any higher bytes that
					// don't fit. So 300 in two bytes gives {0x01,0x2C}.
					byteLen = (byte) (sizeItr % 256);
				
					lenBuffer[lenFieldLen - i - 1] = byteLen;
					
					sizeItr = sizeItr / 256;
				}
			} else if (lenFieldType.equals(LENTYPE_BCD)) {
				byte byteLenLow = 0;
				byte byteLenHigh = 0;
				byte byteLen = 0;
				int sizeItr = messageSize;
				
				for (int i = 0; i < lenFieldLen; i++) {
					// Takes two decimal digits per byte, low digit in the low nibble. So 1234 in
					// two bytes gives {0x12,0x34}, and digits beyond the field are dropped.
					byteLenLow = (byte) (sizeItr % 10);
					sizeItr = sizeItr / 10;
					
					byteLenHigh = (byte) (sizeItr % 10);
					sizeItr = sizeItr / 10;
					
					byteLen = (byte) (byteLenHigh * 16 + byteLenLow);
					
					lenBuffer[lenFieldLen - i - 1] = byteLen;
				}
			} else {
				throw new Exception("unknown length type");
			}
			
			return lenBuffer;
		}
	}
}
