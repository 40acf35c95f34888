/*
 * Clears the main activity's backPressed flag; the main activity posts this task two seconds after
 * each back press.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader;

class ResetBackPressListener implements Runnable {

    private final moblgix_MainActivity activity;

    ResetBackPressListener(moblgix_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressed = false;
    }
}
