/*
 * Turns a Base64 string into text: it decodes the string, drops a 4-byte prefix, gunzips the rest
 * and reads it as UTF-8.
 */
package com.alnoria.android.transitfy.data.util;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.zip.GZIPInputStream;

public class ContentDecoder {
    public static String decodeContent(String data) {
        // Decoding runs outside the try, so its exceptions are not wrapped.
        byte[] gzipData = Base64.decode(data, Base64.NO_WRAP);

        // Fewer than four decoded bytes make the payload size negative and throw
        // NegativeArraySizeException, which the catch does not cover.
        try {
            // Skip the 4-byte prefix before the GZIP payload
            final byte[] payload = new byte[gzipData.length - 4];
            System.arraycopy(gzipData, 4, payload, 0, payload.length);
            final java.io.InputStream is = new ByteArrayInputStream(payload);
            // Setup the GZIP Stream
            final GZIPInputStream inStream = new GZIPInputStream(is);
            final Reader InputStreamReader = new InputStreamReader(inStream, "UTF-8");
            BufferedReader buffreader = new BufferedReader(InputStreamReader);
            String line = "";
            StringBuilder strBuilder = new StringBuilder();
            // readLine drops line terminators, so "a\nb" comes out as "ab".
            while ((line = buffreader.readLine()) != null) {
                strBuilder.append(line);
            }
            return strBuilder.toString();
        } catch (IOException e) {
            throw new RuntimeException("Failed to decrypt content", e);
        }
    }
}
