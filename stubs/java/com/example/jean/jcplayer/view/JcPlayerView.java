// Stand-in for the JcPlayer audio player library: the player view, here a line that shows what
// plays. It plays the playlist's audio through android.media.MediaPlayer, tells the listener of the
// player's events and posts the "now playing" notification.
package com.example.jean.jcplayer.view;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.example.jean.jcplayer.JcPlayerManagerListener;
import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.model.JcAudio;

import java.util.List;

/**
 * Shows only the current title as text, where the library's view is a layout with playback
 * controls; it plays one audio at a time through a single reused MediaPlayer and never reports
 * time changes, pauses or resumes to the listener, though the library reports them during
 * playback.
 */
public class JcPlayerView extends TextView {
    private static final String CHANNEL = "jcplayer";
    private static final int NOTIFICATION_ID = 100;
    private JcPlayerManagerListener listener;
    private MediaPlayer player;
    private JcAudio current;

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Numbers the audios by their place in the list and takes the first as current, so an empty
     * list throws.
     */
    public void initPlaylist(List<JcAudio> playlist, JcPlayerManagerListener listener) {
        for (int i = 0; i < playlist.size(); i++) {
            playlist.get(i).setPosition(i);
        }
        current = playlist.get(0);
        setText(current.getTitle());
        this.listener = listener;
    }

    public void setJcPlayerManagerListener(JcPlayerManagerListener listener) {
        this.listener = listener;
    }

    public void playAudio(JcAudio audio) {
        current = audio;
        setText(audio.getTitle());
        if (player == null) {
            player = new MediaPlayer();
            player.setOnPreparedListener(mp -> {
                mp.start();
                if (listener != null) {
                    listener.onPreparedAudio(status());
                    listener.onPlaying(status());
                }
            });
            player.setOnCompletionListener(mp -> {
                if (listener != null) {
                    listener.onCompletedAudio();
                }
            });
            player.setOnErrorListener((mp, what, extra) -> {
                error(new IllegalStateException("MediaPlayer error " + what + ", " + extra));
                return true;
            });
        }
        try {
            player.reset();
            player.setDataSource(audio.getPath());
            player.prepareAsync();
        } catch (Exception e) {
            error(e);
        }
    }

    /**
     * The notification carries only the current title, without the library's playback buttons.
     */
    public void createNotification(int iconResource) {
        NotificationManager manager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Player", NotificationManager.IMPORTANCE_LOW));
        }
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(getContext(), CHANNEL)
                .setSmallIcon(iconResource)
                .setContentTitle(current == null ? null : current.getTitle())
                .setOngoing(true)
                .build());
    }

    public void kill() {
        if (player != null) {
            player.release();
            player = null;
            if (listener != null) {
                listener.onStopped(status());
            }
        }
        ((NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
    }

    private JcStatus status() {
        return new JcStatus(current, player == null ? 0 : player.getCurrentPosition());
    }

    private void error(Throwable throwable) {
        if (listener != null) {
            listener.onJcpError(throwable);
        }
    }
}
