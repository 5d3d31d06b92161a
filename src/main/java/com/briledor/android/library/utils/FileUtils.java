/*
 * File and content-URI helpers for checking existence, copying a file into a URI or stream,
 * opening input streams and deleting file URIs. Copying to a URI opens the output stream and hands
 * it to the stream copy, which owns and closes it. Most failures are logged or swallowed and show
 * up as false or null results.
 */
package com.briledor.android.library.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import timber.log.Timber;

public class FileUtils {
    private static final String TAG = FileUtils.class.getName();

    /**
     * Existence means the provider's query returns at least one row; a null cursor or any
     * exception counts as not found.
     */
    public static boolean uriFileExist(Context context, Uri fileUri) {
        boolean exists = false;
        ContentResolver cr = context.getContentResolver();

        String[] projection = new String[]{BaseColumns._ID};
        Cursor cursor = null;
        try {
            cursor = cr.query(fileUri, projection, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int numOfRow = cursor.getCount();
                exists = (numOfRow > 0);
            }
        } catch (Exception e) {
        } finally {
            if(cursor!=null){
                try {

                    cursor.close();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        return exists;
    }

    public static void copyFileToUri(Context context, File file, Uri uri) throws IOException {
        ContentResolver contentResolver = context.getContentResolver();
        // The stream copy below closes this output stream.
        OutputStream outputStream = contentResolver.openOutputStream(uri);
        copyFileToStream(file, outputStream);
    }

    public static void copyFileToStream(File file, OutputStream outputStream) throws IOException {
        // A missing file throws FileNotFoundException to the caller. Both streams are closed on
        // every path, the output stream also when the file is missing.
        try (outputStream; InputStream inputStream = new FileInputStream(file)) {
            byte[] buffer = new byte[4096];
            int len = 0;

            // read returns -1 at end of stream, which ends the loop without writing.
            while (len != -1) {

                len = inputStream.read(buffer);
                if (len != -1) {
                    outputStream.write(buffer, 0, len);
                }
            }
            outputStream.flush();
        } catch (FileNotFoundException e) {
            throw e;
        } catch (Exception e) {
            // Read and write errors other than a missing file are logged and not rethrown, so the
            // caller cannot tell a partial copy from a full one.
            Timber.e(e, "copyFileToStream: ");
        }
    }

    public static InputStream openStream(ContentResolver contentResolver, File file) {
        // Wraps the file as a file URI so both overloads share one resolver path.
        return openStream(contentResolver, Uri.fromFile(file));
    }

    public static InputStream openStream(ContentResolver contentResolver, Uri uri) {
        InputStream inputStream = null;
        try {
            inputStream = contentResolver.openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Null when the resolver cannot open the URI.
        return inputStream;
    }

    public static void deleteFileUri(Uri uri) {
        // Only file-scheme URIs are deleted; any other scheme is ignored. The result of delete is
        // not checked.
        if ("file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
