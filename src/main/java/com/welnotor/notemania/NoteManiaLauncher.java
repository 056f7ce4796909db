/*
 * Shows the start screen with four buttons, sizes each one to half the display's width and height,
 * and opens the notes, reminders, books or to-do list screen that matches the tapped button's id.
 */
package com.welnotor.notemania;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.welnotor.notemania.books.BooksList;
import com.welnotor.notemania.notes.NotesList;
import com.welnotor.notemania.reminders.ReminderList;
import com.welnotor.notemania.todolist.TodoList;

/**
 * Suppresses lint's API-level check for newer calls such as getActionBar.
 */
@SuppressLint("NewApi")
public class NoteManiaLauncher extends Activity 
{
	
	private Button notesbtn;
	private Button remindersbtn;
	private Button todolistbtn;
	private Button booksbtn;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_screen);
		
		notesbtn = (Button)findViewById(R.id.notesbtn);
		remindersbtn = (Button)findViewById(R.id.remindersbtn);
		todolistbtn = (Button)findViewById(R.id.todolistbtn);
		booksbtn = (Button)findViewById(R.id.booksbtn);
		
		getActionBar().hide();
		
		// each button takes half of the screen width and height
		Display display = getWindowManager().getDefaultDisplay();
		// Integer division rounds down, so on a 720 by 1280 display each button is set to 360 wide
		// and 640 high, and an odd width of 721 also gives 360.
		int width = display.getWidth()/2;
		int height = display.getHeight()/2;
		
		Toast.makeText(this, width+"", Toast.LENGTH_LONG);
		Toast.makeText(this, height+"", Toast.LENGTH_LONG);
		notesbtn.setWidth(width);
		remindersbtn.setWidth(width);
		todolistbtn.setWidth(width);
		booksbtn.setWidth(width);
		
		notesbtn.setHeight(height);
		remindersbtn.setHeight(height);
		todolistbtn.setHeight(height);
		booksbtn.setHeight(height);
	}
	
	/**
	 * Each of the four button ids starts its own list activity through an explicit intent built on
	 * the application context; any other view id does nothing.
	 */
	public void onClick(View view)
	{
		switch(view.getId())
		{
		case R.id.notesbtn:
			Intent i = new Intent(getApplication(), NotesList.class);
			startActivity(i);
			break;
		case R.id.remindersbtn:
			Intent i2 = new Intent(getApplication(), ReminderList.class);
			startActivity(i2);
			break;
		case R.id.booksbtn:
			Intent i3 = new Intent(getApplication(), BooksList.class);
			startActivity(i3);
			break;
		case R.id.todolistbtn:
			Intent i4 = new Intent(getApplication(), TodoList.class);
			startActivity(i4);
			break;
		default:
			break;
		}
	}
}
