package com.bridemex.drivingtest;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;

import com.bridemex.theorytestukcarfreemium.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command, kept out of the default test run: starts the app from SplashActivity,
 * prints the main menu's buttons and writes the screen to target/main-menu.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		AppTestSupport.reset();
		main menu = AppTestSupport.startMain();
		int[] buttons = { R.id.Bt_Mock, R.id.Bt_Practice, R.id.Bt_Search, R.id.Bt_Stats, R.id.Bt_Book,
				R.id.Bt_Settings, R.id.Bt_Fullversion, R.id.Bt_SelectPermission };
		for (int id : buttons)
			System.out.println("Menu button: " + ((Button) menu.findViewById(id)).getText());

		View root = menu.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(bitmap));
		File file = new File("target/main-menu.png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: " + file.getAbsolutePath());
	}
}
