/*
 * Downloads a URL into rootFolder/folderName/fileName and emits the resulting File through an
 * RxJava Observable. downloadFile only wraps fetchFile in defer, so nothing happens until
 * subscription, and every subscription creates the folder if needed, skips the network when the
 * file already exists, or copies the stream to disk. Any failure is reported as an IOException
 * error.
 */
package com.alnoria.android.transitfy.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import rx.functions.Func0;
import rx.Observable;

public class FileDownloader {
    /**
     * Returns whatever Observable.defer builds from the lambda. The folder and download work is in fetchFile.
     */
    public Observable<File> downloadFile(final File rootFolder, final String folderName, final String fileName, final String fileUrl) {
        // Because of defer, the folder and network work runs on the subscribing thread at
        // subscribe time and is repeated on each subscription.
        return Observable.defer((Func0<Observable<File>>) () -> fetchFile(rootFolder, folderName, fileName, fileUrl));
    }

    private static Observable
    fetchFile(File rootFolder, String folderName, String fileName, String fileUrl) {

        File folder = new File(rootFolder, folderName);
        // The existence check comes first because mkdirs returns false for a directory that
        // already exists, which would otherwise be reported as a failure.
        if (!folder.exists()) {
            if (!folder.mkdirs()) {
                return Observable.error(new IOException("imposible to create folder " + folder.getAbsolutePath()));
            }
        }
        File file = new File(folder, fileName);
        // An existing file is emitted as it is, without contacting the URL.
        if (!file.exists()) {
            InputStream input = null;
            FileOutputStream output = null;

            try {
                URL url = new URL(fileUrl);
                URLConnection connection = url.openConnection();
                connection.connect();

                // Input stream
                input = new BufferedInputStream(url.openStream(), 8192);

                // Output stream
                output = new FileOutputStream(file.getAbsoluteFile());

                byte data[] = new byte[1024];

                int count = 0;

                // read returns -1 at end of stream, and only the count bytes actually read are
                // written from each 1024-byte chunk.
                while ((count = input.read(data)) != -1) {
                    // writing data to file
                    output.write(data, 0, count);
                }

            } catch (Exception ex) {
                ex.printStackTrace();

                // Deleting the partial file makes the next subscription download again instead of
                // emitting a truncated file.
                if (file.exists()) {
                    file.delete();
                }
                // The original exception is only printed, so subscribers see just this message.
                return Observable.error(new IOException("imposible to download file " + file.getAbsolutePath()));
            } finally {
                // The finally block also runs after the catch block's return, closing the output
                // and then the input. A close failure is only printed.
                if (output != null) {
                    try {
                        output.flush();
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return Observable.just(file);
    }
}
