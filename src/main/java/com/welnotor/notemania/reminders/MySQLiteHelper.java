/*
 * Creates and versions the SQLite file that holds one reminders table, whose columns are named by
 * the public constants that other reminder code uses.
 */
package com.welnotor.notemania.reminders;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/*This class creates database and the desired table for reminders */
public class MySQLiteHelper extends SQLiteOpenHelper {

	// Database Information
	private static final String DB = "reminders.db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which drops the
	 * table and every stored reminder.
	 */
	private static final int DB_V = 1;

	// Table name
	public static final String TABLE = "reminders";

	// Attributes of Table
	public static final String COL_ID = "_id";
	public static final String COL_TITLE = "title";
	public static final String COL_DEADLINE = "deadline";
	public static final String COL_COURSE= "course";
	public static final String COL_INSTRUCTOR = "instructor";
	public static final String COL_ALERTWHEN = "alert_when";
	public static final String COL_ALERTSTATE = "alert_state";
	public static final String COL_ALERTTIME = "alert_time";
	
	// Creating table query
	public static final String DB_CREATE = "create table "
			+ TABLE
			+ "("
			+ COL_ID
			+ " integer primary key autoincrement,"
			+ COL_TITLE
			+ " text ,"
			+ COL_DEADLINE
			+ " text ,"
			+ COL_COURSE
			+ " text ,"
			+ COL_INSTRUCTOR
			+ " text,"
			+ COL_ALERTWHEN
			+ " text,"
			+ COL_ALERTSTATE
			+ " text,"
			+ COL_ALERTTIME
			+ " text);";

	public MySQLiteHelper(Context context) {
		super(context, DB, null, DB_V);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database file does not exist yet; every column except the
		// autoincrement id is text, so dates and the alert state are stored as plain strings.
		db.execSQL(DB_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldverson, int newversion) {
			// Old rows are discarded, not migrated, and the schema is rebuilt from DB_CREATE.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE + ";");
			onCreate(db);
	}

	public void clearTable(SQLiteDatabase db){
		// Deletes all rows but keeps the table, so new ids continue from the autoincrement
		// counter.
		db.execSQL("DELETE FROM reminders;");
	}
}
