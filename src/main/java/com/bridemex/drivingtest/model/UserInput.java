package com.bridemex.drivingtest.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInput implements Parcelable {

	// Use this ctor for answer input
	public UserInput(String input) {
		correctAnswer = null;
		userAnswer = input;
	}
	
	public UserInput(Parcel in) {
		// Same order as writeToParcel: correctAnswer first, then userAnswer.
		correctAnswer = in.readString();
		userAnswer = in.readString();
	}
	
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int arg1) {
		out.writeString(correctAnswer);
		out.writeString(userAnswer);
	}

	public static final Parcelable.Creator CREATOR = new UserInputCreator();
	
	public String correctAnswer;	// The expected answer string (for fill-text questions)
	
	public String userAnswer;		//  User's answer
}
