package com.welnotor.notemania.reminders;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Access to the "reminders" table. open() must be called before any query, insert, update or
 * delete.
 */
public class RemindersDataSource {
	
	   private SQLiteDatabase db;				//	creating a variable which contains the database
	   private MySQLiteHelper dbHelper;			//	creating a variable with the database helper
	   /**
	    * cursortoreminder looks up each of these by name, so every column it reads must be listed
	    * here.
	    */
	   private String []allcolumns ={"_id", "title", "deadline", 
								"course", "instructor", 
								"alert_when", "alert_state",
								"alert_time"};//	list of all the database columns
	   
	 
   //	creating a list of all the Reminders 
   List<Reminder> remindersList = new ArrayList<Reminder>();
   
   //	Constructor 
   public RemindersDataSource(Context context){
	   
	   //	helper gets the access to the database
	   dbHelper = new MySQLiteHelper(context);
	   
   }
   
 //	Method when the database is opened
   public void open() throws SQLException{
	   
	   //	opening the database for writing
	   db = dbHelper.getWritableDatabase();
	   
   }
   
   //	Method when the database is closed.
   public void close(){
	   
	   // This closes the database opened in open(); open() must be called again before further
	   // use.
	   dbHelper.close();
	   
   }
   
 //	Method for creating a reminder in the database.
   public Reminder createReminder(String title, String course, String deadline, 
		   							String instructor, String alertWhen, String alertState, String alertTime){
	   System.out.println("printing here in create note");
	   ContentValues cv = new ContentValues();
	   cv.put("title", title);
	   cv.put("deadline", deadline);
	   cv.put("course", course);
	   cv.put("instructor", instructor);
	   cv.put("alert_when", alertWhen);
	   cv.put("alert_state", alertState);
	   cv.put("alert_time", alertTime);
	   
	   // insert returns the new row id, or -1 on failure. With -1 the query below finds no row,
	   // and reading from the cursor then throws.
	   long insertId = db.insert("reminders",null,cv);
	   System.out.println("insert id is:"+insertId);
	   // The row is read back so the returned Reminder carries the generated _id.
	   Cursor c = db.query("reminders", allcolumns,
			   								"_id = "+insertId, null, null, null, null);
	   c.moveToFirst();
	   Reminder newReminder = cursortoreminder(c);
	   c.close();
	   return newReminder;
   }
   
 //	Method for deleting a reminder.
   public void deleteReminder(Reminder reminder){
	   
	   //	getting the reminderid
	   long id = reminder.getId();
	   
	   db.delete("reminders", 
			   "_id= "+id, 
			   null);
	   
   }
   
 //	Method for fetching all the reminders
   public List<Reminder> fetchAllReminders(){
	   // There is no ORDER BY, so the row order is whatever SQLite returns. This instance's list is
	   // emptied and refilled with the rows.
	   Cursor c = db.query("reminders", allcolumns, 
			   null, null, null, null, null);
	   
	   // On an empty table isAfterLast is already true, so the list comes back empty.
	   remindersList.clear();
	   c.moveToFirst();
	   while (!c.isAfterLast()){
		   Reminder newReminder = cursortoreminder(c);
		   remindersList.add(newReminder);
		   c.moveToNext();
	   }
	   c.close();
	   return remindersList;
   }
   
 //	Method for updating all the fields of a reminder
   public void updateReminder(Reminder reminder,String title, String course, String deadline,
		   							String instructor, String alertWhen, String alertState, 
		   							String alertTime){
	   // All seven columns are overwritten; the parameter order is title, course, deadline,
	   // instructor, like createReminder.
	   long id = reminder.getId();
	   
	   ContentValues values = new ContentValues();
	   values.put("title",title );
	   values.put("deadline",deadline);
	   values.put("course", course);
	   values.put("instructor", instructor);
	   values.put("alert_when", alertWhen);
	   values.put("alert_state", alertState);
	   values.put("alert_time", alertTime);
	   db.update("reminders", 
			   values, 
			   "_id="+id, 
			   null);
	   
   }
   
 //	Method for updating the title of a reminder by its ID
   public void updateTitle(Reminder reminder,String title){
	   long id = reminder.getId();
	   
	   ContentValues cv = new ContentValues();
	   cv.put("title", title);
	   // Only the title changes; the other columns keep their values.
	   db.update("reminders", 
			   										cv, 
			   						"_id="+id, 
			   													null);
   }
   
 //	Method converting the current cursor row to a Reminder
   public Reminder cursortoreminder(Cursor c){
	   // getColumnIndex gives -1 for a column the cursor lacks, and reading index -1 throws.
	   Reminder reminder = new Reminder();
	   reminder.setDeadline(c.getString(c.getColumnIndex("deadline")));
	   reminder.setTitle(c.getString(c.getColumnIndex("title")));
	   reminder.setId(c.getLong(c.getColumnIndex("_id")));
	   reminder.setCourse(c.getString(c.getColumnIndex("course")));
	   reminder.setInstructor(c.getString(c.getColumnIndex("instructor")));
	   reminder.setAlertWhen(c.getString(c.getColumnIndex("alert_when")));
	   reminder.setAlertState(c.getString(c.getColumnIndex("alert_state")));
	   reminder.setAlertTime(c.getString(c.getColumnIndex("alert_time")));
	   
	   return reminder;
   }
}
