/*
 * Plays the saved playlist. It reads the Gson JSON list under "song" in the "Share" preferences,
 * shows it in a vertical list, and builds a matching JcAudio queue for the JcPlayerView. If a
 * starting position was passed in, that entry plays at once. The adapter calls back through
 * playIndex to play a row and through removeSong to reload after a removal. When audio is
 * prepared, the listener shows that song's artwork and posts the player notification. The player
 * is killed in onDestroyView.
 */
package com.rallato.lullabies.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.jean.jcplayer.JcPlayerManagerListener;
import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.model.JcAudio;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rallato.lullabies.R;
import com.rallato.lullabies.adapter.PlayListAdapter;
import com.rallato.lullabies.databinding.PlaylistFragmentBinding;
import com.rallato.lullabies.pojo.SongModel;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PlayListFragment extends Fragment implements PlayListAdapter.PlayListInterface {

    private static final String TAG = "PlayListFragment";
    PlaylistFragmentBinding mBinding;
    List<SongModel> list;
    PlayListAdapter adapter;
    Context context;
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;
    Gson gson;
    /**
     * Position of the audio most recently prepared by the player, or -1 before any.
     */
    int index = -1;
    /**
     * Playlist entry to start playing once the queue is built; -1 means play nothing
     * automatically.
     */
    int position = -1;
    ArrayList<JcAudio> jcAudioList;

    /**
     * Used to open the playlist and begin playing the entry at the given position.
     */
    public PlayListFragment(Context context, int position) {
        this.context = context;
        this.position = position;
    }


    public PlayListFragment(Context context) {
        this.context = context;
    }

    public PlayListFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.playlist_fragment, container, false);


        init();
        gettingList();
        clicks();
        initListener();

        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Kills the player when the view goes away, so playback does not outlive the fragment's
        // views.
        mBinding.jcPlayerView.kill();
    }

    private void initListener() {

        mBinding.jcPlayerView.setJcPlayerManagerListener(new JcPlayerManagerListener() {
            @Override
            public void onPreparedAudio(JcStatus jcStatus) {
                // Uses the prepared audio's position to pick its SongModel; both null checks are
                // needed before unboxing the position.
                if (jcStatus.getJcAudio() != null && jcStatus.getJcAudio().getPosition() != null) {
                    index = jcStatus.getJcAudio().getPosition();
                    // The position is only used when it falls within the current list, so Picasso
                    // never reads past the end.
                    if (index < list.size() && index != -1) {
                        Picasso.get().load(list.get(index).getImg()).placeholder(R.drawable.image_place_holder).into(mBinding.ivSong);
                        // The notification is posted each time an audio is prepared, after the
                        // artwork load starts.
                        mBinding.jcPlayerView.createNotification(R.drawable.app_demi);
                    }
                }
            }

            @Override
            public void onCompletedAudio() {


            }

            @Override
            public void onPaused(JcStatus jcStatus) {

            }

            @Override
            public void onContinueAudio(JcStatus jcStatus) {


            }

            @Override
            public void onPlaying(JcStatus jcStatus) {


            }

            @Override
            public void onTimeChanged(JcStatus jcStatus) {


            }

            @Override
            public void onStopped(JcStatus jcStatus) {

            }

            @Override
            public void onJcpError(Throwable throwable) {
            }
        });
    }


    private void initAdapter() {
        adapter = new PlayListAdapter(this, list);
        mBinding.recyclerview.setLayoutManager(new LinearLayoutManager(context));
        mBinding.recyclerview.setAdapter(adapter);
    }

    private void init() {
        gson = new Gson();
        list = new ArrayList<>();
        jcAudioList = new ArrayList<>();
        // Same "Share" preferences file and "song" key that HomeFragment reads.
        sharedPreferences = context.getSharedPreferences("Share", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    private void gettingList() {
        String storedPlaylist = sharedPreferences.getString("song", "");
        if (!storedPlaylist.isEmpty()) {
            Type type = new TypeToken<List<SongModel>>() {
            }.getType();
            // Replaces the list with a new parsed instance, and initAdapter then binds a new
            // adapter to it.
            list = gson.fromJson(storedPlaylist, type);
            initAdapter();

            // rebuild the player queue from the stored playlist
            jcAudioList.clear();
            for (int i = 0; i < list.size(); i++) {
                // The queue is built in list order, so index i in jcAudioList matches row i in
                // list and the position passed to playIndex.
                JcAudio jcAudio = JcAudio.createFromURL(list.get(i).getSonglink());
                jcAudio.setTitle(list.get(i).getSongname());
                jcAudioList.add(jcAudio);
            }

            if (jcAudioList != null) {
                try {

                    mBinding.jcPlayerView.initPlaylist(jcAudioList, null);
                    // With 5 saved songs and position 2, the third song plays and the player frame
                    // becomes visible.
                    if (position != -1) {
                        if (jcAudioList != null) {
                            mBinding.jcPlayerView.playAudio(jcAudioList.get(position));
                            mBinding.fram.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "no data in this song ! ", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }


        } else {
            list = new ArrayList<>();
        }
        // Also covers a stored JSON array with no entries.
        if (list.size() == 0) {
            Toast.makeText(context, "No PlayList Song Available ! ", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void playIndex(int i) {

             Log.i(TAG, "onClickPlay: =fragment" + i);
            if (jcAudioList != null) {
                // Plays the queue entry at the adapter's row index; since the queue mirrors the
                // list, this is the same song as the tapped row.
                mBinding.jcPlayerView.playAudio(jcAudioList.get(i));
                mBinding.fram.setVisibility(View.VISIBLE);
            }
    }

    @Override
    public void removeSong(int i) {

        // Stops playback, then reloads the playlist and rebuilds the adapter and queue from
        // preferences before hiding the player frame.
        mBinding.jcPlayerView.kill();
        gettingList();
        mBinding.fram.setVisibility(View.GONE);
        Toast.makeText(context, "Remove Successfully", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();



    }

    private void clicks() {


    }
}
