/*
 * Binds category models into cards that show the name, a Picasso-loaded image, and a colour and
 * track count picked by matching the name against a fixed list. A row tap reads SharePre's
 * purchase flag at that moment. When the flag is set, the tap opens CategoryDetailActivity with
 * the tapped model as the "cat" extra; otherwise it hands the position to the fragment's
 * purchaseInterface. The CategoryFragment passed in serves both as the Context for inflation and
 * navigation and as that purchase listener.
 */
package com.rallato.lullabies.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.rallato.lullabies.R;
import com.rallato.lullabies.activities.CategoryDetailActivity;
import com.rallato.lullabies.database.SharePre;
import com.rallato.lullabies.databinding.CustomCategoryAdapterBinding;
import com.rallato.lullabies.fragments.CategoryFragment;
import com.rallato.lullabies.pojo.CategoryModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapterViewHolder> {
    /**
     * Held by reference, not copied, so later changes to the fragment's list show up here after a
     * notify call.
     */
    List<CategoryModel> list;
    CategoryFragment fragment;

    public interface PURCHASEINTERFACE {
        void purchaseInterface(int position);
    }

    public PURCHASEINTERFACE purchaseinterface;

    public CategoryAdapter(CategoryFragment categoryFragment, List<CategoryModel> categoryModelList) {
        fragment = categoryFragment;
        list = categoryModelList;

        // This assignment compiles only because CategoryFragment implements PURCHASEINTERFACE, so
        // the listener is always this same fragment.
        purchaseinterface = categoryFragment;

    }

    @Override
    public CategoryAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent only
        // supplies layout params.
        CustomCategoryAdapterBinding binding = DataBindingUtil.inflate(LayoutInflater.from(fragment.getContext()), R.layout.custom_category_adapter, parent, false);

        return new CategoryAdapterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CategoryAdapterViewHolder holder, int position) {
        holder.mBinding.tvName.setText(list.get(position).getName());
        // The placeholder shows until the image arrives, and Picasso cancels any pending load into
        // a recycled ImageView before starting this one.
        Picasso.get().load(list.get(position).getImage()).placeholder(R.drawable.image_place_holder).into(holder.mBinding.ivImage);

        // Names are lower-cased and trimmed before matching, so "Hawaiian Lullabies " matches too.
        // Colours and track counts are fixed text, not counted from data. A name not listed gets
        // the primary colour and no count, so a recycled row drops the last category's.
        if (list.get(position).getName().toLowerCase().trim().equals("hawaiian lullabies")) {
            holder.mBinding.card.setBackgroundColor(Color.parseColor("#D48284"));
            holder.mBinding.tvTotalTrack.setText("10 Tracks");

        } else if (list.get(position).getName().toLowerCase().trim().equals("classical lullabies2")) {
            holder.mBinding.card.setBackgroundColor(Color.parseColor("#FFB028"));
            holder.mBinding.tvTotalTrack.setText("3 Tracks");
            holder.mBinding.tvName.setText("classical lullabies");

        } else if (list.get(position).getName().toLowerCase().trim().equals("chinese lullabies")) {
            holder.mBinding.card.setBackgroundColor(Color.parseColor("#2367AE"));
            holder.mBinding.tvTotalTrack.setText("9 Tracks");
        } else if (list.get(position).getName().toLowerCase().trim().equals("classical lullabies")) {
            holder.mBinding.card.setBackgroundColor(Color.parseColor("#FFB028"));
            holder.mBinding.tvTotalTrack.setText("10 Tracks");
        } else if (list.get(position).getName().toLowerCase().trim().equals("fairytale lullabies")) {
            holder.mBinding.card.setBackgroundColor(Color.parseColor("#C5D483"));
            holder.mBinding.tvTotalTrack.setText("10 Tracks");
        } else if (list.get(position).getName().toLowerCase().trim().equals("christmas lullabies")) {
            holder.mBinding.card.setBackgroundColor(Color.parseColor("#766A9C"));
            holder.mBinding.tvTotalTrack.setText("11 Tracks");
        } else if (list.get(position).getName().toLowerCase().trim().equals("spanish lullabies")) {
            holder.mBinding.card.setBackgroundColor(Color.parseColor("#71B7B9"));
            holder.mBinding.tvTotalTrack.setText("9 Tracks");
        } else if (list.get(position).getName().toLowerCase().trim().equals("animal lullabies")) {
            holder.mBinding.card.setBackgroundColor(Color.parseColor("#858A3E"));
            holder.mBinding.tvTotalTrack.setText("10 Tracks");
        } else if (list.get(position).getName().toLowerCase().trim().equals("german lullabies")) {
            holder.mBinding.card.setBackgroundColor(Color.parseColor("#828FD5"));
            holder.mBinding.tvTotalTrack.setText("10 Tracks");
        } else if (list.get(position).getName().toLowerCase().trim().equals("nursery rhymes lullabies")) {
            holder.mBinding.card.setBackgroundColor(Color.parseColor("#82D1D5"));
            holder.mBinding.tvTotalTrack.setText("10 Tracks");
        } else if (list.get(position).getName().toLowerCase().trim().equals("celtic lullabies")) {
            holder.mBinding.card.setBackgroundColor(Color.parseColor("#8F0A0B"));
            holder.mBinding.tvTotalTrack.setText("11 Tracks");
        } else {
            holder.mBinding.card.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.colorPrimary));
            holder.mBinding.tvTotalTrack.setText("");
        }


        // The purchase flag is read on each tap, not at bind time, so a subscription recorded
        // after the row was bound takes effect without rebinding.
        holder.itemView.setOnClickListener(view -> {

            if (SharePre.isPurchase()) {
                // The model travels as an Intent extra, so CategoryModel must be Serializable or
                // Parcelable for this putExtra call to compile.
                fragment.startActivity(new Intent(fragment.getContext(), CategoryDetailActivity.class).putExtra("cat", list.get(position)));
            } else {
                // Without a purchase, only the tapped position is sent, and the fragment decides
                // what to show.
                purchaseinterface.purchaseInterface(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
