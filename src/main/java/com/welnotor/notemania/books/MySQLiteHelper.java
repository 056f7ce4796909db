package com.welnotor.notemania.books;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens books.db and creates the books table. The _id name is the key column that Android cursor
 * adapters expect.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {
	//variables to store database information
	private static final String DB = "books.db";
	private static final int DB_V = 1;
	public static final String TABLE = "books";
	public static final String COL_ID = "_id";
	public static final String COL_TITLE = "title";
	public static final String COL_AUTHOR = "author";
	public static final String COL_COURSE = "course";
	public static final String COL_PATH = "path";
	/**
	 * This builds "create table books(_id integer primary key autoincrement,title text ,author
	 * text ,course text,path text);".
	 */
	public static final String DB_CREATE = "create table" + " " + TABLE + "(" + COL_ID
			+ " " + "integer primary key autoincrement," + COL_TITLE + " "
			+ "text" + " " + "," + COL_AUTHOR + " "
			+ "text" + " " + "," + COL_COURSE + " "
			+ "text" + "," + COL_PATH +" "+
			"text" +  ");" ;
	/*DB_CREATE is a plain text, we need to convert it into a SQL querry and execute it,
	 * hence we use onCreate*/
	
	public MySQLiteHelper(Context context)
	{
		super(context,DB,null,DB_V);
	}
	
	/*converting DB_CREATE to a SQL query
	 * gets executed when the database is created*/
	@Override
	public void onCreate(SQLiteDatabase db) {	
		db.execSQL(DB_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldverson, int newversion) {
		// An upgrade drops the table and recreates it, so every stored book is lost. Raising DB_V
		// triggers this.
		db.execSQL("DROP TABLE IF EXISTS" + " "+ TABLE + ";");
	    onCreate(db);
		
	}
	public void clearTable(SQLiteDatabase db) {
		// This removes all rows but keeps the table. The autoincrement counter is not reset.
		db.execSQL("DELETE FROM" + " "+ TABLE + ";");
	}

}
