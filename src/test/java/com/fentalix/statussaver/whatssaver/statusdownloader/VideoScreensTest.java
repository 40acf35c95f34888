/*
 * Drives the video screen, opened with a file path and a bar mode, through its buttons. Mode 1
 * shows the status bar with download, and mode 2 shows the saved-video bar with share, repost,
 * delete and play. Files are made under Robolectric's external storage by TestSupport.file, and
 * started intents are read back in order through nextStarted. Click handlers run at once, so each
 * assertion can follow its click directly.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader;

import static com.fentalix.statussaver.whatssaver.statusdownloader.TestSupport.file;
import static com.fentalix.statussaver.whatssaver.statusdownloader.TestSupport.nextStarted;
import static com.fentalix.statussaver.whatssaver.statusdownloader.TestSupport.streamed;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {

    /**
     * The path goes under the key StringIneedVideo and the mode under ShowBar; setup runs create,
     * start and resume, so visibilities are settled before the asserts.
     */
    private static moblgix_ActivityVideoPlayerMain open(File video, int showBar) {
        Intent intent = new Intent().putExtra("StringIneedVideo", video.getAbsolutePath()).putExtra("ShowBar", showBar);
        return Robolectric.buildActivity(moblgix_ActivityVideoPlayerMain.class, intent).setup().get();
    }

    @Test
    public void statusVideoShowsStatusBarAndDownloads() throws Exception {
        // The path has the form of a WhatsApp status; since the name is not .png, the file's
        // content is its own path bytes.
        File status = file("WhatsApp/Media/.Statuses/v.mp4", 1_000_000);
        moblgix_ActivityVideoPlayerMain screen = open(status, 1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.main_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.main_layout_dwnlded).getVisibility());

        // Download copies into StatusSaver/Videos under the same name; comparing bytes checks the
        // full copy.
        screen.findViewById(R.id.dwnld_lyout).performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), "StatusSaver/Videos/v.mp4");
        assertArrayEquals(Files.readAllBytes(status.toPath()), Files.readAllBytes(saved.toPath()));
        assertEquals("Video Downloaded", ShadowToast.getTextOfLatestToast());
        // The status is gone from WhatsApp's folder by the next tap.
        assertTrue(status.delete());
        // With the source deleted, a second download must fail and report it by toast.
        screen.findViewById(R.id.dwnld_lyout).performClick();
        assertEquals("Unable to save video", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadedVideoSharesRepostsAndDeletes() throws Exception {
        File video = file("StatusSaver/Videos/v.mp4", 1_000_000);
        moblgix_ActivityVideoPlayerMain screen = open(video, 2);
        assertEquals(View.GONE, screen.findViewById(R.id.main_layout).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.main_layout_dwnlded).getVisibility());

        screen.findViewById(R.id.share_lyout).performClick();
        // Share starts a chooser, so the real send intent is the chooser's EXTRA_INTENT.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/*", share.getType());
        byte[] bytes = Files.readAllBytes(video.toPath());
        assertArrayEquals(bytes, streamed(share));

        screen.findViewById(R.id.repost_lyout).performClick();
        Intent repost = nextStarted();
        // Repost targets WhatsApp's package directly, with no chooser.
        assertEquals("com.whatsapp", repost.getPackage());
        assertEquals("video/*", repost.getType());
        assertArrayEquals(bytes, streamed(repost));
        // With activity checking on, Robolectric throws when no activity handles a started intent,
        // and com.whatsapp is not installed; the screen must catch this and show a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        screen.findViewById(R.id.repost_lyout).performClick();
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.delet_lyout).performClick();
        // Delete asks first; the positive button deletes the file and finishes the screen, and
        // idling runs anything the click posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(video.exists());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void playOpensFullScreenPlayerThatStartsWhenPrepared() throws Exception {
        File video = file("StatusSaver/Videos/v.mp4", 1_000_000);
        moblgix_ActivityVideoPlayerMain screen = open(video, 2);
        ArrayList<View> play = new ArrayList<>();
        // The play control is found by its visible text Play rather than by id.
        screen.getWindow().getDecorView().findViewsWithText(play, "Play", View.FIND_VIEWS_WITH_TEXT);
        play.get(0).performClick();
        Intent full = nextStarted();
        assertEquals(moblgix_VdeoPlrView.class.getName(), full.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), full.getStringExtra("videoFull"));

        // The full-screen player is built from the exact intent that the main screen started.
        moblgix_VdeoPlrView player = Robolectric.buildActivity(moblgix_VdeoPlrView.class, full).setup().get();
        VideoView videoView = player.findViewById(R.id.play_video);
        ShadowVideoView shadow = shadowOf(videoView);
        assertEquals(video.getAbsolutePath(), shadow.getVideoURIString());
        // A non-null mMediaController field shows that a media controller was attached.
        assertNotNull(ReflectionHelpers.getField(videoView, "mMediaController"));
        // Robolectric never prepares media itself, so the test fires the prepared listener by
        // hand; the player must then start playback.
        shadow.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
    }

    @Test
    public void backWithoutAdFinishes() throws Exception {
        // The ad stub never loads, so back has no ad to show and must finish at once.
        moblgix_ActivityVideoPlayerMain screen = open(file("StatusSaver/Videos/v.mp4", 1_000_000), 2);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
