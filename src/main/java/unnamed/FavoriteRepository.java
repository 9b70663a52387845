package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.midarex.photosuiteditor.util.VideoDbHelper;

import java.util.ArrayList;

/**
 * The liked status texts, kept in the "favourite" table of the app's database (VideoDbHelper).
 * A liked text is one row whose title holds the text and whose is_fav is "1".
 */
public class FavoriteRepository {
    private final VideoDbHelper dbHelper;

    public FavoriteRepository(Context context) {
        dbHelper = new VideoDbHelper(context);
    }

    // How many rows hold this text: 1 when it is liked, 0 when it is not.
    public int getFavoriteCount(String text) {
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM favourite WHERE title = ? AND is_fav = ?", new String[]{text, "1"});
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            dbHelper.close();
        }
    }

    public boolean addFavorite(String text) {
        ContentValues values = new ContentValues();
        values.put("title", text);
        values.put("is_fav", "1");
        try {
            return dbHelper.getWritableDatabase().insert("favourite", null, values) != -1;
        } finally {
            dbHelper.close();
        }
    }

    public boolean removeFavorite(String text) {
        try {
            return dbHelper.getWritableDatabase().delete("favourite", "title = ? AND is_fav = ?", new String[]{text, "1"}) > 0;
        } finally {
            dbHelper.close();
        }
    }

    // The liked texts, the latest first, as statuses that StatusDetail can page through ("posts").
    public ArrayList<StatusItem> getFavorites() {
        ArrayList<StatusItem> list = new ArrayList<>();
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery("SELECT title FROM favourite WHERE is_fav = ? ORDER BY _id DESC", new String[]{"1"});
        try {
            while (cursor.moveToNext()) {
                list.add(new StatusItem(cursor.getString(0)));
            }
        } finally {
            cursor.close();
            dbHelper.close();
        }
        return list;
    }
}
