/*
 * Edits one stored reminder handed over in the launching Intent. It fills a form from the extras
 * and lets the user pick the deadline date, alert date and alert time through dialogs. The picker
 * listeners write the chosen values to text fields, and saving reads them back, writes the row
 * through RemindersDataSource, and then either schedules a daily repeating broadcast to
 * AlarmReceiver or cancels it. alertState, alertDateString and alertTimeString carry the alert
 * settings between onCreate, onResume and the save handler. The data source is opened in onCreate,
 * replaced in every onResume, and closed after save, in the delete dialog and in onDestroy.
 */
package com.welnotor.notemania.reminders;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TimePicker;

import com.welnotor.notemania.R;
import com.welnotor.notemania.todolist.TodoList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressLint("NewApi")
public class ReminderEditor extends FragmentActivity {
	/**
	 * alertState holds "on" or "off", and onCreate and onResume branch on it to show or hide the
	 * alert fields; abar_title is shown in the action bar and copied onto the alarm Intent.
	 */
	private String title, course, instructor, deadline, alertState, abar_title;
	/**
	 * The m fields back the deadline date picker and the alert time picker, and the a fields back
	 * the alert date picker; months are zero-based, as Calendar gives them.
	 */
	private int aDay, aMonth, aYear, mYear, mMonth, mDay, mHour, mMinute;

	/**
	 * Ids passed to showDialog; onCreateDialog and onPrepareDialog both switch on them.
	 */
	static final int DATE_DIALOG_ID = 1;
	static final int TIME_DIALOG_ID = 2;
	static final int ALERT_DATE_DIALOG_ID = 3;

	private ImageButton setDate, setTime;
	private RadioButton alertOn, alertOff;

	public static String ALERTDAYS = "com.welnotor.notemania.reminders.ALERTDAYS";
	public static String DEADLINE = "com.welnotor.notemania.reminders.DEADLINE";

	ArrayAdapter<Reminder> adapter;

	/**
	 * Static, so every instance shares these; each onCreate points them at its own layout, and the
	 * picker listeners write through them.
	 */
	private static EditText deadlineText;
	private static EditText titleText;
	private static EditText courseText;
	private static EditText instructorText;
	private static EditText alertDateText;
	private static EditText alertTimeText;

	private RemindersDataSource remindersdatasource;

	/**
	 * Fetched once in onCreate and used only as the adapter's list when ReminderList has none.
	 */
	private List<Reminder> remindersList;

	/**
	 * Its id is the alarm request code, and it is the object passed to updateReminder and
	 * deleteReminder.
	 */
	private Reminder reminder;

	/**
	 * Day-month-year text as updateAlertDateDisplay writes it, or null once the alert is saved as
	 * off.
	 */
	private String alertDateString;

	private String alertTimeString = null;
	private String time;

	/**
	 * alertDate and alertTime are filled only by parsing the two strings during save.
	 */
	private Date alertDate;

	private Date alertTime;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_reminder_screen);
		remindersdatasource = new RemindersDataSource(this);
		remindersdatasource.open();
		remindersList = remindersdatasource.fetchAllReminders();

		Intent i = getIntent();
		// These keys are the same ones the save handler writes onto the AlarmReceiver Intent.
		title = i.getStringExtra("com.exaple.notemania.reminders.TITLE");
		course = i.getStringExtra("com.app.notemania.reminders.COURSE");
		instructor = i.getStringExtra("com.app.notemania.reminders.INSTRUCTOR");
		deadline = i.getStringExtra("com.app.notemania.reminders.DEADLINE");
		abar_title = i
				.getStringExtra("com.app.notemania.reminders.ACTIONBARTITLE");
		reminder = i.getParcelableExtra("com.app.notemania.reminders.REMINDEROBJECT");
		alertDateString = i
				.getStringExtra("com.app.notemania.reminders.ALERTWHEN");
		alertState = i
				.getStringExtra("com.app.notemania.reminders.ALERTSTATE");
		alertTimeString = i
				.getStringExtra("com.app.notemania.reminders.ALERTTIME");

		titleText = (EditText) findViewById(R.id.title);
		courseText = (EditText) findViewById(R.id.course);
		instructorText = (EditText) findViewById(R.id.instructor);
		deadlineText = (EditText) findViewById(R.id.deadlineText);

		alertOn = (RadioButton) findViewById(R.id.switch1);
		alertOff = (RadioButton) findViewById(R.id.switch2);

		alertDateText = (EditText) findViewById(R.id.AlertDateText);
		setDate = (ImageButton) findViewById(R.id.setAlertDate);

		alertTimeText = (EditText) findViewById(R.id.AlertTimeText);
		setTime = (ImageButton) findViewById(R.id.setTime);

		// Visible by default; the alertState branch below hides them only for "off", and any other
		// value leaves them shown.
		alertDateText.setVisibility(View.VISIBLE);
		setDate.setVisibility(View.VISIBLE);
		alertTimeText.setVisibility(View.VISIBLE);
		setTime.setVisibility(View.VISIBLE);

		// Not focusable, so these three texts change only through the pickers and never by typing.
		deadlineText.setFocusable(false);
		alertTimeText.setFocusable(false);
		alertDateText.setFocusable(false);

		titleText.setText(title);
		courseText.setText(course);
		instructorText.setText(instructor);
		deadlineText.setText(deadline);
		
		// Calling equals on alertState requires the launching Intent to carry the ALERTSTATE
		// extra.
		if (alertState.equals("on")) {
			alertOn.setChecked(true);
			alertDateText.setVisibility(View.VISIBLE);
			setDate.setVisibility(View.VISIBLE);
			alertTimeText.setVisibility(View.VISIBLE);
			setTime.setVisibility(View.VISIBLE);
			alertTimeText.setText(alertTimeString);
			alertDateText.setText(alertDateString);

		} else if (alertState.equals("off")) {
			alertOff.setChecked(true);
			alertDateText.setVisibility(View.GONE);
			setDate.setVisibility(View.GONE);
			alertTimeText.setVisibility(View.GONE);
			setTime.setVisibility(View.GONE);
		}

		ActionBar abar = getActionBar();
		abar.setTitle(abar_title);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.editor_options_menu2, menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Wrapping ReminderList.remindersList lets adapter.remove in the delete handler drop the
		// reminder from that list. Opened from a notification before the list ever ran, that list
		// is null, and this editor's own list stands in.
		adapter = new ArrayAdapter<Reminder>(this, android.R.layout.simple_list_item_1,
				ReminderList.remindersList != null ? ReminderList.remindersList : remindersList);

		switch (item.getItemId()) {
		case R.id.menu_save:

			title = titleText.getText().toString();
			course = courseText.getText().toString();
			instructor = instructorText.getText().toString();
			deadline = deadlineText.getText().toString();

			// With the alert on, the alert strings are refreshed from the form before the required
			// fields are checked.
			if (alertOn.isChecked()) {
				alertState = "on";
				alertTimeString = alertTimeText.getText().toString();
				alertDateString = alertDateText.getText().toString();
				// An empty alert time or date shows the prompt, and the break leaves the switch
				// before anything is written.
				if (alertTimeString.equals("") || (alertDateString.equals(""))) {
					createAlert();
					break;
				}
			}
			// Turning the alert off stores null for both alert strings.
			if (alertOff.isChecked()) {
				alertState = "off";
				alertTimeString = null;
				alertDateString = null;
			}
			// All four text fields are required; if any is empty the prompt shows and nothing is
			// saved or scheduled.
			if (title.equals("") || course.equals("") || instructor.equals("")
					|| deadline.equals("")) {
				createAlert();

			} else {

				// The row is updated and the source closed before the alarm is handled; finish
				// ends the activity after either branch.
				remindersdatasource.updateReminder(reminder, title, course,
						deadline, instructor, alertDateString, alertState,
						alertTimeString);
				remindersdatasource.close();

				if (alertOn.isChecked()) {

					AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);

					// The reminder's id is the request code, so saving the same reminder again
					// replaces its earlier alarm rather than adding one.
					int remID = (int) reminder.getId();

					// The extras mirror the ones this activity reads in onCreate, with the values
					// just saved.
					Intent myIntent = new Intent(ReminderEditor.this,
							AlarmReceiver.class);
					myIntent.putExtra(
							"com.app.notemania.reminders.DEADLINE", deadline);
					myIntent.putExtra(
							"com.exaple.notemania.reminders.TITLE", title);
					myIntent.putExtra(
							"com.app.notemania.reminders.COURSE", course);
					myIntent.putExtra(
							"com.app.notemania.reminders.INSTRUCTOR",
							instructor);
					myIntent.putExtra(
							"com.app.notemania.reminders.ALERTWHEN",
							alertDateString);
					myIntent.putExtra(
							"com.app.notemania.reminders.ALERTSTATE", alertState);
					myIntent.putExtra(
							"com.app.notemania.reminders.ACTIONBARTITLE",
							abar_title);
					myIntent.putExtra(
							"com.app.notemania.reminders.REMINDEROBJECT",
							reminder);
					myIntent.putExtra(
							"com.app.notemania.reminders.ALERTTIME",
							alertTimeString);


					// FLAG_UPDATE_CURRENT refreshes the extras of this reminder's earlier
					// PendingIntent.
					PendingIntent pendingIntent = PendingIntent.getBroadcast(
							ReminderEditor.this, remID, myIntent,
							PendingIntent.FLAG_UPDATE_CURRENT);

					// HH:mm also parses the unpadded minutes updateTimeDisplay writes, e.g. "9:5"
					// is read as 09:05.
					SimpleDateFormat timeformat = new SimpleDateFormat("HH:mm");

					// The alert date as updateAlertDateDisplay writes it, e.g. "7-3-2027".
					SimpleDateFormat dateformat = new SimpleDateFormat("dd-MM-yyyy");

					try {
						alertTime = timeformat.parse(alertTimeString);
						alertDate = dateformat.parse(alertDateString);
					} catch (ParseException e) {
						e.printStackTrace();
					}

					Calendar cal = Calendar.getInstance();

					// The alarm starts on the alert date at the alert's time of day. For example,
					// "7-3-2027" and "14:05" give 7 March 2027 at 14:05:00.
					cal.setTime(alertDate);
					cal.set(Calendar.HOUR_OF_DAY, alertTime.getHours());
					cal.set(Calendar.MINUTE, alertTime.getMinutes());
					cal.set(Calendar.SECOND, 0);

					// The interval is one day. RTC does not wake a sleeping device; a trigger time
					// already past fires as soon as it is set.
					am.setRepeating(AlarmManager.RTC, cal.getTimeInMillis(),
							AlarmManager.INTERVAL_DAY, pendingIntent);
				} else {
					// With the alert off, this reminder's alarm, if any, is cancelled.
					AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
					// An Intent without extras still matches the one scheduled on save, since
					// PendingIntent matching ignores extras and the component and request code are
					// the same.
					am.cancel(PendingIntent.getBroadcast(ReminderEditor.this, (int) reminder.getId(),
							new Intent(ReminderEditor.this, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT));
				}
				finish();
			}

			break;

		// "Delete" is wired as the negative button and "cancel" as the positive one; both handlers
		// close the source and then call onResume.
		case R.id.menu_delete:
			AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(
					this);

			alertdialogbuilder.setTitle("Delete Alert");

			alertdialogbuilder
					.setMessage("Are you sure you want to delete?")
					.setNegativeButton("Delete",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									remindersdatasource
											.deleteReminder(reminder);
									remindersdatasource.close();
									adapter.remove(reminder);
									finish();
									dialog.dismiss();
									// onResume opens a new data source, so the activity holds an
									// open one until onDestroy closes it.
									onResume();
								}
							})
					.setPositiveButton("cancel",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();
									remindersdatasource.close();
									onResume();

								}
							});

			AlertDialog alertdialog = alertdialogbuilder.create();
			alertdialog.show();
			break;
		// Opens the to-do list; like the other items, this then falls through to the superclass
		// call.
		case R.id.menu_linkto_todo_list:
			Intent i = new Intent(this, TodoList.class);
			startActivity(i);
		}
		return super.onOptionsItemSelected(item);

	}

	@Override
	public void onResume() {

		super.onResume();

		// The source opened before, in onCreate or by an earlier resume, is closed first.
		remindersdatasource.close();
		remindersdatasource = new RemindersDataSource(this);
		remindersdatasource.open();

		// The same branch as in onCreate, but alertState may by now hold a value set by an earlier
		// save attempt.
		if (alertState.equals("on")) {
			alertOn.setChecked(true);

			alertDateText.setVisibility(View.VISIBLE);
			setDate.setVisibility(View.VISIBLE);
			alertTimeText.setVisibility(View.VISIBLE);
			setTime.setVisibility(View.VISIBLE);
			alertTimeText.setText(alertTimeString);
			alertDateText.setText(alertDateString);

		} else if (alertState.equals("off")) {
			alertOff.setChecked(true);

			alertDateText.setVisibility(View.GONE);
			setDate.setVisibility(View.GONE);
			alertTimeText.setVisibility(View.GONE);
			setTime.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		remindersdatasource.close();
	}

	/**
	 * Dispatches by view id: setDate opens the deadline picker, setAlertDate the alert date
	 * picker, and setTime the alert time picker.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.setDate:
			showDialog(DATE_DIALOG_ID);
			break;
		case R.id.setAlertDate:
			showDialog(ALERT_DATE_DIALOG_ID);
			break;
		case R.id.setTime:
			showDialog(TIME_DIALOG_ID);
			break;
		}
	}

	/**
	 * The radio buttons only toggle visibility; alertState changes only when saving reads
	 * isChecked.
	 */
	public void onClickedRB(View v) {

		switch (v.getId()) {
		case R.id.switch1:

			alertDateText.setVisibility(View.VISIBLE);
			setDate.setVisibility(View.VISIBLE);
			setTime.setVisibility(View.VISIBLE);
			alertTimeText.setVisibility(View.VISIBLE);

			break;
		case R.id.switch2:

			alertDateText.setVisibility(View.GONE);
			setDate.setVisibility(View.GONE);
			setTime.setVisibility(View.GONE);
			alertTimeText.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {

		// Each dialog creation resets all eight picker fields to the current moment, not just the
		// ones for this id.
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		mHour = c.get(Calendar.HOUR_OF_DAY);
		mMinute = c.get(Calendar.MINUTE);
		aYear = c.get(Calendar.YEAR);
		aMonth = c.get(Calendar.MONTH);
		aDay = c.get(Calendar.DAY_OF_MONTH);
		// An unknown id returns null.
		Dialog dialog = null;
		switch (id) {
		case DATE_DIALOG_ID:
			dialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
			break;
		case TIME_DIALOG_ID:
			dialog = new TimePickerDialog(this, mTimeSetListener, mHour, mMinute, false);
			break;
		case ALERT_DATE_DIALOG_ID:
			dialog = new DatePickerDialog(this, mAlertDateSetListener, aYear, aMonth, aDay);
			break;
		default:
			break;
		}

		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Runs before every show, so a reopened picker starts at the last value picked rather than
		// at the time it was created.
		switch (id) {
		case DATE_DIALOG_ID:
			((DatePickerDialog) dialog).updateDate(mYear, mMonth, mDay);
			break;
		case TIME_DIALOG_ID:
			((TimePickerDialog) dialog).updateTime(mHour, mMinute);
			break;
		case ALERT_DATE_DIALOG_ID:
			((DatePickerDialog) dialog).updateDate(aYear, aMonth, aDay);
			break;
		default:
			break;
		}
	}

	/**
	 * Saves the deadline date picked and rewrites the deadline text.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDateDisplay();
		}

	};

	/**
	 * Saves the alert date picked; the save handler later parses the resulting text back into a
	 * date.
	 */
	private DatePickerDialog.OnDateSetListener mAlertDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			aYear = year;
			aMonth = monthOfYear;
			aDay = dayOfMonth;
			updateAlertDateDisplay();
		}
	};

	private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
		@Override
		public void onTimeSet(TimePicker view, int hour, int minute) {
			mHour = hour;
			mMinute = minute;
			updateTimeDisplay();
		}
	};

	// Months are zero-based in Calendar; shown one-based
	private void updateDateDisplay() {
		deadlineText.setText(new StringBuilder().append(mDay).append("-")
				.append(mMonth + 1).append("-").append(mYear));
	}

	/**
	 * No zero padding: aDay 7, aMonth 2 and aYear 2027 give "7-3-2027".
	 */
	public void updateAlertDateDisplay() {
		alertDateText.setText(new StringBuilder().append(aDay).append("-")
				.append(aMonth + 1).append("-").append(aYear));
	}

	/**
	 * Minutes are not padded: 9 hours and 5 minutes give "9:5".
	 */
	private void updateTimeDisplay() {
		alertTimeText.setText(new StringBuilder().append(mHour).append(":")
				.append(mMinute));
	}

	/**
	 * Shows a modal prompt whose OK listener does nothing; showing it does not block, so the
	 * callers break or skip saving themselves.
	 */
	public void createAlert() {
		AlertDialog alertDialog = new AlertDialog.Builder(ReminderEditor.this)
				.create();
		alertDialog.setTitle("Alert");
		alertDialog.setMessage("Please enter all the fields.");
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		alertDialog.show();
	}

}
