package com.rallato.lullabies.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rallato.lullabies.R;

/**
 * Binding of layout category_fragment, as data binding generates it:
 * a field per view id that the code uses.
 */
public class CategoryFragmentBinding extends ViewDataBinding {
    public final RecyclerView recyclerview;

    public CategoryFragmentBinding(View root) {
        super(root);
        recyclerview = root.findViewById(R.id.recyclerview);
    }
}
