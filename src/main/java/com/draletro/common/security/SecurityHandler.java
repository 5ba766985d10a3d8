/*
 * Bytes are fed in through update, then getSecurityResult returns the computed result.
 */
package com.draletro.common.security;

public interface SecurityHandler {
    public void update(byte[] data) throws Exception ;
    public byte[] getSecurityResult() throws Exception;
}
