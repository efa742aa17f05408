/*
 * Shows the splash layout, sets the shared upgrade-prompt flag, and runs SplashRunnable after
 * splashDelayMs (2000 ms by default); onDestroy cancels the pending run.
 */
package com.bridemex.drivingtest;

import android.os.Bundle;
import android.os.Handler;

import com.bridemex.theorytestukcarfreemium.R;

public class SplashActivity extends AppActivity {
    
    protected int splashDelayMs = 2000;
 
    Handler handler;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.splashscreen);

        // Poner en espera 2 segundos
        handler = new Handler();
        AppGlobals.upgradePromptPending = true;
        handler.postDelayed(hideSplashTask, splashDelayMs);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Left before the delay, the splash opens nothing.
        handler.removeCallbacks(hideSplashTask);
    }
    
    /**
     * Built at construction, so it exists before onCreate posts it and before onDestroy removes
     * it.
     */
    private Runnable hideSplashTask = new SplashRunnable(this);
}
