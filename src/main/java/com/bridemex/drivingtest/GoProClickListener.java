/*
 * Opens the GoPro screen from the current AppActivity when its dialog button is pressed, whichever
 * button index it receives.
 */
package com.bridemex.drivingtest;

import android.content.DialogInterface;

final class GoProClickListener implements android.content.DialogInterface.OnClickListener
{
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        AppGlobals.openGoPro(AppActivity.getInstance());
    }
}
