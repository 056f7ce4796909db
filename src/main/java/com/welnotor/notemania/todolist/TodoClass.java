package com.welnotor.notemania.todolist;

import android.os.Parcel;
import android.os.Parcelable;

public class TodoClass implements Parcelable {
	private String todo_title;
	private String todo_text;
	private String createdTime;
	private String lastModified;
	private String show;
	private long id;
	// two constructor here
	public TodoClass(){}
	/**
	 * Fields are read in the same order writeToParcel writes them: id, text, title, created,
	 * modified, show. Changing one order without the other would mix up the fields.
	 */
	public TodoClass(Parcel in) {
		this.id = in.readLong();
		this.todo_text = in.readString();
		this.todo_title = in.readString();
		this.createdTime = in.readString();
		this.lastModified = in.readString();
		this.show = in.readString();
	}
	//setters and getters
	public void setId(long id)
	{
		this.id=id; 
	}
	public long getId()
	{
			return id;
	}
	public void setTodoText(String text)
	{
		todo_text = text;

	}
	public String getTodoText()
	{
		return todo_text;
	}
	public void setShow(String show)
	{
		this.show = show;
	}
	public String getShow()
	{
			return show;
	}
	public void setTodoTitle(String title)
	{
		todo_title = title;
	}
	public String getTodoTitle()
	{
			return todo_title;
	}
	public void setCreatedTime(String createdTime){
		this.createdTime= createdTime;
	}
	public String getCreatedTime(){
		return createdTime;
	}
	public void setLastModified(String last_modified){
	lastModified= last_modified;
	}
	public String getLastModified(){
	return lastModified;
	}
	//two more methods , describme contens and write to Parcelable
	@Override
	public int describeContents() {
		// Zero means the parcel holds no file descriptors.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.id);
		dest.writeString(this.todo_text);
		dest.writeString(this.todo_title);
		dest.writeString(this.createdTime);
		dest.writeString(this.lastModified);
		dest.writeString(this.show);
	}
	public static final Parcelable.Creator<TodoClass> CREATOR = new Parcelable.Creator<TodoClass>() {
		@Override
		public TodoClass createFromParcel(Parcel source) {
			return new TodoClass(source);
		}
		@Override
		public TodoClass[] newArray(int size) {
			return new TodoClass[size];
		}
		};
}
