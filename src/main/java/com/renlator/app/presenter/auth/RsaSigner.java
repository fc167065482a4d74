/*
 * Signs a text with an RSA private key and returns the signature in Base64. The key arrives as
 * Base64 PKCS#8 data, is decoded with Base64Codec and is built by the Bouncy Castle "BC" provider;
 * the content is signed as UTF-8 bytes.
 */
package com.renlator.app.presenter.auth;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {
    private static final String ALGORITHM_RSA = "RSA";
    private static final String SIGN_ALGORITHM_SHA1 = "SHA1WithRSA";
    private static final String SIGN_ALGORITHM_SHA256 = "SHA256WithRSA";
    private static final String ENCODING = "UTF-8";

    public static String sign(String content, String privateKey, boolean rsa2) {
        // Any exception thrown along the way, such as an unreadable key or a missing provider, is
        // printed, and the method then returns null.
        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64Codec.decode(privateKey));
            KeyFactory keyf = KeyFactory.getInstance(ALGORITHM_RSA, "BC");
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);


            Signature signature = Signature
                    .getInstance(getSignAlgorithm(rsa2));

            signature.initSign(priKey);
            signature.update(content.getBytes(ENCODING));

            byte[] signed = signature.sign();

            return Base64Codec.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
    private static String getSignAlgorithm(boolean rsa2) {
        // When rsa2 is true, SHA-256 is used; otherwise SHA-1 is used.
        return rsa2 ? SIGN_ALGORITHM_SHA256 : SIGN_ALGORITHM_SHA1;
    }
}
