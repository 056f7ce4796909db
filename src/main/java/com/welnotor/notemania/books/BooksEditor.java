/*
 * Editing form for one book, with fields prefilled from intent extras and the Book itself taken
 * from a Parcelable extra. Save copies the fields back through updateBook and finishes, but only
 * when title, course and author are non-empty; otherwise it shows an alert. Delete asks for
 * confirmation, then removes the row and drops the book from an adapter over BooksList.booksList.
 * The data source follows the screen's lifecycle: opened in onCreate, replaced in onResume, closed
 * in onPause.
 */
package com.welnotor.notemania.books;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.welnotor.notemania.R;
import com.welnotor.notemania.todolist.TodoList;

import java.util.List;

public class BooksEditor extends FragmentActivity 
{
	private String title;
	private String course;
	private String author;
	private String path;
	private String abar_title;
	
	private BooksDataSource booksdatasource;
	private Book book;
	private List<Book> booksList;
	
	/**
	 * Rebuilt on every menu selection, wrapping the static BooksList.booksList, so removal and
	 * notify act on that shared list.
	 */
	ArrayAdapter<Book> adapter;
	
	/**
	 * Static, so the four fields are shared by all instances; each onCreate reassigns them to the
	 * current layout's views.
	 */
	private static EditText titleText;
	private static EditText courseText;
	private static EditText authorText;
	private static EditText pathtext;
	private Button searchBtn;
	private ListView list;
	
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.books_editor);
		booksdatasource = new BooksDataSource(this);
		booksdatasource.open();
		booksList = booksdatasource.fetchAllBooks();
		
		Intent i = getIntent();
		title = i.getStringExtra("com.welnotor.notemania.TITLE");
		course = i.getStringExtra("com.welnotor.notemania.COURSE");
		author = i.getStringExtra("com.welnotor.notemania.AUTHOR");
		path = i.getStringExtra("com.welnotor.notemania.PATH");
		abar_title = i.getStringExtra("com.welnotor.notemania.ACTIONBARTITLE");
		// The book's id selects which row the save and delete actions change.
		book = i.getParcelableExtra("com.welnotor.notemania.BOOKOBJECT");
		
		titleText = (EditText)findViewById(R.id.title);
		courseText = (EditText)findViewById(R.id.course);
		authorText = (EditText)findViewById(R.id.author);
		pathtext = (EditText)findViewById(R.id.bookpath);
		
		titleText.setText(title);
		courseText.setText(course);
		authorText.setText(author);
		pathtext.setText(path);
		
		getActionBar().setTitle(abar_title);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// onPause closes the helper, so each return to the foreground needs a newly opened source;
		// the one that onCreate opened is closed here first.
		booksdatasource.close();
		booksdatasource = new BooksDataSource(this);
		booksdatasource.open();
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		booksdatasource.close();
	}


	/**
	 * Only the choosefile id reacts, with a toast; any other view id does nothing.
	 */
	public void onClick(View view)
	{
		switch(view.getId())
		{
		case R.id.choosefile:
			Toast.makeText(getApplication(), "choose file button", Toast.LENGTH_LONG).show();
			break;

		default:
			break;
		}
	}

	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.editor_options_menu2, menu);
		return super.onCreateOptionsMenu(menu);

	}

	public boolean onOptionsItemSelected(MenuItem item)
	{
		adapter = new ArrayAdapter<Book>(this, android.R.layout.simple_list_item_1, BooksList.booksList);
		switch(item.getItemId())
		{
		case R.id.menu_save:
			title = titleText.getText().toString();
			course = courseText.getText().toString();
			author = authorText.getText().toString();
			path = pathtext.getText().toString();

			// title, course and author are required; the path may stay empty
			if(!title.equals("") && !course.equals("") && !author.equals("")) 
			{
				booksdatasource.updateBook(book,title,course,author,path);
				// Closed before finishing; onPause then closes it again.
				booksdatasource.close();
				finish();
			}
			else
			{
				createAlert();
			}
			break;

		case R.id.menu_delete:
			AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(this);
			alertdialogbuilder.setTitle("Delete Alert");
			// The negative button carries the Delete action, and the positive one, labelled
			// cancel, only dismisses.
			alertdialogbuilder.setMessage("Are you sure you want to delete?")
			.setNegativeButton("Delete", 
					new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int which) 
				{
					// Deletes the database row first and then removes the same Book object from
					// the shared list through the adapter.
					booksdatasource.deleteBook(book);
					booksdatasource.close();
					adapter.remove(book);
					finish();
					dialog.dismiss();
					onResume();
				}
			})
			.setPositiveButton("cancel", 
					new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int which) 
				{
					dialog.cancel();
					
				}
			});

			AlertDialog alertdialog = alertdialogbuilder.create();
			alertdialog.show();
			
			break;
		case R.id.menu_linkto_todo_list:
			Intent i = new Intent(this, TodoList.class);
			startActivity(i);
			break;
		}
		// Runs as soon as the delete dialog is shown, before either of its buttons is pressed.
		adapter.notifyDataSetChanged();
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Shows a one-button dialog; OK has an empty listener, so closing the dialog is left to its
	 * default behaviour.
	 */
	public void createAlert()
	{
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle("Alert");
		alertDialog.setMessage("Please enter all the fields.");
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{
				
			}
		
		});
		alertDialog.show();
	}
	
}
