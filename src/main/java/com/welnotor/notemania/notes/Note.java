package com.welnotor.notemania.notes;

import android.os.Parcel;
import android.os.Parcelable;

/*This class holds one note of the notes table; it travels to NoteEditor as an intent extra */
public class Note implements Parcelable {

	private long id;
	private String title;
	private String note;

	public Note() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public Note(Parcel in) {
		id = in.readLong();
		title = in.readString();
		note = in.readString();
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getId() {
		return id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getNote() {
		return note;
	}

	@Override
	public String toString() {
		// The list shows each note by its title.
		return title;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeString(title);
		dest.writeString(note);
	}

	public static final Parcelable.Creator<Note> CREATOR = new Parcelable.Creator<Note>() {
		public Note createFromParcel(Parcel in) {
			return new Note(in);
		}

		public Note[] newArray(int size) {
			return new Note[size];
		}
	};
}
