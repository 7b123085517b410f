/*
 * Tests ContentDecoder.decodeContent on input built by encode: four prefix bytes, then a gzip
 * stream, all Base64 encoded. One case checks that the decoded text comes back with its newlines
 * removed; the other that a payload which is not gzip after the prefix fails with an unchecked
 * exception.
 */
package com.alnoria.android.transitfy.data.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentDecoderTest {

    static String encode(String text) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Four filler bytes ahead of the gzip stream; the decoder must skip exactly that many
        // before gunzipping.
        out.write(new byte[]{1, 2, 3, 4});
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        // NO_WRAP keeps the Base64 text on one line.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    @Test
    public void dropsThePrefixGunzipsAndJoinsTheLines() throws Exception {
        // The expected value is the same JSON with the newline removed; the non-ASCII "á" also
        // checks the bytes are read back as UTF-8.
        assertEquals("[{\"countryCode\":\"ES\",\n\"city\":\"Málaga\"}]".replace("\n", ""),
                ContentDecoder.decodeContent(encode("[{\"countryCode\":\"ES\",\n\"city\":\"Málaga\"}]")));
    }

    @Test
    public void dataThatIsNotGzipFailsUnchecked() {
        // "1234" fills the four-byte prefix, so the decoder reaches "plain text", which has no
        // gzip header.
        String notGzip = Base64.encodeToString("1234plain text".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        assertThrows(RuntimeException.class, () -> ContentDecoder.decodeContent(notGzip));
    }
}
