package com.valvalio.realplayharmonium.realsounds.playlist;

/**
 * One recording in a list: the file's path and the name shown for it.
 */
public class SongItem {
    /**
     * Both fields start null; neither is derived from the other.
     */
    private String path;
    private String name;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
