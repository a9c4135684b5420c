/*
 * Stand-in for BitmapContentHandler of the libs-for-android image loader, which no package
 * registry serves. A small replacement written for this project with only what its code uses.
 */
package com.google.android.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.ContentHandler;
import java.net.URLConnection;

/**
 * Decodes a response into a Bitmap, or throws IOException when it is not an image.
 */
public class BitmapContentHandler extends ContentHandler {

    @Override
    public Bitmap getContent(URLConnection connection) throws IOException {
        InputStream input = connection.getInputStream();
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            if (bitmap == null) {
                throw new IOException("Image could not be decoded: " + connection.getURL());
            }
            return bitmap;
        } finally {
            input.close();
        }
    }
}
