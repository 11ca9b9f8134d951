/*
 * Serves one fixed file for any URI it is asked to open. openFile ignores the uri: it creates the
 * photo file in the app's external DCIM directory if absent, then opens it with the mode the
 * caller parsed. getType always reports JPEG. The query, insert, delete and update methods do
 * nothing and return null or 0.
 */
package com.syrolor.resumecreator;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Where the camera writes its photo when external storage is not mounted: CONTENT_URI opens
 * InitialPageActivity.TEMP_PHOTO_FILE_NAME in the DCIM folder where InitialPageActivity crops it.
 */
public class InternalStorageContentProvider extends ContentProvider {

    /**
     * Every path under this URI reaches the same file, because openFile never reads the uri.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.syrolor.resumecreator.internalstorage/");

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_DCIM), InitialPageActivity.TEMP_PHOTO_FILE_NAME);
        try {
            // createNewFile leaves an existing file untouched; whether old content is kept depends
            // on the mode, and "w" truncates it.
            file.createNewFile();
        } catch (IOException e) {
            // openFile may only throw FileNotFoundException, so the IOException is rethrown as one
            // with the same message.
            throw new FileNotFoundException(e.getMessage());
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        // The type is fixed regardless of the uri.
        return "image/jpeg";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
