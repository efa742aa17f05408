/*
 * Posted task that ends the splash screen by finishing SplashActivity and starting the main
 * activity with the application context.
 */
package com.bridemex.drivingtest;

import android.content.Intent;

final class SplashRunnable implements Runnable {
	
	final SplashActivity splash;
	
	SplashRunnable( SplashActivity splash ) {
		this.splash = splash;
	}
	
	@Override
	public final void run() {
		splash.finish();
		splash.startActivity( new Intent( splash.getApplicationContext(), main.class ) );
	}
	
}
