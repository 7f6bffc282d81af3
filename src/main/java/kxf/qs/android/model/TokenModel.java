package kxf.qs.android.model;

import java.util.UUID;

/**
 * Sent with every request parameter: the session token, when the request was made and a random
 * nonce.
 */
public class TokenModel {

    private String Token;
    private long Timestamp;
    private String Nonce;

    public TokenModel(String token) {
        Token = token;
        // Unix seconds, not milliseconds: 1700000000123 ms becomes 1700000000.
        Timestamp = System.currentTimeMillis() / 1000;
        // 32 hex characters: the 36-character UUID without its four hyphens.
        Nonce = UUID.randomUUID().toString().replace("-", "");
    }

    public String getToken() {
        return Token;
    }

    public long getTimestamp() {
        return Timestamp;
    }

    public String getNonce() {
        return Nonce;
    }
}
