/*
 * Produces a hex token by encrypting the DFIdentity device id joined by "#" to the current time in
 * milliseconds, using CryptoUtils.encryptToHex with a fixed key.
 */
package com.quamedex.libcommon.utils;

import com.quamedex.sdk.identity.DFIdentity;

public final class TokenGenerator {

    public static final TokenGenerator INSTANCE = new TokenGenerator();

    private TokenGenerator() {
    }

    public final String generateToken() {
        String token = CryptoUtils.encryptToHex(DFIdentity.Manager.getXDid2() + "#" + System.currentTimeMillis(), "YOUR_TOKEN_KEY");
        return token == null ? "" : token;
    }
}
