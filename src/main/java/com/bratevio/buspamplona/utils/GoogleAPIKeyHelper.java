/*
 * Computes, once per process, the SHA-1 fingerprint of the app's first signing certificate as
 * lowercase hex, and keeps it together with the package name. getInstance builds the single
 * instance from the first Context it receives. The constructor asks PackageManager for the
 * signatures, signatureDigest hashes the first one, and bytesToHex renders the digest as text. Any
 * failure in the lookup or the hashing leaves the stored signature null instead of throwing.
 */
package com.bratevio.buspamplona.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class GoogleAPIKeyHelper {

    /**
     * The table is lowercased, so the fingerprint comes out in lowercase hex digits; it is indexed
     * by a nibble value from 0 to 15.
     */
    private final static char[] HEX_ARRAY = "0123456789ABCDEF".toLowerCase().toCharArray();
    private static GoogleAPIKeyHelper SINGLETON = null;

    private final String packageName;
    private final String certSignature;

    private GoogleAPIKeyHelper(Context context) {
        packageName = context.getPackageName();
        certSignature = generateSignature(context.getPackageManager(), packageName);
    }

    /**
     * Later calls ignore their context and return the instance built from the first one.
     */
    public static GoogleAPIKeyHelper
    getInstance(Context context) {
        if (SINGLETON == null) {
            SINGLETON = new GoogleAPIKeyHelper(context);
        }

        return SINGLETON;
    }

    private static String
    generateSignature(PackageManager pm, String packageName) {
        final int flags = PackageManager.GET_SIGNATURES;

        try {
            final PackageInfo packageInfo = pm.getPackageInfo(packageName, flags);
            if (packageInfo == null) {
                return null;
            }

            // Only the first certificate is used. Missing package info, a null or empty signature
            // array, or a null first entry all return null.
            if (packageInfo.signatures == null || packageInfo.signatures.length == 0) {
                return null;
            }
            final Signature signature = packageInfo.signatures[0];
            if (signature == null) {
                return null;
            }
            return signatureDigest(signature);
        } catch (PackageManager.NameNotFoundException nnfe) {
            return null;
        }
    }

    private static String
    signatureDigest(Signature sig) {
        final byte[] sigBytes = sig.toByteArray();
        try {
            final MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
            return bytesToHex(messageDigest.digest(sigBytes));
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    private static String
    bytesToHex(byte[] bytes) {
        // Each byte becomes two chars, high nibble first. Byte -85 (0xAB) masks to 171; 171>>>4 is
        // 10, giving 'a', and 171&0x0F is 11, giving 'b'.
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF turns a negative byte into 0 to 255, so the shifted value always
            // indexes the table within 0 to 15.
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_ARRAY[v >>> 4];
            hexChars[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
        }
        return new String(hexChars);
    }

    public String getPackageName() {
        return packageName;
    }

    public String getCertSignature() {
        return certSignature;
    }
}
