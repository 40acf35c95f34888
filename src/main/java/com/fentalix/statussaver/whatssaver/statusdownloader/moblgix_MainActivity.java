/*
 * Hosts the main screen: a ViewPager of tabs linked to a TabLayout, a navigation drawer, a privacy
 * dialog and a back handler that exits on a double press. onCreate builds the pager, creates the
 * dialog builder that showPrivacyDialog later reuses, and wires the drawer and privacy icons to
 * small listener classes. If either storage permission is missing, it shows a dialog whose OK
 * button requests both. Drawer items open the store page, the privacy link or a share sheet, and
 * then the drawer closes.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fentalix.statussaver.whatssaver.statusdownloader.adapters.MainPagerAdapter;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * This is where all integration takes place
 */

public class moblgix_MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, StatusTabFragment.Callback,
        DownloadedTabFragment.Callback
{

    /**
     * Created once in onCreate and reused by every showPrivacyDialog call, which sets a freshly
     * inflated view on it each time.
     */
    private AlertDialog.Builder dialogBuilder;
    /**
     * Holds the dialog most recently built by showPrivacyDialog; the dialog's button dismisses
     * whatever this field holds at click time.
     */
    private AlertDialog dialog;


    /**
     * Handles the drawer menu items, then closes the drawer and returns true for every item,
     * including ones not matched below, so each selection is treated as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id=item.getItemId();
        if(id==R.id.rate_us){
            // Tries the market: URI first; if no app handles it, ActivityNotFoundException falls
            // back to the same listing as a web URL.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        }else if(id==R.id.privacy_policy){
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getResources().getString(R.string.privacy_link))));
            } catch (Exception anfe) {
                anfe.printStackTrace();
            }

        }else if(id== R.id.share){
            // Shares a plain-text message that carries the web store link, built from this app's
            // package name.
            try {
                Intent Sharingintent = new Intent(Intent.ACTION_SEND);
                Sharingintent.setType("text/plain");
                String body="Download this Application from https://play.google.com/store/apps/details?id="+getPackageName();
                Sharingintent.putExtra(Intent.EXTRA_TEXT,body);
                startActivity(Intent.createChooser(Sharingintent, "Share"));

            } catch (Exception anfe) {
                anfe.printStackTrace();
            }
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true ;
    }
    /**
     * Shows the privacy policy from the asset privacy_policy.txt, and works only after onCreate
     * has created dialogBuilder. The file is read on a new thread, and the text is posted back to
     * the main looper because views may only be changed on the UI thread. The dialog is shown at
     * once and filled in when the read finishes. Lines are joined without line breaks, so the
     * layout comes from the HTML tags that Html.fromHtml parses; an IOException leaves whatever
     * text was read up to that point.
     */
    final void showPrivacyDialog() {
        View privacyLayout=getLayoutInflater().inflate(R.layout.privcy_l_dialg,null);
        dialogBuilder.setView(privacyLayout);
        final TextView privacyText;
        privacyText=privacyLayout.findViewById(R.id.privacyData);
        TextView privacyButton=privacyLayout.findViewById(R.id.privacyButton);
        StringBuilder builder=new StringBuilder();
        Thread thread=new Thread(() -> {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(
                        new InputStreamReader(getAssets().open("privacy_policy.txt")));
                String mLine;
                while ((mLine = reader.readLine()) != null) {
                    builder.append(mLine);
                }
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            new Handler(getMainLooper()).post(() -> {
                Log.i("lengthL", "run: asdaca"+builder.length());
                 privacyText.setText(Html.fromHtml(builder.toString().trim()));
            });

        });
        thread.start();
        try
        {
            // create() builds a new dialog on each call; the transparent window background lets
            // the inflated layout's own background show in place of the default frame.
            dialog = dialogBuilder.create();
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else {
            dialog.show();
        }
        privacyButton.setOnClickListener(v -> dialog.dismiss());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void toggleDrawer() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if(drawer.isDrawerOpen(Gravity.START))
            drawer.closeDrawer(Gravity.START);
        else
            drawer.openDrawer(Gravity.START);
    }

    /**
     * True for up to two seconds after a back press; a second press while it is set finishes the
     * activity.
     */
    boolean backPressed;
    /**
     * To handle Back Press to exit with double
     */

        @Override
        public void onBackPressed() {
            // Example: presses at 0 s and 1.5 s exit the activity, while presses at 0 s and 2.5 s
            // show the toast twice, because the reset posted by the first press has already run by
            // the second.
            try
            {
                if (backPressed)
                    finish();
                else
                    Toast.makeText(getApplicationContext(), "Back press again to exit", Toast.LENGTH_SHORT).show();
                backPressed = true;
                new Handler().postDelayed(exitResetTask, 2000);
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }
    /**
     * A single shared Runnable, posted with a new Handler on every back press.
     */
    private Runnable exitResetTask = new ResetBackPressListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        ViewPager viewPager=findViewById(R.id.viewpager);
        // The adapter uses the support fragment manager, and setupWithViewPager makes the tabs
        // follow the pager's pages.
        MainPagerAdapter mainPagerAdapter=new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mainPagerAdapter);
        TabLayout tabLayout=findViewById(R.id.navBar);
        tabLayout.setupWithViewPager(viewPager);
        // Must exist before the privacy icon can be tapped, because showPrivacyDialog reuses it.
        dialogBuilder=new AlertDialog.Builder(this);


        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        FrameLayout privacyIcon=findViewById(R.id.icon_privcy);
        privacyIcon.setOnClickListener(new PrivacyDialogClickListener(this));

        findViewById(R.id.drawer).setOnClickListener(new DrawerToggleClickListener(this));
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        // For Storage Permission
        if ( ContextCompat.checkSelfPermission( this, Manifest.permission.READ_EXTERNAL_STORAGE ) !=  PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission( this, Manifest.permission.WRITE_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED) {
            // Reached when either permission is missing; the request made from OK uses code 20.
            AlertDialog.Builder permissionDialog = new AlertDialog.Builder(this);
            permissionDialog.setTitle("Storage permission required");
            permissionDialog.setMessage(R.string.storage_perm);
            permissionDialog.setPositiveButton(android.R.string.ok, new StoragePermissionClickListener(this));
            permissionDialog.show();
        }

    }
}
