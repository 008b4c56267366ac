package com.jalvonor.common_lib.base.utils;

import java.security.MessageDigest;

/**
 * 请求签名: the sign is the hex MD5 of the "name=value&" string followed by the client secret.
 */
public class SignUtil {
    /**
     * Placeholder, issued with YOUR_CLIENT_ID.
     */
    public static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";

    public static String signQuery(String query) throws Exception {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        StringBuilder hex = new StringBuilder();
        for (byte b : md5.digest((query + CLIENT_SECRET).getBytes("UTF-8"))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /**
     * Only ts and, when logged in, the token are signed, in the sorted form that GET uses.
     */
    public static String signQueryPost(long ts, String token) throws Exception {
        String query = (token == null ? "" : "access_token=" + token + "&") + "ts=" + ts + "&";
        return signQuery(query);
    }
}
