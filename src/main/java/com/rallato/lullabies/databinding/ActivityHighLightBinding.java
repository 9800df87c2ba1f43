package com.rallato.lullabies.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.rallato.lullabies.R;

/**
 * Binding of layout activity_high_light, as data binding generates it:
 * a field per view id that the code uses.
 */
public class ActivityHighLightBinding extends ViewDataBinding {
    public final TextView back;
    public final TextView text;

    public ActivityHighLightBinding(View root) {
        super(root);
        back = root.findViewById(R.id.back);
        text = root.findViewById(R.id.text);
    }
}
