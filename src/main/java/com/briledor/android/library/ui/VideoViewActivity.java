/*
 * Plays a video file full screen in a loop and closes on a touch. onCreate builds a black
 * FrameLayout holding a centered VideoView, then reads the "videoPath" string extra. onNewIntent
 * repeats that check for an intent sent to the running instance, so a new path restarts playback
 * in the same view. playVideo passes true to setVideoPlaying on the object returned by
 * DemoModeManager.i(this) before loading the file, and onPause passes false and calls
 * activateAndStart.
 */
package com.briledor.android.library.ui;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.briledor.android.library.R;
import com.briledor.android.library.utils.demo_mode.DemoModeManager;

public class VideoViewActivity extends AppCompatActivity implements View.OnTouchListener {

    /**
     * Created in onCreate before any playVideo call; playVideo, onNewIntent and onTouch all use it
     * and rely on it already being set.
     */
    private VideoView videoView = null;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Sticky immersive mode with the status and navigation bars hidden; bars that the user
        // swipes in hide again on their own.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN);

        FrameLayout frameLayout = new FrameLayout(this);
        // Set the background of the Frame layout to BLACK.
        frameLayout.setBackgroundColor(Color.BLACK);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Set a Video View.
        videoView = new VideoView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        videoView.setLayoutParams(params);
        videoView.setOnTouchListener(this);

        // Add the Video View to the frame layout.
        frameLayout.addView(videoView);

        // Set the frame layout as content view.
        setContentView(frameLayout);

        // Get video path from intent
        String videoPath = getIntent().getStringExtra("videoPath");
        // A missing extra shows a short error toast and closes the activity instead of leaving an
        // empty black screen.
        if (videoPath != null) {
            playVideo(videoPath);
        } else {
            Toast.makeText(this, getString(R.string.video_view_activity_cannot_play_video_error),
                    Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Get video path from intent
        String videoPath = intent.getStringExtra("videoPath");
        if (videoPath != null) {
            playVideo(videoPath);
        } else {
            Toast.makeText(this, getString(R.string.video_view_activity_cannot_play_video_error),
                    Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void playVideo(String videoFilePath) {
        DemoModeManager.i(this).setVideoPlaying(true);
        videoView.setVideoPath(videoFilePath);
        // Looping and start happen only once the player reports that it is prepared, so the file
        // plays from its start and repeats until the activity is touched or paused.
        videoView
                .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.setLooping(true);
                        mp.start();
                    }
                });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        videoView.stopPlayback();
        finish();
        // Returning false leaves the event unconsumed, because the activity is already finishing.
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        DemoModeManager.i(this).setVideoPlaying(false);
        // Runs on each pause, including the one that follows finish() after a touch, so the flag
        // that playVideo set to true is reset here; the second argument is 5 * 60 * 1000, which is
        // 300000.
        DemoModeManager.i(this).activateAndStart(null, 5 * 60 * 1000L);
    }

}
