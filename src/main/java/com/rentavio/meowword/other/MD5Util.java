/*
 * Computes the MD5 digest of a string and renders it as 32 uppercase hex characters; main prints a
 * sample input and its digest.
 */
package com.rentavio.meowword.other;

import java.security.MessageDigest;

public class MD5Util {
    public static void main(String[] args) {
        String password = "I sprint through beetle mania into the longhallway that bisects the second floor, down the west staircase to the first floor, grateful to be in the pre-motion-detector era，I sprint through beetle mania into the longhallway that bisects the second floor, down the west staircase to the first floor, grateful to be in the pre-motion-detector era";
        System.out.println("加密前2： "+password);
        System.err.println("加密后： " + getMD5(password));
    }
    /**
     * MD5加密(32位大写)
     */

    public static String getMD5(final String inStr) {

        try {

            MessageDigest md5 = MessageDigest.getInstance("MD5");

            // getBytes uses the platform default charset, so the same text can hash differently
            // under another charset.
            byte[] byteArray = inStr.getBytes();

            byte[] md5Bytes = md5.digest(byteArray);

            return bytesToHex(md5Bytes);

        } catch (Exception e) {

            e.printStackTrace();

            // Any failure, including a null input or a missing algorithm, yields an empty string
            // instead of an exception.
            return "";

        }
    }



    public static String bytesToHex(byte[] bytes) {

        StringBuffer hexValue = new StringBuffer();

        for (int i = 0; i < bytes.length; i++) {
            int val = bytes[i] & 0xff;
            // Pads values below 16 so each byte gives exactly two characters, e.g. 0x0A becomes
            // "0a" rather than "a", and is later uppercased to "0A".
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString().toUpperCase();
    }
}
