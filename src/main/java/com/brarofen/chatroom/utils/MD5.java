/*
 * Computes MD5 digests as hex text for a string encoded as UTF-8, for a byte array, or for a whole
 * file read through a buffered stream in 4096-byte chunks.
 */
package com.brarofen.chatroom.utils;

import com.brarofen.android.uitl.md5.HexDumpUtils;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class MD5 {

	public static String getStringMD5(String plainText){
		// Null, empty or whitespace-only text returns null instead of a digest.
		if(plainText!=null && plainText.trim().length()>=1){
			try {
				return getMD5(plainText.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				throw new RuntimeException(e.getMessage(), e);
			}
		}
		return null;
	}

	public static String getMD5(byte[] content) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(content);
			return HexDumpUtils.toHex(md5.digest());//转16进制，MD5加密后是16个字节，需要32个16进制的字符来存储
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}
	
	public static String getStreamMD5(String path){
		BufferedInputStream bis = null;
		String MD5StrBuff = null;
		byte[] buffer = new byte[4096];
	    int count; 
	    MessageDigest messageDigest;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
		     bis = new BufferedInputStream(new FileInputStream(path)); 
		     // Only the bytes read by each call are added, so a short final chunk is hashed
		     // without stale buffer contents.
		     while ((count = bis.read(buffer)) > 0) { 
		         messageDigest.update(buffer, 0, count); 
		     } 
		     bis.close();
		     MD5StrBuff=HexDumpUtils.toHex(messageDigest.digest());
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(null!=bis){
				try {
					bis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	    return MD5StrBuff;
	}
}
