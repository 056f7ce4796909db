package com.welnotor.notemania.books;

import android.os.Parcel;
import android.os.Parcelable;

/*This class holds one book of the books table; it travels to BooksEditor and BookInfoScreen as an
 * intent extra */
public class Book implements Parcelable {

	private long id;
	private String title;
	private String course;
	private String author;
	private String path;

	public Book() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public Book(Parcel in) {
		id = in.readLong();
		title = in.readString();
		course = in.readString();
		author = in.readString();
		path = in.readString();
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

	public void setCourse(String course) {
		this.course = course;
	}

	public String getCourse() {
		return course;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getAuthor() {
		return author;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}

	@Override
	public String toString() {
		// The list shows each book by its title.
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
		dest.writeString(course);
		dest.writeString(author);
		dest.writeString(path);
	}

	public static final Parcelable.Creator<Book> CREATOR = new Parcelable.Creator<Book>() {
		public Book createFromParcel(Parcel in) {
			return new Book(in);
		}

		public Book[] newArray(int size) {
			return new Book[size];
		}
	};
}
