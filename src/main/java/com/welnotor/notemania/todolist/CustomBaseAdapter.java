package com.welnotor.notemania.todolist;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welnotor.notemania.R;

import java.util.List;

public class CustomBaseAdapter extends ArrayAdapter<TodoClass> {
	Context context; 
	int layoutResourceId; 
	public static String show;
	List<TodoClass> data = null;
	
	static class ViewHolder {
	TextView title;
	TextView subtitle1;
	TextView subtitle2;
	TextView content;
    }
	/**
	 * The context must be an Activity, because getView casts it to get a layout inflater.
	 */
	public CustomBaseAdapter(Context context, int layoutResourceId, List<TodoClass> results ) {
		super(context, layoutResourceId, results);
		this.layoutResourceId= layoutResourceId;
		this.context = context;
		this.data = results;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView; 
		ViewHolder holder = null; 
		// A new row is inflated only when the list offers no recycled view, and its TextViews are
		// cached in the tag so that later reuse skips findViewById.
		if(row ==null)		{
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			row =  inflater.inflate(layoutResourceId, parent, false);
			holder = new ViewHolder();
			//get each view element
			holder.title = (TextView)row.findViewById(R.id.title);
			holder.subtitle1 = (TextView)row.findViewById(R.id.subtitle1);
			
			holder.subtitle2 = (TextView)row.findViewById(R.id.subtitle2);
			holder.content = (TextView)row.findViewById(R.id.content);
			row.setTag(holder);
		}
		else { 
			
			holder = (ViewHolder)row.getTag();
			}
		//from this todo item, get each item
TodoClass todo = data.get(position);
		// Each item needs a non-null show string, since replaceAll is called on it directly.
		String show = todo.getShow();
		//Collapse whitespace and line breaks into single spaces for output
		show=show.replaceAll("\\s+", " ");
		show=show.replaceAll("\\n+", " ");
		holder.title.setText(todo.getTodoTitle());
		holder.subtitle1.setText("First Created : "+todo.getCreatedTime());
		holder.subtitle2.setText("Last Modified : "+todo.getLastModified());
		// A preview of 38 characters or more keeps its first 37 and gains five dots, so a
		// 50-character preview shows as 42 characters, while a 37-character one shows whole.
		if(show.length()>=38)
		{
		show= show.substring(0,37);
		holder.content.setText(show+".....");
		}
		else 
		{
			holder.content.setText(""+show);
		}
		return row;
	}
	//removal is intentionally a no-op
	@Override
	public void remove( TodoClass tdc) {   	
	    }
	}
