package com.bridemex.drivingtest.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Answer implements Parcelable {

	public String text;			// Texto de la respuesta
	public boolean correct;		// true si la respuesta es correcta
	public boolean marked;		// true si la respuesta esta marcada por el usuario
	
	public Answer() { }
	
	/**
	 * Fields are read in the order writeToParcel writes them.
	 */
	public Answer(Parcel in) {
		text = in.readString();
		// Booleans are stored as 0 for true and 1 for false; reader and writer must keep this
		// encoding.
		correct = (in.readInt() == 0) ? true : false;
		marked = (in.readInt() == 0) ? true : false;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(text);
		out.writeInt(correct ? 0 : 1);
		out.writeInt(marked ? 0 : 1);
	}
	
	public static final Parcelable.Creator CREATOR = new AnswerCreator();	
}
