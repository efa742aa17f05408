/*
 * Base screen that keeps a static pointer to the activity that most recently ran onCreate, onStart
 * or onResume. Every launch of another activity through startActivity or the three-argument
 * startActivityForResult first queues SetWindowFlagRunnable on the UI thread. Each onResume queues
 * ClearWindowFlagRunnable, so the pair brackets the time spent away from the screen.
 */
package com.bridemex.drivingtest;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class AppActivity extends AppCompatActivity {

    /**
     * Overwritten by each subclass instance as it is created, started or resumed, so it follows
     * whichever screen was last in the foreground.
     */
    static AppActivity instance = null;

    public static AppActivity getInstance() {
        return instance;
    }

    private void blockTouches() {
        runOnUiThread(new SetWindowFlagRunnable(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        instance = this;
        runOnUiThread(new ClearWindowFlagRunnable(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        instance = this;
    }

    @Override
    public void startActivity(Intent intent) {
        // Queued before the launch, so the flag runnable is already waiting on the UI thread when
        // the new activity starts.
        blockTouches();
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        blockTouches();
        super.startActivityForResult(intent, requestCode, options);
    }
}
