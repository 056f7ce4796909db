/*
 * Displays one book's title, author and course, read from intent extras under
 * com.welnotor.notemania keys, and sets the action bar title from another extra. A BooksDataSource
 * stays open while the screen is in the foreground: onCreate opens one and loads every book,
 * onResume swaps in a freshly opened source and reloads, and onPause closes it. The options menu
 * offers a link to the to-do list, closing the source before leaving.
 */
package com.welnotor.notemania.books;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.welnotor.notemania.R;
import com.welnotor.notemania.todolist.TodoList;

import java.util.List;

public class BookInfoScreen extends Activity 
{
	/**
	 * Replaced on every onResume, so any reference to the earlier instance points at a closed
	 * helper.
	 */
	private BooksDataSource booksdatasource;
	private Book book;
	private List<Book> booksList;
	private ArrayAdapter<Book> adapter;
	private String title;
	private String author;
	private String course;
	private String path;
	
	private TextView titleText;
	private TextView authorText;
	private TextView courseText;
	private TextView pathText;
	
	private Button buy;
	private Button read;
	private Button google;
	private String a_bartitle;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookinfoscreen);
		booksdatasource = new BooksDataSource(this);
		booksdatasource.open();
		booksList = booksdatasource.fetchAllBooks();
		// The adapter keeps the list object returned here; the source made in onResume owns a
		// separate list, so its reload does not reach this adapter.
		adapter = new ArrayAdapter<Book>(this, android.R.layout.simple_list_item_1, booksList);
		Intent i = getIntent();
		title = i.getStringExtra("com.welnotor.notemania.TITLE");
		author = i.getStringExtra("com.welnotor.notemania.AUTHOR");
		course = i.getStringExtra("com.welnotor.notemania.COURSE");
		path = i.getStringExtra("com.welnotor.notemania.PATH");
		// Book must be Parcelable to travel in the intent; the assignment throws if another type
		// is stored under this key.
		book = i.getParcelableExtra("com.welnotor.notemania.BOOKOBJECT");
		a_bartitle = i.getStringExtra("com.welnotor.notemania.ACTIONBARTITLE");
		
		titleText = (TextView)findViewById(R.id.titlename);
		authorText = (TextView)findViewById(R.id.authorname);
		courseText = (TextView)findViewById(R.id.coursename);
		
		titleText.setText(title);
		authorText.setText(author);
		courseText.setText(course);
		getActionBar().setTitle(a_bartitle);
	}
	
	@Override
	public void onResume() 
	{
		super.onResume();
		// onPause closes the helper, so a new source is opened each time the screen returns to the
		// foreground; the one that onCreate opened is closed here first.
		booksdatasource.close();
		booksdatasource = new BooksDataSource(this);
		booksdatasource.open();
		booksList = booksdatasource.fetchAllBooks();
	}
	
	@Override
	public void onPause() 
	{
		super.onPause();
		booksdatasource.close();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.book_options_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch(item.getItemId())
		{
		case R.id.menu_linkto_todo_list:
			booksdatasource.close();
			Intent i = new Intent(BookInfoScreen.this, TodoList.class);
			startActivity(i);
			break;
		}
		// Runs for every selected item, whether or not it matched the case above.
		adapter.notifyDataSetChanged();

		return super.onOptionsItemSelected(item);
	}


}
