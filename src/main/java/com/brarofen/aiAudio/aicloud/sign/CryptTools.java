/*
 * Helpers that produce HMAC signatures and Base64 strings. On API level 26 and up they use
 * java.util.Base64, and below that they use Base64Utils, so encoded output does not depend on the
 * device's Java library.
 */
package com.brarofen.aiAudio.aicloud.sign;

import com.brarofen.chatroom.utils.Base64Utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CryptTools {


    /**
     * cryptType is passed as both the key algorithm and the Mac algorithm name, so it must be a
     * JCA HMAC name such as HmacSHA256. The key and data are encoded as UTF-8, and the raw MAC
     * bytes come back Base64-encoded. Any failure, including an unknown algorithm, returns an
     * empty string instead of throwing.
     */
    public static String hmacEncrypt(String cryptType, String data, String key) {
        SecretKeySpec secretKeySpec;
        try {
            byte[] hmacKey = key.getBytes(StandardCharsets.UTF_8);
            secretKeySpec = new SecretKeySpec(hmacKey, cryptType);
            Mac mac = Mac.getInstance(cryptType);
            mac.init(secretKeySpec);
            byte[] bytes = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                return java.util.Base64.getEncoder().encodeToString(bytes);
            } else {
                return Base64Utils.encode(bytes);
            }
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    public static String base64Encode(String data) {
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            return java.util.Base64.getEncoder().encodeToString(data.getBytes(StandardCharsets.UTF_8));
        } else {
            return Base64Utils.encode(data.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static byte[] base64Decode(String data) {
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            return java.util.Base64.getDecoder().decode(data);
        } else {
            return Base64Utils.decode(data);
        }
    }
}
