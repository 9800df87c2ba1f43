package com.rallato.lullabies.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.rallato.lullabies.R;

/**
 * Binding of layout custom_play_list_adapter_home, as data binding generates it:
 * a field per view id that the code uses.
 */
public class CustomPlayListAdapterHomeBinding extends ViewDataBinding {
    public final ImageView ivImage;
    public final TextView tvName;
    public final TextView tvRemove;

    public CustomPlayListAdapterHomeBinding(View root) {
        super(root);
        ivImage = root.findViewById(R.id.iv_image);
        tvName = root.findViewById(R.id.tv_name);
        tvRemove = root.findViewById(R.id.tv_remove);
    }
}
