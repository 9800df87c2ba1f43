package com.rallato.lullabies.pojo;

/**
 * A document of the "Song" collection, also stored in the playlist as JSON; doc_id is the
 * document id, set after reading.
 */
public class SongModel {
    private String songname;
    private String songlink;
    private String img;
    private String doc_id;

    public String getSongname() {
        return songname;
    }

    public String getSonglink() {
        return songlink;
    }

    public String getImg() {
        return img;
    }

    public String getDoc_id() {
        return doc_id;
    }

    public void setDoc_id(String doc_id) {
        this.doc_id = doc_id;
    }
}
