/*
 * Used by VideosFragment to sort its saved-video files.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader.adapters;

import java.io.File;
import java.util.Comparator;

// Orders files newest first.
class VideoNewestFirstComparator implements Comparator<File> {
    final VideosFragment fragment;

    VideoNewestFirstComparator(VideosFragment videosFragment) {
        this.fragment = videosFragment;
    }

    @Override
    public int compare(File file, File file2) {
        // The arguments are swapped to reverse the order: a file at 1000 against one at 2000 gives
        // Long.compare(2000, 1000) = 1, so the older file sorts after.
        return Long.compare(file2.lastModified(), file.lastModified());
    }
}
