package com.rallato.lullabies.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jean.jcplayer.view.JcPlayerView;
import com.rallato.lullabies.R;

/**
 * Binding of layout playlist_fragment, as data binding generates it:
 * a field per view id that the code uses.
 */
public class PlaylistFragmentBinding extends ViewDataBinding {
    public final RecyclerView recyclerview;
    public final FrameLayout fram;
    public final ImageView ivSong;
    public final JcPlayerView jcPlayerView;

    public PlaylistFragmentBinding(View root) {
        super(root);
        recyclerview = root.findViewById(R.id.recyclerview);
        fram = root.findViewById(R.id.fram);
        ivSong = root.findViewById(R.id.iv_song);
        jcPlayerView = root.findViewById(R.id.jcPlayerView);
    }
}
