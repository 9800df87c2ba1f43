/*
 * Inflates the About tab and opens AboutUsActivity or HighLightActivity when one of its two rows
 * is tapped. The Intents are built with the context field.
 */
package com.rallato.lullabies.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.rallato.lullabies.R;
import com.rallato.lullabies.activities.AboutUsActivity;
import com.rallato.lullabies.activities.HighLightActivity;
import com.rallato.lullabies.databinding.AboutFragmentBinding;

/**
 * The About tab: its rows open the About Us and Highlights screens.
 */
public class AboutFragment extends Fragment {
    AboutFragmentBinding mBinding;
    Context context;

    /**
     * Lets the host pass a Context at once; onAttach later sets the same field again.
     */
    public AboutFragment(Context context) {
        this.context = context;
    }

    /**
     * A no-argument constructor lets the fragment manager build the fragment again after
     * recreation; context then stays null until onAttach.
     */
    public AboutFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Overwriting here makes the click Intents use the activity the fragment is attached to,
        // including a recreated one.
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.about_fragment, container, false);
        // Listeners are set on each new binding, because each onCreateView inflates a fresh view.
        clicks();
        return mBinding.getRoot();
    }

    private void clicks() {
        mBinding.tvAboutUs.setOnClickListener(view -> startActivity(new Intent(context, AboutUsActivity.class)));
        mBinding.tvHighlights.setOnClickListener(view -> startActivity(new Intent(context, HighLightActivity.class)));
    }
}
