package com.rallato.lullabies.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.rallato.lullabies.R;

/**
 * Binding of layout about_fragment, as data binding generates it:
 * a field per view id that the code uses.
 */
public class AboutFragmentBinding extends ViewDataBinding {
    public final TextView tvAboutUs;
    public final TextView tvHighlights;

    public AboutFragmentBinding(View root) {
        super(root);
        tvAboutUs = root.findViewById(R.id.tv_about_us);
        tvHighlights = root.findViewById(R.id.tv_highlights);
    }
}
