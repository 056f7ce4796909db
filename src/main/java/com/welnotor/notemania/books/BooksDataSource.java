/*
 * Wraps the SQLite "books" table, with columns _id, title, course, author and path, and turns each
 * row into a Book. open must be called before any query method, since db is only assigned there,
 * and close shuts the helper. Rows are picked by the id stored on a Book, which is appended to the
 * where clause as text. createBook reads the inserted row back, so the Book it returns carries the
 * id the database assigned.
 */
package com.welnotor.notemania.books;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class BooksDataSource 
{
	/**
	 * Stays null until open runs.
	 */
	private SQLiteDatabase db;
	private MySQLiteHelper dbHelper;
	/**
	 * Projection used by every query; cursortobook looks columns up by name, so their order here
	 * does not matter.
	 */
	private String[] allcolumns = {"_id", "title", "course", "author", "path"};
	/**
	 * One list per instance, cleared and refilled by each fetchAllBooks call, so earlier callers
	 * see the new contents.
	 */
	List<Book> booksList = new ArrayList<Book>();

	public BooksDataSource(Context context)
	{
		dbHelper = new MySQLiteHelper(context);
	}

	public void open() throws SQLException{
		db = dbHelper.getWritableDatabase();
	}

	public void close()
	{
		dbHelper.close();
	}
	
	
	public Book createBook(String title, String course, String author, String path)
	{
		System.out.println("printing here in create note");
		ContentValues cv = new ContentValues();
		cv.put("title", title);
		cv.put("course", course);
		cv.put("author", author);
		cv.put("path", path);
		// insert returns the new row id, or -1 if the insert fails, in which case the query below
		// matches no row.
		long insertId = db.insert("books", null, cv);
		System.out.println("insert id is:"+ insertId);
		Cursor c = db.query("books", allcolumns, "_id = "+insertId, null, null, null, null);
		c.moveToFirst();
		Book newBook = cursortobook(c);
		c.close();
		return newBook;
	
	}
	
	public void deleteBook(Book book)
	{
		long id = book.getId();
		// An id with no matching row deletes nothing.
		db.delete("books", "_id= "+id,null);
	}

	public List<Book> fetchAllBooks()
	{
		Cursor c = db.query("books", allcolumns, null, null, null, null, null);
		// Refills this instance's list with every row and returns that same list; an empty table
		// leaves it empty.
		booksList.clear();
		c.moveToFirst();
		while(!c.isAfterLast())
		{
			Book newBook = cursortobook(c);
			booksList.add(newBook);
			c.moveToNext();
		}
		c.close();
		return booksList;
	}

	/**
	 * Writes all four columns, the same as updateBook, not only the title.
	 */
	public void updateTitle(Book book, String title, String course, String author, String path)
	{
		long id = book.getId();
		ContentValues values = new ContentValues();
		values.put("title", title);
		values.put("course",course);
		values.put("author",author);
		values.put("path",path);
		db.update("books",values, "_id="+id, null);
	}
	
	/**
	 * Overwrites the four text columns of the row whose _id equals the book's id; a null argument
	 * is stored as NULL.
	 */
	public void updateBook(Book book, String title, String course, String author, String path)
	{
		long id = book.getId();
		ContentValues values = new ContentValues();
		values.put("title", title);
		values.put("course",course);
		values.put("author",author);
		values.put("path",path);
		db.update("books",values, "_id="+id, null);
	}
	
	/**
	 * The cursor must already sit on a row; values are read by column name into a new Book.
	 */
	public Book cursortobook(Cursor c)
	{
		Book book = new Book();
		book.setCourse(c.getString(c.getColumnIndex("course")));
		book.setTitle(c.getString(c.getColumnIndex("title")));
		book.setId(c.getLong(c.getColumnIndex("_id")));
		book.setAuthor(c.getString(c.getColumnIndex("author")));
		book.setPath(c.getString(c.getColumnIndex("path")));
		
		return book;
	}
	
	
}
