package com.brarofen.common.bean;

/**
 * Request body of the SMS code call: AppUtils.toString()s it, prefixes it, RSA-encrypts it and
 * sends it as the single "data" parameter.
 */
public class GetCodeBean extends BaseCommonBean {
    private final String token;
    private final String phone;
    private final String type;
    private final String platform;

    public GetCodeBean(String token, String phone, String type, String platform) {
        this.token = token;
        this.phone = phone;
        this.type = type;
        this.platform = platform;
    }

    @Override
    public String toString() {
        return "{\"token\":\"" + token + "\",\"phone\":\"" + phone + "\",\"type\":\"" + type
                + "\",\"platform\":\"" + platform + "\"}";
    }
}
