package com.welnotor.notemania.todolist;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.welnotor.notemania.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/** * The main activity, where one can see all the todos, * Add todo , edit todo title , delete todo here .. */
@SuppressLint("NewApi")
public class TodoList extends ListActivity
{
	public static final String TITLE = "com.app.notemania.todolist.TITLE";
	public static final int REQUEST_CODE = 10;
	public static final String NOTE = "com.exaple.notemania.todolist.NOTE";
	public static final String CREATED = "com.exaple.notemania.todolist.CREATED";	
	public static final String LASTMODIFIED = "com.exaple.notemania.todolist.LASTMODIFIED";
	public static final String SHOW = "com.exaple.notemania.todolist.SHOW";	
	public static final String ACTIONBARTITLE = "com.exaple.notemania.todolist.ACTIONBARTITLE";
	public static final String NOTEOBJECT = "com.exaple.notemania.todolist.NOTEOBJECT";
	private TodosDataSource todosdatasource;
	final Context context = this;
	//create all varuables here
	private TodoClass todo;
	public static List<TodoClass> todosList;
	private CustomBaseAdapter adapter;
	private EditText mtext;
	public String firstcreated ;
	private String title;
	private String notetext;
	private EditText titlename;
	private String show;
	//on create method for TodoList , start the action bar
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notes_list);
		getActionBar().setTitle("Todos List");
		mtext = (EditText) findViewById(R.id.note);
		todosdatasource = new TodosDataSource(this);	//get data	
		todosdatasource.open();
		//stores le todo list 
		todosList = todosdatasource.fetchAllNotes();			
		adapter = new CustomBaseAdapter(this, R.layout.custom_list_item, todosList);	/* Create an adapter that will show the todos in the ListView */		
		setListAdapter(adapter);		
		// add and clear then refresh the list view by themselves.
		adapter.setNotifyOnChange(true);
		//get list view and register it for the context menu
		ListView lv = getListView();
		this.registerForContextMenu(lv);
		// listen to list view item clicks
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
					@Override
					public void onItemClick(AdapterView<?> parent, View v, int pos, long id) 
					{
						//get title, tetx details of particular todo
						title = adapter.getItem(pos).getTodoTitle();
						notetext = adapter.getItem(pos).getTodoText();
						//open the clicked todo in the editor
						todo = adapter.getItem(pos);
						Intent i = new Intent(getApplication(),TodoListEditor.class);
						i.putExtra(TITLE, todo.getTodoTitle());
						i.putExtra(NOTE, todo.getTodoText());
						// The editor gets a copy rebuilt from the parcel, so its edits reach this
						// list only through the database reload in onResume.
						i.putExtra(NOTEOBJECT, todo);
						i.putExtra(ACTIONBARTITLE, "Todo : "+title);
						startActivity(i);
						adapter.notifyDataSetChanged();
					}
				});
	}
	/**
	 * Handles the add button. The source is closed right after createTodo, and the title dialog's
	 * OK handler reopens it before writing.
	 */
	public void onClick(View v)
	{
		switch(v.getId())
		{
		case R.id.add:
			todo = createTodo();
			todosdatasource.close();
			break;
		default:
			break;
		}
	}
	@Override
	public void onResume()
	{
		super.onResume();
		adapter.clear();
		// A new source is opened each time, and onPause closes the current one; the one opened
		// before, by onCreate or a handler, is closed here first.
		todosdatasource.close();
		todosdatasource = new TodosDataSource(this);
		todosdatasource.open();
		//get adapter details
		todosList = todosdatasource.fetchAllNotes();
		adapter = new CustomBaseAdapter(this, R.layout.custom_list_item, todosList);
		setListAdapter(adapter);
	}
	@Override
	public void onPause()
	{
		super.onPause();
		todosdatasource.close();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.todo_list_options_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case R.id.menu_add:

			todo = createTodo();
			todosdatasource.close();
			break;
		default:
			break;
		}
		adapter.notifyDataSetChanged();
		return super.onOptionsItemSelected(item);
	}
	//have a context menu send to do list item too.
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.list_context_menu, menu);
		// The info is an AdapterContextMenuInfo because the menu is registered on the ListView in
		// onCreate.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		//remember the long-pressed todo
		todo = adapter.getItem(info.position);
		title = todo.getTodoTitle();
		adapter.notifyDataSetChanged();
	}
	//delete or retitle the selected todo
	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		adapter = (CustomBaseAdapter) getListAdapter();
		switch (item.getItemId())
		{
		case R.id.menu_delete:

			/*The deletion of an entire note row, if requested*/
			AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(this);        
			alertdialogbuilder.setTitle("Delete Alert");         
			//set message        
			alertdialogbuilder.setMessage("Are you sure you want to delete?").setNegativeButton("Delete", new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int which) 
				{
					adapter = (CustomBaseAdapter)getListAdapter();
					// Reopen, because the source is closed once the dialog is shown.
					todosdatasource.open();
					todosdatasource.deleteNote(todo);
					// CustomBaseAdapter.remove does nothing, so the row disappears only because
					// onResume reloads it from the database.
					adapter.remove(todo);
					dialog.dismiss();
					onResume();

				}            
			})
			.setPositiveButton("cancel", new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int which) 
				{
					dialog.cancel();              
				}            
			}); 
			//show the confirmation dialog
			AlertDialog alertdialog = alertdialogbuilder.create();        
			alertdialog.show();            
			todosdatasource.close();
			break;
		case R.id.menu_edit_title:
			final Dialog dialog = new Dialog(this);
			dialog.setContentView(R.layout.edit_title);
			titlename = (EditText) dialog.findViewById(R.id.title);
			dialog.setTitle("Edit Title");
			Button button = (Button)dialog.findViewById(R.id.btnOK);
			titlename.setText(title);

			button.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					title = titlename.getText().toString();
					// Reopen, in case an add closed the source and its title dialog was dismissed.
					todosdatasource.open();
					todosdatasource.updateTitle(todo, title);
					onResume();
					dialog.dismiss();
				}
			});
			dialog.show();
			break;
		default:
			break;
		}
		adapter.notifyDataSetChanged();
		return super.onContextItemSelected(item);
		
		
	}
	/* A method to instantiate all the default variables, and thus create a brand * new todo */
	public TodoClass createTodo()
	{

		// The placeholder stays if the user never presses OK in the title dialog.
		title = "<Untitled>";
		show = "No contents";
		adapter = (CustomBaseAdapter) getListAdapter();
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy    HH:mm:ss a");
		firstcreated = formatter.format(cal.getTime());

		// Starts with empty text, equal created and modified times, and "No contents" as the list
		// preview. The source is reopened in case an earlier add closed it and its title dialog was
		// dismissed.
		todosdatasource.open();
		final TodoClass todo = todosdatasource.createNote(title, "", firstcreated, firstcreated, show);
		adapter.add(todo);

		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.edit_title);
		titlename = (EditText) dialog.findViewById(R.id.title);
		dialog.setTitle("Edit Title");
		Button button = (Button)dialog.findViewById(R.id.btnOK);
		button.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				title = titlename.getText().toString();
				// Reopen, because the caller closed the source after createTodo returned.
				todosdatasource.open();            
				todosdatasource.updateTitle(todo, title);
				onResume();
				dialog.dismiss();
				Intent intent = new Intent(getApplicationContext(), TodoListEditor.class);
				intent.putExtra(NOTE, "");
				intent.putExtra(TITLE, title);
				intent.putExtra(NOTEOBJECT, todo);
				intent.putExtra(ACTIONBARTITLE, "Todo : "+title);
				startActivity(intent);
			}
		});
		dialog.show();
		return todo;
	}	

}
