/*
 * Shows a static about screen. init renders a fixed HTML-formatted text into a text view and makes
 * the link text open a fixed web address through an ACTION_VIEW intent. clicks wires the back
 * control to finish the activity. The binding is created in onCreate before both run, since each
 * reaches its views only through mBinding.
 */
package com.rallato.lullabies.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.rallato.lullabies.R;
import com.rallato.lullabies.databinding.ActivityAboutUsBinding;

public class AboutUsActivity extends AppCompatActivity {
    Context context;
    ActivityAboutUsBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before init and clicks, because both read their views from it.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_about_us);
        init();
        clicks();
    }

    private void clicks() {
        mBinding.back.setOnClickListener(view -> finish());
    }

    private void init() {
        context = AboutUsActivity.this;
        // Html.fromHtml with a mode flag exists only from API 24 (N), so older devices take the
        // one-argument form; both branches carry the same text, so an edit to one literal must be
        // made in the other too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The <br> tags become line breaks. The compact mode separates block-level elements
            // with single newlines.
            mBinding.tvText.setText(Html.fromHtml("Wouldn't it be a game-changer if you could make bedtimes " +
                    "more relaxed and peaceful? Music is one of THE most effective ways to do this. It connects " +
                    "us to each other and is scientifically proven to reduce stress levels and improve our " +
                    "emotional wellbeing.<br>Lack of sleep is one of the many challenges we face as parents. " +
                    "We've been there and we know how obsessive you get when you are sleep deprived! " +
                    "We also know the stresses of taking hours to settle the kids at bedtime and " +
                    "the frustration when the floorboard creaks as you commando crawl out of the room " +
                    "and their eyes ping open after all your hard work!<br>So...we have created " +
                    "and compiled the largest collection of high-quality dreamy music for music " +
                    "box to help kids get to sleep quicker and improve their quality of sleep. " +
                    "There are ten categories to choose from, with hours of music at your finger tips.", Html.FROM_HTML_MODE_COMPACT));
        } else {
            mBinding.tvText.setText(Html.fromHtml("Wouldn't it be a game-changer if you could make bedtimes " +
                    "more relaxed and peaceful? Music is one of THE most effective ways to do this. It connects " +
                    "us to each other and is scientifically proven to reduce stress levels and improve our " +
                    "emotional wellbeing.<br>Lack of sleep is one of the many challenges we face as parents. " +
                    "We've been there and we know how obsessive you get when you are sleep deprived! " +
                    "We also know the stresses of taking hours to settle the kids at bedtime and " +
                    "the frustration when the floorboard creaks as you commando crawl out of the room " +
                    "and their eyes ping open after all your hard work!<br>So...we have created " +
                    "and compiled the largest collection of high-quality dreamy music for music " +
                    "box to help kids get to sleep quicker and improve their quality of sleep. " +
                    "There are ten categories to choose from, with hours of music at your finger tips."));

        }
        // ACTION_VIEW with an http URI lets the system pick whichever installed app handles web
        // addresses to open the page.
        mBinding.tvTextLink.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://musicmaker.example/"));
            startActivity(intent);
        });
    }
}
