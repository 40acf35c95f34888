package com.fentalix.statussaver.whatssaver.statusdownloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.function.BooleanSupplier;

/** What the tests share: storage permission, files in external storage, waiting for the screen. */
final class TestSupport {
    private TestSupport() {
    }

    /**
     * The grant applies to the whole application, so only activities built after this call see
     * storage as granted.
     */
    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A small real PNG (or, for other names, a few bytes) at the path under external storage. */
    static File file(String path, long lastModified) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // The result is ignored: an existing folder is fine, and a real failure shows up when the
        // stream opens.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (path.endsWith(".png")) {
                // A real image, so screens that decode it get a bitmap; other files hold their own
                // path, which gives each file distinct bytes.
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                out.write(path.getBytes());
            }
        }
        // This is set after the stream closes, because writing would change the time again.
        file.setLastModified(lastModified);
        return file;
    }

    /** Runs the main looper, letting worker threads post to it, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of 20 ms, about 5 s; it returns even if the condition never holds, so
        // callers assert afterwards.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // One last run handles work posted just as the condition turned true.
        ShadowLooper.idleMainLooper();
    }

    /** The intent a phone's launcher makes for this app, pointed at the activity it resolves to. */
    static Intent launcherIntent() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launch, 0).activityInfo;
        // This throws NullPointerException when the manifest declares no launcher activity, since
        // resolveActivity then gives null.
        return launch.setClassName(info.packageName, info.name);
    }

    /** What the app that receives a share reads from its stream. */
    static byte[] streamed(Intent intent) throws IOException {
        Uri stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        // Shares must go through a content URI, so a file URI fails here.
        assertEquals("content", stream.getScheme());
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(stream)) {
            return in.readAllBytes();
        }
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
