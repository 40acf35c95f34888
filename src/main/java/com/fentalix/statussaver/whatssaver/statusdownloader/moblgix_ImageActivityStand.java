/*
 * Shows a status image full screen and lets the user save a copy or delete the original. onCreate
 * reads the path into imagePath, loads it with Glide, and wires the two buttons to listener
 * objects built with this activity, and every later action works on that path. The delete dialog
 * sends both of its answers to one DeleteConfirmListener.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.io.IOException;

/**
 * One status image, full screen, with download and delete.
 */
public class moblgix_ImageActivityStand extends AppCompatActivity {
    /**
     * Path of the status image, read from the "StringIneed" extra.
     */
    String imagePath;

    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump must wrap the base context before any layout is inflated, so that it can step
        // into inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photview_stts);
        imagePath = getIntent().getStringExtra("StringIneed");
        ImageView imageView = findViewById(R.id.imageStatus);
        // The image is decoded as a still bitmap, and DiskCacheStrategy.ALL keeps both the source
        // data and the decoded result in Glide's disk cache.
        Glide.with(this).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).load(imagePath).into(imageView);
        findViewById(R.id.dwnld_btn).setOnClickListener(new DownloadClickListener(this));
        findViewById(R.id.delet_btn).setOnClickListener(new DeleteClickListener(this));
    }

    void confirmDelete() {
        DeleteConfirmListener listener = new DeleteConfirmListener(this);
        new AlertDialog.Builder(this).setMessage("Do you want to delete this image?").setPositiveButton("Yes", listener).setNeutralButton("Cancel", listener).show();
    }

    void deleteMediaFile(String file) {
        try {
            // File.delete reports failure by returning false rather than throwing, so the catch
            // sees only exceptions such as a SecurityException.
            new File(file).delete();
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        }
    }

    /**
     * Saves a copy of the image into StatusSaver/Images on external storage.
     */
    void downloadImage() {
        String toastmessage;
        try {
            File source = new File(imagePath);
            // The copy keeps the source's name, so s.png is saved as StatusSaver/Images/s.png.
            moblgix_ActivityVideoPlayerMain.copyFile(source,
                    new File(Environment.getExternalStorageDirectory() + "/StatusSaver/Images", source.getName()));
            toastmessage = "Image Downloaded";
        } catch (IOException e) {
            toastmessage = "Unable to save image";
        }
        Toast.makeText(this, toastmessage, Toast.LENGTH_SHORT).show();
    }
}
