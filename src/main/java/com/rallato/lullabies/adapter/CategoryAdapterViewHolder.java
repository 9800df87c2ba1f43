/*
 * Keeps the inflated category row binding so CategoryAdapter reaches the card, name, image and
 * count views without repeated lookups.
 */
package com.rallato.lullabies.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.rallato.lullabies.databinding.CustomCategoryAdapterBinding;

class CategoryAdapterViewHolder extends RecyclerView.ViewHolder {
    CustomCategoryAdapterBinding mBinding;

    public CategoryAdapterViewHolder(CustomCategoryAdapterBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }
}
