/*
 * Home screen: shows the user's saved playlist as a horizontal strip and passes the "all
 * categories" tap on to the host activity through HomeInterface. The playlist is read as a Gson
 * JSON array under key "song" in the "Share" preferences on every onResume. The strip appears only
 * when that list is non-empty and SharePre reports a purchase. A billing processor, started in
 * init, sets that purchase flag when either subscription is owned or a purchase completes.
 * onActivityResult passes results to that processor first.
 */
package com.rallato.lullabies.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.rallato.lullabies.R;
import com.rallato.lullabies.adapter.PlayListAdapterHome;
import com.rallato.lullabies.database.SharePre;
import com.rallato.lullabies.databinding.HomeFragmentBinding;
import com.rallato.lullabies.pojo.CategoryModel;
import com.rallato.lullabies.pojo.SongModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {

    private static final String TAG = "HomeFragment";

    HomeFragmentBinding mBinding;
    FirebaseFirestore firebaseFirestore;
    KProgressHUD kProgressHUD;
    List<CategoryModel> categoryModelList;
    PlayListAdapterHome adapterHome;
    /**
     * Host callback, set in onAttach from the attaching context.
     */
    private HomeInterface homeInterface;
    BillingProcessor bp;
    private TransactionDetails purchaseTransactionDetailsMonthly = null;
    private TransactionDetails purchaseTransactionDetailsYear = null;

    List<SongModel> playList;
    SharedPreferences sharedPreferences;
    Gson gson;

    Context context;

    /**
     * Stores the given context, but onAttach replaces it, and the framework recreates the fragment
     * through the no-argument constructor.
     */
    public HomeFragment(Context context) {
        this.context = context;
    }

    public HomeFragment() {


    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // The host activity must implement HomeInterface; otherwise this cast throws
        // ClassCastException when the fragment attaches.
        homeInterface = ((HomeInterface) context);
    }

    /**
     * Each check is true only when the lookup in onBillingInitialized returned details that carry
     * purchase info.
     */
    private boolean hasSubscriptionMonthly() {
        return purchaseTransactionDetailsMonthly!= null && purchaseTransactionDetailsMonthly.purchaseInfo != null;
    }
    private boolean hasSubscriptionYearly() {
        return purchaseTransactionDetailsYear!= null && purchaseTransactionDetailsYear.purchaseInfo != null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.home_fragment, container, false);


        // init creates sharedPreferences and gson, which gettingPlayList needs; onResume runs
        // after onCreateView, so they exist by then.
        init();
        initLoader();
        clicks();


        return mBinding.getRoot();
    }

    private void clicks() {

        // Passes the fixed value 3 to the host's songSeeAll.
        mBinding.ivAllcat.setOnClickListener(v -> homeInterface.songSeeAll(3));


    }

    private void initLoader() {
        try {
            kProgressHUD = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setMaxProgress(100)
                    .setCancellable(true)
                    .setLabel("Please wait")
                    .setDimAmount(0.5f)
                    .setAutoDismiss(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the playlist on every resume, so changes saved to preferences while away, and
        // any purchase flag set since, appear on return.
        gettingPlayList();
    }

    private void gettingPlayList() {

        // An empty default means no saved playlist; that case falls through to the empty-list
        // branch.
        String storedPlaylist = sharedPreferences.getString("song", "");
        if (!storedPlaylist.isEmpty()) {
            Type type = new TypeToken<List<SongModel>>() {
            }.getType();
            // The TypeToken keeps the generic List<SongModel> type, so Gson builds SongModel items
            // rather than generic maps.
            playList = gson.fromJson(storedPlaylist, type);
            // A new adapter is created on each resume with the freshly parsed list, replacing the
            // previous one.
            adapterHome = new PlayListAdapterHome(context, playList);
            mBinding.recyclerviewFavourites.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            mBinding.recyclerviewFavourites.setAdapter(adapterHome);

        } else {
            playList = new ArrayList<>();
        }
        // Visibility rule: an empty list hides the strip. A list of, say, 3 songs is shown only
        // when SharePre.isPurchase() is true, and hidden otherwise.
        if (playList.size() == 0) {
            mBinding.linearPlayList.setVisibility(View.GONE);
            mBinding.recyclerviewFavourites.setVisibility(View.GONE);
        } else {
            // The flag is read only when this method runs, so a purchase recorded by the billing
            // callbacks after this point shows on the next resume.
            if (!SharePre.isPurchase()) {
                Log.d(TAG, "gettingPlayList: ispurchase false");

                mBinding.linearPlayList.setVisibility(View.GONE);
                mBinding.recyclerviewFavourites.setVisibility(View.GONE);
            } else {
                Log.d(TAG, "gettingPlayList: ispurchase true");

                mBinding.linearPlayList.setVisibility(View.VISIBLE);
                mBinding.recyclerviewFavourites.setVisibility(View.VISIBLE);
            }
        }
    }

    private void init() {


        firebaseFirestore = FirebaseFirestore.getInstance();
        categoryModelList = new ArrayList<>();
        playList = new ArrayList<>();
        // Same "Share" preferences file and "song" key that PlayListFragment reads.
        sharedPreferences = context.getSharedPreferences("Share", Context.MODE_PRIVATE);
        gson = new Gson();

        bp = new BillingProcessor(context, "YOUR_LICENSE_KEY", "YOUR_MERCHANT_ID",
                new BillingProcessor.IBillingHandler() {
                    @Override
                    public void onBillingInitialized() {
                        Log.d("billingtag", "onBillingInitialized: ");
                        // Owned purchases are loaded before the detail lookups so that those
                        // lookups reflect the current state.
                        bp.loadOwnedPurchasesFromGoogle();
                        //here you can get all purchased items
                        purchaseTransactionDetailsMonthly = bp.getSubscriptionTransactionDetails("lullaby_music");
                        purchaseTransactionDetailsYear= bp.getSubscriptionTransactionDetails("lullaby_musics");


                        // Either subscription sets the flag; this file never sets it back to
                        // false.
                        if (hasSubscriptionMonthly()){
                            SharePre.setPurchase(true);
                        }
                        if (hasSubscriptionYearly()){
                            SharePre.setPurchase(true);
                        }
                    }

                    @Override
                    public void onProductPurchased(String productId, TransactionDetails details) {
                        Log.d("billingtag", "onProductPurchased: ");
                        SharePre.setPurchase(true);

                    }

                    @Override
                    public void onPurchaseHistoryRestored() {
                        Log.d("billingtag", "onPurchaseHistoryRestored: ");


                    }

                    @Override
                    public void onBillingError(int errorCode, Throwable error) {
                        Log.d("billingtag", "onBillingError: " + error);
                    }
                });
        bp.initialize();


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The billing processor gets the result first; a false return means it did not handle this
        // result, which is then only logged.
        if (!bp.handleActivityResult(requestCode, resultCode, data)) {
            Log.d(TAG, "onActivityResult: " + resultCode);
            Log.d(TAG, "onActivityResult: " + data);

        }

    }

    /**
     * Implemented by the host activity. songSeeAll receives the value chosen by the tap handler in
     * clicks.
     */
    public interface HomeInterface {
        public void songSeeAll(int position);
    }
}
