/*
 * Parcelable document entry with a title, a path and nested sections of the same type, serialized
 * recursively.
 */
package com.bridemex.drivingtest.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TopicBook implements Parcelable {
	
	public TopicBook() {
		sections = new ArrayList<TopicBook>();
	}
	
	TopicBook(Parcel in) {
		this();
		title = in.readString();
		path = in.readString();
		// Reads fields in the same order writeToParcel writes them; sections are rebuilt through
		// CREATOR, so nesting recurses.
		in.readTypedList(sections, TopicBook.CREATOR);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(title);
		out.writeString(path);
		out.writeTypedList(sections);
	}

	public static final Creator CREATOR = new TopicBookCreator();
	
	public String title;
	public String path;
	public ArrayList<TopicBook> sections;
	
}
