/*
 * Reads the bundled privacy policy into the activity's shared builder, then posts the HTML
 * rendering to the main thread with runOnUiThread, since the text view must be updated there.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader;

import android.text.Html;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads privacy_policy.txt from the assets into the activity's policyBuilder, then shows it as
 * HTML in infoText on the main thread.
 */
class PrivacyLoadTask implements Runnable {

    private final moblgix_PrivcyActivity activity;

    PrivacyLoadTask(moblgix_PrivcyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.reader = new BufferedReader(
                    new InputStreamReader(activity.getAssets().open("privacy_policy.txt")));
            String line;
            while ((line = activity.reader.readLine()) != null) {
                // Lines are joined with no separator, so the file's own line breaks are lost and
                // the layout comes from its HTML tags.
                activity.policyBuilder.append(line);
            }
            activity.reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Also reached after an IOException, so it shows whatever was appended before the failure,
        // which may be nothing.
        activity.runOnUiThread(() ->
                activity.infoText.setText(Html.fromHtml(activity.policyBuilder.toString().trim())));
    }
}
