/*
 * Full-screen player for a video stored in the app assets. onCreate gets the video name from saved
 * state or the intent, creates the MediaPlayer and waits for the SurfaceView's surface.
 * surfaceCreated then resets the player, attaches it to the surface, opens and prepares the asset,
 * sizes the view to the video's aspect ratio and starts playback. A tap anywhere on the root view
 * plays a click and closes the activity, and onDestroy releases the player.
 */
package com.bridemex.drivingtest;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.bridemex.drivingtest.model.QuestionRepository;
import com.bridemex.theorytestukcarfreemium.R;

import java.io.IOException;

public class VideoPlayerActivity extends AppActivity implements SurfaceHolder.Callback, View.OnClickListener {
	
	SurfaceView videoView;
	MediaPlayer mediaPlayer;
	String videoName;
	View rootView;
	
	// métodos de la inferefaz View.OnClickListener
	@Override
	public void onClick(View v) {

		SoundPlayer.playSound( R.raw.click, this );
		finish();
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		
		setContentView(R.layout.video_player);
		// After recreation the name comes from the bundle written in onSaveInstanceState;
		// otherwise the intent must carry a "VideoName" extra.
		if(savedInstanceState != null) {
			videoName = savedInstanceState.getString("VideoName");
		} else {
			Bundle params = getIntent().getExtras();			
			videoName = params.getString("VideoName");
		}
		
		videoView = (SurfaceView) findViewById(R.id.video_view);
		rootView = findViewById(R.id.root_view);
		// Tapping anywhere on the root view closes the player through onClick.
		rootView.setOnClickListener( this );
		
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnCompletionListener(new VideoCompletionListener(this));
		// Nothing loads or plays until the surface exists; surfaceCreated does that work.
		videoView.getHolder().addCallback(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The player is released here once and must not be used after this point.
		mediaPlayer.release();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saves the name that onCreate reads back when the activity is recreated.
		outState.putString("VideoName", videoName );
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A surface made again on return from the background finds the player already prepared.
		mediaPlayer.reset();
		mediaPlayer.setDisplay( holder );

		try {
			// The asset is opened as a descriptor with a start offset and length, so the player
			// reads just this file's bytes from inside the package.
			AssetFileDescriptor video = getAssets().openFd( QuestionRepository.getVideoPath(videoName) );
			long videoStartOffset = video.getStartOffset();
			long videoLength = video.getLength();
			mediaPlayer.setDataSource(video.getFileDescriptor(), videoStartOffset, videoLength );
			mediaPlayer.prepare();
			// The descriptor is closed only after prepare has read what it needs.
			video.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if(videoView != null && mediaPlayer != null) {
			
			// ajustamos el tamaño manteniendo la proporción aspecto del video
			int w = rootView.getWidth();
			int h = rootView.getHeight();
			float vw = mediaPlayer.getVideoWidth();
			float vh = mediaPlayer.getVideoHeight();
			
			// The smaller ratio fits the whole video inside the root view: a 1080x1920 view and a
			// 640x360 video give min(1.6875, 5.33) = 1.6875, so the view becomes 1080x607.
			float scale = Math.min( (float) w/vw, (float) h/vh );

		    ViewGroup.LayoutParams params = videoView.getLayoutParams();
		    params.width = (int) (vw*scale);
		    params.height = (int) (vh*scale);
		    videoView.setLayoutParams(params);
		}
		
		mediaPlayer.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

}
