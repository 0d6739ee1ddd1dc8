package com.valreto.quran.platform.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Reads the shipped mafatihdb.db. Lists come column by column: [0] titles, [1] target ids,
 * [2] kinds (1 a text, 2 a header, 3 a nested list); a text comes as [0] lines and [1] their
 * translations ("0" for none).
 */
public class MafatihDao {

	private final SQLiteDatabase database;

	public MafatihDao(Context context) {
		database = new MafatihOpenHelper(context).getReadableDatabase();
	}

	public ArrayList<ArrayList<String>> getTitles() {
		return selectList(0);
	}

	public ArrayList<ArrayList<String>> selectList(int id) {
		return columns(database.rawQuery("SELECT title, target, kind FROM tbl_title WHERE parent = ? ORDER BY _id",
				new String[]{String.valueOf(id)}), 3);
	}

	public ArrayList<ArrayList<String>> selectContent(int id) {
		return columns(database.rawQuery("SELECT content, translation FROM tbl_content WHERE fk_title = ? ORDER BY _id",
				new String[]{String.valueOf(id)}), 2);
	}

	private static ArrayList<ArrayList<String>> columns(Cursor c, int count) {
		ArrayList<ArrayList<String>> result = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			result.add(new ArrayList<>());
		}
		try {
			while (c.moveToNext()) {
				for (int i = 0; i < count; i++) {
					result.get(i).add(c.getString(i));
				}
			}
		} finally {
			c.close();
		}
		return result;
	}
}
