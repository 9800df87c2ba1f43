/*
 * Lists the saved playlist songs with their names and images. A row tap sends its position to
 * playIndex. The remove icon asks for confirmation, then drops the song from the list and saves
 * the remaining list as JSON under "song" in the "Share" preferences. It then reports the position
 * to removeSong. The list is the fragment's own object, so a removal changes it directly.
 */
package com.rallato.lullabies.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.rallato.lullabies.R;
import com.rallato.lullabies.databinding.CustomPlayAdapterBinding;
import com.rallato.lullabies.fragments.PlayListFragment;
import com.rallato.lullabies.pojo.SongModel;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Taps and removals are forwarded to PlayListFragment through PlayListInterface.
 */
public class PlayListAdapter extends RecyclerView.Adapter<PlayListAdapterViewHolder> {
    List<SongModel> list;
    PlayListFragment fragment;
    /**
     * Always the same fragment; this compiles only because PlayListFragment implements
     * PlayListInterface.
     */
    final PlayListInterface playListInterface;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Gson gson;

    public interface PlayListInterface {
        void playIndex(int index);
        void removeSong(int index);
    }


    public PlayListAdapter(PlayListFragment playListFragment, List<SongModel> songModelList) {
        fragment = playListFragment;
        list = songModelList;
        playListInterface = playListFragment;

        gson = new Gson();
        // getActivity() must be non-null here, so the adapter has to be built while the fragment
        // is attached. This is the same "Share" file that PlayListAdapterHome writes.
        sharedPreferences = fragment.getActivity().getSharedPreferences("Share", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    @NonNull
    @Override
    public PlayListAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CustomPlayAdapterBinding playAdapterBinding = DataBindingUtil.inflate(LayoutInflater.from(fragment.getActivity()), R.layout.custom_play_adapter, parent, false);
        return new PlayListAdapterViewHolder(playAdapterBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull PlayListAdapterViewHolder holder, int position) {
        holder.mBinding.tvSongname.setText(list.get(position).getSongname());
        Picasso.get().load(list.get(position).getImg()).placeholder(R.drawable.image_place_holder).into(holder.mBinding.ivSong);

        // Sends the position captured at bind time, so the first row plays index 0.
        holder.itemView.setOnClickListener(view -> playListInterface.playIndex(position));

        holder.mBinding.icRemove.setOnClickListener(view -> {
            new MaterialAlertDialogBuilder(fragment.getActivity())
                    .setTitle("Remove from PlayList")
                    .setMessage("Are you want to remove this song from playlist?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // The song is removed before serializing so the saved JSON excludes
                            // it: [A, B, C] with position 1 saves [A, C]. This adapter issues no
                            // notify call itself.
                            list.remove(position);
                            String s = gson.toJson(list);
                            editor.putString("song", s).apply();

                            playListInterface.removeSong(position);
                        }
                    }).setNegativeButton("No", (dialogInterface, i) -> {
                dialogInterface.dismiss();
            }).setCancelable(true).show();

        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
