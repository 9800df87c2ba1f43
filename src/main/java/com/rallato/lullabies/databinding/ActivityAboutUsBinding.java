package com.rallato.lullabies.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.rallato.lullabies.R;

/**
 * Binding of layout activity_about_us, as data binding generates it:
 * a field per view id that the code uses.
 */
public class ActivityAboutUsBinding extends ViewDataBinding {
    public final TextView back;
    public final TextView tvText;
    public final TextView tvTextLink;

    public ActivityAboutUsBinding(View root) {
        super(root);
        back = root.findViewById(R.id.back);
        tvText = root.findViewById(R.id.tv_text);
        tvTextLink = root.findViewById(R.id.tv_text_link);
    }
}
