/*
 * Splash screen that shows the splash drawable through Glide, starts loading an interstitial ad,
 * and schedules SplashTimeoutRunnable to run 4200 ms later. Leaving by back press, or being
 * destroyed, removes that pending runnable and clears the ad listener, so neither fires for an
 * activity that is gone.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/** Activity for splash */
public class moblgix_SplashAcvty extends AppCompatActivity {
    InterstitialAd interstitialAd;
    Handler handler;
    ImageView splashImage;

    /**
     * A single Runnable instance, so removeCallbacks cancels exactly the one posted in onCreate.
     */
    private Runnable hideRunnable = new SplashTimeoutRunnable(this);

    @Override
    public void onBackPressed() {
        if(handler!=null){
            handler.removeCallbacks(hideRunnable);

        }
        if(interstitialAd!=null){
            interstitialAd.setAdListener(null);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moblgx__splash_acvty);
        splashImage = findViewById(R.id.img_splsh);
        Drawable drawable=getResources().getDrawable(R.drawable.splash_scrn);
        Glide
                .with(this)

                .load(drawable)

                .into(splashImage);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admb_intrststial_id));
        interstitialAd.loadAd(new AdRequest.Builder().a());
        // The Handler binds to the looper of the UI thread running onCreate, so the runnable runs
        // on that thread.
        handler=new Handler();
        handler.postDelayed(hideRunnable,4200);

    }

    @Override
    protected void onDestroy() {
        if(handler!=null){
            handler.removeCallbacks(hideRunnable);

        }
        if(interstitialAd!=null){
            interstitialAd.setAdListener(null);
        }
        super.onDestroy();
    }
}
