/*
 * Full-screen viewer for one downloaded image, whose path arrives in the "StringIneed" extra.
 * onCreate wires the share, delete and repost buttons to small listener classes that call back
 * into this activity, then loads the image with Glide. Delete goes through confirmDelete's dialog
 * and DeleteConfirmListener, which removes the file and closes the activity. Share and repost send
 * the image built from imagePath.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader.adapters;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fentalix.statussaver.whatssaver.statusdownloader.R;
import com.fentalix.statussaver.whatssaver.statusdownloader.moblgix_ActivityVideoPlayerMain;

import java.io.File;

public class moblgix_DonwloadsStatsImageViw extends AppCompatActivity {
    Bundle extras;
    /**
     * Set once in onCreate. It is null when the activity starts without extras, though the buttons
     * are wired either way.
     */
    String imagePath;

    /**
     * File.delete reports failure by returning false, which is ignored here. The catch only logs
     * exceptions, such as the NullPointerException that new File throws for a null path.
     */
    void deleteImage(String str) {
        try {
            new File(str).delete();
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        }
    }

    public void shareImage() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // imagePath is a plain file path; the app's FileProvider gives the receiving app a
        // content URI for it.
        intent.putExtra(Intent.EXTRA_STREAM, moblgix_ActivityVideoPlayerMain.providerUri(this, this.imagePath));
        // createChooser makes the system ask every time instead of using a default app.
        startActivity(Intent.createChooser(intent, "Share"));
    }

    /**
     * Sends the image to WhatsApp to post again; a toast says so where WhatsApp is missing.
     */
    public void repostImage() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, moblgix_ActivityVideoPlayerMain.providerUri(this, this.imagePath));
        // setPackage limits the send to that one app; if it has no matching activity,
        // startActivity throws the exception caught below.
        intent.setPackage("com.whatsapp");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "WhatsApp is not installed", Toast.LENGTH_SHORT).show();
        }
    }

    void confirmDelete() {
        DeleteConfirmListener listener = new DeleteConfirmListener(this);
        // One listener serves both buttons and acts only on the positive one, so Cancel just
        // dismisses the dialog.
        new AlertDialog.Builder(this).setMessage("Do you want to delete this image?").setPositiveButton("Yes", listener).setNeutralButton("Cancel", listener).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.photview_downlded);
        this.extras = getIntent().getExtras();
        ImageView imageView = findViewById(R.id.imageDownload);
        findViewById(R.id.share_lyout).setOnClickListener(new ShareClickListener(this));
        findViewById(R.id.delet_lyout).setOnClickListener(new DeleteButtonListener(this));
        findViewById(R.id.repost_lyout).setOnClickListener(new RepostClickListener(this));
        if (this.extras == null) {
            this.imagePath = null;
            return;
        }
        this.imagePath = this.extras.getString("StringIneed");
        Log.d("TeestingURL", "onCreate:   " + this.imagePath);
        // Unlike the grid thumbnails, no crop is applied here, so the image keeps its full frame.
        RequestBuilder<Bitmap> request = Glide.with(this).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL);
        request.load(this.imagePath);
        request.into(imageView);
    }
}
