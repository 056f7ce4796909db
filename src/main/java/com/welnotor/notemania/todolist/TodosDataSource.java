package com.welnotor.notemania.todolist;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class TodosDataSource {

    // database and its helper
    private SQLiteDatabase db;
    private MySQLiteHelper dbHelper;

    //Columns of the todolist table
    private String[] allcolumns = { "_id",
            "title",
            "todo_text",
            "created_date",
            "last_modified",
            "show"};

    //list object for storing items fetched from database
    List<TodoClass> todosList = new ArrayList<>();

	/*
     * Constructor which creates new SQlite database when doesn't exist
	*/

    public TodosDataSource(Context context) {
        //using MyHelper to create or fetch exisiting database
        dbHelper = new MySQLiteHelper(context);
    }
    // opening writable database
    public void open() throws SQLException {
        // Must run before any other method here, since every query and update goes through db.
        db = dbHelper.getWritableDatabase();
    }

    // Closing database
    public void close() {
        // Closing the helper also closes db, so open() is needed again before further use.
        dbHelper.close();
    }

    //Creating note with the given times
    public TodoClass createNote(String title, String todoNote, String createdTime,
                               String lastModified, String show) {
        System.out.println("printing here in create note");
        ContentValues cv = new ContentValues();
        //storing values into column
        cv.put("title",title);
        cv.put("todo_text", todoNote);
        cv.put("created_date", createdTime);
        cv.put("show",show);
        cv.put("last_modified",lastModified);

        // insert returns -1 when the row cannot be written; the query below then finds no row, and
        // reading from the empty cursor throws.
        long insertId = db.insert("todolist", null, cv);
        System.out.println("insert id is:" + insertId);
        //using cursor to fetch the inserted row from database
        Cursor c = db.query("todolist", allcolumns, "_id = "
                + insertId, null, null, null, null);

        c.moveToFirst();
        TodoClass newTodo = cursortotodo(c);
        c.close();

        System.out.println("new note id :" + newTodo.getId());

        return newTodo;
    }

    // Deleting Particular Note from database
    public void deleteNote(TodoClass note) {
        //fetching notes id to delete from database
        long id = note.getId();
        /*Deleting notes*/
        db.delete("todolist", "_id"
                + "= " + id, null);
    }


    // Fetching all notes from database to list
    public List<TodoClass> fetchAllNotes() {

        // The list is emptied first; on an empty table moveToFirst fails, isAfterLast is true, and
        // the list is returned empty.
        Cursor c = db.query("todolist", allcolumns, null, null, null, null,
                null);
        todosList.clear();
        //setting initial cursor at the first row in database
        c.moveToFirst();

        //loop for fetching all values of column at each row
        while (!c.isAfterLast()) {
            TodoClass newNote = cursortotodo(c);
            todosList.add(newNote);
            c.moveToNext();
        }
        c.close();

        return todosList;
    }

    /*update title of note*/
    public void updateTitle(TodoClass todo, String title) {
        long id = todo.getId();
        ContentValues values = new ContentValues();
        values.put("title",title);
        // Only the title changes here; last_modified is left as it was.
        db.update("todolist", values, "_id" + "=" + id,null);
    }


    /*Updating notes text, last modification date and show flag of each note*/
    public void updateNote(TodoClass todo, String todotext, String lastModified, String show) {
        long id = todo.getId();

        ContentValues values = new ContentValues();
        values.put("todo_text", todotext);
        values.put("last_modified", lastModified);
        values.put("show", show);
        // Title and created_date stay unchanged. An id with no matching row updates nothing and
        // raises no error.
        db.update("todolist",values,"_id" + "=" + id, null );
    }
    // Mapping of columns to custom objects
    public TodoClass cursortotodo(Cursor c) {
        TodoClass todo = new TodoClass();
        todo.setTodoText(c.getString(c.getColumnIndex("todo_text")));
        todo.setTodoTitle(c.getString(c.getColumnIndex("title")));
        // Columns are looked up by name, so their order in allcolumns does not matter. The caller
        // must have the cursor on a row.
        todo.setId(c.getLong(c.getColumnIndex("_id")));
        todo.setCreatedTime(c.getString(c.getColumnIndex("created_date")));
        todo.setLastModified(c.getString(c.getColumnIndex("last_modified")));
        todo.setShow(c.getString(c.getColumnIndex("show")));
        return todo;
    }
}
