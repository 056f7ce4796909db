package com.welnotor.notemania.todolist;

import android.annotation.SuppressLint;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** * The editor for todo lists, where one can change the todo text, save it, edit its title
* or delete it.
 */
@SuppressLint("NewApi")
public class TodoListEditor extends Activity {
	private TodosDataSource todosdatasource;
	private ArrayAdapter<TodoClass> adapter;
	public static EditText mtext;
	public String title;
	private TodoClass todo;
	public String notetext;
	private String lastModified;
	private EditText titlename;
	private String abar_title;
	private String show;
	public static String showItem;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.todos_editor);
		todosdatasource = new TodosDataSource(this);    
		todosdatasource.open();
		//get the text and information passed in the intent
		Intent intent = getIntent();
		title = intent.getStringExtra(TodoList.TITLE);
		notetext = intent.getStringExtra(TodoList.NOTE);
		// The EditText is filled from this object's text, not from the NOTE extra.
		todo = intent.getExtras().getParcelable(TodoList.NOTEOBJECT);
		abar_title = intent.getStringExtra(TodoList.ACTIONBARTITLE);
		mtext = (EditText) findViewById(R.id.note);
		mtext.setText(todo.getTodoText()); //display the todo's text
		mtext.setBackgroundColor(getResources().getColor(R.color.yellow));
		getActionBar().setTitle(abar_title);
	}
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		todosdatasource.close();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.todo_editor_options, menu);

		return super.onCreateOptionsMenu(menu);
	}
	@SuppressLint("SimpleDateFormat")
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		System.out.print("printing here");
		adapter = new ArrayAdapter<TodoClass>(this, R.layout.custom_list_item, TodoList.todosList);
		switch (item.getItemId())
		{
		case R.id.menu_save:
			notetext = mtext.getText().toString();
			String text = notetext.replaceAll("\\s+", " ");
			// Collapsing whitespace turns any blank input into "" or " ". For example, "  \n "
			// becomes " ", which triggers the confirmation.
			if(text.equals("")||text.equals(" ")){
				/*Ask before saving an empty todo*/
				AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(this);        
				// In both dialogs here, the confirming action sits on the negative button and the
				// declining one on the positive.
				alertdialogbuilder.setTitle("Saving Alert");         
				//set message        
				alertdialogbuilder.setMessage("Do you really want to save an empty Todo?").setNegativeButton("Yes", new DialogInterface.OnClickListener() 
				{
					@SuppressLint("SimpleDateFormat")
					public void onClick(DialogInterface dialog, int which) 
					{
						Calendar cal = Calendar.getInstance();
						SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy    HH:mm:ss a");
						lastModified = formatter.format(cal.getTime());
						// The preview keeps the uncollapsed text; the list adapter collapses and
						// shortens it when drawing rows.
						show = notetext;
						todosdatasource.updateNote(todo, notetext, lastModified,show); 
						Toast.makeText(getApplication(),"The Todo List has been saved.", Toast.LENGTH_SHORT).show();
						todosdatasource.close();
						dialog.dismiss();
						finish();

					}            
				})
				.setPositiveButton("No", new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int which) 
					{
						dialog.dismiss();

					}            
				}); 
				//show the confirmation dialog
				AlertDialog alertdialog = alertdialogbuilder.create();        
				alertdialog.show();    
			}
			else{
				Calendar cal = Calendar.getInstance();
				SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy    HH:mm:ss a");
				lastModified = formatter.format(cal.getTime());
				show = notetext;
				todosdatasource.updateNote(todo, notetext, lastModified,show); 	
				todosdatasource.close();	
				Toast.makeText(this,"The Todo List has been saved.", Toast.LENGTH_SHORT).show();
				finish();	}
			break;

		case R.id.menu_delete:
			/*The deletion of an entire note row, if requested*/
			AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(this);        
			alertdialogbuilder.setTitle("Delete Alert");         
			//set message        
			alertdialogbuilder.setMessage("Are you sure you want to delete?").setNegativeButton("Delete", new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int which) 
				{
					todosdatasource.deleteNote(todo);
					todosdatasource.close();
					adapter.remove(todo);
					finish();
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
			break;

		case R.id.menu_edit_title:
			final Dialog dialog = new Dialog(this);
			dialog.setContentView(R.layout.edit_title);
			titlename = (EditText) dialog.findViewById(R.id.title);
			dialog.setTitle("Edit Title");
			Button button = (Button)dialog.findViewById(R.id.btnOK);
			titlename.setText(title);
			//on ok click save the new title
			button.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					title = titlename.getText().toString();
					// The new title is written to the database while the editor stays open for
					// further edits.
					todosdatasource.updateTitle(todo, title);
					adapter.notifyDataSetChanged();
					dialog.dismiss();
				}
			});
			dialog.show();
			break;

		default:
			break;
		}
		adapter.notifyDataSetChanged();
		return super.onOptionsItemSelected(item);
	}
	//to delete the todo
	public void deleteNote(TodoClass note) 
	{
		// Clears the editor field after removing the note from the database and from the shared
		// list.
		todosdatasource.deleteNote(note);
		adapter.remove(note);
		mtext.setText("");
		adapter.notifyDataSetChanged();
	}
	//An EditText that draws a red line under each line of text
	public static class LinedEditText extends EditText
	{
		/**
		 * The Rect and Paint are reused across draws, so onDraw allocates nothing per frame.
		 */
		Rect mrect = new Rect();
		Paint mpaint = new Paint();
		public String title;

		public LinedEditText(Context context, AttributeSet attrs) 
		{
			super(context, attrs);
			mpaint.setColor(getResources().getColor(R.color.red));			
			mpaint.setStyle(Paint.Style.STROKE);
		}			
		@Override
		public void onDraw(Canvas canvas) 
		{
			int count = getLineCount();
			Rect r = mrect;
			Paint paint = mpaint;            
			for(int i=0; i < count; i++) 
			{
				// getLineBounds fills r with the line's box and returns its baseline, and the rule
				// is drawn one pixel below that baseline, from the box's left edge to its right.
				int baseline = getLineBounds(i, r);                
				canvas.drawLine(r.left, baseline + 1, r.right, baseline  + 1, paint);
			}
			// The text is drawn after the rules, so it sits on top of them.
			super.onDraw(canvas);
		}
	}	
}
