/*
 * Parcel factory that rebuilds TopicBook objects and allocates typed TopicBook arrays.
 */
package com.bridemex.drivingtest.model;

import android.os.Parcel;
import android.os.Parcelable;

final class TopicBookCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel in) {
		return new TopicBook(in);
	}

	public final Object[] newArray(int size) {
		return new TopicBook[size];
	}
}
