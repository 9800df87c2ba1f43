/*
 * Wraps one song row of a RecyclerView, passing the binding's root view to the holder and keeping
 * the binding for reaching the row's views.
 */
package com.rallato.lullabies.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.rallato.lullabies.databinding.CustomSongAdapterBinding;

class SongAdapterViewHolder extends RecyclerView.ViewHolder {
    /**
     * Package-private, so code in this package can reach the row's ivSong and tvSongname views.
     */
    CustomSongAdapterBinding mBinding;

    public SongAdapterViewHolder(CustomSongAdapterBinding songAdapterBinding) {
        super(songAdapterBinding.getRoot());
        mBinding = songAdapterBinding;
    }
}
