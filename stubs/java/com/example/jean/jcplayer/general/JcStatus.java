// Stand-in for the JcPlayer audio player library: the audio that an event is about and where
// playback stands in it.
package com.example.jean.jcplayer.general;

import com.example.jean.jcplayer.model.JcAudio;

public class JcStatus {
    private final JcAudio jcAudio;
    private final long currentPosition;

    public JcStatus(JcAudio jcAudio, long currentPosition) {
        this.jcAudio = jcAudio;
        this.currentPosition = currentPosition;
    }

    public JcAudio getJcAudio() {
        return jcAudio;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }
}
