/*
 * Parcel factory that rebuilds Question objects and allocates typed Question arrays.
 */
package com.bridemex.drivingtest.model;

import android.os.Parcel;
import android.os.Parcelable;

final class QuestionCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel in) {
		return new Question(in);
	}

	public final Object[] newArray(int size) {
		return new Question[size];
	}
}
