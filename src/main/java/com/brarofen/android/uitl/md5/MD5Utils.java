/*
 * Computes MD5 digests as text through HexDumpUtils.toHex, for strings encoded as UTF-8, raw byte
 * arrays, or whole files read as a stream. getStringMD5 builds on getMD5, and all three methods
 * wrap any failure in a RuntimeException, so callers handle no checked exceptions.
 */
package com.brarofen.android.uitl.md5;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class MD5Utils {

    public static String getStringMD5(String content) {
        // Null, empty or whitespace-only input such as "  " returns null instead of a digest;
        // otherwise the untrimmed text is what gets hashed.
        if (content == null || content.trim().length() < 1) {
            return null;
        }
        String md5Code = "";
        try {
            md5Code = MD5Utils.getMD5(content.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        return md5Code;
    }

    /**
     * 获取字节数组的MD5码
     * @param source 待計算MD5值的二進制数组
     */
    public static String getMD5(byte[] source) {
        String s = null;
        try {
            // A null source or a missing MD5 algorithm surfaces here and is rethrown as a
            // RuntimeException.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(source);
            byte tmp[] = digest.digest();// MD5 的计算结果是一个 128 位的长整数，用字节表示就是 16 个字节
            s = HexDumpUtils.toHex(tmp);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        return s;
    }


    /**
     * 獲取文件的MD5值. <i>適合計算比較大的文件</i>.
     * @param filePath 保存文件的路徑
     * @return 文件的MD5值
     */
    public static String getStreamMD5(String filePath) {
        String md5Code = null;
        MessageDigest digest;
        BufferedInputStream in = null;
        // Reads in 4,096-byte chunks so memory stays bounded for large files; a 10,000-byte file
        // usually arrives as 4096, 4096 and 1808 bytes before read returns -1, and only len bytes
        // of each read are digested.
        byte buffer[] = new byte[4096];
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new BufferedInputStream(new FileInputStream(filePath));
            int len;
            while ((len = in.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
            in.close();
            md5Code = HexDumpUtils.toHex(digest.digest());
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        } finally {
            // Closing here covers the exception path; on success the stream was already closed,
            // and closing it a second time has no effect.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return md5Code;
    }

}
