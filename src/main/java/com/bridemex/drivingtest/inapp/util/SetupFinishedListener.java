/*
 * Callback receiving the result of billing setup.
 */
package com.bridemex.drivingtest.inapp.util;

public interface SetupFinishedListener
{
    void onSetupFinished(IabResult iabresult);
}
