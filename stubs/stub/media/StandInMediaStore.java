/*
 * Stand-in for the device's media store (the "media" content provider), which Robolectric does not
 * have. It serves the images found under the shared Pictures folder (one bucket per folder, as on a
 * device) through MediaStore.Images.Media.EXTERNAL_CONTENT_URI: a query gets one row per image file
 * with _id, _data, bucket_display_name (the file's folder), date_modified (seconds) and mime_type,
 * filtered and sorted as the caller asks; an image's content URI (.../images/media/<id>) opens its
 * file read-only. A test registers it for the authority "media", e.g. with
 * Robolectric.setupContentProvider(StandInMediaStore.class, MediaStore.AUTHORITY).
 */
package stub.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInMediaStore extends ContentProvider {
    private final Map<File, Long> ids = new HashMap<>();
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, bucket_display_name TEXT,"
                + " date_modified INTEGER, mime_type TEXT)");
        return true;
    }

    /**
     * The image files under the Pictures folder, in path order. Each file keeps the id it was first
     * given (1, 2, ... in that order), as a media store's ids outlive other files' removal.
     */
    private synchronized List<File> images() {
        List<File> found = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), found);
        found.sort((a, b) -> a.getPath().compareTo(b.getPath()));
        for (File file : found) {
            if (!ids.containsKey(file)) {
                ids.put(file, (long) ids.size() + 1);
            }
        }
        return found;
    }

    /** The file that has (or had) the id of the image URI. */
    private synchronized File file(Uri uri) throws FileNotFoundException {
        images();
        long id = ContentUris.parseId(uri);
        for (Map.Entry<File, Long> entry : ids.entrySet()) {
            if (entry.getValue() == id) {
                return entry.getKey();
            }
        }
        throw new FileNotFoundException("No image " + uri);
    }

    private static void collect(File dir, List<File> found) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, found);
            } else if (mimeType(file) != null) {
                found.add(file);
            }
        }
    }

    private static String mimeType(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return type != null && type.startsWith("image/") ? type : null;
    }

    /** Answers the images collection only (the rows as they are on disk now); other URIs get null. */
    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(uri)) {
            return null;
        }
        db.delete("images", null, null);
        for (File file : images()) {
            ContentValues row = new ContentValues();
            row.put("_id", ids.get(file));
            row.put("_data", file.getPath());
            row.put("bucket_display_name", file.getParentFile().getName());
            row.put("date_modified", file.lastModified() / 1000);
            row.put("mime_type", mimeType(file));
            db.insert("images", null, row);
        }
        return db.query("images", projection, selection, selectionArgs, null, null, sortOrder);
    }

    /** Opens the image's file read-only; a removed file is not found. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        try {
            return mimeType(file(uri));
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("The stand-in media store is read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The stand-in media store is read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The stand-in media store is read-only");
    }
}
