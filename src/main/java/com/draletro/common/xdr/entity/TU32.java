package com.draletro.common.xdr.entity;

import java.io.IOException;

import org.acplt.oncrpc.OncRpcException;
import org.acplt.oncrpc.XdrAble;
import org.acplt.oncrpc.XdrDecodingStream;
import org.acplt.oncrpc.XdrEncodingStream;

/**
 * One unsigned 32-bit value, written and read as a single XDR int (4 bytes); the bits are kept
 * as they are in a Java int.
 */
public class TU32 implements XdrAble {
  private int value;
  /**
   * @return the value
   */
  public int getValue() {
    return value;
  }
  /**
   * @param value the value to set
   */
  public void setValue(int value) {
    this.value = value;
  }

  public TU32() {
    super();
  }

  /**
   * Decoding at construction consumes one 4-byte XDR int from the stream.
   */
  public TU32(XdrDecodingStream xdr) throws OncRpcException, IOException {
    super();
    this.xdrDecode(xdr);
  }
  @Override
  public void xdrEncode(XdrEncodingStream xdr) throws OncRpcException,
      IOException {
    // Values above Integer.MAX_VALUE are held as negative ints: 4294967295 is held as -1.
    // Integer.toUnsignedLong reads them back unsigned.
    xdr.xdrEncodeInt(this.value);
  }
  @Override
  public void xdrDecode(XdrDecodingStream xdr) throws OncRpcException,
      IOException {
    this.value = xdr.xdrDecodeInt();
  }
  
}
