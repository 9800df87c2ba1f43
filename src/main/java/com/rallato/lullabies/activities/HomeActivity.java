/*
 * Hosts the app's four bottom tabs (home, category, playlist, about) and shows one fragment at a
 * time in a single container. The selected tab is white and the others are dimmed. Every tab
 * switch runs the same three steps: getDefault dims every icon and label, specific whitens the
 * chosen label, and the caller then whitens the chosen icon. init starts a BillingProcessor whose
 * initialized callback records an active subscription in SharePre. HomeFragment and
 * PlayListAdapterHome call back through songSeeAll and position to switch tabs from inside their
 * content.
 */
package com.rallato.lullabies.activities;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.rallato.lullabies.R;
import com.rallato.lullabies.adapter.PlayListAdapterHome;
import com.rallato.lullabies.database.SharePre;
import com.rallato.lullabies.databinding.ActivityHomeBinding;
import com.rallato.lullabies.fragments.AboutFragment;
import com.rallato.lullabies.fragments.CategoryFragment;
import com.rallato.lullabies.fragments.HomeFragment;
import com.rallato.lullabies.fragments.PlayListFragment;

public class HomeActivity extends AppCompatActivity implements HomeFragment.HomeInterface, PlayListAdapterHome.PlayListInterfaceHome {
    private static final String TAG = "HomeActivity";
    ActivityHomeBinding mBinding;
    BillingProcessor bp;
    Context context;
    /**
     * Both are filled only in onBillingInitialized, so they stay null until billing connects.
     * Until then both hasSubscription checks report false.
     */
    private TransactionDetails purchaseTransactionDetailsMonthly = null;
    private TransactionDetails purchaseTransactionDetailsYear = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_home);

        // init must run first because it sets context, which the white-tint lookups below and in
        // every click listener read through ContextCompat.getColor.
        init();
        getDefault();

        // Home is highlighted by default; the restored-fragment branch below dims it again and
        // moves the highlight when another tab was showing.
        specific(mBinding.ivHome,mBinding.tvHome);
        mBinding.ivHome.setColorFilter(ContextCompat.getColor(context, R.color.white), android.graphics.PorterDuff.Mode.SRC_ATOP);

        // The first fragment is added, and later tab switches replace it, so the container holds
        // one fragment at a time. A recreated activity keeps its restored fragment, whose tab is
        // whitened instead.
        Fragment restored = getSupportFragmentManager().findFragmentById(mBinding.replace.getId());
        if (restored == null) {
            addingFragment();
        } else if (!(restored instanceof HomeFragment)) {
            // Any restored fragment that is neither a CategoryFragment nor a PlayListFragment is
            // treated as the about tab, for both icon and label.
            ImageView icon = restored instanceof CategoryFragment ? mBinding.ivCategory
                    : restored instanceof PlayListFragment ? mBinding.ivPlaylist : mBinding.ivAbout;
            TextView label = restored instanceof CategoryFragment ? mBinding.tvCategory
                    : restored instanceof PlayListFragment ? mBinding.tvPlaylist : mBinding.tvAbout;
            getDefault();
            specific(icon, label);
            icon.setColorFilter(ContextCompat.getColor(context, R.color.white), android.graphics.PorterDuff.Mode.SRC_ATOP);
        }

        clicks();
}

    private void addingFragment() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(mBinding.replace.getId(), new HomeFragment(this));
        transaction.commit();
    }

    /**
     * Replaces whatever fragment is in the container. Without addToBackStack, Back does not step
     * through earlier tabs but leaves the activity.
     */
    private void InflateFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(mBinding.replace.getId(), fragment);
        transaction.commit();
    }

    /**
     * Resets all four icons and labels to a dimmed, partly transparent white. ImageView's
     * one-argument setColorFilter tints with SRC_ATOP, the same mode the callers use for the
     * selected icon.
     */
    private void getDefault() {
        mBinding.ivHome.setColorFilter(Color.parseColor("#AEFFFFFF"));
        mBinding.ivCategory.setColorFilter(Color.parseColor("#AEFFFFFF"));
        mBinding.ivPlaylist.setColorFilter(Color.parseColor("#AEFFFFFF"));
        mBinding.ivAbout.setColorFilter(Color.parseColor("#AEFFFFFF"));

        mBinding.tvHome.setTextColor(Color.parseColor("#AEFFFFFF"));
        mBinding.tvCategory.setTextColor(Color.parseColor("#AEFFFFFF"));
        mBinding.tvPlaylist.setTextColor(Color.parseColor("#AEFFFFFF"));
        mBinding.tvAbout.setTextColor(Color.parseColor("#AEFFFFFF"));
    }

    /**
     * Each tab's listener dims all tabs, highlights its own, then replaces the content with a new
     * fragment instance. Tapping the tab already showing therefore rebuilds it and drops its
     * state.
     */
    private void clicks() {
        mBinding.linearHome.setOnClickListener(view -> {
            getDefault();
            specific(mBinding.ivHome,mBinding.tvHome);
            mBinding.ivHome.setColorFilter(ContextCompat.getColor(context, R.color.white), android.graphics.PorterDuff.Mode.SRC_ATOP);

            InflateFragment(new HomeFragment(this));

        });
        mBinding.linearCategory.setOnClickListener(view -> {
            getDefault();
            specific(mBinding.ivCategory,mBinding.tvCategory);
            mBinding.ivCategory.setColorFilter(ContextCompat.getColor(context, R.color.white), android.graphics.PorterDuff.Mode.SRC_ATOP);

            InflateFragment(new CategoryFragment(this));
        });
        mBinding.linearPlaylist.setOnClickListener(view -> {
            getDefault();
            specific(mBinding.ivPlaylist,mBinding.tvPlaylist);
            mBinding.ivPlaylist.setColorFilter(ContextCompat.getColor(context, R.color.white), android.graphics.PorterDuff.Mode.SRC_ATOP);

            InflateFragment(new PlayListFragment(this));
        });
        mBinding.linearAbout.setOnClickListener(view -> {
            getDefault();
            specific(mBinding.ivAbout,mBinding.tvAbout);
            mBinding.ivAbout.setColorFilter(ContextCompat.getColor(context, R.color.white), android.graphics.PorterDuff.Mode.SRC_ATOP);

            InflateFragment(new AboutFragment(this));
        });
    }

    /**
     * Whitens only the label; every caller tints the icon itself right after this call.
     */
    private void specific(ImageView icon, TextView label) {
        label.setTextColor(Color.parseColor("#ffffff"));
    }

    /**
     * context is set before the processor is built because all later colour lookups depend on it.
     * The billing callbacks only run after initialize() below connects.
     */
    private void init() {
        context = this;
        bp = new BillingProcessor(this, "YOUR_PLAY_LICENSE_KEY", "YOUR_MERCHANT_ID", new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                Log.d("billingtag", "onProductPurchased: ");
            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
                Log.d("billingtag", "onBillingError: " + error);
            }

            @Override
            public void onBillingInitialized() {
                Log.d("billingtag", "onBillingInitialized: ");
                // Owned purchases are reloaded before the two lookups so those lookups read
                // refreshed purchase data.
                bp.loadOwnedPurchasesFromGoogle();
                purchaseTransactionDetailsMonthly = bp.getSubscriptionTransactionDetails("lullaby_music" /*play console product id Monthly*/);
                purchaseTransactionDetailsYear = bp.getSubscriptionTransactionDetails("lullaby_musics" /*play console product id Yearly*/);

                // Either subscription sets the purchase flag. Neither branch writes false, so a
                // value saved earlier is kept when no subscription is found.
                if (hasSubscriptionMonthly()) {
                    SharePre.setPurchase(true);
                }
                if (hasSubscriptionYearly()) {
                    SharePre.setPurchase(true);
                }
            }

            @Override
            public void onPurchaseHistoryRestored() {
                Log.d("billingtag", "onPurchaseHistoryRestored: ");
            }
        });

        bp.initialize();
    }

    /**
     * A subscription counts as held only when the details exist and carry purchase info; if either
     * is null, it reads as not subscribed.
     */
    private boolean hasSubscriptionMonthly() {
        return purchaseTransactionDetailsMonthly != null && purchaseTransactionDetailsMonthly.purchaseInfo != null;
    }

    private boolean hasSubscriptionYearly() {
        return purchaseTransactionDetailsYear != null && purchaseTransactionDetailsYear.purchaseInfo != null;
    }

    /**
     * Only index 3 is acted on, and it switches to the category tab. Every other value is ignored,
     * so songSeeAll(1) changes nothing.
     */
    @Override
    public void songSeeAll(int i) {
        if(i == 3){
            getDefault();
            specific(mBinding.ivCategory,mBinding.tvCategory);
            mBinding.ivCategory.setColorFilter(ContextCompat.getColor(context, R.color.white), android.graphics.PorterDuff.Mode.SRC_ATOP);
            InflateFragment(new CategoryFragment(this));
        }
    }

    /**
     * Called when a home playlist row is tapped; it opens the playlist tab at that row's index, so
     * tapping the third row passes 2.
     */
    @Override
    public void position(int index) {
        getDefault();
        specific(mBinding.ivPlaylist,mBinding.tvPlaylist);
        mBinding.ivPlaylist.setColorFilter(ContextCompat.getColor(context, R.color.white), android.graphics.PorterDuff.Mode.SRC_ATOP);
        InflateFragment(new PlayListFragment(context,index));

    }


}
