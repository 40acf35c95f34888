/*
 * Robolectric tests for the main screen: its status and downloaded tabs, the empty texts, the
 * storage permission prompt, the drawer, the privacy dialog and the double back press. start
 * builds the activity into controller and idles the looper so the tab pages finish loading. page
 * and list then reach a page's views by searching the fragment tree for its class, and tap clicks
 * a grid cell and returns the intent it started. Tests that reload the lists pause and resume the
 * controller.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader;

import static com.fentalix.statussaver.whatssaver.statusdownloader.TestSupport.file;
import static com.fentalix.statussaver.whatssaver.statusdownloader.TestSupport.grantStorage;
import static com.fentalix.statussaver.whatssaver.statusdownloader.TestSupport.nextStarted;
import static com.fentalix.statussaver.whatssaver.statusdownloader.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.fentalix.statussaver.whatssaver.statusdownloader.adapters.VideosFragment;
import com.fentalix.statussaver.whatssaver.statusdownloader.adapters.moblgix_DonwloadsStatsImageViw;
import com.fentalix.statussaver.whatssaver.statusdownloader.fragments.VideoListFragment;
import com.fentalix.statussaver.whatssaver.statusdownloader.images.DownloadedImagesFragment;
import com.fentalix.statussaver.whatssaver.statusdownloader.images.StatusImagesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {
    /**
     * Status files are written under this folder of external storage.
     */
    private static final String STATUSES = "WhatsApp/Media/.Statuses/";

    private ActivityController<moblgix_MainActivity> controller;

    private moblgix_MainActivity start() {
        // setup takes the activity through resume, and idling then lets the pages' posted loading
        // run.
        controller = Robolectric.buildActivity(moblgix_MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private View page(Class<? extends Fragment> type) {
        // Returns the root view of the first fragment of that type found anywhere in the
        // activity's fragment tree.
        return find(controller.get().getSupportFragmentManager(), type).getView();
    }

    private static Fragment find(FragmentManager manager, Class<? extends Fragment> type) {
        for (Fragment fragment : manager.getFragments()) {
            // The search is depth first: a fragment that is not the wanted type has its child
            // fragments searched, and the first match wins, so a page nested in a tab is found.
            Fragment found = type.isInstance(fragment) ? fragment : find(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        // With no match the result is null, and page would then fail on getView.
        return null;
    }

    private RecyclerView list(Class<? extends Fragment> type, int id) {
        RecyclerView list = page(type).findViewById(id);
        // Every list checked this way must be a three-column grid.
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        return list;
    }

    /**
     * Clicks the cell at that adapter position and returns the intent its click started; the
     * holder must already be laid out.
     */
    private static Intent tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return nextStarted();
    }

    @Test
    public void statusTabListsStatusesNewestFirstAndOpensThem() throws Exception {
        grantStorage();
        // The second argument orders the files: b.jpg with 3_000_000 is expected before a.png with
        // 1_000_000, and d.mp4 with 4_000_000 before c.mp4 with 2_000_000, so the larger value
        // counts as newer.
        File older = file(STATUSES + "a.png", 1_000_000);
        File newer = file(STATUSES + "b.jpg", 3_000_000);
        file(STATUSES + "c.mp4", 2_000_000);
        File newestVideo = file(STATUSES + "d.mp4", 4_000_000);
        start();

        RecyclerView images = list(StatusImagesFragment.class, R.id.recyc_stts_imgs);
        // Extensions split the four files: the png and the jpg go to the images page, and the two
        // mp4 files go to the videos page.
        assertEquals(2, images.getAdapter().getItemCount());
        Intent image = tap(images, 0);
        assertEquals(moblgix_ImageActivityStand.class.getName(), image.getComponent().getClassName());
        assertEquals(newer.getAbsolutePath(), image.getStringExtra("StringIneed"));
        assertEquals(older.getAbsolutePath(), tap(images, 1).getStringExtra("StringIneed"));

        RecyclerView videos = list(VideoListFragment.class, R.id.recycler_view);
        assertEquals(2, videos.getAdapter().getItemCount());
        Intent video = tap(videos, 0);
        assertEquals(moblgix_ActivityVideoPlayerMain.class.getName(), video.getComponent().getClassName());
        assertEquals(newestVideo.getAbsolutePath(), video.getStringExtra("StringIneedVideo"));
        // Status videos carry ShowBar 1, while the downloaded tab sends 2.
        assertEquals(1, video.getIntExtra("ShowBar", 0));
    }

    private void assertEmptyText(Class<? extends Fragment> type, int text, int list, int visibility) {
        assertEquals(visibility, page(type).findViewById(text).getVisibility());
        // The empty text and its list always have opposite visibility: one is VISIBLE and the
        // other GONE.
        assertEquals(visibility == View.VISIBLE ? View.GONE : View.VISIBLE, page(type).findViewById(list).getVisibility());
    }

    @Test
    public void emptyFoldersShowTheEmptyTextsUntilFilesAppear() throws Exception {
        grantStorage();
        // The folders exist but are empty, so the empty texts must show for an empty folder and
        // not only for a missing one.
        for (String folder : new String[]{STATUSES, "StatusSaver/Images", "StatusSaver/Videos"}) {
            new File(Environment.getExternalStorageDirectory(), folder).mkdirs();
        }
        start();
        assertEmptyText(StatusImagesFragment.class, R.id.txt_no_statuses, R.id.recyc_stts_imgs, View.VISIBLE);
        assertEmptyText(VideoListFragment.class, R.id.no_video_txt2, R.id.recycler_view, View.VISIBLE);
        assertEmptyText(DownloadedImagesFragment.class, R.id.txt_no_dwnlded, R.id.recycler_dwnlded_imgs, View.VISIBLE);
        assertEmptyText(VideosFragment.class, R.id.no_video_txt2, R.id.recycler_view, View.VISIBLE);

        for (String name : new String[]{STATUSES + "a.png", STATUSES + "b.mp4", "StatusSaver/Images/a.png", "StatusSaver/Videos/b.mp4"}) {
            file(name, 1_000_000);
        }
        // The lists are expected to read their folders again on resume, and idling runs any
        // updates they post.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEmptyText(StatusImagesFragment.class, R.id.txt_no_statuses, R.id.recyc_stts_imgs, View.GONE);
        assertEmptyText(VideoListFragment.class, R.id.no_video_txt2, R.id.recycler_view, View.GONE);
        assertEmptyText(DownloadedImagesFragment.class, R.id.txt_no_dwnlded, R.id.recycler_dwnlded_imgs, View.GONE);
        assertEmptyText(VideosFragment.class, R.id.no_video_txt2, R.id.recycler_view, View.GONE);
    }

    @Test
    public void downloadedTabListsSavedFilesAndFollowsChangesOnResume() throws Exception {
        grantStorage();
        File image = file("StatusSaver/Images/x.png", 1_000_000);
        // Downloaded files sit in StatusSaver/Images and StatusSaver/Videos.
        File video = file("StatusSaver/Videos/v.mp4", 1_000_000);
        start();

        RecyclerView images = list(DownloadedImagesFragment.class, R.id.recycler_dwnlded_imgs);
        assertEquals(1, images.getAdapter().getItemCount());
        Intent opened = tap(images, 0);
        assertEquals(moblgix_DonwloadsStatsImageViw.class.getName(), opened.getComponent().getClassName());
        assertEquals(image.getAbsolutePath(), opened.getStringExtra("StringIneed"));

        RecyclerView videos = list(VideosFragment.class, R.id.recycler_view);
        assertEquals(1, videos.getAdapter().getItemCount());
        Intent played = tap(videos, 0);
        assertEquals(video.getAbsolutePath(), played.getStringExtra("StringIneedVideo"));
        assertEquals(2, played.getIntExtra("ShowBar", 0));

        // y.png, with 2_000_000, is newer than x.png at 1_000_000, so after the resume it must
        // come first of two; the deleted video must leave the videos list empty.
        File added = file("StatusSaver/Images/y.png", 2_000_000);
        assertTrue(video.delete());
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        // Looked up again after the resume rather than reusing the earlier reference.
        images = list(DownloadedImagesFragment.class, R.id.recycler_dwnlded_imgs);
        assertEquals(2, images.getAdapter().getItemCount());
        assertEquals(added.getAbsolutePath(), tap(images, 0).getStringExtra("StringIneed"));
        assertEquals(0, list(VideosFragment.class, R.id.recycler_view).getAdapter().getItemCount());
    }

    @Test
    public void withoutStoragePermissionAsksForIt() {
        // Storage is not granted here, so start shows a permission AlertDialog.
        moblgix_MainActivity main = start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The lists asked for storage first; the user turns that request down.
        shadowOf(main).receiveResult(nextStarted(), Activity.RESULT_CANCELED, null);
        // Declining the lists' request must not start another request right away.
        assertNull(nextStarted());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());
        // The dialog's positive button requests storage again, with request code 20.
        assertEquals(20, shadowOf(main).getLastRequestedPermission().requestCode);
    }

    /** Runs the frames of the drawer's slide, as drawing the screen does. */
    private static void settle(DrawerLayout drawer) {
        // Sixty frames of 16 ms move the clock about 960 ms, and computeScroll steps the drawer's
        // slide, which normally advances while the view draws.
        for (int frame = 0; frame < 60; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    @Test
    public void drawerTogglesAndItsItemsOpenTheirPagesAndClose() {
        grantStorage();
        moblgix_MainActivity main = start();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The same R.id.drawer view toggles the drawer open and then closed.
        main.findViewById(R.id.drawer).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        main.findViewById(R.id.drawer).performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        NavigationView navigation = main.findViewById(R.id.nav_view);
        int[] items = {R.id.rate_us, R.id.privacy_policy, R.id.share};
        Intent[] opened = new Intent[items.length];
        // Each menu item is picked from an open drawer, must close the drawer, and must start an
        // intent.
        for (int i = 0; i < items.length; i++) {
            main.findViewById(R.id.drawer).performClick();
            settle(drawer);
            navigation.getMenu().performIdentifierAction(items[i], 0);
            settle(drawer);
            assertFalse(drawer.isDrawerOpen(Gravity.START));
            opened[i] = nextStarted();
        }
        // Rate opens the market page for this package, privacy opens the privacy_link string, and
        // share wraps text ending in this package's id in a chooser.
        assertEquals("market://details?id=" + main.getPackageName(), opened[0].getDataString());
        assertEquals(main.getString(R.string.privacy_link), opened[1].getDataString());
        assertEquals(Intent.ACTION_CHOOSER, opened[2].getAction());
        Intent share = opened[2].getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + main.getPackageName()));
    }

    @Test
    public void privacyIconShowsThePolicyAndItsButtonClosesIt() throws Exception {
        grantStorage();
        // The privacy icon shows a plain Dialog rather than opening an activity.
        start().findViewById(R.id.icon_privcy).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView policy = dialog.findViewById(R.id.privacyData);
        // The policy text fills in asynchronously, so the test waits for it before checking how it
        // starts.
        waitFor(() -> policy.getText().length() > 0);
        assertTrue(policy.getText().toString().startsWith("Privacy Policy"));
        dialog.findViewById(R.id.privacyButton).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void secondBackPressWithinTwoSecondsExits() {
        grantStorage();
        moblgix_MainActivity main = start();
        main.onBackPressed();
        assertEquals("Back press again to exit", ShadowToast.getTextOfLatestToast());
        // 2100 ms passes the two-second window, so the next press counts as a first press again;
        // the toast record is cleared so that the repeated toast is seen fresh.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        ShadowToast.reset();
        main.onBackPressed();
        assertEquals("Back press again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // This press comes 1500 ms after the previous one, inside the window, so it must finish
        // the activity.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
