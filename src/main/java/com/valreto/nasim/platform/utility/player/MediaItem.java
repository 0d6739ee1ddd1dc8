package com.valreto.nasim.platform.utility.player;

/**
 * One track of the player: its title and its url or file path.
 */
public class MediaItem {

    private final String title;
    private final String path;

    public MediaItem(String title, String path) {
        this.title = title;
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }
}
