// Stand-in for the JcPlayer audio player library: one audio of a playlist, its address, title and
// its index in the playlist that JcPlayerView.initPlaylist gives it.
package com.example.jean.jcplayer.model;

public class JcAudio {
    private final String path;
    private String title;
    private Integer position;

    private JcAudio(String path) {
        this.path = path;
    }

    public static JcAudio createFromURL(String url) {
        return new JcAudio(url);
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }
}
