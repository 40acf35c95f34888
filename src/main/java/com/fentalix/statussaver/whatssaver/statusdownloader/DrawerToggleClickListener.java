/*
 * Forwards a click on its view to toggleDrawer on the main activity, which opens the navigation
 * drawer when closed and closes it when open.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader;

import android.view.View;

class DrawerToggleClickListener implements View.OnClickListener {

    private final moblgix_MainActivity activity;

    DrawerToggleClickListener(moblgix_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleDrawer();
    }
}
