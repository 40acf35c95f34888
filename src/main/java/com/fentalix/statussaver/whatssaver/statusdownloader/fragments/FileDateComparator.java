/*
 * Orders files by last-modified time so that the newest comes first.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader.fragments;

import java.io.File;
import java.util.Comparator;

class FileDateComparator implements Comparator<File> {

    final VideoListFragment fragment;

    FileDateComparator(VideoListFragment fragment) {
        this.fragment = fragment;
    }


    // Newest files first
    @Override
    public int compare(File f1, File f2) {
        // Arguments are swapped to reverse the order; equal times give 0, and a file that no
        // longer exists reports 0 and sorts last.
        return Long.compare(f2.lastModified(), f1.lastModified());
    }
}
