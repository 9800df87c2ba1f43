/*
 * Shows one row per SongModel in a RecyclerView and passes row taps back to the screen that owns
 * the list. onCreateViewHolder inflates custom_song_adapter through data binding into a
 * SongAdapterViewHolder. onBindViewHolder fills the name and the image and sets the tap listener.
 * The tap goes to the SongInterface taken from the Context in the constructor.
 */
package com.rallato.lullabies.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.rallato.lullabies.R;
import com.rallato.lullabies.databinding.CustomSongAdapterBinding;
import com.rallato.lullabies.pojo.SongModel;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Songs of one category. A row tap goes to the Context, which must implement SongInterface
 * because of the cast in the constructor.
 */
public class SongAdapter extends RecyclerView.Adapter<SongAdapterViewHolder> {
    /**
     * Kept as the list passed in, so getItemCount and onBindViewHolder read the caller's list as
     * it is at each call.
     */
    List<SongModel> list;
    Context context;
    final SongInterface songInterface;

    public interface SongInterface {
        void getMusicPlayInterface(int position);
    }

    public SongAdapter(Context context, List<SongModel> songModelList) {
        this.context = context;
        list = songModelList;
        // The cast runs once, here, so a Context that does not implement SongInterface throws
        // ClassCastException when the adapter is built, not at the first tap.
        songInterface = (SongInterface) context;
    }

    @NonNull
    @Override
    public SongAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view to itself.
        CustomSongAdapterBinding songAdapterBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.custom_song_adapter, parent, false);
        return new SongAdapterViewHolder(songAdapterBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull SongAdapterViewHolder holder, int position) {
        holder.mBinding.tvSongname.setText(list.get(position).getSongname());
        // Picasso loads in the background and shows the placeholder until the image arrives; a new
        // load into the same ImageView of a reused holder replaces the earlier one.
        Picasso.get().load(list.get(position).getImg()).placeholder(R.drawable.image_place_holder).into(holder.mBinding.ivSong);

        // The index sent is the position captured at bind time, an index into list.
        holder.itemView.setOnClickListener(view -> songInterface.getMusicPlayInterface(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
