/*
 * Defines the notes database schema and lets SQLiteOpenHelper create it: the first open runs
 * onCreate with DB_CREATE, and a raised DB_V makes onUpgrade drop the table and build it again
 * empty.
 */
package com.welnotor.notemania.notes;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MySQLiteHelper extends SQLiteOpenHelper {
		
	private static final String DB = "notes.db";
	private static final int DB_V = 1;
	public static final String TABLE = "notes";
	public static final String COL_ID = "_id";
	public static final String COL_TITLE = "title";
	public static final String COL_NOTES = "note";
	public static final String DB_CREATE = "create table" + " " + TABLE + "(" + COL_ID
			+ " " + "integer primary key autoincrement," + COL_TITLE + " "
			+ "text" + " " + "," + COL_NOTES + " "
			+ "text" + " " +  ");" ;
	
	public MySQLiteHelper(Context context)
	{
		super(context,DB,null,DB_V);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(DB_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldverson, int newversion) {
		// Dropping the table discards every stored note, so no rows carry across a version change.
		db.execSQL("DROP TABLE IF EXISTS" + " "+ TABLE + ";");
	    onCreate(db);
		
	}
	public void clearTable(SQLiteDatabase db) {
		db.execSQL("DELETE FROM" + " "+ TABLE + ";");
	}

}
