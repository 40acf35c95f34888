/*
 * Used by DownloadedImagesFragment to sort its saved images.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader.images;

import java.io.File;
import java.util.Comparator;

// Orders files newest first.
class DownloadedNewestFirstComparator implements Comparator<File> {
    final DownloadedImagesFragment fragment;

    DownloadedNewestFirstComparator(DownloadedImagesFragment downloadedImagesFragment) {
        this.fragment = downloadedImagesFragment;
    }

    @Override
    public int compare(File file, File file2) {
        // Putting the second file's time first reverses the order: times 500 and 900 give
        // Long.compare(900, 500) = 1, so the older file sorts later.
        return Long.compare(file2.lastModified(), file.lastModified());
    }
}
