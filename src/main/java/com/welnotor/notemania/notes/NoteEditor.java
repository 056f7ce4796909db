/*
 * Edits one note passed in by intent: onCreate opens a NotesDataSource, reads the title, text and
 * Parcelable Note extras and shows the note's text in the static mtext field. The options menu
 * then saves the text, deletes the note, renames it or opens the to-do list. Save and delete write
 * through the data source, close it and finish the activity. LinedEditText draws a rule under each
 * line of text.
 */
package com.welnotor.notemania.notes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.welnotor.notemania.R;
import com.welnotor.notemania.todolist.TodoList;

public class NoteEditor extends Activity {

	private Note note;
	private NotesDataSource notesdatasource;
	public String notetext;
	public String title;
	private String abar_title;
	public static EditText mtext;
	private EditText titlename;
	private ArrayAdapter<Note> adapter;
	/**
	 * On create method for activity. Sets the content view and
	 * gets intent extra bundles
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notes_editor);
		
		notesdatasource = new NotesDataSource(this);
        notesdatasource.open();

		/**
		 * Getting Extra Bundle content for title, text and object of the currently selected
		 * note.
		 */
		title = getIntent().getStringExtra("com.app.notemania.TITLE");
		notetext = getIntent().getStringExtra("com.exaple.notemania.NOTE");
		// The Note object, not the NOTE text extra, is what the editor displays, and save, delete
		// and rename act on its id.
		note = getIntent().getExtras().getParcelable("com.exaple.notemania.NOTEOBJECT");
		abar_title=getIntent().getStringExtra("com.exaple.notemania.ACTIONBARTITLE");	
		
		mtext = (EditText)findViewById(R.id.note);
	    mtext.setText(note.getNote());
	    System.out.print("printing here :"+note.getNote());
	    
		getActionBar().setTitle(abar_title);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		notesdatasource.close();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.editor_options_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		System.out.print("printing here");
		// A new adapter over NotesList.notesList is made on every selection, so the listeners
		// below and deleteNote use the one from the latest menu action.
		adapter = new ArrayAdapter<Note>(this, android.R.layout.simple_list_item_1,NotesList.notesList);
		switch (item.getItemId()) {
		case R.id.menu_save:
			notetext = mtext.getText().toString();
			// Runs of whitespace collapse to one space, so a note of only spaces, tabs or
			// newlines, such as "  \n\t", becomes " " and counts as empty; the unchanged notetext
			// is what gets saved.
			String text = notetext.replaceAll("\\s+"," ");
			if (text.equals("") || text.equals(" ")) {
				AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(this);
				alertdialogbuilder.setTitle("Save Alert");
				alertdialogbuilder.setMessage("Do you really want to save an empty note?")
				.setNegativeButton(
						"Yes" ,
						new DialogInterface.OnClickListener() {
							// The Yes button saves the blank text as typed, then closes the data
							// source and leaves the editor.
							public void onClick(DialogInterface dialog, int which) {
								notesdatasource.updateNote(note,notetext);
								Toast.makeText(getApplication(),"The note has been saved." , Toast.LENGTH_SHORT).show();
								notesdatasource.close();
								dialog.dismiss();
								finish();
							}
						}).setPositiveButton(
						"No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
				
	             AlertDialog alertdialog = alertdialogbuilder.create();	//instantiate an AlertDialog()
	             alertdialog.show();	//start the alert dialog box
				
			}
			else {
				notesdatasource.updateNote(note,notetext);
				Toast.makeText(this,"The note has been saved." , Toast.LENGTH_SHORT).show();
				notesdatasource.close();
				finish();
			}
			break;
		case R.id.menu_delete:
			AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(this);
			alertdialogbuilder.setTitle("Delete Alert");
			alertdialogbuilder.setMessage("Are you sure you want to delete?")
			.setNegativeButton(
					"Delete" ,
					new DialogInterface.OnClickListener() {
						// The row is deleted first, then the data source is closed, and the note
						// is removed from the adapter before the editor finishes.
						public void onClick(DialogInterface dialog, int which) {
							notesdatasource.deleteNote(note);
							notesdatasource.close();
							adapter.remove(note);
							dialog.dismiss();
							finish();
						}
					}).setPositiveButton(
					"cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			
             AlertDialog alertdialog = alertdialogbuilder.create();	//instantiate an AlertDialog()
             alertdialog.show();	//start the alert dialog box
			break;
		case R.id.menu_edit_title:
			final Dialog dialog = new Dialog(this);	// to open up a new dialog box
			dialog.setContentView(R.layout.edit_title);
			titlename = (EditText) dialog.findViewById(R.id.title);
			dialog.setTitle("Edit Title");
			Button button = (Button) dialog.findViewById(R.id.btnOK);

			titlename.setText(title);

			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					title = titlename.getText().toString();
					// Only the title column changes; the data source stays open and the editor
					// stays on screen.
					notesdatasource.updateTitle(note, title);
					adapter.notifyDataSetChanged();
					dialog.dismiss();
				}
			});

			// now that the dialog is set up, it's time to show it
			dialog.show();
			break;
		case R.id.menu_linkto_todo_list:
			Intent i = new Intent (this,TodoList.class);
			startActivity(i);
			break;
		}

		// Runs after every branch, the to-do link included, on the adapter made at the top of this
		// method.
		adapter.notifyDataSetChanged();
		return super.onOptionsItemSelected(item);
	}
	/**
	 * Unlike the menu's delete, this keeps the data source open and the editor showing with its
	 * text cleared; it needs adapter to have been set by an earlier onOptionsItemSelected call.
	 */
	public void deleteNote(Note note) {
		notesdatasource.deleteNote(note);
		adapter.remove(note);
		mtext.setText("");
		adapter.notifyDataSetChanged();
	}
	

	/**
	 * Extends EditText to allow to paint lines, for a
	 * notebook-like layout
	 *
	 */
	public static class LinedEditText extends EditText {
		Rect mrect;
		Paint mpaint;
		public String title;

		/**
		 * Constructor. Sets the style, colour for the lines in the editText
		 */
		public LinedEditText(Context context, AttributeSet attrs) {
			super(context, attrs);
			mrect = new Rect();
			mpaint = new Paint();
			mpaint.setColor(getResources().getColor(R.color.red));
			mpaint.setStyle(Paint.Style.STROKE);
		}

		/**
		 * On screen redraw. Draws a line under each line of text
		 */
		@Override
		public void onDraw(Canvas canvas) {
			// Each pass gets the bounds and baseline of line i from getLineBounds and draws the
			// rule one pixel below that baseline, edge to edge; super.onDraw runs afterwards so
			// the text paints over the rules.
			int count = getLineCount();
			Rect r = mrect;
			Paint paint = mpaint;
			for (int i = 0; i < count; i++) {
				// With exactly two lines, title is copied from the static mtext field, so this
				// view needs NoteEditor.onCreate to have assigned it.
				if (count == 2)
					title = mtext.getText().toString();
				int baseline = getLineBounds(i, r);

				canvas.drawLine(r.left, baseline + 1, r.right, baseline + 1,
						paint);

			}
			super.onDraw(canvas);
		}
	}
}
