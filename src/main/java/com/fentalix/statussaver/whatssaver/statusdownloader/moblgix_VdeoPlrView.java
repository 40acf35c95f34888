/*
 * Full-screen player for the path passed in the "videoFull" extra. It hands the parsed URI to a
 * VideoView, attaches a MediaController for play, pause and seek, and sets a VideoPreparedListener
 * built with this activity.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.widget.MediaController;
import android.widget.VideoView;

public class moblgix_VdeoPlrView extends AppCompatActivity {

    VideoView videoView;
    Context context;
    AudioManager audioManager;
    MediaController mediaController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requests the overlay action bar before super.onCreate, since window features must be set before
        // content is added.
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_vdeo_actvty);
        context = this;

        videoView = findViewById(R.id.play_video);
        audioManager = (AudioManager) this
                .getSystemService(Context.AUDIO_SERVICE);
        Intent intent = getIntent();

        // The extra holds the file path that moblgix_ActivityVideoPlayerMain.PlayActivity sends.
        String uri=intent.getStringExtra("videoFull");
        videoView.setVideoURI(Uri.parse(uri));
        mediaController = new MediaController(context);
        // The controller is anchored to the video view and drives it through setMediaPlayer;
        // requestFocus lets key events reach the view.
        mediaController.setAnchorView(videoView);
        mediaController.setMediaPlayer(videoView);
        videoView.setMediaController(mediaController);
        videoView.requestFocus();

        videoView.setOnPreparedListener(new VideoPreparedListener(this));


    }

}
