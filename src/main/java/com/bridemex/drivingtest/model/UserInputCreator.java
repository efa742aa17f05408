/*
 * Parcel factory that rebuilds UserInput objects and allocates UserInput arrays; UserInput.CREATOR
 * refers to it.
 */
package com.bridemex.drivingtest.model;

import android.os.Parcel;
import android.os.Parcelable;

final class UserInputCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel arg0) {
        return new UserInput(arg0);
    }

    public final Object[] newArray(int arg0) {
        return new UserInput[arg0];
    }
}
