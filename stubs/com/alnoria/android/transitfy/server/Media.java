/*
 * Stands in for the app's servers: the bodies that are not plain JSON. encode() wraps city data the
 * way the app's ContentDecoder unwraps it (Base64, no line breaks, of 4 prefix bytes then gzip of the
 * UTF-8 text); png() draws a solid colour picture; pdf() writes a one-page PDF with a title.
 */
package com.alnoria.android.transitfy.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPOutputStream;

final class Media {
    private Media() {
    }

    /** The text as the app expects city data; the 4 prefix bytes are the text's CRC-32. */
    static String encode(String text) throws IOException {
        byte[] utf8 = text.getBytes(StandardCharsets.UTF_8);
        CRC32 crc = new CRC32();
        crc.update(utf8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new DataOutputStream(out).writeInt((int) crc.getValue());
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(utf8);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /** "#RRGGBB" as {r, g, b}; grey when it does not parse. */
    static int[] rgb(String colour) {
        try {
            int v = Integer.parseInt(colour.substring(1), 16);
            return new int[] {(v >> 16) & 255, (v >> 8) & 255, v & 255};
        } catch (RuntimeException e) {
            return new int[] {128, 128, 128};
        }
    }

    /** A PNG of one colour, width by height pixels. */
    static byte[] png(String colour, int width, int height) throws IOException {
        int[] c = rgb(colour);
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            byte[] row = new byte[1 + 3 * width];
            for (int x = 0; x < width; x++) {
                row[1 + 3 * x] = (byte) c[0];
                row[2 + 3 * x] = (byte) c[1];
                row[3 + 3 * x] = (byte) c[2];
            }
            for (int y = 0; y < height; y++) {
                z.write(row);
            }
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(width);
        h.writeInt(height);
        h.write(new byte[] {8, 2, 0, 0, 0}); // 8 bits, RGB, no interlace
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    /** A one-page A4 PDF with a band of the colour and the title under it. */
    static byte[] pdf(String title, String colour) {
        int[] c = rgb(colour);
        String text = title.replaceAll("[^ -~]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String content = String.format(java.util.Locale.ROOT, "%.3f %.3f %.3f rg 56 700 483 86 re f\nBT /F1 24 Tf 56 660 Td (%s) Tj ET\n",
                c[0] / 255.0, c[1] / 255.0, c[2] / 255.0, text);
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + content.length() + " >>\nstream\n" + content + "endstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
