// Stands in for Android's media provider (MediaStore images) under Robolectric: the gallery is the image files in the DCIM folder.
package stubs.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Register with {@code Robolectric.setupContentProvider(GalleryProvider.class, MediaStore.AUTHORITY)}. */
public class GalleryProvider extends ContentProvider {

    public static File folder() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Columns _id, _data (absolute path) and date_added (seconds, from the file's time); "date_added DESC" lists the newest first. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Unlike MediaStore, the uri, selection and selectionArgs are ignored: every entry
        // directly in DCIM is listed, directories included, ordered by file time unless sortOrder
        // ends in DESC.
        File[] files = folder().listFiles();
        List<File> images = new ArrayList<>(files == null ? new ArrayList<>() : Arrays.asList(files));
        images.sort((a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        if (sortOrder != null && sortOrder.endsWith("DESC")) java.util.Collections.reverse(images);
        String[] columns = projection != null ? projection : new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (File f : images) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                if (columns[i].equals(MediaStore.Images.Media._ID)) row[i] = f.getName().hashCode() & 0x7fffffffL;
                else if (columns[i].equals(MediaStore.Images.Media.DATA)) row[i] = f.getAbsolutePath();
                else if (columns[i].equals(MediaStore.Images.Media.DATE_ADDED)) row[i] = f.lastModified() / 1000;
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/image";
    }

    /**
     * Stores nothing and gives null, where MediaStore adds a row and returns its Uri.
     */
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
