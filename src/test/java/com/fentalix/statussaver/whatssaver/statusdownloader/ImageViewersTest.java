/*
 * Robolectric tests that drive both image viewers, the status one and the downloaded one, through
 * their buttons. Each test writes a real file under external storage, opens the viewer with its
 * path in the "StringIneed" extra, clicks, and then checks files, toasts, dialogs and the intents
 * started. Dialog answers go through answer, which runs the main looper so the button's work
 * completes before any assert.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader;

import static com.fentalix.statussaver.whatssaver.statusdownloader.TestSupport.file;
import static com.fentalix.statussaver.whatssaver.statusdownloader.TestSupport.grantStorage;
import static com.fentalix.statussaver.whatssaver.statusdownloader.TestSupport.nextStarted;
import static com.fentalix.statussaver.whatssaver.statusdownloader.TestSupport.streamed;
import static com.fentalix.statussaver.whatssaver.statusdownloader.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.fentalix.statussaver.whatssaver.statusdownloader.adapters.moblgix_DonwloadsStatsImageViw;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * Native graphics mode makes Robolectric decode bitmaps as a device would, and the drawable checks
 * depend on that.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewersTest {

    private static <T extends android.app.Activity> T open(Class<T> viewer, File image) {
        // setup runs the activity through create, start and resume, so its views and listeners are
        // ready.
        return Robolectric.buildActivity(viewer, new Intent().putExtra("StringIneed", image.getAbsolutePath())).setup().get();
    }

    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Runs whatever the dialog click posted to the main thread.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void statusImageShowsAndDownloadsIntoStatusSaver() throws Exception {
        grantStorage();
        File status = file("WhatsApp/Media/.Statuses/s.png", 1_000_000);
        moblgix_ImageActivityStand viewer = open(moblgix_ImageActivityStand.class, status);
        ImageView image = viewer.findViewById(R.id.imageStatus);
        // Glide loads asynchronously, so the test polls until the drawable arrives.
        waitFor(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());

        viewer.findViewById(R.id.dwnld_btn).performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), "StatusSaver/Images/s.png");
        // Byte equality shows the whole file was copied, not just created.
        assertArrayEquals(Files.readAllBytes(status.toPath()), Files.readAllBytes(saved.toPath()));
        assertEquals("Image Downloaded", ShadowToast.getTextOfLatestToast());

        // A main screen started afterwards must list the saved copy as its only downloaded image.
        moblgix_MainActivity main = Robolectric.buildActivity(moblgix_MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView downloaded = main.findViewById(R.id.recycler_dwnlded_imgs);
        assertEquals(1, downloaded.getAdapter().getItemCount());
    }

    @Test
    public void statusImageDeleteAsksThenDeletesOnYesOnly() throws Exception {
        File status = file("WhatsApp/Media/.Statuses/s.png", 1_000_000);
        moblgix_ImageActivityStand viewer = open(moblgix_ImageActivityStand.class, status);
        viewer.findViewById(R.id.delet_btn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to delete this image?", shadowOf(dialog).getMessage());
        // Cancel must leave both the file and the viewer in place.
        answer(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(status.exists());
        assertFalse(viewer.isFinishing());

        // The dialog is opened again because answering the first one dismissed it; this time Yes
        // must delete the file and finish the viewer.
        viewer.findViewById(R.id.delet_btn).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(status.exists());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void downloadedImageRepostsSharesAndDeletes() throws Exception {
        File image = file("StatusSaver/Images/x.png", 1_000_000);
        moblgix_DonwloadsStatsImageViw viewer = open(moblgix_DonwloadsStatsImageViw.class, image);

        viewer.findViewById(R.id.repost_lyout).performClick();
        Intent repost = nextStarted();
        assertEquals(Intent.ACTION_SEND, repost.getAction());
        assertEquals("image/*", repost.getType());
        assertEquals("com.whatsapp", repost.getPackage());
        byte[] bytes = Files.readAllBytes(image.toPath());
        assertArrayEquals(bytes, streamed(repost));
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // that no activity resolves, as on a device without WhatsApp, and the viewer must catch it
        // and show a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        viewer.findViewById(R.id.repost_lyout).performClick();
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
        // Turned back off so the share chooser can start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        viewer.findViewById(R.id.share_lyout).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        assertArrayEquals(bytes, streamed(share));

        // The downloaded viewer's delete takes the same Yes path: the file is gone and the viewer
        // is finishing.
        viewer.findViewById(R.id.delet_lyout).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(image.exists());
        assertTrue(viewer.isFinishing());
    }
}
