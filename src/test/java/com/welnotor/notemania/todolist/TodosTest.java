package com.welnotor.notemania.todolist;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welnotor.notemania.R;
import com.welnotor.notemania.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TodosTest {

	/**
	 * Used as both the created and the modified time of the seeded rows, so subtitles can be
	 * matched exactly and a changed modified time can be detected.
	 */
	private static final String SEEN = "01/01/2026    10:00:00 AM";
	private final Context app = RuntimeEnvironment.getApplication();
	private TodosDataSource db;

	@Before
	public void twoTodos() {
		db = new TodosDataSource(app);
		db.open();
		// The stored text keeps its blank line, spaces and tab, and the list preview is expected
		// to fold them to single spaces, as in "Buy milk and eggs".
		db.createNote("Groceries", "Buy milk\n\n  and\teggs", SEEN, SEEN, "Buy milk\n\n  and\teggs");
		db.createNote("Chores", "", SEEN, SEEN, "No contents");
	}

	private List<TodoClass> stored() {
		// The anonymous subclass opens its own connection in an instance initialiser, so
		// assertions read back what was written instead of going through the test's db field.
		return new TodosDataSource(app) {{ open(); }}.fetchAllNotes();
	}

	/** The texts of the title, created, modified and preview views of a list row. */
	private static String[] row(TodoList list, int position) {
		// A null convertView makes the adapter build a fresh row, so the texts reflect the
		// adapter's current data.
		View row = list.getListAdapter().getView(position, null, list.getListView());
		int[] ids = {R.id.title, R.id.subtitle1, R.id.subtitle2, R.id.content};
		String[] texts = new String[ids.length];
		for (int i = 0; i < ids.length; i++) {
			texts[i] = ((TextView) row.findViewById(ids[i])).getText().toString();
		}
		return texts;
	}

	private static String preview(String show) {
		TodosDataSource db = new TodosDataSource(RuntimeEnvironment.getApplication());
		db.open();
		db.createNote("t", show, SEEN, SEEN, show);
		TodoList list = Ui.start(TodoList.class, new Intent());
		return row(list, list.getListAdapter().getCount() - 1)[3];
	}

	private static String text(TodoListEditor editor) {
		return ((EditText) editor.findViewById(R.id.note)).getText().toString();
	}

	private TodoListEditor openFirst(TodoList list) {
		Ui.tap(list, 0);
		return Ui.next(list, TodoListEditor.class);
	}

	@Test
	public void listShowsRowsAndAddOpensTitleDialogThenEditor() {
		TodoList list = Ui.start(TodoList.class, new Intent());
		assertEquals("Todos List", list.getActionBar().getTitle());
		String[] first = row(list, 0);
		assertEquals("Groceries", first[0]);
		assertEquals("First Created : " + SEEN, first[1]);
		assertEquals("Last Modified : " + SEEN, first[2]);
		assertEquals("Buy milk and eggs", first[3]);

		list.findViewById(R.id.add).performClick();
		assertEquals("No contents", row(list, 2)[3]);
		assertEquals("<Untitled>", stored().get(2).getTodoTitle());
		// Confirming the title renames that stored row and then opens the editor on it with empty
		// text.
		Ui.editTitle("Packing");
		TodoListEditor editor = Ui.next(list, TodoListEditor.class);
		assertEquals("Todo : Packing", editor.getActionBar().getTitle());
		assertEquals("", text(editor));
		assertEquals("Packing", row(list, 2)[0]);

		Ui.menu(list, R.id.menu_add);
		Ui.editTitle("Errands");
		assertEquals("Todo : Errands", Ui.next(list, TodoListEditor.class).getActionBar().getTitle());
		assertEquals("Errands", stored().get(3).getTodoTitle());
	}

	@Test
	public void previewFoldsWhitespaceAndCutsAt37Characters() {
		// Three ten-letter words, each followed by a space, make 33 characters, and "abcd" brings
		// the total to 37. One more letter makes 38, which is cut back to 37 with five dots
		// appended.
		String thirtySeven = "abcdefghij abcdefghij abcdefghij abcd";
		assertEquals(thirtySeven, preview(thirtySeven));
		assertEquals(thirtySeven + ".....", preview(thirtySeven + "e"));
	}

	@Test
	public void savedTextUpdatesTheRow() {
		TodoList list = Ui.start(TodoList.class, new Intent());
		TodoListEditor editor = openFirst(list);
		assertEquals("Todo : Groceries", editor.getActionBar().getTitle());
		assertEquals("Buy milk\n\n  and\teggs", text(editor));
		EditText page = (EditText) editor.findViewById(R.id.note);
		assertEquals(app.getResources().getColor(R.color.yellow), ((ColorDrawable) page.getBackground()).getColor());
		assertEquals(Color.RED, Ui.firstLineColour(page));

		page.setText("Bread");
		Ui.menu(editor, R.id.menu_save);
		assertEquals("The Todo List has been saved.", ShadowToast.getTextOfLatestToast());
		assertTrue(editor.isFinishing());
		String[] saved = row(Ui.start(TodoList.class, new Intent()), 0);
		assertEquals("Bread", saved[3]);
		// Saving sets the modified time to a new value while the created time stays SEEN.
		assertNotEquals("Last Modified : " + SEEN, saved[2]);
		assertEquals("First Created : " + SEEN, saved[1]);
		assertEquals("Bread", stored().get(0).getTodoText());
	}

	@Test
	public void whitespaceOnlyTextAsksBeforeSaving() {
		TodoListEditor editor = openFirst(Ui.start(TodoList.class, new Intent()));
		((EditText) editor.findViewById(R.id.note)).setText("\n \n");
		Ui.menu(editor, R.id.menu_save);
		assertEquals("Do you really want to save an empty Todo?", Ui.alertMessage());
		// Because this answer keeps the editor open, the stored modified time remains SEEN.
		Ui.answer(BUTTON_POSITIVE);	// No
		assertFalse(editor.isFinishing());
		assertEquals(SEEN, stored().get(0).getLastModified());

		Ui.menu(editor, R.id.menu_save);
		Ui.answer(BUTTON_NEGATIVE);	// Yes
		assertTrue(editor.isFinishing());
		// Text made only of whitespace is stored exactly as typed, without trimming.
		assertEquals("\n \n", stored().get(0).getTodoText());
	}

	@Test
	public void renameAndDeleteFromListAndEditor() {
		TodoList list = Ui.start(TodoList.class, new Intent());
		Ui.longPress(list, 1, R.id.menu_edit_title);
		assertEquals("Chores", Ui.titleBoxText());
		Ui.editTitle("House chores");
		assertEquals("House chores", row(list, 1)[0]);

		Ui.longPress(list, 1, R.id.menu_delete);
		// Cancelling leaves both rows in storage.
		Ui.answerDelete(BUTTON_POSITIVE);	// cancel
		assertEquals(2, stored().size());
		Ui.longPress(list, 1, R.id.menu_delete);
		// After the delete, Groceries is the only row left at position 0, which the editor steps
		// below rely on.
		Ui.answer(BUTTON_NEGATIVE);	// Delete
		assertEquals(1, list.getListAdapter().getCount());
		assertEquals(1, stored().size());

		TodoListEditor editor = openFirst(list);
		Ui.menu(editor, R.id.menu_edit_title);
		assertEquals("Groceries", Ui.titleBoxText());
		Ui.editTitle("Shopping");
		assertEquals("Shopping", stored().get(0).getTodoTitle());
		Ui.menu(editor, R.id.menu_delete);
		Ui.answerDelete(BUTTON_NEGATIVE);
		assertTrue(editor.isFinishing());
		assertEquals(0, stored().size());
	}

	@Test
	public void listKeepsWorkingAfterTheNewTitleDialogIsDismissed() {
		TodoList list = Ui.start(TodoList.class, new Intent());
		list.findViewById(R.id.add).performClick();
		ShadowDialog.getLatestDialog().cancel();
		Ui.menu(list, R.id.menu_add);
		ShadowDialog.getLatestDialog().cancel();
		assertEquals(4, stored().size());
		Ui.longPress(list, 3, R.id.menu_delete);
		Ui.answer(BUTTON_NEGATIVE);	// Delete
		assertEquals(3, stored().size());

		list.findViewById(R.id.add).performClick();
		ShadowDialog.getLatestDialog().cancel();
		// Renaming from the list still works after the title dialogs were cancelled.
		Ui.longPress(list, 0, R.id.menu_edit_title);
		Ui.editTitle("Shopping");
		assertEquals("Shopping", stored().get(0).getTodoTitle());
	}

	@Test
	public void dataSourceCreatesFetchesUpdatesAndDeletes() {
		// The first fetch's result is discarded, and the second call must still see both seeded
		// rows.
		db.fetchAllNotes();
		assertEquals(2, db.fetchAllNotes().size());
		TodoClass made = db.createNote("Trip", "tickets", "c", "m", "tickets");
		assertEquals("tickets", made.getTodoText());
		assertEquals("c", made.getCreatedTime());
		// updateNote changes the text, the modified time and the show value, while updateTitle
		// changes only the title, so the created time stays "c".
		db.updateNote(made, "tickets, bags", "m2", "tickets, bags");
		db.updateTitle(made, "Holiday");
		TodoClass got = stored().get(2);
		assertEquals(made.getId(), got.getId());
		assertEquals("Holiday", got.getTodoTitle());
		assertEquals("tickets, bags", got.getTodoText());
		assertEquals("tickets, bags", got.getShow());
		assertEquals("c", got.getCreatedTime());
		assertEquals("m2", got.getLastModified());
		db.deleteNote(made);
		assertEquals(2, stored().size());
	}
}
