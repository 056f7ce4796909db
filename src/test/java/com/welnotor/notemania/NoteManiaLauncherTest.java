/*
 * Robolectric tests of the app's entry screen. One checks that the manifest resolves exactly one
 * launcher activity, NoteManiaLauncher, and that it starts with its action bar hidden. The other
 * measures the four launcher buttons and follows each click into the list screen it starts,
 * reading the started intents from the activity's shadow.
 */
package com.welnotor.notemania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.Display;
import android.widget.Button;

import com.welnotor.notemania.books.BooksList;
import com.welnotor.notemania.notes.NotesList;
import com.welnotor.notemania.reminders.ReminderList;
import com.welnotor.notemania.todolist.TodoList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NoteManiaLauncherTest {

	/** Starts the app as Android would: the manifest's MAIN/LAUNCHER activity. */
	@Test
	public void start() {
		// Limiting the query to this package keeps launcher activities of other installed packages
		// out of the count checked below.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
		assertEquals(1, found.size());
		assertEquals(NoteManiaLauncher.class.getName(), found.get(0).activityInfo.name);
		NoteManiaLauncher launcher = Robolectric.buildActivity(NoteManiaLauncher.class, main).setup().get();
		assertFalse(launcher.getActionBar().isShowing());
		System.out.println("NoteMania started: " + launcher.getLocalClassName());
	}

	@Test
	public void buttonsTakeHalfTheDisplayAndOpenTheirLists() {
		// visible() attaches the window so the buttons get real sizes, and idling the main looper
		// runs the pending layout before any width is read.
		NoteManiaLauncher launcher = Robolectric.buildActivity(NoteManiaLauncher.class).setup().visible().get();
		ShadowLooper.idleMainLooper();
		Display display = launcher.getWindowManager().getDefaultDisplay();
		// These arrays are read in parallel by index: button i must start lists[i], whose action
		// bar must show titles[i].
		int[] ids = {R.id.notesbtn, R.id.remindersbtn, R.id.todolistbtn, R.id.booksbtn};
		Class<?>[] lists = {NotesList.class, ReminderList.class, TodoList.class, BooksList.class};
		String[] titles = {"Notes List", "Reminders List", "Todos List", "Books List"};
		for (int i = 0; i < ids.length; i++) {
			Button button = (Button) launcher.findViewById(ids[i]);
			// Each button must be half the display in both directions, using integer division, so
			// a 480 by 800 display gives buttons of 240 by 400.
			assertEquals(display.getWidth() / 2, button.getWidth());
			assertEquals(display.getHeight() / 2, button.getHeight());
			button.performClick();
			// getNextStartedActivity takes the intent that the click recorded, so each pass of the
			// loop sees only its own button's intent.
			Intent started = shadowOf(launcher).getNextStartedActivity();
			assertEquals(lists[i].getName(), started.getComponent().getClassName());
			Activity list = Robolectric.buildActivity(lists[i].asSubclass(Activity.class), started).setup().get();
			assertEquals(titles[i], list.getActionBar().getTitle());
		}
	}
}
