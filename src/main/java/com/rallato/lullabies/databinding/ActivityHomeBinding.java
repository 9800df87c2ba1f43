/*
 * Holds the bottom tab bar and the fragment container of the home screen. Each of the four tabs
 * has an icon, a label and a LinearLayout around them. The constructor fills every field by one
 * findViewById on the root. The tests click the LinearLayouts to switch tabs and check the icons
 * and labels for the chosen tab's colour.
 */
package com.rallato.lullabies.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.rallato.lullabies.R;

/**
 * Binding of layout activity_home, as data binding generates it:
 * a field per view id that the code uses.
 */
public class ActivityHomeBinding extends ViewDataBinding {
    public final ImageView ivHome;
    public final ImageView ivCategory;
    public final ImageView ivPlaylist;
    public final ImageView ivAbout;
    public final TextView tvHome;
    public final TextView tvCategory;
    public final TextView tvPlaylist;
    public final TextView tvAbout;
    /**
     * The four LinearLayouts are the click targets of the tabs; the icon and label fields only
     * show which tab is chosen.
     */
    public final LinearLayout linearHome;
    public final LinearLayout linearCategory;
    public final LinearLayout linearPlaylist;
    public final LinearLayout linearAbout;
    /**
     * The container the shown tab's fragment is placed in; the tests find the current fragment
     * with findFragmentById on this id.
     */
    public final FrameLayout replace;

    public ActivityHomeBinding(View root) {
        super(root);
        ivHome = root.findViewById(R.id.iv_home);
        ivCategory = root.findViewById(R.id.iv_category);
        ivPlaylist = root.findViewById(R.id.iv_playlist);
        ivAbout = root.findViewById(R.id.iv_about);
        tvHome = root.findViewById(R.id.tv_home);
        tvCategory = root.findViewById(R.id.tv_category);
        tvPlaylist = root.findViewById(R.id.tv_playlist);
        tvAbout = root.findViewById(R.id.tv_about);
        linearHome = root.findViewById(R.id.linear_home);
        linearCategory = root.findViewById(R.id.linear_category);
        linearPlaylist = root.findViewById(R.id.linear_playlist);
        linearAbout = root.findViewById(R.id.linear_about);
        replace = root.findViewById(R.id.replace);
    }
}
