package com.valreto.quran.platform.db.quran;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.valreto.nasim.platform.utility.Utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the prebuilt quran.db copied from assets into the app's data folder; no schema is built
 * here.
 */
public class QuranDatabaseHelper extends SQLiteOpenHelper{

	Context context;

	public QuranDatabaseHelper(Context context) {
		this(context, context.getApplicationInfo().dataDir + "/");
	}

	public QuranDatabaseHelper(Context context, String dirPath) {
		// Raising the version calls onUpgrade, which does nothing, so an existing copied file is
		// kept.
		super(context, dirPath + "quran.db",	null, 6);
		this.context = context;
	}

	public void createDataBase() throws IOException {
		boolean dbExist = checkDataBase();

		if(!dbExist){
			// Opening once makes the helper create the file, so copyDataBase has a target to
			// overwrite.
			this.getReadableDatabase();

			try {
				copyDataBase();
			} catch (IOException e) {
				Utility.report(e);
				// The IOException is reported and rethrown as an Error, so callers catching
				// IOException will not catch it.
				throw new Error("Error copying database ");
			}
		}
	}

	/*
	 * Check if the database already exist to avoid re-copying the file each time you open the application.
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase(){
		SQLiteDatabase checkDB = null;

		try{
			String myPath = getDatabaseName();
			// Any SQLiteException, including a missing file, is treated as "not present".
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);
		}
		catch(SQLiteException e){
			Utility.report(e);
			//database does't exist yet.
		}

		if(checkDB != null){
			checkDB.close();
		}

		return checkDB != null ? true : false;
	}

	/*
	 * Copies your database from your local assets-folder to the just created empty database in the
	 * system folder, from where it can be accessed and handled.
	 * This is done by transferring byte stream.
	 * */
	public void copyDataBase() throws IOException{

		//Open your local db as the input stream
		InputStream myInput = context.getAssets().open("quran.db");

		if(myInput == null)
			return;

		try {
			// Path to the just created empty db
			SQLiteDatabase db = getReadableDatabase();
			String outFileName = db.getPath();
			// The handle is closed before the same file is overwritten through a raw stream.
			db.close();

			//Open the empty db as the output stream
			OutputStream myOutput = new FileOutputStream(outFileName);

			try {
				//transfer bytes from the inputfile to the outputfile
				byte[] buffer = new byte[1024];
				int length;
				// read returns -1 at end of stream, which stops the loop.
				while ((length = myInput.read(buffer))>0){
					myOutput.write(buffer, 0, length);
				}

				myOutput.flush();
			} finally {
				//Close the streams
				myOutput.close();
			}
		} finally {
			myInput.close();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
	public boolean deleteDatabase() {
		try {
			String myPath = getDatabaseName();
			// True only means nothing was thrown; the boolean from deleteDatabase is not checked.
			SQLiteDatabase.deleteDatabase(new File(myPath));
			return true;
		} catch(Exception e){
			Utility.report(e);
			return false;
		}	
	}

}
