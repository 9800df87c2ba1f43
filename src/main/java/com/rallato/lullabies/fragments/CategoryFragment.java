/*
 * Shows the song categories stored in the Firestore "Categories" collection as a two-column grid,
 * and opens a subscription dialog when the adapter calls back through purchaseInterface.
 * onCreateView runs its setup in a fixed order: init creates the list and starts the billing
 * processor, initLoader builds the progress HUD, initAdapter hands the list to the adapter, and
 * gettingList fills that same list and refreshes the adapter. Once billing is initialized, the
 * fragment looks up both subscription products and records ownership in SharePre. The dialog
 * buttons start the purchase flow through the same billing processor.
 */
package com.rallato.lullabies.fragments;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.rallato.lullabies.R;
import com.rallato.lullabies.adapter.CategoryAdapter;
import com.rallato.lullabies.database.SharePre;
import com.rallato.lullabies.databinding.CategoryFragmentBinding;
import com.rallato.lullabies.pojo.CategoryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's callback interface so that tapping an item in the grid can open the
 * subscription dialog here.
 */
public class CategoryFragment extends Fragment implements CategoryAdapter.PURCHASEINTERFACE {

    private static final String TAG = "CategoryFragment";

    CategoryFragmentBinding mBinding;
    FirebaseFirestore firebaseFirestore;
    KProgressHUD kProgressHUD;
    CategoryAdapter adapter;
    List<CategoryModel> list;
    /**
     * Body text placed into the dialog's tv_text view by purchaseInterface.
     */
    String subtext = "Designed with Sleep in Mind\n\nGet full access to all current and upcoming sleepy music content by subscribing to our monthly or annual options.";
    String btnmonthlyText = "Sleepy bedtime\n   monthly subscription - £2.49   ";
    String btnyearlyText = "Sleepy bedtime\n    yearly subscription - £9.99    ";
    BillingProcessor bp;
    /**
     * Transaction details for the two subscription products, looked up in onBillingInitialized;
     * each stays null until then, and also when the lookup returns nothing.
     */
    private TransactionDetails purchaseTransactionDetailsMonthly = null;
    private TransactionDetails purchaseTransactionDetailsYear = null;

    Context context;

    /**
     * Stores the given context, but onAttach replaces it with the attaching context, so the
     * fragment works with the host's context once attached.
     */
    public CategoryFragment(Context context) {
        this.context = context;
    }

    /**
     * No-argument constructor that the framework uses when it recreates the fragment; context is
     * then set only by onAttach.
     */
    public CategoryFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.category_fragment, container, false);

        // init must run before initAdapter so that list exists when the adapter takes it, and
        // initLoader must run before gettingList, which shows the HUD.
        init();
        initLoader();
        initAdapter();
        gettingList();

        return mBinding.getRoot();
    }

    private void initAdapter() {
        // The adapter keeps this exact list instance, so the rows that gettingList appends later
        // become visible after notifyDataSetChanged.
        adapter = new CategoryAdapter(this, list);
        mBinding.recyclerview.setLayoutManager(new GridLayoutManager(context,2));
        mBinding.recyclerview.setAdapter(adapter);
    }

    private void initLoader() {
        try {
            // Auto-dismiss is off, so the HUD stays up until gettingList dismisses it. Cancellable
            // lets the user close it with back.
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


    private void init() {
        firebaseFirestore = FirebaseFirestore.getInstance();
        list = new ArrayList<>();
        bp = new BillingProcessor(context, "YOUR_LICENSE_KEY", "YOUR_MERCHANT_ID",
                new BillingProcessor.IBillingHandler() {
                    @Override
                    public void onBillingInitialized() {
                        Log.d("billingtag", "onBillingInitialized: ");
                        // Owned purchases are loaded first so that the two detail lookups below
                        // see the current purchase state.
                        bp.loadOwnedPurchasesFromGoogle();
                        //here you can get all purchased items
                        purchaseTransactionDetailsMonthly = bp.getSubscriptionTransactionDetails("lullaby_music");
                        purchaseTransactionDetailsYear = bp.getSubscriptionTransactionDetails("lullaby_musics");


                        // Owning either subscription sets the flag. This fragment only ever sets
                        // it to true and never clears it.
                        if (hasSubscriptionMonthly()) {
                            SharePre.setPurchase(true);
                        }
                       if (hasSubscriptionYearly()) {
                            SharePre.setPurchase(true);
                        }
                    }

                    @Override
                    public void onProductPurchased(String productId, TransactionDetails details) {
                        Log.d("billingtag", "onProductPurchased: ");
                        // Any completed purchase sets the flag, whichever product was bought.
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
        // Starts the billing connection; the handler callbacks above arrive later, once it is
        // ready.
        bp.initialize();
    }


    private void gettingList() {
        // The HUD is dismissed in the success branch or by the failure listener.
        kProgressHUD.show();
        firebaseFirestore
                .collection("Categories")
                .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful() && task.getResult() != null) {
                        kProgressHUD.dismiss();
                        for (QueryDocumentSnapshot document : task.getResult()) {
                            CategoryModel model = document.toObject(CategoryModel.class);
                            // Copies the Firestore document id into the model, so each category
                            // keeps its document id alongside its fields.
                            model.setCategory_id(document.getId());
                            list.add(model);
                        }

                        // The rows were appended to the list the adapter already holds, so a full
                        // refresh is enough and no new adapter is needed.
                        adapter.notifyDataSetChanged();
                    }
                })
                .addOnFailureListener(e -> {
                    kProgressHUD.dismiss();
                    // On failure no rows are added, and the Firestore error message is shown as a
                    // short toast.
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                });
    }

    @Override
    public void purchaseInterface(int i) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        // Inflates the custom subscription layout with no parent; it becomes the dialog's content
        // below.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.alert_dilouge_subsucription, null);
        dialog.setView(itemView);
        TextView tvText = itemView.findViewById(R.id.tv_text);
        LinearLayout btnMonthly = itemView.findViewById(R.id.btn_monthly);
        LinearLayout btnYearly = itemView.findViewById(R.id.btn_yearly);


        AlertDialog alertDialog = dialog.show();
        // getWindow is called after show(), when the dialog has a window; a transparent background
        // lets the custom layout draw its own shape.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        tvText.setText(subtext);

        btnMonthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

                // Each button closes the dialog first. It starts the purchase only when the
                // billing processor reports subscription update support; otherwise it just logs.
                if (bp.isSubscriptionUpdateSupported()) {
                    Log.d(TAG, "purchaseInterface: ");
                    bp.subscribe(getActivity(), "lullaby_music");
                } else {
                    Log.d("MainActivity", "onBillingInitialized: Subscription updated is not supported");
                }

            }
        });
        btnYearly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

                if (bp.isSubscriptionUpdateSupported()) {
                    Log.d(TAG, "purchaseInterface: ");
                    bp.subscribe(getActivity(), "lullaby_musics");
                } else {
                    Log.d("MainActivity", "onBillingInitialized: Subscription updated is not supported");
                }

            }
        });
    }

    private boolean hasSubscriptionMonthly() {
        // True only when the details exist and carry purchase info; a null result from the lookup
        // counts as not subscribed.
        return purchaseTransactionDetailsMonthly != null && purchaseTransactionDetailsMonthly.purchaseInfo != null;
    }

    private boolean hasSubscriptionYearly() {
        return purchaseTransactionDetailsYear != null && purchaseTransactionDetailsYear.purchaseInfo != null;
    }
}
