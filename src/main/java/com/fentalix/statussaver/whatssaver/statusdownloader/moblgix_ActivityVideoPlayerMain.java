/*
 * Shows one status video as a thumbnail with a button bar, and holds the actions for it: playing
 * full screen, saving a copy under StatusSaver/Videos, sharing, sending to one fixed package, and
 * deleting. onCreate reads the file path and a bar mode from the intent extras, loads a bitmap of
 * the file with Glide, picks which of two bars is visible, and gives each bar button a listener
 * built with this activity. Every action works from the shared videoUrl field, so all of them rely
 * on onCreate having stored it first. A back press goes through an interstitial ad that onCreate
 * starts loading.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Main class of video play
 */

public class moblgix_ActivityVideoPlayerMain extends AppCompatActivity {
    /**
     * File path of the status video, read from the "StringIneedVideo" extra; null when
     * the activity was started without extras.
     */
    String videoUrl;
    /**
     * Selects the visible button bar: 1 for the main bar, 2 for the downloaded bar; it stays 0
     * when there are no extras, and 0 matches neither mode.
     */
    int barMode;
    /**
     * Intent extras kept from onCreate; null when the activity was started without any.
     */
    Bundle extras;
    private InterstitialAd interstitialAd;
    /**
     * Copies sourceFile's bytes into destFile, first creating any missing parent directories and
     * the file itself. FileOutputStream truncates an existing destination before writing. Both
     * channels are closed in the finally block even when the transfer throws, and the IOException
     * then reaches the caller.
     */
    public static void copyFile(File sourceFile, File destFile) throws IOException {
        if(!destFile.getParentFile().exists())
            destFile.getParentFile().mkdirs();

        if (!destFile.exists()) {
            destFile.createNewFile();
        }
        FileChannel source = null;
        FileChannel destination = null;
        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            // Transfers source.size() bytes into the destination, starting at position 0, in a
            // single call.
            destination.transferFrom(source, 0, source.size());
        } finally {
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }
    }
    /**
     * The content URI that the app's FileProvider gives a file in external storage, so the app
     * that receives a share can read it.
     */
    public static Uri providerUri(Context context, String path) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
    }
    /**
     * Deletes the file at the given path and ignores the boolean that delete() returns; a thrown
     * exception, such as the one from a null path, is logged under the tag "tag" instead of
     * propagating.
     */
    private void deleteMediaFile(String file) {
        try {
            File fdelete = new File(file);
            fdelete.delete();

        } catch (Exception e) {
            Log.e("tag", e.getMessage());

        }
    }
    /**
     * Opens the full-screen player and passes this activity's path under the "videoFull" extra
     * that moblgix_VdeoPlrView reads; the View parameter gives it the shape of a click handler.
     */
    public void PlayActivity(View view) {
        startActivity(new Intent(this,moblgix_VdeoPlrView.class).putExtra("videoFull",videoUrl));

    }
    /**
     * Copies a file, or a directory tree by recursing into each child, into destFile, keeping the
     * source name, then asks the media scanner to index the result. Returns false when the copy
     * failed.
     */
    public boolean copyAndScan(String sourceFile, String destFile) {
        try {
            File source = new File(sourceFile);
            // The copy keeps the source's name inside destFile: for example, /x/a.mp4 copied to
            // /sd/StatusSaver/Videos becomes /sd/StatusSaver/Videos/a.mp4.
            File dest = new File(destFile, source.getName());
            if (source.isDirectory()) {
                // Each child of a directory is copied with this directory's own copy as its
                // destination, so /x/dir/c.jpg copied into /sd/V lands at /sd/V/dir/c.jpg.
                for (String child : source.list()) {
                    copyAndScan(new File(source, child).getPath(), dest.getPath());
                }
            } else {
                copyFile(source, dest);
            }

            // From KitKat on, only the copied path goes to the media scanner, and a directory copy
            // also scans each child in its own recursive call; older releases broadcast a
            // media-mounted intent for the whole external storage root instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(dest);
                mediaScanIntent.setData(contentUri);
                sendBroadcast(mediaScanIntent);
            } else {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                        Uri.parse("file://" +  Environment.getExternalStorageDirectory())));
            }
        } catch (Exception e) {
            // Any exception is printed and turned into false, including a missing source and a
            // directory whose list() returns null, which makes the for-each throw.
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Wraps the base context with ViewPump so views inflated by this activity pass through its
     * interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Saves into StatusSaver/Videos on external storage; the toast says whether the copy worked.
     */
    public void downloadVideo(){
        String toastmessage;
        // A null videoUrl, as when no extras were passed, gives the retrieve-failure toast without
        // touching storage.
        if (videoUrl!=null){
            File dirPath = Environment
                    .getExternalStorageDirectory();

            // For example, with external storage at /storage/emulated/0 the target directory is
            // /storage/emulated/0/StatusSaver/Videos, which copyFile creates when it is missing.
            dirPath = new File(dirPath.toString() + "/"+"StatusSaver/Videos");
            toastmessage=copyAndScan(videoUrl, dirPath.toString()) ? "Video Downloaded" : "Unable to save video";
        }
        else {
            toastmessage="Unable to retrieve video";
        }
        Toast.makeText(this,toastmessage,Toast.LENGTH_SHORT).show();
    }
    public void shareVideo(){
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("video/*");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, providerUri(this, videoUrl));
        startActivity(Intent.createChooser(sharingIntent, "Share"));


    }
    /**
     * Sends the video to WhatsApp to post again; a toast says so where WhatsApp is missing.
     */
    public void repostVideo(){
        Intent repostIntent = new Intent(Intent.ACTION_SEND);
        repostIntent.setType("video/*");
        repostIntent.putExtra(Intent.EXTRA_STREAM, providerUri(this, videoUrl));
        // Setting a package skips the chooser; when that package has no matching activity,
        // startActivity throws ActivityNotFoundException, which is caught below.
        repostIntent.setPackage("com.whatsapp");
        try {
            startActivity(repostIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "WhatsApp is not installed", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Shows a Yes/Cancel dialog whose two buttons share one DeleteListener; it acts only on the
     * positive button, so Cancel just closes the dialog.
     */
    void confirmDelete() {
        DialogInterface.OnClickListener deleteListener = new DeleteListener();

        new AlertDialog.Builder(this).setMessage("Do you want to delete this image?").setPositiveButton("Yes", deleteListener).setNeutralButton("Cancel", deleteListener).show();


    }
    /**
     * When the user picks Yes, deletes the file at videoUrl and closes the activity.
     */
    private class DeleteListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int choice) {
            if (choice == DialogInterface.BUTTON_POSITIVE) {
                deleteMediaFile(videoUrl);
                finish();
            }
        }
    }

    /**
     * When b() on the ad returns true, c() is called and the activity stays open; otherwise it
     * finishes at once. The listener set afterwards finishes the activity when the ad reports
     * onAdClosed. interstitialAd is created only in onCreate, so this relies on onCreate having
     * run.
     */
    @Override
     public void onBackPressed() {
        if (interstitialAd.b()) {
            interstitialAd.c();
        } else {
            finish();
        }
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.vdo_plr_main);
        ImageView imageVideo=findViewById(R.id.imageVideo);
        // Starts loading the interstitial at creation so it has time to load before the user
        // presses back.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admb_intrststial_id));
        interstitialAd.loadAd(new AdRequest.Builder().a());
        extras=getIntent().getExtras();
        // barMode is read only when extras exist; getInt returns 0 when "ShowBar" is absent, and 0
        // matches neither bar mode below.
        if(extras!=null){
            barMode = extras.getInt("ShowBar");
        }

        if (extras == null) {

            videoUrl = null;
        } else {
            videoUrl= extras.getString("StringIneedVideo");

            // Loads the file as a bitmap into the thumbnail view and caches both the source and
            // the resized data on disk (DiskCacheStrategy.ALL).
            RequestBuilder<Bitmap> requestBuilder =
                    Glide.with(this)
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
            requestBuilder.load(videoUrl);
            requestBuilder.into(imageVideo);

            // Mode 1 shows main_layout and hides main_layout_dwnlded, and mode 2 does the reverse;
            // any other value keeps the visibility set in the layout.
            if(barMode==1){
                findViewById(R.id.main_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.main_layout_dwnlded).setVisibility(View.GONE);
            }else if(barMode==2){
                findViewById(R.id.main_layout).setVisibility(View.GONE);
                findViewById(R.id.main_layout_dwnlded).setVisibility(View.VISIBLE);

            }

        }

        // Every button in both bars gets a listener whether or not extras were present, and each
        // listener is given this activity.
        findViewById(R.id.share_lyout).setOnClickListener(new ShareClickListener(this));
        findViewById(R.id.delet_lyout).setOnClickListener(new DeleteVideoClickListener(this));
        findViewById(R.id.repost_lyout).setOnClickListener(new RepostClickListener(this));
        findViewById(R.id.share_lyout_main).setOnClickListener(new ShareMainClickListener(this));
        findViewById(R.id.delet_lyout_main).setOnClickListener(new DeleteMainClickListener(this));
        findViewById(R.id.dwnld_lyout).setOnClickListener(new DownloadVideoClickListener(this));
        findViewById(R.id.repost_lyout_main).setOnClickListener(new RepostMainClickListener(this));

    }
}
