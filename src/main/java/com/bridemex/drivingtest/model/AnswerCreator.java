/*
 * Parcel factory that rebuilds Answer objects and allocates typed Answer arrays.
 */
package com.bridemex.drivingtest.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AnswerCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel in) {
		return new Answer(in);
	}

	public final Object[] newArray(int size) {
		return new Answer[size];
	}
}
