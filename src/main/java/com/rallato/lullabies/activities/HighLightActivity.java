/*
 * Shows a static list of feature highlights as HTML text, with a back control that finishes the
 * activity.
 */
package com.rallato.lullabies.activities;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.rallato.lullabies.R;
import com.rallato.lullabies.databinding.ActivityHighLightBinding;

public class HighLightActivity extends AppCompatActivity {
    ActivityHighLightBinding mBinding;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_high_light);
        init();
        clicks();
    }

    private void clicks() {
        mBinding.back.setOnClickListener(view -> finish());
    }

    private void init() {
        context = HighLightActivity.this;
        // The flagged fromHtml overload exists only from API 24 (N), so both branches must keep
        // the same text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Each "<b>-</b>" draws a bold dash as a bullet mark, and the <br> tags put the three
            // items on separate lines.
            mBinding.text.setText(Html.fromHtml("<b>-</b>  Ten categories of lullaby music <br>" +
                    "<b>-</b>  100 high-quality authentic music box recordings<br>" +
                    "<b>-</b>  Personalised playlist function (pick your favourites!)", Html.FROM_HTML_MODE_COMPACT));
        } else {
            mBinding.text.setText(Html.fromHtml("<b>-</b>  Ten categories of lullaby music <br>" +
                    "<b>-</b>  100 high-quality authentic music box recordings<br>" +
                    "<b>-</b>  Personalised playlist function (pick your favourites!)"));
        }


    }
}
