/*
 * Holds the views of the category detail screen: its header texts, the add and remove controls,
 * the song image, the player view and the song list. The constructor looks up each one once by id
 * from the root passed to ViewDataBinding. findViewById returns null for an id the inflated layout
 * lacks, so such a field stays null and nothing fails here.
 */
package com.rallato.lullabies.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jean.jcplayer.view.JcPlayerView;
import com.rallato.lullabies.R;

/**
 * Binding of layout activity_category_detail, as data binding generates it:
 * a field per view id that the code uses.
 */
public class ActivityCategoryDetailBinding extends ViewDataBinding {
    public final TextView icBack;
    public final TextView icAdd;
    public final TextView icRemove;
    public final ImageView ivSong;
    /**
     * The player view of the jcplayer library; the tests read the playing song's title from this
     * id.
     */
    public final JcPlayerView jcPlayerView;
    public final RecyclerView recyclerview;
    public final TextView tvCatName;
    public final TextView tvCatdescription;

    public ActivityCategoryDetailBinding(View root) {
        super(root);
        icBack = root.findViewById(R.id.ic_back);
        icAdd = root.findViewById(R.id.ic_add);
        icRemove = root.findViewById(R.id.ic_remove);
        ivSong = root.findViewById(R.id.iv_song);
        jcPlayerView = root.findViewById(R.id.jcPlayerView);
        recyclerview = root.findViewById(R.id.recyclerview);
        tvCatName = root.findViewById(R.id.tv_cat_name);
        tvCatdescription = root.findViewById(R.id.tv_catdescription);
    }
}
