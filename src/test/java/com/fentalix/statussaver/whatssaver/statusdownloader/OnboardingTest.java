/*
 * Robolectric tests for the first-run path: the launcher's privacy screen, then the storage
 * permission screen, then the timed splash that opens the main screen. Each step is checked by the
 * intent it starts, read with nextStarted, and by whether the activity finishes.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader;

import static com.fentalix.statussaver.whatssaver.statusdownloader.TestSupport.nextStarted;
import static com.fentalix.statussaver.whatssaver.statusdownloader.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnboardingTest {

    @Test
    public void firstLaunchShowsPolicyThenAcceptSkipsItAfterwards() throws Exception {
        Intent launcher = TestSupport.launcherIntent();
        // The launcher entry opens the privacy screen first.
        assertEquals(moblgix_PrivcyActivity.class.getName(), launcher.getComponent().getClassName());

        moblgix_PrivcyActivity privacy = Robolectric.buildActivity(moblgix_PrivcyActivity.class, launcher).setup().get();
        TextView info = privacy.findViewById(R.id.tv_info);
        // The policy is loaded asynchronously, so the test waits for text before checking it.
        waitFor(() -> info.getText().length() > 0);
        assertTrue(info.getText().toString().startsWith("Privacy Policy"));
        assertTrue(info.getText().toString().contains("StatusSaver"));

        ConnectivityManager connectivity = (ConnectivityManager) privacy.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = connectivity.getActiveNetworkInfo();
        // With no active network, learn more must show a "No internet" toast and start nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        privacy.findViewById(R.id.lrn_more).performClick();
        assertEquals("No internet", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // With the network restored, learn more opens the privacy_link address in a viewer.
        shadowOf(connectivity).setActiveNetworkInfo(connected);
        privacy.findViewById(R.id.lrn_more).performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(privacy.getString(R.string.privacy_link), view.getDataString());

        // Accepting opens the permission screen and finishes this one.
        privacy.findViewById(R.id.ok_cont).performClick();
        assertEquals(moblgix_PermissonActivty.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(privacy.isFinishing());

        // A second launch after accepting skips the policy: the new instance goes straight to the
        // permission screen and finishes.
        moblgix_PrivcyActivity again = Robolectric.buildActivity(moblgix_PrivcyActivity.class, launcher).setup().get();
        assertEquals(moblgix_PermissonActivty.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void permissionScreenRequestsStorageThenOpensSplash() {
        moblgix_PermissonActivty permission = Robolectric.buildActivity(moblgix_PermissonActivty.class).setup().get();
        // Storage is not yet granted, so nothing starts until the user taps gotIt.
        assertNull(nextStarted());
        permission.findViewById(R.id.gotIt).performClick();
        // Read and write storage are requested together under request code 60.
        assertEquals(60, shadowOf(permission).getLastRequestedPermission().requestCode);
        String[] both = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertArrayEquals(both, shadowOf(permission).getLastRequestedPermission().requestedPermissions);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());

        // When both are denied, a toast warns the user and the screen stays without starting
        // anything.
        permission.onRequestPermissionsResult(60, both,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Need permissions or app might not work", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // When both are granted, the splash opens and the permission screen finishes.
        permission.onRequestPermissionsResult(60, both,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(moblgix_SplashAcvty.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(permission.isFinishing());

        // With storage already granted, a new permission screen moves on to the splash by itself.
        TestSupport.grantStorage();
        moblgix_PermissonActivty granted = Robolectric.buildActivity(moblgix_PermissonActivty.class).setup().get();
        assertEquals(moblgix_SplashAcvty.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(granted.isFinishing());
    }

    @Test
    public void splashShowsImageThenOpensMainScreenAfter4200ms() throws Exception {
        moblgix_SplashAcvty splash = Robolectric.buildActivity(moblgix_SplashAcvty.class).setup().get();
        ImageView image = splash.findViewById(R.id.img_splsh);
        // The splash image loads asynchronously, so the test waits for its drawable.
        waitFor(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());

        // Nothing has started at 4100 ms but the main screen has opened by 4300 ms, which puts the
        // splash delay between the two, matching the 4200 ms in the test name.
        ShadowLooper.idleMainLooper(4100, TimeUnit.MILLISECONDS);
        assertNull(nextStarted());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(moblgix_MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        ActivityController<moblgix_SplashAcvty> backed = Robolectric.buildActivity(moblgix_SplashAcvty.class).setup();
        // Pressing back on the splash must cancel its pending jump, so nothing has started 5000 ms
        // later.
        backed.get().onBackPressed();
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        assertNull(nextStarted());
    }
}
