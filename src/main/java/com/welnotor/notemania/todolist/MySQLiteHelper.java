package com.welnotor.notemania.todolist;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** * An helper class to manage databse creation and version management.  *
*/ public class MySQLiteHelper extends SQLiteOpenHelper
{
	public static final String TABLE = "todolist";
	public static final String COL_ID = "_id";
	public static final String COL_NOTES = "todo_text";
	public static final String COL_CREATED = "created_date";
	public static final String COL_TITLE = "title";
	public static final String COL_LASTMODIFIED = "last_modified";
	public static final String COL_SHOW = "show";
	private static final String DB = "todosList.db";
	/**
	 * Raising this number makes existing installs run onUpgrade.
	 */
	private static final int DB_V = 1;
	// creating columns for todo atabase like titel , creatde date and last modified date,.
	public static final String DB_CREATE = "create table " + TABLE + "(" +
			COL_ID + " integer primary key autoincrement," +
			COL_TITLE + " text ," +
			COL_NOTES + " text ," +
			COL_CREATED + " text ," +
			COL_LASTMODIFIED + " text," +
			COL_SHOW + " text );";


	public MySQLiteHelper(Context ctx)
	{
		super(ctx, DB, null, DB_V);
	}
	//when the dtabase creates
	@Override
public void onCreate(SQLiteDatabase db)
	{
		db.execSQL(DB_CREATE);
	}	
	//when dtabase upgrades
	@Override
public void onUpgrade(SQLiteDatabase db, int oldverson, int newversion)
	{
		db.execSQL("DROP TABLE IF EXISTS " + TABLE + ";");
		onCreate(db);
	}	
	//clear table
	public void clearTable(SQLiteDatabase db)
	{
		// Removes all rows but keeps the table. SQLite does not reset the AUTOINCREMENT counter on
		// DELETE, so new ids continue from the old ones.
		db.execSQL("DELETE FROM " + TABLE + ";");
	}
}
