/*
 * Stand-in for android-pdf-viewer's OnErrorListener (obfuscated com.github.barteksc.pdfviewer.a.b):
 * called by PDFView's load when the file cannot be read or is not a PDF; a(Throwable) = onError.
 */
package com.github.barteksc.pdfviewer.a;

public interface b {
    void a(Throwable t);
}
