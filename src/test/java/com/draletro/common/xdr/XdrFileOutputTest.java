/*
 * Tests XdrFileOutput, which XDR-encodes values into a file between startProcess and endProcess.
 * It then appends the 16-byte MD5 digest of the encoded data, and getSecurityDigestInfo returns
 * the same digest. The checks decode the data part back with the remote tea
 * XdrBufferDecodingStream.
 */
package com.draletro.common.xdr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.draletro.common.xdr.entity.TU32;
import com.draletro.common.xdr.entity.TU64;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;

import org.acplt.oncrpc.XdrBufferDecodingStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XdrFileOutputTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writesValuesThatDecodeBackFollowedByTheirDigest() throws Exception {
		File file = tmp.newFile("out.xdr");
		TU64 big = new TU64();
		// HI 1 and LO with all 32 bits set give the largest low half, so a lost bit would show.
		big.setHI(u32(1));
		big.setLO(u32(0xFFFFFFFF));

		XdrFileOutput out = new XdrFileOutput();
		out.startProcess(file.getPath());
		// Integer, Byte and Short each take one 4-byte XDR unit. The String is not written, as the
		// decode order and the 24-byte length show.
		out.processObjList(new Object[] { Integer.valueOf(7), Byte.valueOf((byte) -2), "skipped", Short.valueOf((short) 300) });
		out.processXdrAble(big);
		// Only the first 4 bytes are written, as fixed-length opaque with no length prefix, so
		// they need no padding.
		out.processBytes("abcdef".getBytes("US-ASCII"), 4);
		out.endProcess();

		byte[] data = dataPart(file, out);
		XdrBufferDecodingStream in = decoder(data);
		assertEquals(7, in.xdrDecodeInt());
		assertEquals(-2, in.xdrDecodeByte());
		assertEquals(300, in.xdrDecodeShort());
		TU64 back = new TU64(in);
		assertEquals(1, back.getHI().getValue());
		assertEquals(0xFFFFFFFF, back.getLO().getValue());
		assertEquals("abcd", new String(in.xdrDecodeOpaque(4), "US-ASCII"));
		// Int 4, byte 4, short 4, TU64 8 and opaque 4 make 24 bytes.
		assertEquals(6 * 4, data.length);
	}

	@Test
	public void aListLongerThanTheBufferIsWrittenInChunks() throws Exception {
		File file = tmp.newFile("big.xdr");
		Object[] values = new Object[300000];
		for (int i = 0; i < values.length; i++) {
			values[i] = Integer.valueOf(i);
		}
		XdrFileOutput out = new XdrFileOutput();
		out.startProcess(file.getPath());
		out.processObjList(values);
		out.endProcess();

		byte[] data = dataPart(file, out);
		assertEquals(values.length * 4, data.length);
		XdrBufferDecodingStream in = decoder(data);
		for (int i = 0; i < values.length; i++) {
			assertEquals(i, in.xdrDecodeInt());
		}
	}

	private static TU32 u32(int value) {
		TU32 half = new TU32();
		half.setValue(value);
		return half;
	}

	/** The file less its last 16 bytes, after checking that those are the MD5 of the rest. */
	private static byte[] dataPart(File file, XdrFileOutput out) throws Exception {
		// Also checks that the digest written to the file and the one kept by the writer are both
		// MD5 of the data part.
		byte[] all = Files.readAllBytes(file.toPath());
		byte[] data = Arrays.copyOf(all, all.length - 16);
		byte[] digest = MessageDigest.getInstance("MD5").digest(data);
		assertArrayEquals(digest, Arrays.copyOfRange(all, data.length, all.length));
		assertArrayEquals(digest, out.getSecurityDigestInfo());
		return data;
	}

	private static XdrBufferDecodingStream decoder(byte[] data) throws Exception {
		// beginDecoding must be called before the first xdrDecode call.
		XdrBufferDecodingStream in = new XdrBufferDecodingStream(data, data.length);
		in.beginDecoding();
		return in;
	}
}
