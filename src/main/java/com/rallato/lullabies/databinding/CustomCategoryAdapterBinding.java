package com.rallato.lullabies.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.cardview.widget.CardView;

import com.rallato.lullabies.R;

/**
 * Binding of layout custom_category_adapter, as data binding generates it:
 * a field per view id that the code uses.
 */
public class CustomCategoryAdapterBinding extends ViewDataBinding {
    public final CardView card;
    public final ImageView ivImage;
    public final TextView tvName;
    public final TextView tvTotalTrack;

    public CustomCategoryAdapterBinding(View root) {
        super(root);
        card = root.findViewById(R.id.card);
        ivImage = root.findViewById(R.id.iv_image);
        tvName = root.findViewById(R.id.tv_name);
        tvTotalTrack = root.findViewById(R.id.tv_total_track);
    }
}
