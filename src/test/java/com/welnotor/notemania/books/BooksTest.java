/*
 * Robolectric tests of the books screens and of BooksDataSource: the list, the editor opened by
 * add, and the info screen opened by a tap. Each test starts from the two books stored in twoBooks
 * and drives the screens through Ui. It then reads the rows back through a fresh data source, so
 * it checks what is stored rather than what a screen holds. The tests show that opening the editor
 * through add already stores a row, and that in the delete question the positive button cancels.
 */
package com.welnotor.notemania.books;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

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

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BooksTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private BooksDataSource db;

	@Before
	public void twoBooks() {
		db = new BooksDataSource(app);
		db.open();
		// Stored in this order, Calculus and Optics come back as rows 0 and 1, and the rename test
		// later checks that Optics keeps its empty path.
		db.createBook("Calculus", "MATH1", "Spivak", "/books/calculus.pdf");
		db.createBook("Optics", "PHY2", "Hecht", "");
	}

	private List<Book> stored() {
		// The double brace builds an anonymous subclass whose initializer opens it, so each call
		// reads the table through a new connection.
		return new BooksDataSource(app) {{ open(); }}.fetchAllBooks();
	}

	private static void type(BooksEditor editor, int id, String text) {
		((EditText) editor.findViewById(id)).setText(text);
	}

	private static String shown(BookInfoScreen info, int id) {
		return ((TextView) info.findViewById(id)).getText().toString();
	}

	@Test
	public void addOpensEditorWhoseSaveNeedsTitleCourseAndAuthor() {
		ActivityController<BooksList> screen = Robolectric.buildActivity(BooksList.class).setup();
		BooksList list = screen.get();
		assertEquals("Books List", list.getActionBar().getTitle());
		assertEquals("Optics", Ui.shownRow(list, 1));

		list.findViewById(R.id.add).performClick();
		BooksEditor editor = Ui.next(list, BooksEditor.class);
		assertEquals("New Book", editor.getActionBar().getTitle());
		editor.findViewById(R.id.choosefile).performClick();
		assertEquals("choose file button", ShadowToast.getTextOfLatestToast());
		type(editor, R.id.title, "Algorithms");
		type(editor, R.id.course, "CS2");
		// Author is still blank here, so save is refused with an alert and the editor stays open.
		Ui.menu(editor, R.id.menu_save);
		assertEquals("Please enter all the fields.", Ui.alertMessage());
		assertFalse(editor.isFinishing());
		type(editor, R.id.author, "Knuth");
		type(editor, R.id.bookpath, "/books/taocp.pdf");
		Ui.menu(editor, R.id.menu_save);
		assertTrue(editor.isFinishing());
		// Row 2 is the one stored when the editor opened, and it now holds all four saved values.
		Book saved = stored().get(2);
		assertEquals("Algorithms", saved.getTitle());
		assertEquals("CS2", saved.getCourse());
		assertEquals("Knuth", saved.getAuthor());
		assertEquals("/books/taocp.pdf", saved.getPath());
		// Pausing and resuming the list makes it show the new row at position 2.
		screen.pause().resume();
		assertEquals("Algorithms", Ui.shownRow(list, 2));

		Ui.menu(list, R.id.menu_add);
		assertEquals("New Book", Ui.next(list, BooksEditor.class).getActionBar().getTitle());
		// There are four rows although the second editor saved nothing, because opening it through
		// the add menu item stored a row as well.
		assertEquals(4, stored().size());
	}

	@Test
	public void tapShowsBookInfo() {
		BooksList list = Ui.start(BooksList.class, new Intent());
		Ui.tap(list, 0);
		BookInfoScreen info = Ui.next(list, BookInfoScreen.class);
		assertEquals("Book : Calculus", info.getActionBar().getTitle());
		assertEquals("Calculus", shown(info, R.id.titlename));
		assertEquals("Spivak", shown(info, R.id.authorname));
		assertEquals("MATH1", shown(info, R.id.coursename));
		Ui.menu(info, R.id.menu_linkto_todo_list);
		Ui.next(info, TodoList.class);
	}

	@Test
	public void renameKeepsTheOtherFieldsAndDeleteAsksFirst() {
		BooksList list = Ui.start(BooksList.class, new Intent());
		Ui.tap(list, 0);
		Ui.longPress(list, 1, R.id.menu_edit_title);
		// The rename dialog opens prefilled with the row's current title.
		assertEquals("Optics", Ui.titleBoxText());
		Ui.editTitle("Modern Optics");
		assertEquals("Modern Optics", Ui.shownRow(list, 1));
		Book renamed = stored().get(1);
		assertEquals("Modern Optics", renamed.getTitle());
		assertEquals("PHY2", renamed.getCourse());
		assertEquals("Hecht", renamed.getAuthor());
		// Renaming changes only the title, and course, author and the empty path stay as stored.
		assertEquals("", renamed.getPath());

		Ui.longPress(list, 0, R.id.menu_delete);
		Ui.answerDelete(BUTTON_POSITIVE);	// cancel
		assertEquals(2, stored().size());
		Ui.longPress(list, 0, R.id.menu_delete);
		// Only the negative button deletes, and the row leaves both the adapter and the table.
		Ui.answer(BUTTON_NEGATIVE);	// Delete
		assertEquals(1, list.getListAdapter().getCount());
		assertEquals(1, stored().size());

		Ui.longPress(list, 0, R.id.menu_edit_title);
		Ui.editTitle("Optics");
		assertEquals("Optics", stored().get(0).getTitle());
		list.findViewById(R.id.add).performClick();
		// Opening the editor from add stores a row at once, so the count is back to 2 before any
		// save.
		BooksEditor editor = Ui.next(list, BooksEditor.class);
		assertEquals(2, stored().size());

		Ui.menu(editor, R.id.menu_delete);
		// Delete from the editor asks the same question, and on confirm the editor finishes and
		// its row is removed.
		Ui.answerDelete(BUTTON_NEGATIVE);
		assertTrue(editor.isFinishing());
		assertEquals(1, stored().size());
	}

	@Test
	public void editorSaveKeepsTheStoredPath() {
		// The extras hand the editor an existing book: its four fields, plus the stored Book
		// itself under BOOKOBJECT.
		Intent open = new Intent(app, BooksEditor.class)
				.putExtra(BooksList.TITLE, "Calculus").putExtra(BooksList.COURSE, "MATH1")
				.putExtra(BooksList.AUTHOR, "Spivak").putExtra(BooksList.PATH, "/books/calculus.pdf")
				.putExtra(BooksList.BOOKOBJECT, stored().get(0));
		BooksEditor editor = Ui.start(BooksEditor.class, open);
		type(editor, R.id.title, "Calculus II");
		Ui.menu(editor, R.id.menu_save);
		assertEquals("Calculus II", stored().get(0).getTitle());
		// Saving after a change to the title alone still keeps the path of the opened book.
		assertEquals("/books/calculus.pdf", stored().get(0).getPath());
	}

	@Test
	public void todoListMenuOpensTodoList() {
		BooksList list = Ui.start(BooksList.class, new Intent());
		Ui.menu(list, R.id.menu_linkto_todo_list);
		Ui.next(list, TodoList.class);
		list.findViewById(R.id.add).performClick();
		BooksEditor editor = Ui.next(list, BooksEditor.class);
		Ui.menu(editor, R.id.menu_linkto_todo_list);
		Ui.next(editor, TodoList.class);
	}

	@Test
	public void dataSourceCreatesFetchesUpdatesAndDeletes() {
		// The first fetch's result is dropped, so the assert below checks that a second fetch
		// still returns the same two rows.
		db.fetchAllBooks();
		assertEquals(2, db.fetchAllBooks().size());
		Book made = db.createBook("Grammar", "ENG1", "Swan", "/g.pdf");
		assertEquals("ENG1", made.getCourse());
		assertEquals("/g.pdf", made.getPath());
		// updateBook takes the Book and four new values, and the row read back keeps the same id
		// with every field replaced.
		db.updateBook(made, "Usage", "ENG2", "Fowler", "/u.pdf");
		Book got = stored().get(2);
		assertEquals(made.getId(), got.getId());
		assertEquals("Usage", got.getTitle());
		assertEquals("ENG2", got.getCourse());
		assertEquals("Fowler", got.getAuthor());
		assertEquals("/u.pdf", got.getPath());
		db.deleteBook(made);
		assertEquals(2, stored().size());
	}
}
