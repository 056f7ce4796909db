package com.welnotor.notemania.notes;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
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
 * The adapter is rebuilt from the database in onResume, so edits made in NoteEditor show when the
 * user comes back.
 */
@SuppressLint("NewApi")
/**
 * This activity displays all the notes in the NotesList
 * 
 * On Long Click option, the note title can be edited or the note deleted. 
 * On click, the note title and the details are passed to NoteEditor activity
 */
public class NotesList extends ListActivity {
	/**
	 * Intent extra keys that NoteEditor reads; both sides must use the same strings.
	 */
	public static final String TITLE = "com.app.notemania.TITLE";
	public static final String NOTE = "com.exaple.notemania.NOTE";
	public static final String ACTIONBARTITLE = "com.exaple.notemania.ACTIONBARTITLE";
	public static final String NOTEOBJECT = "com.exaple.notemania.NOTEOBJECT";
	public static final int REQUEST_CODE = 10;
	private EditText mtext;
	private NotesDataSource notesdatasource;
	private String title;
	private String notetext;
	private Note note;
	
	/**
	 * Backs the adapter, so adapter.add, remove and clear change this list too; onCreate and
	 * onResume replace it.
	 */
	public static List<Note> notesList;
	final Context context = this;
	private ArrayAdapter<Note> adapter;
	private EditText titlename;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notes_list);
		getActionBar().setTitle("Notes List");
		
		mtext = (EditText) findViewById(R.id.note);
		notesdatasource = new NotesDataSource(this);
		notesdatasource.open();

		notesList = notesdatasource.fetchAllNotes();
		adapter = new ArrayAdapter<Note>(this, android.R.layout.simple_list_item_1, notesList);
		setListAdapter(adapter);
		// With this set, add, remove and clear on the adapter refresh the list view without a
		// separate call.
		adapter.setNotifyOnChange(true);
		
		ListView lv = getListView();
		registerForContextMenu(lv);
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Keeps the clicked note and its title and text in fields, which other handlers read
			// later.
			public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
				title = adapter.getItem(pos).getTitle();
				notetext = adapter.getItem(pos).getNote();
				note = adapter.getItem(pos);

				// Call selected note in NoteEditor
				Intent i = new Intent(getApplication(), NoteEditor.class);
				i.putExtra(TITLE, note.getTitle());
				i.putExtra(NOTE, note.getNote());
				i.putExtra(NOTEOBJECT, note);
				i.putExtra(ACTIONBARTITLE,"Note : " + title);
				startActivity(i);
				adapter.notifyDataSetChanged();
				}
			});
	}
	
	/**
	 * Runs on every return to the foreground and is also called directly after a title change. It
	 * reloads all notes and installs a new adapter, so the adapter field is a different object
	 * afterwards.
	 */
	@Override
	public void onResume(){
		super.onResume();
		// clear() empties the previous notesList, because the old adapter shares that list.
		adapter.clear();
		// The source opened before, in onCreate or the last reload, is closed first.
		notesdatasource.close();
		notesdatasource = new NotesDataSource(this);
		notesdatasource.open();
		notesList = notesdatasource.fetchAllNotes();
		adapter = new ArrayAdapter<Note>(this,android.R.layout.simple_list_item_1, notesList);
		setListAdapter(adapter);
	}
	
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.add:
			// Save the new note to the database
			final Note note = notesdatasource.createNote("<Untitled_Note>", "");
			adapter.add(note);
			
			// create dialog window for edit title button click!
			final Dialog dialog = new Dialog(NotesList.this);
			dialog.setContentView(R.layout.edit_title);
			titlename = (EditText) dialog.findViewById(R.id.title);
			dialog.setTitle("Edit Title");
			Button btnOK = (Button) dialog.findViewById(R.id.btnOK);

			// by default make title as <Untitled_Note>
			titlename.setText("<Untitled_Note>");

			//when user clicks on OK button
			btnOK.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					title = titlename.getText().toString();
					notesdatasource.updateTitle(note, title);
					adapter.notifyDataSetChanged();
					dialog.dismiss();
					// Reloads the list from the database so the saved title replaces the
					// placeholder.
					onResume();
					
					// once title button click is successful, should move to NoteEditor with empty text area
					Intent i = new Intent(getApplicationContext(),NoteEditor.class);
					// A new note starts with no text, so the editor opens empty.
					i.putExtra(NOTE, "");
					i.putExtra(TITLE, title);
					i.putExtra(NOTEOBJECT, note);
					i.putExtra(ACTIONBARTITLE,"Note : " + title);
					startActivity(i);
				}
			});
			dialog.show();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.list_options_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.menu_add:
			// perform the same action as the add button
			adapter = (ArrayAdapter<Note>) getListAdapter();
			final Note note = notesdatasource.createNote("<Untitled_Note>","");
			adapter.add(note);
			
			// create dialog window for edit title button click!
			final Dialog dialog = new Dialog(NotesList.this);
			dialog.setContentView(R.layout.edit_title);
			titlename = (EditText) dialog.findViewById(R.id.title);
			dialog.setTitle("Edit Title");
			Button btnOK = (Button) dialog.findViewById(R.id.btnOK);

			// by default should display <Untitled_Note>
			titlename.setText("<Untitled_Note>");

			//when user click on OK button
			btnOK.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					title = titlename.getText().toString();
					notesdatasource.updateTitle(note, title);
					adapter.notifyDataSetChanged();
					dialog.dismiss();
					onResume();
					
					// on success, display empty editor with empty text area
					Intent i = new Intent(getApplicationContext(),NoteEditor.class);
					i.putExtra(NOTE, "");
					i.putExtra(TITLE, title);
					i.putExtra(NOTEOBJECT, note);
					i.putExtra(ACTIONBARTITLE,"Note : " + title);
					startActivity(i);
				}
			});
			dialog.show();
			
			break;

		case R.id.menu_linkto_todo_list:
			// The source is closed before leaving; onResume opens a fresh one on return.
			notesdatasource.close();
			Intent i = new Intent(this,TodoList.class);
			startActivity(i);
		}
		// Runs for every menu item, including ones not handled above.
		adapter.notifyDataSetChanged();
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		getMenuInflater().inflate(R.menu.list_context_menu, menu);
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		// Stores the long-pressed note and title in fields. The delete and edit actions in
		// onContextItemSelected work on these, so this must run first.
		note = adapter.getItem(info.position);
		title = adapter.getItem(info.position).getTitle();
		adapter.notifyDataSetChanged();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Delete acts on the adapter the list shows.
		adapter = (ArrayAdapter<Note>) getListAdapter();
		switch (item.getItemId()) {
		case R.id.menu_delete:
			//display alert dialog before deleting a note
			AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(this);
			alertdialogbuilder.setTitle("Delete Alert");
			alertdialogbuilder.setMessage("Are you sure you want to delete?");
			// Delete sits in the negative-button slot and Cancel in the positive one; the labels
			// decide what the user sees.
			alertdialogbuilder.setNegativeButton("Delete",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					adapter = (ArrayAdapter<Note>) getListAdapter();
					// Deletes the row first, then removes the note from the adapter, which also
					// refreshes the view.
					notesdatasource.deleteNote(note);
					adapter.remove(note);
					dialog.dismiss();
				}
			});
			alertdialogbuilder.setPositiveButton("cancel",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
			AlertDialog alertdialog = alertdialogbuilder.create();
			alertdialog.show();
			break;

		case R.id.menu_edit_title:
			//edit pop up window
			final Dialog d = new Dialog(NotesList.this);
			d.setContentView(R.layout.edit_title);
			titlename = (EditText) d.findViewById(R.id.title);
			d.setTitle("Edit Title");

			Button btnOK = (Button) d.findViewById(R.id.btnOK);
			// Prefilled with the title captured when the context menu opened.
			titlename.setText(title);


			btnOK.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					title = titlename.getText().toString();
					notesdatasource.updateTitle(note, title);
					// Reloads from the database so the list shows the new title.
					onResume();
					d.dismiss();
				}
			});
			d.show();
		}

		adapter.notifyDataSetChanged();
		return super.onContextItemSelected(item);
	}

	public static class AlertDelete extends DialogFragment {
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Use the Builder class for convenient dialog construction
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage("Do you really want to delete the note ?").setPositiveButton("Delete",
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
				// User clicked Delete button
				}
			}).setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
				// User cancelled the dialog
				}
			});

			// Create the AlertDialog object and return it
			return builder.create();
		}
	}
}
