package com.rallato.lullabies.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rallato.lullabies.R;

/**
 * Binding of layout home_fragment, as data binding generates it:
 * a field per view id that the code uses.
 */
public class HomeFragmentBinding extends ViewDataBinding {
    public final TextView ivAllcat;
    public final LinearLayout linearPlayList;
    public final RecyclerView recyclerviewFavourites;

    public HomeFragmentBinding(View root) {
        super(root);
        ivAllcat = root.findViewById(R.id.iv_allcat);
        linearPlayList = root.findViewById(R.id.linear_play_list);
        recyclerviewFavourites = root.findViewById(R.id.recyclerview_favourites);
    }
}
