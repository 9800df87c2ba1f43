package com.rallato.lullabies.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.rallato.lullabies.databinding.CustomPlayAdapterBinding;

/**
 * Keeps the inflated playlist row binding so PlayListAdapter reaches the song name, image and
 * remove icon directly; the binding's root is the item view.
 */
class PlayListAdapterViewHolder extends RecyclerView.ViewHolder {
    CustomPlayAdapterBinding mBinding;

    public PlayListAdapterViewHolder(CustomPlayAdapterBinding playAdapterBinding) {
        super(playAdapterBinding.getRoot());
        mBinding = playAdapterBinding;
    }
}
