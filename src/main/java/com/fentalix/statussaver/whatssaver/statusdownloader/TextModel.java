/*
 * Holds one path string that only a constructor can set; the no-argument constructor leaves it
 * null.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader;

public class TextModel {
    private String path;

    public TextModel() {
    }

    public TextModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
