/*
 * Gives each path one _id for the provider's lifetime through the shared ids map, so a row
 * inserted for a path and the scanned file at that path share an id; the scanned row wins, because
 * inserts come after the scan and conflicts are ignored.
 */
package stub.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Stand-in for the device's MediaStore provider (authority "media"), which Robolectric lacks.
 * Each query indexes the files under external storage anew (images, video, audio by extension)
 * into an in-memory SQLite table of the uri's kind, runs the given projection, selection,
 * arguments and order there and hands back a copy of the rows. Inserted rows are remembered.
 * Durations (ms) come from /usr/bin/ffprobe.
 */
public class MediaStoreProvider extends ContentProvider {

    public static final String COLUMNS = "_id INTEGER PRIMARY KEY, _data TEXT UNIQUE, _display_name TEXT,"
            + " title TEXT, bucket_id INTEGER, bucket_display_name TEXT, datetaken INTEGER, date_added INTEGER,"
            + " date_modified INTEGER, duration INTEGER, mime_type TEXT, _size INTEGER";
    // table (the uri's second path segment) -> extensions it indexes
    public static final String[][] KINDS = {{"images", " jpg jpeg png gif webp bmp "},
            {"video", " mp4 3gp mkv webm avi mov "}, {"audio", " mp3 wav m4a aac ogg flac amr "}};

    public final HashMap<String, Long> ids = new HashMap<>();
    public final HashMap<String, ArrayList<ContentValues>> inserted = new HashMap<>();

    @Override
    public boolean onCreate() {
        for (String[] kind : KINDS) {
            inserted.put(kind[0], new ArrayList<ContentValues>());
        }
        return true;
    }

    public static String table(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    public long id(String path) {
        Long id = ids.get(path);
        if (id == null) {
            id = ids.size() + 1L;
            ids.put(path, id);
        }
        return id;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        String table = table(uri);
        SQLiteDatabase db = SQLiteDatabase.create(null);
        try {
            db.execSQL("CREATE TABLE " + table + " (" + COLUMNS + ")");
            for (String[] kind : KINDS) {
                if (kind[0].equals(table)) {
                    index(db, Environment.getExternalStorageDirectory(), table, kind[1]);
                }
            }
            for (ContentValues values : inserted.get(table)) {
                db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE);
            }
            Cursor c = db.query(table, projection, selection, args, null, null, order);
            MatrixCursor rows = new MatrixCursor(c.getColumnNames(), c.getCount());
            while (c.moveToNext()) {
                Object[] row = new Object[c.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    int type = c.getType(i);
                    row[i] = type == Cursor.FIELD_TYPE_INTEGER ? (Object) c.getLong(i)
                            : type == Cursor.FIELD_TYPE_FLOAT ? (Object) c.getDouble(i) : c.getString(i);
                }
                rows.addRow(row);
            }
            c.close();
            return rows;
        } finally {
            db.close();
        }
    }

    public void index(SQLiteDatabase db, File dir, String table, String extensions) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            String name = f.getName();
            int dot = name.lastIndexOf('.');
            String ext = name.substring(dot + 1).toLowerCase(Locale.ROOT);
            if (f.isDirectory()) {
                index(db, f, table, extensions);
            } else if (dot > 0 && extensions.contains(" " + ext + " ")) {
                ContentValues v = new ContentValues();
                v.put("_id", id(f.getAbsolutePath()));
                v.put("_data", f.getAbsolutePath());
                v.put("_display_name", name);
                v.put("title", name.substring(0, dot));
                v.put("bucket_id", f.getParent().toLowerCase(Locale.ROOT).hashCode());
                v.put("bucket_display_name", dir.getName());
                v.put("datetaken", f.lastModified());
                v.put("date_added", f.lastModified() / 1000);
                v.put("date_modified", f.lastModified() / 1000);
                v.put("_size", f.length());
                // The type comes from the extension alone, so mkv gives video/mkv, where Android's
                // own type map gives video/x-matroska.
                v.put("mime_type", (table.equals("images") ? "image" : table) + "/"
                        + (ext.equals("jpg") ? "jpeg" : ext.equals("mp3") ? "mpeg" : ext));
                if (!table.equals("images")) {
                    v.put("duration", duration(f));
                }
                db.insert(table, null, v);
            }
        }
    }

    /** The length in ms that ffprobe reads, or null when it reads none. */
    public static Long duration(File f) {
        try {
            Process p = new ProcessBuilder("/usr/bin/ffprobe", "-v", "error", "-show_entries",
                    "format=duration", "-of", "csv=p=0", f.getAbsolutePath()).start();
            String out = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
            p.waitFor();
            return Math.round(Double.parseDouble(out.trim()) * 1000);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        long id = id(row.getAsString("_data"));
        row.put("_id", id);
        inserted.get(table(uri)).add(row);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public String getType(Uri uri) {
        // Gives null for every uri, where the platform provider gives the MIME type of the
        // collection or item.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Deletes nothing and reports 0 rows, unlike the platform provider, which removes the
        // matching rows.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
