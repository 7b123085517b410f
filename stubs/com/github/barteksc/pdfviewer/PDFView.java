/*
 * Stand-in for android-pdf-viewer's PDFView (com.github.barteksc.pdfviewer.PDFView), which renders
 * with native pdfium. This one is a plain View that draws nothing. a(File) = fromFile returns a
 * Configurator: a(OnErrorListener) = onError, a(boolean) = enableSwipe, a() = load. load reads the
 * file at once; if it cannot be read or does not start with "%PDF-" the error listener gets the
 * exception, else the view keeps the file and its page count (the "/Type /Page" objects).
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private File file;
    private int pageCount;
    private boolean swipeEnabled = true;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator a(File file) {
        return new Configurator(file);
    }

    /** The loaded file, or null when nothing is loaded. */
    public File getFile() {
        return file;
    }

    /** Pages of the loaded file; 0 when nothing is loaded. */
    public int getPageCount() {
        return pageCount;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public class Configurator {
        private final File source;
        private com.github.barteksc.pdfviewer.a.b errorListener;
        private boolean swipe = true;

        Configurator(File source) {
            this.source = source;
        }

        public Configurator a(com.github.barteksc.pdfviewer.a.b listener) {
            errorListener = listener;
            return this;
        }

        public Configurator a(boolean enableSwipe) {
            swipe = enableSwipe;
            return this;
        }

        public void a() {
            file = null;
            pageCount = 0;
            swipeEnabled = swipe;
            try {
                if (source == null || !source.isFile() || !source.canRead()) {
                    throw new FileNotFoundException("Cannot read PDF file: " + source);
                }
                String text = new String(Files.readAllBytes(source.toPath()), StandardCharsets.ISO_8859_1);
                if (!text.startsWith("%PDF-")) {
                    throw new IOException("Not a PDF file: " + source);
                }
                int pages = 0;
                Matcher m = PAGE.matcher(text);
                while (m.find()) {
                    pages++;
                }
                file = source;
                pageCount = pages;
                invalidate();
            } catch (IOException | RuntimeException e) {
                if (errorListener != null) {
                    errorListener.a(e);
                } else {
                    Log.e("PDFView", "load error", e);
                }
            }
        }
    }
}
