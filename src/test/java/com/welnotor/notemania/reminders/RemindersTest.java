/*
 * Robolectric tests of the reminders screens, the alarm they schedule, AlarmReceiver and
 * RemindersDataSource. Each test starts from the two reminders made in twoReminders, one with its
 * alert off and one with it on. The helpers here type fields, pick dates and times in the picker
 * dialogs, and fill a new reminder. Alarms are read from Robolectric's shadow AlarmManager, and
 * the receiver is called directly with the intent the alarm carries. That lets one test check the
 * chain from save to alarm to notification to editor. Dates are stored as day-month-year strings.
 */
package com.welnotor.notemania.reminders;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;

import com.welnotor.notemania.R;
import com.welnotor.notemania.Ui;
import com.welnotor.notemania.todolist.TodoList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private RemindersDataSource db;

	@Before
	public void twoReminders() {
		db = new RemindersDataSource(app);
		db.open();
		// Arguments run title, course, deadline, instructor, alert date, alert state and alert
		// time. Thesis has its alert off with an empty alert date and time, and Lab report is on
		// for 6-3-2027 at 9:30.
		db.createReminder("Thesis", "CS500", "1-6-2027", "Dr. Lee", "", "off", "");
		db.createReminder("Lab report", "PHY101", "7-3-2027", "Dr. Ray", "6-3-2027", "on", "9:30");
	}

	private List<Reminder> stored() {
		// The anonymous subclass opens itself in its initializer, so each call reads the table
		// through a new connection.
		return new RemindersDataSource(app) {{ open(); }}.fetchAllReminders();
	}

	private static String text(ReminderEditor editor, int id) {
		return ((EditText) editor.findViewById(id)).getText().toString();
	}

	private static void type(ReminderEditor editor, int id, String text) {
		((EditText) editor.findViewById(id)).setText(text);
	}

	private static void pickDate(ReminderEditor editor, int button, int year, int month, int day) {
		editor.findViewById(button).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The picker takes a zero-based month as Calendar does, so month 2 is March, and the
		// editor shows it one-based, as in 7-3-2027.
		picker.updateDate(year, month, day);
		// In the picker dialogs the positive button is OK, unlike the delete question, where it
		// cancels.
		Ui.answer(BUTTON_POSITIVE);
	}

	private static void pickTime(ReminderEditor editor, int hour, int minute) {
		editor.findViewById(R.id.setTime).performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(hour, minute);
		Ui.answer(BUTTON_POSITIVE);
	}

	private ReminderEditor addNew(ReminderList list) {
		list.findViewById(R.id.add).performClick();
		return Ui.next(list, ReminderEditor.class);
	}

	/** Adds a reminder and fills its required fields, with the deadline picked as 7 March 2027. */
	private ReminderEditor addAndFill(String title, String course, String instructor) {
		ReminderEditor editor = addNew(Ui.start(ReminderList.class, new Intent()));
		type(editor, R.id.title, title);
		type(editor, R.id.course, course);
		type(editor, R.id.instructor, instructor);
		pickDate(editor, R.id.setDate, 2027, 2, 7);
		return editor;
	}

	/** Fills a new reminder, with the alert on for the given day at 14:05. */
	private ReminderEditor saveWithAlert(Calendar day) {
		ReminderEditor editor = addAndFill("Essay", "ENG200", "Dr. Poe");
		// switch1 turns the alert on, which is what makes the time button visible.
		editor.findViewById(R.id.switch1).performClick();
		pickDate(editor, R.id.setAlertDate, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		// Minutes are stored without padding, so 14 and 5 come back as 14:5.
		pickTime(editor, 14, 5);
		Ui.menu(editor, R.id.menu_save);
		return editor;
	}

	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	}

	@Test
	public void listShowsRemindersAddAndTapOpenTheEditor() {
		ReminderList list = Ui.start(ReminderList.class, new Intent());
		assertEquals("Reminders List", list.getActionBar().getTitle());
		assertEquals(2, list.getListAdapter().getCount());
		assertEquals("Lab report", Ui.shownRow(list, 1));

		ReminderEditor editor = addNew(list);
		assertEquals("New Reminder", editor.getActionBar().getTitle());
		assertEquals("", text(editor, R.id.title));
		Ui.menu(list, R.id.menu_add);
		assertEquals("New Reminder", Ui.next(list, ReminderEditor.class).getActionBar().getTitle());
		// Each add stores a placeholder row titled <Untitled>, so after two adds the second one is
		// row 3.
		assertEquals("<Untitled>", stored().get(3).getTitle());

		Ui.tap(list, 1);
		editor = Ui.next(list, ReminderEditor.class);
		assertEquals("Reminder : Lab report", editor.getActionBar().getTitle());
		assertEquals("PHY101", text(editor, R.id.course));
		assertEquals("Dr. Ray", text(editor, R.id.instructor));
		// Tapping an existing reminder loads every stored field into the editor, including the
		// alert date and time.
		assertEquals("7-3-2027", text(editor, R.id.deadlineText));
		assertEquals("6-3-2027", text(editor, R.id.AlertDateText));
		assertEquals("9:30", text(editor, R.id.AlertTimeText));
	}

	@Test
	public void editorSavesAllFieldsAndTheListShowsTheTitle() {
		ReminderEditor editor = addAndFill("Quiz", "MATH1", "Dr. Kim");
		assertEquals("7-3-2027", text(editor, R.id.deadlineText));
		editor.findViewById(R.id.switch1).performClick();
		assertEquals(View.VISIBLE, editor.findViewById(R.id.setTime).getVisibility());
		// switch2 turns the alert off again and hides the alert date text and its button.
		editor.findViewById(R.id.switch2).performClick();
		assertEquals(View.GONE, editor.findViewById(R.id.AlertDateText).getVisibility());
		assertEquals(View.GONE, editor.findViewById(R.id.setAlertDate).getVisibility());

		Ui.menu(editor, R.id.menu_save);
		assertTrue(editor.isFinishing());
		Reminder saved = stored().get(2);
		assertEquals("Quiz", saved.getTitle());
		assertEquals("MATH1", saved.getCourse());
		assertEquals("Dr. Kim", saved.getInstructor());
		assertEquals("7-3-2027", saved.getDeadline());
		assertEquals("off", saved.getAlertState());
		// With the alert off, save stores the state as off and leaves the alert date and time
		// null, not empty.
		assertNull(saved.getAlertWhen());
		assertNull(saved.getAlertTime());
		assertEquals("Quiz", Ui.shownRow(Ui.start(ReminderList.class, new Intent()), 2));
	}

	@Test
	public void saveRefusesBlankFields() {
		ReminderList list = Ui.start(ReminderList.class, new Intent());
		Ui.tap(list, 0);
		ReminderEditor editor = Ui.next(list, ReminderEditor.class);
		// Each required field is blanked in turn and save must refuse it. The old value goes back
		// before the next field, so only one field is ever blank.
		for (int field : new int[] {R.id.title, R.id.course, R.id.instructor, R.id.deadlineText}) {
			String was = text(editor, field);
			type(editor, field, "");
			Ui.menu(editor, R.id.menu_save);
			assertEquals("Please enter all the fields.", Ui.alertMessage());
			assertFalse(editor.isFinishing());
			type(editor, field, was);
		}
		editor.findViewById(R.id.switch1).performClick();
		// Thesis has no alert date, so turning the alert on and picking only a time still leaves a
		// required field blank.
		pickTime(editor, 8, 0);
		Ui.menu(editor, R.id.menu_save);
		assertEquals("Please enter all the fields.", Ui.alertMessage());
		assertFalse(editor.isFinishing());
		// The refused save leaves the stored state off.
		assertEquals("off", stored().get(0).getAlertState());
	}

	@Test
	public void alertOnSetsADailyAlarmWhoseReceiverNotifiesToday() {
		ReminderEditor editor = saveWithAlert(Calendar.getInstance());
		assertTrue(editor.isFinishing());
		assertEquals("on", stored().get(2).getAlertState());
		assertEquals("14:5", stored().get(2).getAlertTime());

		ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
		// The alarm repeats every day, and its first trigger is at the chosen 14:05.
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.getTriggerAtMs());
		assertEquals(14, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(5, at.get(Calendar.MINUTE));
		// The operation's saved intent is what the system would deliver, so it is passed straight
		// to onReceive below.
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());

		new AlarmReceiver().onReceive(app, fired);
		List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		assertEquals(1, posted.size());
		assertEquals("Essay", shadowOf(posted.get(0)).getContentTitle());
		// The notification shows the title and the deadline, and its content intent opens
		// ReminderEditor.
		assertEquals("Project Deadline : 7-3-2027", shadowOf(posted.get(0)).getContentText());
		Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
		assertEquals(ReminderEditor.class.getName(), tap.getComponent().getClassName());
		ReminderList.remindersList = null;	// as in a new process, where the list never ran
		ReminderEditor fromNotification = Ui.start(ReminderEditor.class, tap);
		assertEquals("Essay", text(fromNotification, R.id.title));
		Ui.menu(fromNotification, R.id.menu_delete);
		Ui.answer(BUTTON_NEGATIVE);
		// Deleting from the editor reached through the notification removes the Essay row, which
		// leaves the first two.
		assertEquals(2, stored().size());
	}

	@Test
	public void alarmStartsOnTheAlertDateOnceAReminderAndStopsWhenTheAlertIsOff() {
		Calendar nextWeek = Calendar.getInstance();
		nextWeek.add(Calendar.DATE, 7);
		saveWithAlert(nextWeek);
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarms().peekNextScheduledAlarm().getTriggerAtMs());
		// Both day of year and year are compared, so the check holds when next week falls in the
		// next year.
		assertEquals(nextWeek.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
		assertEquals(nextWeek.get(Calendar.YEAR), at.get(Calendar.YEAR));
		assertEquals(14, at.get(Calendar.HOUR_OF_DAY));

		ReminderList list = Ui.start(ReminderList.class, new Intent());
		Ui.tap(list, 2);
		Ui.menu(Ui.next(list, ReminderEditor.class), R.id.menu_save);
		// Saving an unchanged reminder whose alert is on keeps exactly one alarm rather than
		// adding a second.
		assertEquals(1, alarms().getScheduledAlarms().size());
		Ui.tap(list, 2);
		ReminderEditor editor = Ui.next(list, ReminderEditor.class);
		editor.findViewById(R.id.switch2).performClick();
		Ui.menu(editor, R.id.menu_save);
		// Turning the alert off and saving cancels the alarm.
		assertEquals(0, alarms().getScheduledAlarms().size());
	}

	@Test
	public void parcelCarriesTheAlertTime() {
		Parcel parcel = Parcel.obtain();
		stored().get(1).writeToParcel(parcel, 0);
		// The position must be rewound to 0 before reading, because writing leaves it at the end
		// of the data.
		parcel.setDataPosition(0);
		assertEquals("9:30", Reminder.CREATOR.createFromParcel(parcel).getAlertTime());
	}

	@Test
	public void receiverPostsNothingOnAnotherDate() {
		// The alert date here is not today, so the receiver posts nothing even though the alert
		// state is on.
		Intent fired = new Intent(app, AlarmReceiver.class)
				.putExtra(ReminderList.TITLE, "Essay")
				.putExtra(ReminderList.DEADLINE, "7-3-2027")
				.putExtra(ReminderList.ALERTWHEN, "1-1-2020")
				.putExtra(ReminderList.ALERTTIME, "14:05")
				.putExtra(ReminderList.ALERTSTATE, "on");
		new AlarmReceiver().onReceive(app, fired);
		assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
	}

	@Test
	public void renameAndDeleteFromListAndEditor() {
		ReminderList list = Ui.start(ReminderList.class, new Intent());
		Ui.longPress(list, 0, R.id.menu_edit_title);
		assertEquals("Thesis", Ui.titleBoxText());
		Ui.editTitle("Dissertation");
		assertEquals("Dissertation", Ui.shownRow(list, 0));
		assertEquals("Dissertation", stored().get(0).getTitle());

		Ui.longPress(list, 0, R.id.menu_delete);
		// In the list's delete question the negative button deletes, here removing the Thesis row
		// renamed Dissertation.
		Ui.answerDelete(BUTTON_NEGATIVE);
		assertEquals(1, list.getListAdapter().getCount());
		assertEquals(1, stored().size());

		Ui.tap(list, 0);
		ReminderEditor editor = Ui.next(list, ReminderEditor.class);
		Ui.menu(editor, R.id.menu_delete);
		Ui.answerDelete(BUTTON_POSITIVE);	// cancel
		// After the delete is cancelled, the editor still saves a changed title.
		type(editor, R.id.title, "Lab report 2");
		Ui.menu(editor, R.id.menu_save);
		assertTrue(editor.isFinishing());
		assertEquals("Lab report 2", stored().get(0).getTitle());

		Ui.tap(list, 0);
		editor = Ui.next(list, ReminderEditor.class);
		Ui.menu(editor, R.id.menu_delete);
		Ui.answer(BUTTON_NEGATIVE);
		assertTrue(editor.isFinishing());
		assertEquals(0, stored().size());
	}

	@Test
	public void todoListMenuOpensTodoList() {
		ReminderList list = Ui.start(ReminderList.class, new Intent());
		Ui.tap(list, 0);
		ReminderEditor editor = Ui.next(list, ReminderEditor.class);
		Ui.menu(editor, R.id.menu_linkto_todo_list);
		Ui.next(editor, TodoList.class);
		Ui.menu(list, R.id.menu_linkto_todo_list);
		Ui.next(list, TodoList.class);
	}

	@Test
	public void dataSourceCreatesFetchesUpdatesAndDeletes() {
		db.fetchAllReminders();
		// The first fetch's result is dropped, and the assert checks that a second fetch still
		// returns two rows.
		assertEquals(2, db.fetchAllReminders().size());
		Reminder made = db.createReminder("Exam", "BIO1", "2-2-2027", "Dr. Fox", "1-2-2027", "on", "10:0");
		assertEquals("BIO1", made.getCourse());
		assertEquals("2-2-2027", made.getDeadline());
		assertEquals("Dr. Fox", made.getInstructor());
		db.updateReminder(made, "Final", "BIO2", "3-2-2027", "Dr. Owl", "2-2-2027", "off", "11:0");
		// updateTitle after updateReminder replaces only the title, so the row read back has Final
		// exam along with all the other updated values.
		db.updateTitle(made, "Final exam");
		Reminder got = stored().get(2);
		assertEquals(made.getId(), got.getId());
		assertEquals("Final exam", got.getTitle());
		assertEquals("BIO2", got.getCourse());
		assertEquals("3-2-2027", got.getDeadline());
		assertEquals("Dr. Owl", got.getInstructor());
		assertEquals("2-2-2027", got.getAlertWhen());
		assertEquals("off", got.getAlertState());
		assertEquals("11:0", got.getAlertTime());
		db.deleteReminder(made);
		assertEquals(2, stored().size());
	}
}
