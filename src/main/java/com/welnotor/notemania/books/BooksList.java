package com.welnotor.notemania.books;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.welnotor.notemania.R;
import com.welnotor.notemania.todolist.TodoList;

import java.util.List;

/**
 * Shows every stored book in a list. Tapping a book opens BookInfoScreen, and adding a book
 * inserts a blank row first and then opens BooksEditor.
 */
@SuppressLint("NewApi")
public class BooksList extends ListActivity {

	/**
	 * These are intent extra keys. BookInfoScreen and BooksEditor must read the extras with these
	 * exact strings.
	 */
	public static final String COURSE = "com.welnotor.notemania.COURSE";
	public static final String TITLE = "com.welnotor.notemania.TITLE";
	public static final String AUTHOR = "com.welnotor.notemania.AUTHOR";
	public static final String BOOKOBJECT = "com.welnotor.notemania.BOOKOBJECT";
	public static final String PATH = "com.welnotor.notemania.PATH";
	public static final String ACTIONBARTITLE ="com.welnotor.notemania.ACTIONBARTITLE";
	
	public static final int REQUEST_CODE = 10;
	
	/**
	 * This static list is replaced in onCreate and in every onResume. Code still holding an
	 * earlier reference keeps the old list.
	 */
	public static List<Book> booksList;		//the list of books
	private String title, course, author, path;//instances to store book's details
	private Book book;						//Instance of the Book class to be created
	private EditText titlename;				//an EditText instance to change title of the book (used by context menu)
	
	private BooksDataSource booksdatasource;	//an instance of the BooksDataSource class
	
	private ArrayAdapter<Book> adapter;	//an ArrayAdapter to add Books to the ListView
	
	final Context context = this;		//context instance used for alert dialog box
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {//method that executes when activity is created
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notes_list);	//set layout for this activity
		getActionBar().setTitle("Books List");	//set the title for the action bar
		booksdatasource = new BooksDataSource(this);	//instantiate the booksdatasource
		booksdatasource.open();	//open the database
		booksList = booksdatasource.fetchAllBooks();	// get List of all books
		// The adapter is backed by booksList itself, so its add, remove and clear calls change
		// booksList too.
		adapter = new ArrayAdapter<Book>(this, android.R.layout.simple_list_item_1,booksList);	//connect the adapter to booksList
		setListAdapter(adapter);	//set the Listadpater to above adapter
		// With this set, add, remove and clear on the adapter redraw the list without a separate
		// notify call.
		adapter.setNotifyOnChange(true);	//alert adapter whenever data changes
		
		ListView lv = getListView();	//get the listview
		registerForContextMenu(lv);		//register a list item for context menu
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {	//set an onitemclicklistener on a listitem
			@Override
			public void onItemClick(AdapterView<?> parent, View v, 
					int pos, long id) {	//method to execute when a list item is clicked
				
				//retrieve information about the selected book
				title = adapter.getItem(pos).getTitle();
				author = adapter.getItem(pos).getAuthor();
				course = adapter.getItem(pos).getCourse();
				// Book has to be Parcelable or Serializable for putExtra to accept it.
				book = adapter.getItem(pos);
				path = adapter.getItem(pos).getPath();
				
				//set the intent to move from one activity to another
				Intent i = new Intent (getApplication(), 
						BookInfoScreen.class);	
				
				//add book information in the bundle to be sent 
				//to the BookInfoScreen activity
				i.putExtra(TITLE, title);
				i.putExtra(COURSE, course);
				i.putExtra(AUTHOR, author);
				i.putExtra(PATH, path);
				i.putExtra(BOOKOBJECT, book);
				i.putExtra(ACTIONBARTITLE, "Book : " + title);
				startActivity(i);	//start the activity with the above intent
				
				adapter.notifyDataSetChanged();	//update adapter
			}
		});
	}
	
	@Override
    public void onResume() {	//method when the activity is resumed
        super.onResume();
        // The list is reloaded from the database on every return to this screen, so edits made in
        // other screens show up.
        adapter.clear();		//clear all data from adapter
        // A fresh data source is needed because onPause, and the add and delete handlers, close
        // the previous one; the one that onCreate opened is closed here first.
        booksdatasource.close();
        booksdatasource = new BooksDataSource(this);	//reinstantiate booksdatasource 
        booksdatasource.open();	//open the database
        booksList = booksdatasource.fetchAllBooks();	//fetch all books from database
		adapter = new ArrayAdapter<Book>(this, android.R.layout.simple_list_item_1,booksList);	//reconnect
		setListAdapter(adapter);	//adapter to the ListView
    }
	
	@Override
	public void onPause(){	//method when the activity is paused
		super.onPause();
        // This closes what onCreate or onResume opened; onResume reopens it.
        booksdatasource.close();	//close the databases
	}
	
	/*the addButton needs to have the property
	 * android:onClick="onClick" in the .xml file */	
	public void onClick(View view) {	//method when anything is clicked
		// This is reached through android:onClick in the layout. Only R.id.add is handled; any
		// other view does nothing.
		switch (view.getId()) {
		case R.id.add:		//if the addButton button is clicked
			adapter = (ArrayAdapter<Book>) this.getListAdapter();	//get ArrayAdapter for this list
			title = "";	//reset the title
			// The row is inserted before BooksEditor starts, so the editor receives a book that
			// already exists in the database.
			Book book = booksdatasource.createBook("", "", "", "");	/*a blank book is created*/
			// The source stays closed until onResume runs again on return.
			booksdatasource.close();	//close the databases
			adapter.add(book);			//add the book to the adapter
			adapter.notifyDataSetChanged();	//update adapter

			/* begin an activity to start editing the book*/
			Intent intent = new Intent(getApplicationContext(),
					BooksEditor.class);
			intent.putExtra(COURSE, "");	//add empty course details
			intent.putExtra(AUTHOR, "");	//add empty author details
			intent.putExtra(TITLE, "");		//add empty title
			intent.putExtra(PATH, "");		//add empty path
			intent.putExtra(BOOKOBJECT, book);//add book object
			intent.putExtra(ACTIONBARTITLE, "New Book");	//add action bar title
			startActivity(intent);	//start the activity having the above intent
			break;
		} 
	}
	/*create an options menu*/
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.list_options_menu, menu);	//inflate the .xml file
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_linkto_todo_list:	//a list of options available to go to other activity
			Intent i = new Intent(getApplication(), TodoList.class);
			startActivity(i);
			break;
		// These are the same steps as the add button. The list is refreshed by the notify call at
		// the end of this method.
		case R.id.menu_add:	/*same as explained above*/
			adapter = (ArrayAdapter<Book>) this.getListAdapter();
			Book book = booksdatasource.createBook("", "", "","");
			booksdatasource.close();
			adapter.add(book);
			Intent intent = new Intent(getApplicationContext(),
					BooksEditor.class);
			intent.putExtra(COURSE, "");
			intent.putExtra(AUTHOR, "");
			intent.putExtra(TITLE, "");
			intent.putExtra(BOOKOBJECT, book);
			intent.putExtra(PATH, "");
			intent.putExtra(ACTIONBARTITLE, "New Book");			
			startActivity(intent);
			break;
		}
		adapter.notifyDataSetChanged();
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.list_context_menu, menu);
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		// The long-pressed book and its title are kept in fields for whichever context action is
		// chosen next.
		book = adapter.getItem(info.position);
		title = book.getTitle();
		adapter.notifyDataSetChanged();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// This uses the adapter currently attached to the list, which onResume may have replaced.
		adapter = (ArrayAdapter<Book>) this.getListAdapter();
		switch (item.getItemId()) {
		case R.id.menu_delete:
			AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(this);
			
			alertdialogbuilder.setTitle("Delete Alert");
			alertdialogbuilder.setMessage("Are you sure you want to delete?")
			.setNegativeButton(
					"Delete" ,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							adapter = (ArrayAdapter<Book>) BooksList.this.getListAdapter();
							booksdatasource.deleteBook(book);
							// Removing the book from the adapter also removes it from booksList,
							// which backs it.
							adapter.remove(book);
							booksdatasource.close();
							BooksList.this.onResume();
							dialog.dismiss();
						}
					}).setPositiveButton(
					"cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
			
             AlertDialog alertdialog = alertdialogbuilder.create();	//instantiate an AlertDialog()
             alertdialog.show();	//start the alert dialog box
			
			break;
		case R.id.menu_edit_title:
			final Dialog dialog = new Dialog(this);	// to open up a new dialog box
			dialog.setContentView(R.layout.edit_title);	//set the layout for the box
			titlename = (EditText) dialog.findViewById(R.id.title);
			dialog.setTitle("Edit Title");	//set title for dialog box
			Button button = (Button) dialog.findViewById(R.id.btnOK);

			// The box is prefilled with the title captured in onCreateContextMenu.
			titlename.setText(title);	//set edittext on the dialog box as the title

			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					title = titlename.getText().toString();
					booksdatasource.updateTitle(book, title, book.getCourse(), book.getAuthor(), book.getPath());
					booksdatasource.close();
					// onResume is called directly to reload the list from the database; it opens a
					// new source after the close above.
					BooksList.this.onResume();
					dialog.dismiss();
				}
			});

			// now that the dialog is set up, it's time to show it
			dialog.show();
			break;
		}
		adapter.notifyDataSetChanged();
		return super.onContextItemSelected(item);
	}
	
}
