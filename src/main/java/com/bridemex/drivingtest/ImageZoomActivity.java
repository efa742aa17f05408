/*
 * Shows one full-screen image whose path arrives in the "Image_Zoom" extra, and keeps that path in
 * the saved state so the image reloads after recreation. ImageZoomTouchListener receives the
 * activity to handle touches.
 */
package com.bridemex.drivingtest;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.bridemex.drivingtest.model.QuestionRepository;
import com.bridemex.theorytestukcarfreemium.R;

public class ImageZoomActivity extends Activity {
	public String imagePath;
	ImageView imageView;
	public static ImageZoomActivity instance = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imagezoom);
		instance = this;

		Bundle extras;
		// On recreation the saved bundle, written by onSaveInstanceState under the same key, takes
		// the place of the launch intent.
		if(savedInstanceState != null) {
			extras = savedInstanceState;			
		} else {
			extras = getIntent().getExtras();
		}
		
		imagePath = extras.getString("Image_Zoom");
		imageView = (ImageView)findViewById(R.id.IMG_ZOOM);
		imageView.setImageBitmap(QuestionRepository.loadImage(imagePath));
		imageView.setOnTouchListener(new ImageZoomTouchListener(this));
	}

	@Override
	public void onSaveInstanceState(Bundle outstate)
	{
		// Stored before the super call under the key that onCreate reads back.
		outstate.putString("Image_Zoom", imagePath);
		
		super.onSaveInstanceState(outstate);
	}
}
