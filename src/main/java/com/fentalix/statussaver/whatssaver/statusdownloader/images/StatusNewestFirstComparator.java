/*
 * Used by StatusImagesFragment to sort the status files.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader.images;

import java.io.File;
import java.util.Comparator;

// Orders files newest first.
class StatusNewestFirstComparator implements Comparator<File> {
    final StatusImagesFragment fragment;

    StatusNewestFirstComparator(StatusImagesFragment statusImagesFragment) {
        this.fragment = statusImagesFragment;
    }

    @Override
    public int compare(File file, File file2) {
        // A later modification time sorts first: files at 10 and 40 give Long.compare(40, 10) = 1,
        // placing the first file after the second, and equal times give 0.
        return Long.compare(file2.lastModified(), file.lastModified());
    }
}
