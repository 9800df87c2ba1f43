package com.rallato.lullabies.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.rallato.lullabies.R;

/**
 * Binding of layout custom_play_adapter, as data binding generates it:
 * a field per view id that the code uses.
 */
public class CustomPlayAdapterBinding extends ViewDataBinding {
    public final ImageView ivSong;
    public final TextView tvSongname;
    public final TextView icRemove;

    public CustomPlayAdapterBinding(View root) {
        super(root);
        ivSong = root.findViewById(R.id.iv_song);
        tvSongname = root.findViewById(R.id.tv_songname);
        icRemove = root.findViewById(R.id.ic_remove);
    }
}
