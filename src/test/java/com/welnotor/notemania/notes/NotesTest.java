/*
 * Robolectric tests of the notes screens and of NotesDataSource: the list, the title dialog that
 * add shows, and the editor opened by a tap. Each test starts from the two notes made in twoNotes,
 * drives the screens through Ui and reads the table back through a fresh data source. One test
 * reads private fields by reflection. It checks that once the list has started and resumed, the
 * database of the data source it held after create() is closed.
 */
package com.welnotor.notemania.notes;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.widget.EditText;

import com.welnotor.notemania.R;
import com.welnotor.notemania.Ui;
import com.welnotor.notemania.todolist.TodoList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

	private NotesDataSource db;

	@Before
	public void twoNotes() {
		db = new NotesDataSource(RuntimeEnvironment.getApplication());
		db.open();
		// Created in this order, Physics and History are rows 0 and 1, which the tests below rely
		// on.
		db.createNote("Physics", "forces");
		db.createNote("History", "dates");
	}

	private List<Note> stored() {
		// An anonymous subclass opens itself in its initializer, so each call reads the stored
		// rows through a new connection.
		return new NotesDataSource(RuntimeEnvironment.getApplication()) {{ open(); }}.fetchAllNotes();
	}

	private NoteEditor openFirst(NotesList list) {
		Ui.tap(list, 0);
		return Ui.next(list, NoteEditor.class);
	}

	private static String text(NoteEditor editor) {
		return ((EditText) editor.findViewById(R.id.note)).getText().toString();
	}

	@Test
	public void listShowsNotesAndAddOpensTitleDialogThenEmptyEditor() {
		NotesList list = Ui.start(NotesList.class, new Intent());
		assertEquals("Notes List", list.getActionBar().getTitle());
		assertEquals(2, list.getListAdapter().getCount());
		assertEquals("Physics", Ui.shownRow(list, 0));

		list.findViewById(R.id.add).performClick();
		// Add first asks for a title, offering <Untitled_Note>, and the list shows the new row as
		// soon as OK is pressed, before the editor starts.
		assertEquals("<Untitled_Note>", Ui.titleBoxText());
		Ui.editTitle("Chemistry");
		assertEquals("Chemistry", Ui.shownRow(list, 2));
		NoteEditor editor = Ui.next(list, NoteEditor.class);
		assertEquals("Note : Chemistry", editor.getActionBar().getTitle());
		assertEquals("", text(editor));

		Ui.menu(list, R.id.menu_add);
		assertEquals("<Untitled_Note>", Ui.titleBoxText());
		Ui.editTitle("Biology");
		// The add menu item goes through the same dialog, and each add stores a row, so two adds
		// make four rows with Biology last.
		assertEquals("Note : Biology", Ui.next(list, NoteEditor.class).getActionBar().getTitle());
		assertEquals(4, stored().size());
		assertEquals("Biology", stored().get(3).getTitle());
	}

	@Test
	public void savedTextIsStoredAndShownAgain() {
		NotesList list = Ui.start(NotesList.class, new Intent());
		NoteEditor editor = openFirst(list);
		assertEquals("Note : Physics", editor.getActionBar().getTitle());
		assertEquals("forces", text(editor));
		// Drawing the note view records its lines on the shadow canvas, and the first of them uses
		// red paint.
		assertEquals(Color.RED, Ui.firstLineColour(editor.findViewById(R.id.note)));

		((EditText) editor.findViewById(R.id.note)).setText("forces and motion");
		Ui.menu(editor, R.id.menu_save);
		// Saving shows a toast and closes the editor, and a new list and editor then load the
		// saved text.
		assertEquals("The note has been saved.", ShadowToast.getTextOfLatestToast());
		assertTrue(editor.isFinishing());
		assertEquals("forces and motion", stored().get(0).getNote());
		assertEquals("forces and motion", text(openFirst(Ui.start(NotesList.class, new Intent()))));
	}

	@Test
	public void whitespaceOnlyTextAsksBeforeSaving() {
		NoteEditor editor = openFirst(Ui.start(NotesList.class, new Intent()));
		((EditText) editor.findViewById(R.id.note)).setText(" \n\t ");
		Ui.menu(editor, R.id.menu_save);
		// Text made only of spaces, a newline and a tab counts as empty, so save asks for
		// confirmation first.
		assertEquals("Do you really want to save an empty note?", Ui.alertMessage());
		Ui.answer(BUTTON_POSITIVE);	// No
		assertFalse(editor.isFinishing());
		// Declining keeps the editor open and leaves the stored text as it was.
		assertEquals("forces", stored().get(0).getNote());

		Ui.menu(editor, R.id.menu_save);
		Ui.answer(BUTTON_NEGATIVE);	// Yes
		assertTrue(editor.isFinishing());
		// Confirming stores the whitespace exactly as typed, without trimming.
		assertEquals(" \n\t ", stored().get(0).getNote());
	}

	@Test
	public void renameFromListAndFromEditor() {
		NotesList list = Ui.start(NotesList.class, new Intent());
		Ui.longPress(list, 1, R.id.menu_edit_title);
		// The rename dialog is prefilled with the current title, whether it is opened by a long
		// press on the list or from the editor menu.
		assertEquals("History", Ui.titleBoxText());
		Ui.editTitle("Modern History");
		assertEquals("Modern History", Ui.shownRow(list, 1));
		assertEquals("Modern History", stored().get(1).getTitle());

		NoteEditor editor = openFirst(list);
		Ui.menu(editor, R.id.menu_edit_title);
		assertEquals("Physics", Ui.titleBoxText());
		Ui.editTitle("Mechanics");
		assertEquals("Mechanics", stored().get(0).getTitle());
	}

	@Test
	public void deleteAsksFirstFromListAndFromEditor() {
		NotesList list = Ui.start(NotesList.class, new Intent());
		Ui.longPress(list, 0, R.id.menu_delete);
		Ui.answerDelete(BUTTON_POSITIVE);	// cancel
		assertEquals(2, stored().size());
		Ui.longPress(list, 0, R.id.menu_delete);
		// Only the negative button deletes, so the adapter drops the row and History moves up to
		// position 0.
		Ui.answer(BUTTON_NEGATIVE);	// Delete
		assertEquals(1, list.getListAdapter().getCount());
		assertEquals("History", Ui.shownRow(list, 0));
		assertEquals(1, stored().size());

		NoteEditor editor = openFirst(list);
		Ui.menu(editor, R.id.menu_delete);
		Ui.answerDelete(BUTTON_NEGATIVE);
		assertTrue(editor.isFinishing());
		// Deleting the last note from its editor finishes the editor and leaves the table empty.
		assertEquals(0, stored().size());
	}

	@Test
	public void todoListMenuOpensTodoList() {
		NotesList list = Ui.start(NotesList.class, new Intent());
		NoteEditor editor = openFirst(list);
		Ui.menu(editor, R.id.menu_linkto_todo_list);
		Ui.next(editor, TodoList.class);
		Ui.menu(list, R.id.menu_linkto_todo_list);
		Ui.next(list, TodoList.class);
	}

	@Test
	public void reloadingTheListClosesTheSourceOpenedBefore() throws Exception {
		// create() alone runs onCreate, so the data source read here is the one the list holds
		// before start and resume.
		ActivityController<NotesList> screen = Robolectric.buildActivity(NotesList.class).create();
		Object first = field(screen.get(), "notesdatasource");
		screen.start().resume();
		// After start and resume, that earlier source's database is closed, so reloading the list
		// does not leave it open.
		assertFalse(((SQLiteDatabase) field(first, "db")).isOpen());
	}

	private static Object field(Object owner, String name) throws Exception {
		// getDeclaredField looks only at the object's own runtime class, not its superclasses, and
		// setAccessible lets a private field be read.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	@Test
	public void dataSourceCreatesFetchesUpdatesAndDeletes() {
		// The first fetch's result is dropped, and the next assert checks that a second fetch
		// still returns two rows.
		db.fetchAllNotes();
		assertEquals(2, db.fetchAllNotes().size());
		Note note = db.createNote("Art", "colour");
		assertEquals("Art", note.getTitle());
		assertEquals("colour", note.getNote());
		db.updateTitle(note, "Fine Art");
		db.updateNote(note, "colour and form");
		// getNote finds the row by its new title even with an empty second argument, and returns
		// the same id and the updated text.
		Note found = db.getNote("Fine Art", "");
		assertEquals(note.getId(), found.getId());
		assertEquals("colour and form", found.getNote());
		assertEquals(3, stored().size());
		db.deleteNote(note);
		List<Note> left = stored();
		assertEquals(2, left.size());
		// Deleting the added note leaves the first two notes in their insertion order.
		assertEquals("History", left.get(1).getTitle());
	}
}
