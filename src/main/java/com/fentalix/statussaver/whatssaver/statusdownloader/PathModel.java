/*
 * Holds one path string that only a constructor can set; the no-argument constructor leaves it
 * null.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader;

public class PathModel {
    private String path;

    public PathModel() {
    }

    public PathModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
