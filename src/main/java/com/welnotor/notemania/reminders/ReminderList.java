package com.welnotor.notemania.reminders;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.welnotor.notemania.R;
import com.welnotor.notemania.todolist.TodoList;

import java.util.List;

@SuppressLint("NewApi")
public class ReminderList extends ListActivity{
		//	Context of this Activity.
			final Context context = this;
		
		//	Request code.
		 public static final int REQUEST_CODE = 10;
		 
		 //	Keys under which the information of a reminder is put into the intent
		 //	that starts ReminderEditor.
		   public static final String REMINDEROBJECT = "com.app.notemania.reminders.REMINDEROBJECT";
		   /**
		    * The strings are only compared whole, so sender and receiver must use these same
		    * constants. This prefix differing from the others changes nothing as long as both
		    * sides use TITLE.
		    */
		   public static final String TITLE = "com.exaple.notemania.reminders.TITLE";
		   public static final String COURSE = "com.app.notemania.reminders.COURSE";
		   public static final String INSTRUCTOR ="com.app.notemania.reminders.INSTRUCTOR";
		   public static final String DEADLINE = "com.app.notemania.reminders.DEADLINE";
		   public static final String ACTIONBARTITLE="com.app.notemania.reminders.ACTIONBARTITLE";
		   public static final String ALERTWHEN ="com.app.notemania.reminders.ALERTWHEN";
		   public static final String ALERTSTATE ="com.app.notemania.reminders.ALERTSTATE";
		   public static final String ALERTTIME ="com.app.notemania.reminders.ALERTTIME";
		   
		   //	Variables holding the String values of the selected reminder which
		   // 	are passed to ReminderEditor.
		     private EditText titlename;
		     private String course;
		     private String deadline;
		     private String instructor;
		     private String alertWhen;
		     private String alertState = "off";
		     private String alertTime;
		     private String reminder_name;
		     
		  //	Variable to hold the value of the reminder selected at each point
		     private Reminder reminder;
		     
		  //	Array Adapter object declared for array list displaying purposes.    
		     private ArrayAdapter<Reminder> adapter;
		     
		 
		  //	EditText variable for the note field.
		     private EditText mtext;
		     
		  //  	Reminders data source and the list of reminders retrieved from it
			   private RemindersDataSource remindersdatasource;
			   /**
			    * This is the list the adapter displays: ArrayAdapter keeps this list object, so
			    * adapter.add, remove and clear change it directly. It is reassigned on every
			    * reload in onCreate and onResume.
			    */
			   public static List<Reminder> remindersList;
			   
		//	onCreate() Method, when the Activity is created from this method 
			@Override
			@SuppressLint("NewApi")
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				setContentView(R.layout.notes_list);
				getActionBar().setTitle("Reminders List");
				mtext = (EditText) findViewById(R.id.note);
				
				/*
				 * Calling the Reminders Database, by creating an object and passing
				 * this activity context. We will open the database and call the 
				 * fetchAllReminders() method to retrieve the list from the database.
				 * Following that will be displayed as array list items.
				 */
				remindersdatasource = new RemindersDataSource(this);
				// The data source's database stays unset until open(), so this must come before
				// fetchAllReminders.
				remindersdatasource.open();
				
				
				remindersList = remindersdatasource.fetchAllReminders();
				
				// simple_list_item_1 shows each Reminder through its toString().
				adapter = new ArrayAdapter<Reminder>(this,
				android.R.layout.simple_list_item_1,
				remindersList);	

				/*
				 * Set adapter to represent the data from the database in the listview
				 * in the form of array list
				 * 
				 * After adding the data we will register a context menu to the listview which we 
				 * will need when we have a long click on an item.
				 * 
				 * listview.setOnItemClickListener(): In this Onclick listener we will first retrieve
				 * all the information of the selected reminder and store their values into their
				 * respective Strings holding the information and also create a new Intent to switch
				 * to ReminderEditor.
				 * 
				 * All the Strings will be put with their respective keys into that Intent.
				 * 
				 * After starting the next Activity the adapter will notify that the data has been 
				 * changed.
				 */
				setListAdapter(adapter);
				ListView lv = getListView();
				
				// Without this, a long press never reaches onCreateContextMenu.
				registerForContextMenu(lv);
					lv.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent,View v, 
					int pos, long id) {
					reminder_name = adapter.getItem(pos).getTitle();
					course = adapter.getItem(pos).getCourse();
					instructor = adapter.getItem(pos).getInstructor();
					deadline = adapter.getItem(pos).getDeadline();
					alertWhen = adapter.getItem(pos).getAlertWhen();
					reminder=adapter.getItem(pos);
					alertState = adapter.getItem(pos).getAlertState();
					alertTime = adapter.getItem(pos).getAlertTime();
		
					Intent i = new Intent(getApplication(), 
					    ReminderEditor.class);
					// For this putExtra overload to compile, Reminder must be Serializable or
					// Parcelable, so the editor receives a copy, not this list item.
					i.putExtra(REMINDEROBJECT, reminder);
					i.putExtra(TITLE ,reminder_name);
					i.putExtra(COURSE, course);
					i.putExtra(INSTRUCTOR, instructor);
					i.putExtra(DEADLINE, deadline);
					// For a title "Math" this gives "Reminder : Math".
					i.putExtra(ACTIONBARTITLE, "Reminder : "+reminder_name);
					i.putExtra(ALERTWHEN, alertWhen);
					i.putExtra(ALERTSTATE, alertState);
					i.putExtra(ALERTTIME, alertTime);
					startActivity(i);
					adapter.notifyDataSetChanged();
						}	});
								}
			
			/*
			 * Method overriding the onResume() class Activity. Steps for reloading the ArrayList
			 * 						
			 * - clear the array list, thus removing the all items from the list
			 * - creating a new data source object with this context
		     * - open the database 
		     * - fetch all the reminders from the database
		     * - create a new adapter holding them
		     * - set the adapter to the listview
			 */
			@Override
			public void onResume(){
			super.onResume();
			// This empties the shown adapter and, with it, the list from the last fetch. onResume
			// also runs right after onCreate, so on the first start the list loaded there is
			// cleared and loaded again.
			adapter.clear();
			// A fresh source is opened for each load, and the one opened before is closed first.
			remindersdatasource.close();
			remindersdatasource = new RemindersDataSource(this);
			remindersdatasource.open();
			
			remindersList = remindersdatasource.fetchAllReminders();
			
			adapter = new ArrayAdapter<Reminder>(this,
					android.R.layout.simple_list_item_1,
					remindersList);
			// From here on, getListAdapter() returns this new adapter; the handlers below re-read
			// it before they use it.
			setListAdapter(adapter);
										}

			/*
			 * Method to create a new Reminder. The information is not retrieved from Editfields as
			 * the user fills it in on the next Activity, ReminderEditor.
			 * 
			 * onClick(): 
			 * 
			 * First case - add
			 * 
			 * - get the adapter of the listview
			 * - create a reminder in the database with the title "<Untitled>" and empty fields
			 * - add it to the listview
			 * - switch to ReminderEditor with empty fields and the ActionBar Title "New Reminder"
			 */
			   public void onClick(View view) {
				   switch (view.getId()) { 
				   	
				   case R.id.add:
				   // Taken from the list view so the new row is added to the adapter actually on
				   // screen.
				   adapter = (ArrayAdapter<Reminder>) getListAdapter();
					// The row is inserted before the editor opens, so it stays in the database
					// even if the editor saves nothing. The argument order is title, course,
					// deadline, instructor, alertWhen, alertState, alertTime.
					Reminder reminder = remindersdatasource.createReminder("<Untitled>","","", "", "", "", "");
				    adapter.add(reminder);   
					
					Intent intent = new Intent(getApplicationContext(),ReminderEditor.class);
					
					intent.putExtra(COURSE, "");
					intent.putExtra(INSTRUCTOR, "");
					intent.putExtra(DEADLINE, "");
					intent.putExtra(TITLE, "");
					intent.putExtra(REMINDEROBJECT,reminder);
					intent.putExtra(ACTIONBARTITLE, "New Reminder");
					intent.putExtra(ALERTWHEN, "");
					// Unlike the field default "off", a new reminder sends an empty alert state.
					intent.putExtra(ALERTSTATE, "");
					intent.putExtra(ALERTTIME, "");
					startActivity(intent);	
						break;
				   }
			     }	
				
			/*
			 * Creating an options menu which has two options:
			 * 
			 * 1. Add Reminder
			 * 2. Go to the Todo List
			 * 
			 * The next method onOptionsItemSelected is to get the selected item Id from the 
			 * options menu.
			 */
			@Override
			public boolean onCreateOptionsMenu(Menu menu) {
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.list_options_menu, menu);
			return super.onCreateOptionsMenu(menu);
							}
			
			
			/*
			 * First Case: Menu Linked to Todo List
			 * 
			 * - switch statement to get the selected item Id from the options menu
			 * - the remindersdatasource is closed
			 * - create new Intent to switch to the TodoList Activity
			 */
			@Override
			public boolean onOptionsItemSelected(MenuItem item) {
			switch (item.getItemId()){
			case R.id.menu_linkto_todo_list:
				// The source is closed on leaving; onResume opens a new one on return.
				remindersdatasource.close();
				
				Intent i = new Intent(this, TodoList.class);
				startActivity(i);
									break;
			/*
			 * Second Case: Add Reminder Option
			 * 
			 * - This performs the same function as the previously mentioned case
			 * 	 related to the add button.
			 * - We will create a reminder with the title "<Untitled>" and empty fields,
			 * 	 add it to the list view and switch to ReminderEditor.
			 */
			case R.id.menu_add:
				// Same steps as the add button in onClick.
				adapter = (ArrayAdapter<Reminder>) getListAdapter();
				Reminder reminder = remindersdatasource.createReminder("<Untitled>","","", "", "", "", "");
			    adapter.add(reminder);   
				
				Intent intent = new Intent(getApplicationContext(),ReminderEditor.class);
				
				intent.putExtra(COURSE, "");
				intent.putExtra(INSTRUCTOR, "");
				intent.putExtra(DEADLINE, "");
				intent.putExtra(TITLE, "");
				intent.putExtra(REMINDEROBJECT,reminder);
				intent.putExtra(ACTIONBARTITLE, "New Reminder");
				intent.putExtra(ALERTWHEN, "");
				intent.putExtra(ALERTSTATE, "");
				intent.putExtra(ALERTTIME, "");
				
				startActivity(intent);
								
				break;
									}
			// This runs for every menu item, including ones not matched above.
			adapter.notifyDataSetChanged();
			return super.onOptionsItemSelected(item);
							}
			
			/*
			 * This method overrides onCreateContextMenu with few parameters 
			 * such as menu, view, contextMenuInfo.
			 * 
			 * - the selected reminder is taken from the adapter at the position
			 * 	 given by the ContextMenuInfo
			 * - its title is kept for the edit title dialog
			 * - The notifyDataSetChanged  is a method that is applied on the
			 * 	 Adapter class and using this user can notify that the same
			 * 	 page associated with the adapter class must be refreshed in
			 * 	 case of any change of data
			 * 	 
			 * 	 Context menu is displayed when you press for a long time on the list
			 * 	 view item.
			 */
			@Override
			public void onCreateContextMenu(ContextMenu menu, View v,
					ContextMenuInfo menuInfo) {
				super.onCreateContextMenu(menu, v, menuInfo);
				MenuInflater inflater = getMenuInflater();
				inflater.inflate(R.menu.list_context_menu, menu);
				// The cast holds because the context menu is registered only on the ListView,
				// which supplies AdapterContextMenuInfo.
				AdapterView.AdapterContextMenuInfo info = (AdapterContextMenuInfo) menuInfo;
				// The long-pressed reminder is kept in a field. onContextItemSelected and its
				// dialog handlers act on it after this method returns.
				reminder = adapter.getItem(info.position);
				
				reminder_name = reminder.getTitle();
				adapter.notifyDataSetChanged();
				
								   }

			
			
			/*
			 * Method to override onContextItemSelected.
			 * 
			 * The adapter is taken from the List View before handling the selected item.
			 */
			@Override
			public boolean onContextItemSelected(MenuItem item) {
				// From this point on, the adapter in use is the one the list view shows.
				adapter = (ArrayAdapter<Reminder>) getListAdapter();
			   
					switch (item.getItemId()){
						
					/*
					 *   Edit Title - a dialog with an edit field to edit the title of
					 *   the reminder.
					 *   
					 *   When the OK button of the dialog is clicked:
					 *   	- the new title is taken from the edit field
					 *   	- database is updated
					 *   	- the list view is refreshed
					 *   	- dialog is dismissed
					 */
					case R.id.menu_edit_title:
					final Dialog dialog = new Dialog(this);
            		
            		dialog.setContentView(R.layout.edit_title);
		            Button btn = (Button) dialog.findViewById(R.id.btnOK);
		            final EditText titleText = (EditText) dialog.findViewById(R.id.title);
		            // Prefilled with the title captured at the long press.
		            titleText.setText(reminder_name);
		            
		    		dialog.setTitle("Edit Title");
		            btn.setOnClickListener(new OnClickListener() {
		            	
		              @Override
		              public void onClick(View v) {
		                  switch (v.getId()) {
		                  case R.id.btnOK:
		                	  reminder_name = titleText.getText().toString();
		                	  // Only the title column is written, matched by the reminder's id.
		                	  remindersdatasource.updateTitle(reminder, reminder_name); 
		                	  adapter.notifyDataSetChanged();
		                	  // Called directly to reload the list from the database so the new
		                	  // title appears.
		                	  onResume();
		                      dialog.dismiss();
		                      break;
		                  default:
		                      break;}}});
		    		dialog.show();
					break;

					/*
					 * Delete - when the user clicks on the delete, it displays a pop up which confirms
					 * 			that is the user really interested to delete the reminder or not. The pop up
					 * 			has two options, one option is delete while the other is cancel.
					 * 		 - when the user checks the delete option, the reminder is deleted from the
					 * 			Database and removed from the list.
					 * 		 - Pop Up then dismisses and the list is reloaded.
					 */
					case R.id.menu_delete:
					    AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(this);
				        alertdialogbuilder.setTitle("Delete Alert");
				        
				        
				        alertdialogbuilder
				        .setMessage("Are you sure you want to delete?")				        
				        .setNegativeButton("Delete",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int which){
								adapter = (ArrayAdapter<Reminder>) getListAdapter();
								// The row is deleted first, then removed from the adapter.
								// onResume then reloads from the database anyway.
								remindersdatasource.deleteReminder(reminder);
								adapter.remove(reminder);
								dialog.dismiss();
								onResume();
								}
							  })
				        .setPositiveButton("cancel",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int which){
								dialog.cancel();
								}
								});
				        
				        AlertDialog alertdialog = alertdialogbuilder.create();
			        
				        alertdialog.show();
			        		break;
							
							}
					// This runs as soon as a dialog is shown, before the user answers. The dialog
					// handlers do their own refresh.
					adapter.notifyDataSetChanged();
					return super.onContextItemSelected(item);
								}
			}
