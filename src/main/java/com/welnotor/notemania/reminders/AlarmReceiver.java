/*
 * Receives a reminder broadcast and, when the reminder's alert state is "on" and today's day,
 * month and year equal the alert date, posts a status-bar notification that reopens
 * ReminderEditor. The broadcast extras are copied whole into the editor intent, so the editor gets
 * the same reminder data. Dates are read with the dd-MM-yyyy pattern and the alert time with
 * HH:mm.
 */
package com.welnotor.notemania.reminders;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welnotor.notemania.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/* This is a Broadcast Receiver class where the alerts are activated */
public class AlarmReceiver extends BroadcastReceiver {
	String title,alertDateString,alertTimeString,currentDateString,deadline,alertstate;
	Date currentDate,alertTime,alertDate,deadlineDate;
	long daysbetween;
	Context context;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		int noti_id;
		
		this.context=context;
		Bundle data = intent.getExtras();
		
		// Copying every extra lets the tapped notification hand the editor the same title,
		// deadline and alert values that the broadcast carried.
		final Intent editorIntent= new Intent(context, ReminderEditor.class);
        editorIntent.putExtras(data);
        
        Random r = new Random();
        // A random id for each broadcast means a new notification is posted beside earlier ones
        // instead of replacing them, unless two draws happen to be equal.
        noti_id = r.nextInt();
        
		title = data.getString("com.exaple.notemania.reminders.TITLE");
		alertDateString = data.getString("com.app.notemania.reminders.ALERTWHEN");
		deadline = intent.getStringExtra("com.app.notemania.reminders.DEADLINE");
		alertTimeString = intent.getStringExtra("com.app.notemania.reminders.ALERTTIME");
		alertstate =data.getString("com.app.notemania.reminders.ALERTSTATE");
		// Both patterns must match the strings stored for the reminder; a parse failure is only
		// printed and the method carries on.
		SimpleDateFormat dateformat = new SimpleDateFormat("dd-MM-yyyy");  
		SimpleDateFormat timeformat = new SimpleDateFormat("HH:mm");
		
		//if alert is set to 'on' then parse the deadline and alert date and time
		if(alertstate.equals("on")){	

			try {
				
				deadlineDate = dateformat.parse(deadline);
				alertTime=timeformat.parse(alertTimeString);
				alertDate = dateformat.parse(alertDateString);
				
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			//getting current date
			Calendar cal1= Calendar.getInstance();
			currentDate= cal1.getTime();
			currentDateString= dateformat.format(currentDate);
			
			Calendar cal =Calendar.getInstance();
			cal.set(Calendar.DATE,deadlineDate.getDay());
			cal.set(Calendar.MONTH,deadlineDate.getMonth());
			cal.set(Calendar.YEAR,deadlineDate.getYear());
			
			// notify only when today is the alert date (day of month, month and year)
			if((alertstate.equals("on") && ((currentDate.getDate()==alertDate.getDate())) && (currentDate.getMonth()==alertDate.getMonth())
				&& (currentDate.getYear()==alertDate.getYear()))){
				
				// Trigger Notification if all condition satisfy
				NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

				Random rem = new Random();
				int editorRequestCode = rem.nextInt();

				// PendingIntents with equal intents and the same request code are shared, and
				// FLAG_UPDATE_CURRENT would then overwrite the extras of an older notification;
				// the random request code keeps each notification's editor data apart.
				PendingIntent pendingIntent =PendingIntent.getActivity(context, editorRequestCode,editorIntent,PendingIntent.FLAG_UPDATE_CURRENT);
				Notification notification = new Notification(R.drawable.notemania,"Notemania Notification!",System.currentTimeMillis());

				notification.setLatestEventInfo(context,title,"Project Deadline : "+ deadline,pendingIntent);
				// Auto-cancel removes the notification once the user taps it.
				notification.flags |= Notification.FLAG_AUTO_CANCEL;
				notification.defaults |= Notification.DEFAULT_SOUND; 
				notificationManager.notify(noti_id, notification);
				
			}
		}
	}
}
