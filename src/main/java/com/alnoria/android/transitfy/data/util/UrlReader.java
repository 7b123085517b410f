/*
 * Downloads a URL's whole body into a String, decoding it with the platform default charset
 * because no charset is given.
 */
package com.alnoria.android.transitfy.data.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

public class UrlReader {
    public static String fetchUrl(String url) throws Exception{
        BufferedReader reader = null;


        try{
            URL urlInfo = new URL(url);
            reader = new BufferedReader(new InputStreamReader(urlInfo.openStream()));
            StringBuffer buffer = new StringBuffer();
            char[] readBuff = new char[1024];
            int readed;

            // Reads 1024-char chunks until read returns -1 at the end of the stream.
            while ((readed = reader.read(readBuff)) != -1) {
                buffer.append(readBuff, 0, readed);
            }
            return buffer.toString();
        }finally {
            if(reader != null)
                reader.close();
        }
    }
}
