/*
 * Serves files by content URI for read-only sharing. The URI's path is opened directly as a file
 * path, and query reports a single row with the file name and a fixed size. Every URI is typed as
 * a PDF, and insert, update and delete change nothing. The class keeps no state, so its calls need
 * no set order.
 */
package com.bridemex.drivingtest;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;

public class ShareContentProvider extends ContentProvider {

    /**
     * Columns used when a caller passes no projection; query knows how to fill only these two.
     */
    private static final String[] DEFAULT_PROJECTION = new String[] {
        OpenableColumns.DISPLAY_NAME,
        OpenableColumns.SIZE
    };

    public boolean onCreate() {
        return true;
    }

    /**
     * The URI's path is taken as the file path, and the file is opened read-only whatever mode the
     * caller asks for; a missing file surfaces as FileNotFoundException from
     * ParcelFileDescriptor.open.
     */
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String path = uri.getPath();
        Log.d("ShareContentProvider", "openFile: " + path);
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /**
     * Builds a one-row cursor; the selection and sort arguments are never read.
     */
    public Cursor query(Uri uri, String[] projection, String whereClause, String[] whereArgs, String sortOrder) {
        Log.d("ShareContentProvider", "query: " + uri.toString());
        
        if (projection == null) {
            projection = DEFAULT_PROJECTION;
        }
        
        String[] cols = new String[projection.length];
        Object[] values = new Object[projection.length];
        
        int i = 0;
        // Unknown column names are skipped rather than failing, so i counts only recognized
        // columns: for a projection of {size, _data, display name}, i ends at 2, with size first
        // and then the name.
        for (String col : projection) {
            if (OpenableColumns.DISPLAY_NAME.equals(col)) {
                cols[i] = OpenableColumns.DISPLAY_NAME;
                values[i++] = uri.getLastPathSegment();
            } 
            else if (OpenableColumns.SIZE.equals(col)) {
                cols[i] = OpenableColumns.SIZE;
                // The size is always reported as -1L, whatever the file's length.
                values[i++] = -1L;
            }
        }
        
        // Keep only the columns that were filled in
        String[] trimmedCols = new String[i];
        System.arraycopy(cols, 0, trimmedCols, 0, i);
        Object[] trimmedValues = new Object[i];
        System.arraycopy(values, 0, trimmedValues, 0, i);
        
        final MatrixCursor cursor = new MatrixCursor(trimmedCols, 1);
        cursor.addRow(trimmedValues);
        return cursor;
    }

    public String getType(Uri uri) {
        return "application/pdf";
    }

    /**
     * Insert returns no URI, and delete and update report zero rows.
     */
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
