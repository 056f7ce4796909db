package com.welnotor.notemania.notes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the notes table. open() must be called before any query, and close() ends access until
 * open() is called again.
 */
public class NotesDataSource {
	
	private SQLiteDatabase db;
	//an instance of the SQLiteDatabase is required to access it
	private MySQLiteHelper dbHelper;
	//instance of MySQLiteHelper
	private String[] allcolumns = {MySQLiteHelper.COL_ID, 
			MySQLiteHelper.COL_TITLE, 
			MySQLiteHelper.COL_NOTES};
	//to helper class to get column names
	List<Note> notesList = new ArrayList<Note>();
	//create an ArrayList instance
	
	//constructor for this NotesDataSource class
	public NotesDataSource(Context context)
	{
		dbHelper = new MySQLiteHelper(context);
	}
	
	//to open up the database
	public void open() throws SQLException
	{
		// On first use this may run the helper's onCreate or onUpgrade.
		db = dbHelper.getWritableDatabase();
		//to open database for read + write access
	}
	
	//any method accessing a database must have open() and close() method
	public void close()
	{
		dbHelper.close();
	}
	//create a new note entry
	public Note createNote(String title, String note) {
		System.out.println("printing here in create note");

		ContentValues cv = new ContentValues();
		cv.put(MySQLiteHelper.COL_TITLE, title);
		cv.put(MySQLiteHelper.COL_NOTES, note);

		// insert returns the new row id, or -1 if it fails; with -1 the query below finds no row.
		long insertId = db.insert(MySQLiteHelper.TABLE, null, cv);
		//inserting the values in database
		System.out.println("insert id is:" + insertId);
		
		// The row is read back so the returned Note carries its id along with the stored values.
		Cursor c = db.query(MySQLiteHelper.TABLE, allcolumns, MySQLiteHelper.COL_ID + " = " + insertId, null, null, null, null);
		//cursor instance will now have all the columns of the inserted row
		c.moveToFirst();
		//moving cursor to the first value of cursor
		Note newNote = cursortonote(c);
		c.close();
		System.out.println("new note id :" + newNote.getId());
		return newNote;
	}
	
	public void deleteNote(Note note) {
		long id = note.getId();
		db.delete(MySQLiteHelper.TABLE, MySQLiteHelper.COL_ID + "= " + id, null);
		//delete the entry from the database entry where _id = id
	}
	
	//retrieve a note given title or text
	public Note getNote(String title, String text) {
		// This matches on title OR note text and returns only the first matching row. With no
		// match, reading the empty cursor throws.
		Cursor c = db.query(MySQLiteHelper.TABLE, allcolumns, MySQLiteHelper.COL_TITLE + "= ?" +
				" OR " + MySQLiteHelper.COL_NOTES + "= ?" , new String[] {title, text}, null, null, null);
		
		c.moveToFirst();
		Note newNote = cursortonote(c);
		
		c.close();
	return newNote;
	}
	
	//retrieve all notes
	public List<Note> fetchAllNotes() {
		Cursor c = db.query(MySQLiteHelper.TABLE, allcolumns, null, null, 
				null, null, null);
		// On an empty table, moveToFirst fails and isAfterLast is true, so the loop is skipped.
		notesList.clear();
		c.moveToFirst();
		while (!c.isAfterLast()) {
			Note newNote = cursortonote(c);
			notesList.add(newNote);
			c.moveToNext();
			//moving cursor to the next row
		}
		c.close();
		return notesList;
	}
	
	//update the Title of a note given the note and the new title
	public void updateTitle(Note note, String title) {
		long id = note.getId();
		ContentValues values = new ContentValues();
		values.put(MySQLiteHelper.COL_TITLE, title);
		// The id is numeric and is concatenated into the where clause. If no row has that id,
		// nothing changes.
		db.update(MySQLiteHelper.TABLE, values, MySQLiteHelper.COL_ID + "=" + id, null);
	}
	
	//update the content of a note given the note and the new content
	public void updateNote(Note note, String notetext) {
		long id = note.getId();
		ContentValues values = new ContentValues();
		values.put(MySQLiteHelper.COL_NOTES, notetext);
		db.update(MySQLiteHelper.TABLE, values, MySQLiteHelper.COL_ID + "=" + id, null);
	}
	
	public Note cursortonote (Cursor c) {
		Note note = new Note();
		// Columns are looked up by name, so the order of allcolumns does not matter.
		note.setNote(c.getString(c.getColumnIndex(MySQLiteHelper.COL_NOTES)));
		note.setTitle(c.getString(c.getColumnIndex(MySQLiteHelper.COL_TITLE)));
		note.setId(c.getLong(c.getColumnIndex(MySQLiteHelper.COL_ID)));
		return note;
		
	}
}
