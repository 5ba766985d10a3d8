/*
 * Holds a TU64 as two TU32 halves, HI and LO, and reads or writes it through XDR as the HI word
 * followed by the LO word. Encode and decode use the same order, so a value written by one reads
 * back intact with the other.
 */
package com.draletro.common.xdr.entity;

import java.io.IOException;

import org.acplt.oncrpc.OncRpcException;
import org.acplt.oncrpc.XdrAble;
import org.acplt.oncrpc.XdrDecodingStream;
import org.acplt.oncrpc.XdrEncodingStream;

public class TU64 implements XdrAble {
  private TU32 HI;
  private TU32 LO;
  /**
   * @return the hI
   */
  public TU32 getHI() {
    return HI;
  }
  /**
   * @param hi the hI to set
   */
  public void setHI(TU32 hi) {
    HI = hi;
  }
  /**
   * @return the lO
   */
  public TU32 getLO() {
    return LO;
  }
  /**
   * @param lo the lO to set
   */
  public void setLO(TU32 lo) {
    LO = lo;
  }

  public TU64() {
    super();
  }

  public TU64(XdrDecodingStream xdr) throws OncRpcException, IOException {
    super();
    this.xdrDecode(xdr);
  }
  @Override
  public void xdrEncode(XdrEncodingStream xdr) throws OncRpcException,
      IOException {
    // Both halves must be set first: after the no-argument constructor HI and LO are null until
    // setHI and setLO are called.
    this.HI.xdrEncode(xdr);
    this.LO.xdrEncode(xdr);
  }
  @Override
  public void xdrDecode(XdrDecodingStream xdr) throws OncRpcException,
      IOException {
    this.HI = new TU32(xdr);
    this.LO = new TU32(xdr);
  }
  
}
