package mika.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;

/**
 * The bundled database, built from assets/bible.sql. Answers are JSON text for the pages: a list of
 * rows, each an object of its columns; "" where one row or text is asked for and none is found.
 */
public class SqlQuery {
	private static final String DB_NAME = "bible.db";

	/** "" is 개역한글 and "2" is 개역개정: table names come from this fixed choice alone. */
	private static String bible(String bibleType) {
		return "2".equals(bibleType) ? "bible2" : "bible";
	}

	/** Re-adds the database from the asset when the selected version's table can't be read. */
	public static void readdBible(Context context, String bibleType) {
		SQLiteDatabase db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
		try {
			db.rawQuery("SELECT count(*) FROM " + bible(bibleType), null).close();
		} catch (Exception e) {
			db.close();
			context.deleteDatabase(DB_NAME);
			db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
			try (InputStream in = context.getAssets().open("bible.sql")) {
				for (String sql : new String(in.readAllBytes(), "UTF-8").split(";\n")) {
					if (!sql.trim().isEmpty()) db.execSQL(sql);
				}
			} catch (Exception e2) {
				throw new RuntimeException(e2);
			}
		}
		db.close();
	}

	public static String subChange(Context context, String bibleType, String book) {
		return rows(context, "SELECT DISTINCT chapter FROM " + bible(bibleType) + " WHERE book = ? ORDER BY chapter", book).toString();
	}

	public static String chapChange(Context context, String bibleType, String book, String chapter) {
		return rows(context, "SELECT verse FROM " + bible(bibleType) + " WHERE book = ? AND chapter = ? ORDER BY verse", book, chapter).toString();
	}

	public static String readBody(Context context, String bibleType, String book, String chapter) {
		return rows(context, "SELECT verse, content FROM " + bible(bibleType) + " WHERE book = ? AND chapter = ? ORDER BY verse", book, chapter).toString();
	}

	public static String chansongRead(Context context) {
		return search(context, "chansong", "", "");
	}

	public static String searchChansong(Context context, String keyword, String choice) {
		return search(context, "chansong", keyword, choice);
	}

	public static String chansongDetail(Context context, String id) {
		return first(rows(context, "SELECT id, title, content FROM chansong WHERE id = ?", id), null);
	}

	public static String responseRead(Context context) {
		return search(context, "response", "", "");
	}

	public static String searchResponse(Context context, String keyword, String choice) {
		return search(context, "response", keyword, choice);
	}

	public static String responseDetail(Context context, String id) {
		return first(rows(context, "SELECT id, title, content FROM response WHERE id = ?", id), null);
	}

	/** type "jgdm" is 주기도문, "sdsk" is 사도신경. */
	public static String etcCall(Context context, String type) {
		return first(rows(context, "SELECT content FROM etc WHERE type = ?", type), "content");
	}

	/** Choice "1" matches the number, any other a title or text that holds the keyword. */
	private static String search(Context context, String table, String keyword, String choice) {
		if ("1".equals(choice)) return rows(context, "SELECT id, title FROM " + table + " WHERE id = ?", keyword).toString();
		String like = "%" + keyword + "%";
		return rows(context, "SELECT id, title FROM " + table + " WHERE title LIKE ? OR content LIKE ? ORDER BY id", like, like).toString();
	}

	/** The first row, or its column, as text; "" when there is none. */
	private static String first(JSONArray rows, String column) {
		JSONObject o = rows.optJSONObject(0);
		return o == null ? "" : column == null ? o.toString() : o.optString(column);
	}

	/** Each row as an object of its columns; empty when nothing matches or the query fails. */
	private static JSONArray rows(Context context, String sql, String... args) {
		JSONArray a = new JSONArray();
		try (SQLiteDatabase db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
				Cursor c = db.rawQuery(sql, args)) {
			while (c.moveToNext()) {
				JSONObject o = new JSONObject();
				for (int i = 0; i < c.getColumnCount(); i++) o.put(c.getColumnName(i), c.getString(i));
				a.put(o);
			}
		} catch (Exception e) {
		}
		return a;
	}
}
