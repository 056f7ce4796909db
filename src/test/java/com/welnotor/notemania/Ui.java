package com.welnotor.notemania;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Drives the app's screens as a user would: taps, long presses, menus and dialogs. */
public final class Ui {

	public static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Starts the screen that the given one has just asked for, checking which it is. */
	public static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return start(screen, intent);
	}

	public static void menu(Activity screen, int itemId) {
		shadowOf(screen).clickMenuItem(itemId);
	}

	private static View row(ListActivity screen, int position) {
		ListView list = screen.getListView();
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		return list.getChildAt(position);
	}

	public static void tap(ListActivity screen, int position) {
		screen.getListView().performItemClick(row(screen, position), position, 0);
	}

	public static void longPress(ListActivity screen, int position, int itemId) {
		screen.getListView().showContextMenuForChild(row(screen, position));
		screen.onContextItemSelected(new RoboMenuItem(itemId));
	}

	public static String shownRow(ListActivity screen, int position) {
		return screen.getListAdapter().getItem(position).toString();
	}

	/** Types a title in the open Edit Title dialog and presses OK. */
	public static void editTitle(String title) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Edit Title", shadowOf(dialog).getTitle());
		((EditText) dialog.findViewById(R.id.title)).setText(title);
		dialog.findViewById(R.id.btnOK).performClick();
		ShadowLooper.idleMainLooper();
	}

	public static String titleBoxText() {
		return ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString();
	}

	/** Draws the view and gives the colour of the first line that it drew. */
	public static int firstLineColour(View view) {
		Canvas canvas = new Canvas();
		view.draw(canvas);
		return shadowOf(canvas).getDrawnLine(0).paint.getColor();
	}

	public static String alertMessage() {
		return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
	}

	/** Checks that the open alert is the delete question and presses one of its buttons. */
	public static void answerDelete(int button) {
		assertEquals("Are you sure you want to delete?", alertMessage());
		answer(button);
	}

	/** Presses a button (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE) of the open alert. */
	public static void answer(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}
}
