/*
 * Reads the juz table of the quran.db database, kept in the app's data folder, into Juz objects.
 * Callers construct it, call open to get the database handle, then getJuzes, then close; getJuzes
 * uses the handle that open stores, so it must come after open.
 */
package com.valreto.quran.platform.db.quran;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valreto.quran.platform.model.Juz;

import java.util.ArrayList;
import java.util.List;

public class JuzDao {

	// Database fields
	private SQLiteDatabase database;
	private QuranDatabaseHelper dbHelper;

	public JuzDao(Context context) {
		dbHelper = new QuranDatabaseHelper(context, context.getApplicationInfo().dataDir + "/");
	}

	public void open() {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	/**
	 * Each row becomes one Juz with its id, sura number and juz number parsed from the column
	 * text; an empty table gives an empty list, and the cursor is closed on both paths.
	 */
	public List<Juz> getJuzes() {
		List<Juz> juzList = new ArrayList<Juz>();
		Cursor cursor = database.rawQuery("SELECT _id, juz_no, sura_no, aye_no, " +
				"fk_juz_start_aye_id FROM tbl_juz", null);
		if (cursor != null && cursor.moveToFirst()) {
			do {
				Juz juz = new Juz();
				juz.setId(Long.parseLong(cursor.getString(cursor.getColumnIndex("_id"))));
				juz.setSuraNo(Integer.parseInt(cursor.getString(cursor.getColumnIndex("sura_no"))));
				juz.setJuzNo(Integer.parseInt(cursor.getString(cursor.getColumnIndex("juz_no"))));
				juzList.add(juz);

			} while (cursor.moveToNext());
			cursor.close();
		} else {
			if (cursor != null)
				cursor.close();
		}
		return juzList;
	}
}
