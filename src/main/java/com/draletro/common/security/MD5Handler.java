/*
 * Computes an MD5 digest over bytes passed to update, creating the MessageDigest on first use by
 * either method. getSecurityResult finishes the hash and returns the raw digest bytes.
 */
package com.draletro.common.security;

import java.security.MessageDigest;

import org.apache.shiro.codec.Hex;

public class MD5Handler implements SecurityHandler {
    private MessageDigest md5 = null;
	public void update(byte[] data) throws Exception {
        if(md5 == null) {
            md5 = MessageDigest.getInstance("MD5");
        }
        
        md5.update(data);
    }
	public byte[] getSecurityResult() throws Exception {
        if(md5 == null) {
            md5 = MessageDigest.getInstance("MD5");
        }
        // digest() also resets the MessageDigest, so the next update on the same handler starts a
        // new hash.
        return md5.digest();
    }
    
    /**
     * Hashes a fixed hex input and prints the digest as a hex string.
     */
    public static void main(String[] argv) throws Exception {
        String inputHex = "90000300020000000000000000010100";
        MD5Handler handler = new MD5Handler();
        handler.update(Hex.decode(inputHex));
        String result = Hex.encodeToString(handler.getSecurityResult());
        System.out.println(result);
    }
}
