/*
 * Shows the playlist on the home screen, each row with its song name, image and a remove action.
 * Tapping a row passes its position to the hosting activity through PlayListInterfaceHome, which
 * HomeActivity uses to open the playlist tab. A confirmed removal deletes the song from the list,
 * saves the rest as JSON under "song" in the "Share" preferences, and refreshes every row.
 */
package com.rallato.lullabies.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.rallato.lullabies.R;
import com.rallato.lullabies.databinding.CustomPlayListAdapterHomeBinding;
import com.rallato.lullabies.pojo.SongModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PlayListAdapterHome extends RecyclerView.Adapter<PlayListAdapterHomeViewHolder> {
    List<SongModel> list;
    Context context;
    private PlayListInterfaceHome playListInterfaceHome;

    public interface PlayListInterfaceHome {
        void position(int index);
    }

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Gson gson;

    public PlayListAdapterHome(Context context, List<SongModel> songList) {
        this.context = context;
        list = songList;
        gson = new Gson();
        // Uses the same "Share" file and "song" key as PlayListAdapter, so removals from either
        // screen overwrite one stored list.
        sharedPreferences = this.context.getSharedPreferences("Share", Context.MODE_PRIVATE);

        editor = sharedPreferences.edit();
        // The context is cast to the callback, so it must be an activity implementing
        // PlayListInterfaceHome; any other context throws ClassCastException here.
        playListInterfaceHome = (PlayListInterfaceHome) context;

    }

    @NonNull
    @Override
    public PlayListAdapterHomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CustomPlayListAdapterHomeBinding homeBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.custom_play_list_adapter_home, parent, false);
        return new PlayListAdapterHomeViewHolder(homeBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull PlayListAdapterHomeViewHolder holder, int position) {
        holder.mBinding.tvName.setText(list.get(position).getSongname());

        Picasso.get().load(list.get(position).getImg()).placeholder(R.drawable.image_place_holder).into(holder.mBinding.ivImage);
        holder.mBinding.tvRemove.setOnClickListener(view -> {
            new MaterialAlertDialogBuilder(context)
                    .setTitle("Remove Song")
                    .setMessage("Do you want to remove this song from your playlist?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();

                            // Example: removing position 0 of [A, B] saves [B]. The list is
                            // changed first so the JSON matches what stays shown.
                            list.remove(position);

                            String s = gson.toJson(list);
                            editor.putString("song", s).apply();

                            Toast.makeText(context, "Remove Successfully", Toast.LENGTH_SHORT).show();

                            // A full refresh rebinds every row, so each listener captures its new
                            // position after the shift.
                            notifyDataSetChanged();
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .setCancelable(true)
                    .show();

        });

        holder.itemView.setOnClickListener(view -> {
            // Sends the bound position, so the third row passes 2, which HomeActivity.position
            // opens in the playlist tab.
            playListInterfaceHome.position(position);

        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
