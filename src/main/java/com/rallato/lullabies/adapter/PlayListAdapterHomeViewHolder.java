package com.rallato.lullabies.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.rallato.lullabies.databinding.CustomPlayListAdapterHomeBinding;

/**
 * Keeps the inflated home playlist row binding so PlayListAdapterHome reaches the name, image and
 * remove views directly; the binding's root is the item view.
 */
class PlayListAdapterHomeViewHolder extends RecyclerView.ViewHolder {
    CustomPlayListAdapterHomeBinding mBinding;

    public PlayListAdapterHomeViewHolder(CustomPlayListAdapterHomeBinding homeBinding) {
        super(homeBinding.getRoot());
        mBinding = homeBinding;
    }
}
