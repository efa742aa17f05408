/*
 * Closes the dialog through cancel(), so any cancel listener on it also runs. No state is stored.
 */
package com.bridemex.drivingtest;

import android.content.DialogInterface;

final class RemindLaterClickListener implements android.content.DialogInterface.OnClickListener
{
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.cancel();
    }
}
