/*
 * Holds app-wide static state and helpers: the selected permission and its category list, the
 * pro-upgrade flag kept in default shared preferences, bitmap and asset loading, alert dialogs,
 * and the launching of test and upgrade screens. setProUpgrade writes the flag and then calls
 * setPermission, which rebuilds permissionCategories from QuestionRepository. Helpers that read
 * assets or preferences go through main.instance or AppActivity.getInstance(), so those activities
 * must be set before the helpers are called. The number of tests taken is kept in the same
 * preferences under TEST_COUNT_KEY.
 */
package com.bridemex.drivingtest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.util.Log;

import com.bridemex.drivingtest.model.QuestionRepository;
import com.bridemex.theorytestukcarfreemium.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class AppGlobals 
{

	/**
	 * The states are distinct bit values. getProUpgradeState returns only DONE or NONE, chosen
	 * from the boolean stored under PRO_UPGRADE_PREF_KEY.
	 */
	public static final int PRO_UPGRADE_UNKNOWN = 0;
	public static final int PRO_UPGRADE_DONE = 1;
	public static final int PRO_UPGRADE_NONE = 1 << 1;
	public static final String PRO_UPGRADE_PREF_KEY = "PRO_UPGRADE_PREF_KEY";

	public static final String TEST_COUNT_KEY = "TEST_COUNT_VAR";
	
	/**
	 * When true, the next showUpgradePromptIfPending call clears it and shows the upgrade prompt
	 * once.
	 */
	public static boolean upgradePromptPending;
	public static boolean initialized = false;

	/**
	 * Copied once from TestConfig.maxErrors when the class is initialised.
	 */
	public static final int graphMarkValue = TestConfig.maxErrors;

	public static ArrayList questionList = new ArrayList();
	/**
	 * Holds the categories that QuestionRepository returns for selectedPermission. setPermission
	 * replaces the whole list rather than editing it in place.
	 */
	public static ArrayList permissionCategories = new ArrayList();
	public static String selectedPermission = "C"; // C permission active by default.

	/**
	 * Decodes an asset through main.instance's AssetManager. It returns null if opening fails,
	 * after printing the stack trace, and also null if BitmapFactory cannot decode the data.
	 */
	public static Bitmap loadAssetBitmap(String assetName)
	{
		Bitmap outBitmap = null;
		try {
			InputStream ins = main.instance.getAssets().open(assetName);
			outBitmap = BitmapFactory.decodeStream(ins);
			ins.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return outBitmap;
	}
	
	/**
	 * A missing key reads as false, so a fresh install reports PRO_UPGRADE_NONE.
	 */
	public static final int getProUpgradeState() 
	{
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(main.instance);
		boolean hasUpgrade = sharedPref.getBoolean(PRO_UPGRADE_PREF_KEY, false);
		return hasUpgrade ? PRO_UPGRADE_DONE : PRO_UPGRADE_NONE;
	}

	/**
	 * Decodes in two passes: the first reads only the image bounds, and the second decodes with an
	 * integer sample size. It returns null when the image stream cannot be opened.
	 */
	public static Bitmap loadScaledBitmap(String fileName, int reqWidth, int reqHeight)
	{
		Bitmap bitmap = null;

		InputStream ins = QuestionRepository.openImageStream(fileName);
		if (ins == null)
			return null;

		BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inJustDecodeBounds = true;
	    // With inJustDecodeBounds set, decodeStream fills outWidth and outHeight without
	    // allocating pixels. This pass consumes the stream.
	    BitmapFactory.decodeStream(ins, null, options);
		try {
			ins.close();
		} catch(IOException ex) { /* Ignore error */ }

	    // Downsample large images to roughly the requested size.
	    final int height = options.outHeight;
	    final int width = options.outWidth;
	    int inSampleSize = 1;

	    // The sample ratio comes from the shorter side. For example, a 1000x600 image with a
	    // 200x200 request has width > height, so the ratio is round(600/200) = 3 and the decode is
	    // about 333x200. Images within both limits keep a sample size of 1.
	    if (height > reqHeight || width > reqWidth) {
	        if (width > height)
	        	inSampleSize = Math.round((float)height / (float)reqHeight);
	        else
	        	inSampleSize = Math.round((float)width / (float)reqWidth);
	    }
	    options.inSampleSize = inSampleSize;

		// The first stream was read to find the bounds, so a fresh stream is opened for the real
		// decode.
		ins = QuestionRepository.openImageStream(fileName);
	    options.inJustDecodeBounds = false;
	    bitmap = BitmapFactory.decodeStream(ins, null, options);
		try {
			ins.close();
		} catch(IOException ex) { /* Ignore error */ }

	    return bitmap;
	}
	
	/**
	 * Returns null instead of throwing when the asset cannot be opened. On success the caller owns
	 * the stream and must close it.
	 */
	public static InputStream openAsset(String path)
	{
		InputStream ins = null;
		try {
			ins = main.instance.getAssets().open(path);
		} catch (IOException ex) {
			return null;
		}
		return ins;
	}
	
	//
	// Dialog Helpers
	//
	public static final void openGoPro(Activity parent)
	{
		Intent intent = new Intent(parent, GoProActivity.class);
		parent.startActivity(intent);
	}
	
	/**
	 * Every showDialog overload funnels into createDialog. This one shows only a positive button
	 * with no listener.
	 */
	public static void showDialog(Context parent, String title, String msg, String accept)
	{
		showDialog(parent, title, msg, accept, null, null, null);
	}
	
	public static void showDialog(Context parent, String title, String msg, String accept, DialogInterface.OnClickListener okAction)
	{
		showDialog(parent, title, msg, accept, null, okAction, null);
	}
	
	/**
	 * A null cancel label leaves the negative button out.
	 */
	public static void showDialog(Context parent, String title, String msg, String accept, String cancel, DialogInterface.OnClickListener okAction, DialogInterface.OnClickListener cancelAction)
	{
		AlertDialog dialog = createDialog(parent, title, msg, accept, cancel, okAction, cancelAction);
		dialog.show();
	}
	
	public static AlertDialog createDialog(Context parent, String title, String msg, String accept)
	{
		return createDialog(parent, title, msg, accept, null, null, null);
	}
	
	/**
	 * Each button is added only when its label is non-null. A button with a null listener only
	 * dismisses the dialog.
	 */
	private static AlertDialog createDialog(Context parent, String title, String msg, String okButton, String cancelButton, DialogInterface.OnClickListener okAction, DialogInterface.OnClickListener cancelAction)
	{
		AlertDialog alertDialog = new AlertDialog.Builder(parent).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(msg);
        
        if (okButton != null) {
	        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, okButton,okAction);
        }
        
        if (cancelButton != null) {
        	alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, cancelButton, cancelAction);
        }
        
        return alertDialog;
	}
	
	/*
	 * Stores whether the pro upgrade was purchased.
	 */
	public static void setProUpgrade(boolean value)
	{
		// Uses the current AppActivity as the context, so an AppActivity instance must exist when
		// this is called.
		final Activity curActivity = AppActivity.getInstance();
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(curActivity);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putBoolean(PRO_UPGRADE_PREF_KEY, value);
		// apply() writes to disk asynchronously, but the in-memory preferences change at once, so
		// getProUpgradeState sees the new value immediately after this line.
		editor.apply();
		// Reload the categories of the selected permission.
		setPermission(AppGlobals.selectedPermission);
	}
	
	/**
	 * Returns true only if the package has a launch intent and starting it did not throw. It
	 * returns false when the package is not installed or when any exception occurs.
	 */
	public static boolean launchPackage(Context parent, String packageName) 
	{
	    PackageManager manager = parent.getPackageManager();
	    try {
	        Intent i = manager.getLaunchIntentForPackage(packageName);
	        if (i == null) {
	            return false;
	        }
	        i.addCategory(Intent.CATEGORY_LAUNCHER);
	        parent.startActivity(i);
	        return true;

	    } catch (Exception e) {
	        return false;
	    }
	}

	public static final void showUpgradePromptIfPending()
	{
		if (upgradePromptPending) {
			// Clearing the flag before the dialog is built means a re-entrant call shows no second
			// prompt.
			upgradePromptPending = false; // Set this right away to inhibit any other possible prompts.
			final Activity curActivity = AppActivity.getInstance();
			AlertDialog.OnClickListener actionOk = new GoProClickListener();
			// The positive button is labelled remind_later and uses RemindLaterClickListener,
			// which cancels the dialog. The negative button is labelled yes and opens the GoPro
			// screen through GoProClickListener.
			AlertDialog dialog = createDialog(curActivity, curActivity.getString(R.string.buy_full_version), 
					curActivity.getString(R.string.msg_full_version), curActivity.getString(R.string.remind_later), 
					curActivity.getString(R.string.yes), new RemindLaterClickListener(), actionOk );

			dialog.setIcon(R.mipmap.ic_launcher);
			dialog.show();
		}
	}

	/**
	 * The repository must start the random test before TestActivity launches. The intent carries
	 * the extras Mode 1 and Question 0.
	 */
	public static final void startTestMode(Activity parent)
	{
		// Init test here.
		QuestionRepository.startRandomTest();
		Intent intent = new Intent(parent, TestActivity.class);
		intent.putExtra("Mode", 1);
		intent.putExtra("Question", 0);
		parent.startActivity(intent);	
	}

	public static final String getAboutTitle()
	{
		// The version text "1.1" is fixed here and inserted after the app name into
		// about_title_fmt.
		return AppActivity.getInstance().getString(R.string.about_title_fmt, AppActivity.getInstance().getString(R.string.app_name), "1.1" );
	}

	/**
	 * Rebuilds permissionCategories from the repository on every call. setProUpgrade calls this so
	 * the categories follow the upgrade state.
	 */
	public static final void setPermission(String permission)
	{
		Log.d("Global", "setPermission: " + permission );
		// The field is assigned before the lookup, so selectedPermission and permissionCategories
		// match once this returns.
		selectedPermission = permission;
		permissionCategories = QuestionRepository.getCategoriesForPermit(selectedPermission);
	}
	
	public static final String getPermissionLabel()
	{
		// Joins the permission string and the selected code with a space, for example the resource
		// text followed by "C".
		return String.format("%s %s", AppActivity.getInstance().getString(R.string.permission), selectedPermission);
	}

	/*
	 * Keep track how many tests were taken: Calling this will estimate a rough count of how many times the user took a test
	 */
	public static final void incrementTestCount()
	{
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(AppActivity.getInstance());
		int countTest = sharedPref.getInt(TEST_COUNT_KEY, 0);
		SharedPreferences.Editor editor = sharedPref.edit();
		// The pre-increment stores the new count, so the first call stores 1.
		editor.putInt(TEST_COUNT_KEY, ++countTest).apply();
		Log.d("Global", "countTest: " + countTest);
	}

}
