/*
 * Holds one reminder's id and its text fields, all kept as strings as entered, and flattens them
 * into a Parcel so a Reminder can travel inside an Intent and be rebuilt through CREATOR.
 */
package com.welnotor.notemania.reminders;

import android.os.Parcel;
import android.os.Parcelable;

/*This class gets and sets values of reminders entered on ReminderEditor */
public class Reminder implements Parcelable{
	
	private long id;
	private String reminder_name;
	private String deadline;
	private String course;
	private String instructor;
	private String alertWhen;
	private String alertState;
	private String alertTime;
	
	/**
	 * Leaves every string null and the id 0 until the setters fill them.
	 */
	public Reminder(){	
	}
	
	/**
	 * Reads the fields in the same order writeToParcel writes them; changing either side alone
	 * misreads every later field.
	 */
	public Reminder(Parcel in) {
		id = in.readLong();
		reminder_name = in.readString();
		deadline = in.readString();
		course = in.readString();
		instructor = in.readString();
		alertWhen = in.readString();
		alertState = in.readString();
		alertTime = in.readString();
	}
	
	public void setId(long id) {
		this.id = id;
	}

	public long getId() {
		return id;
	}
	
	/**
	 * The title is stored in reminder_name, which toString also returns.
	 */
	public void setTitle(String title) {
		this.reminder_name = title;
	}

	public String getTitle(){
		return reminder_name;
	}
	
	public void setDeadline(String deadline){
		this.deadline = deadline;
	}
	
	public String getDeadline(){
		return deadline;
	}
	
	public void setCourse(String course){
		this.course = course;
	}
	
	public String getCourse(){
		return course;
	}
	
	public void setAlertWhen(String alertWhen){
		this.alertWhen = alertWhen;
	}
	
	public String getAlertWhen(){
		return alertWhen;
	}
	
	public void setInstructor(String instructor){
		this.instructor = instructor;
	}
	
	public String getInstructor(){
		return instructor;
	}
	
	public void setAlertState(String alertState){
		this.alertState = alertState;
	}
	
	public String getAlertState(){
		return alertState;
	}
	
	public void setAlertTime(String alertTime){
		this.alertTime = alertTime;
	}
	
	public String getAlertTime(){
		return alertTime;
	}
	
	/**
	 * An ArrayAdapter shows each item through toString, so a list of reminders displays their
	 * titles.
	 */
	@Override
	public String toString() {
		return reminder_name;
	}

	@Override
	public int describeContents() {
		// Zero means the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		// writeString accepts null, so unset fields come back as null.
		dest.writeString(reminder_name);
		dest.writeString(deadline);
		dest.writeString(course);
		dest.writeString(instructor);
		dest.writeString(alertWhen);
		dest.writeString(alertState);
		dest.writeString(alertTime);
	}

	/**
	 * Android looks up this public static field by name to unparcel a Reminder; newArray only
	 * allocates an empty array of the requested size.
	 */
	public static final Parcelable.Creator<Reminder> CREATOR = new Parcelable.Creator<Reminder>() {
        public Reminder createFromParcel(Parcel in) {
            return new Reminder(in);
            
        }

        public Reminder[] newArray(int size) {
            return new Reminder[size];
        }
    };
}
