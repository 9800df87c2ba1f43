/*
 * Shows one category's songs fetched from Firestore and plays them in an embedded JcPlayer view,
 * with buttons to add or remove the current song from a saved playlist. init reads the category
 * from the intent, sets the header and loads the saved playlist JSON from SharedPreferences.
 * gettingList then fills list, builds jcAudioList in the same order and hands it to the player.
 * Once the player prepares a track, its position becomes index, which drives the header image, the
 * notification and whether add or remove is shown. The add and remove dialogs act on
 * list.get(index) and rewrite the whole playlist JSON after each change, and row taps from
 * SongAdapter play jcAudioList at the tapped position.
 */
package com.rallato.lullabies.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.jean.jcplayer.JcPlayerManagerListener;
import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.model.JcAudio;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.rallato.lullabies.R;
import com.rallato.lullabies.adapter.SongAdapter;
import com.rallato.lullabies.databinding.ActivityCategoryDetailBinding;
import com.rallato.lullabies.pojo.CategoryModel;
import com.rallato.lullabies.pojo.SongModel;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CategoryDetailActivity extends AppCompatActivity implements SongAdapter.SongInterface {
    private static final String TAG = "CategoryDetailActivity";
    ActivityCategoryDetailBinding mBinding;
    Context context;
    FirebaseFirestore firebaseFirestore;
    CategoryModel category;
    /**
     * Songs of this category in query order, filled once by gettingList and shared with the
     * adapter.
     */
    List<SongModel> list;
    SongAdapter adapter;
    KProgressHUD kProgressHUD;
    /**
     * Parallel to list: entry i is built from list.get(i), so one position indexes both lists.
     */
    ArrayList<JcAudio> jcAudioList;
    /**
     * Position of the track the player last prepared. It is -1 until the first onPreparedAudio,
     * and the add and remove dialogs do nothing while it is -1.
     */
    int index = -1;
    /**
     * Private file "Share", where the key "song" holds the playlist as a JSON array of SongModel.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Gson gson;
    /**
     * Saved playlist shared by every category, since it is always read from and written to the
     * single "song" key; entries are matched by doc id, lower-cased and trimmed.
     */
    List<SongModel> playList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_category_detail);
        // init must run first, because initLoader builds the HUD from context and initAdapter
        // needs list, both set in init. initAdapter must come before gettingList, because the
        // query callback notifies the adapter.
        init();
        initLoader();
        initAdapter();
        gettingList();
        clicks();
    }

    private void clicks() {
        mBinding.icBack.setOnClickListener(view -> onBackPressed());
        // Removes the first playlist entry whose doc id matches the current song, saves the list
        // and swaps the buttons so add shows; if no entry matches, the playlist and the buttons
        // stay as they are.
        mBinding.icRemove.setOnClickListener(view -> {
            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(context)
                    .setTitle("Remove from PlayList")
                    .setMessage("Are you want to remove this song from playlist?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            if (index != -1) {
                                SongModel s = list.get(index);
                                // The loop breaks right after remove, so the index shift caused by
                                // the removal never affects the scan.
                                for (int ab = 0; ab < playList.size(); ab++) {
                                    if (s.getDoc_id().toLowerCase().trim().equals(playList.get(ab).getDoc_id().toLowerCase().trim())) {
                                        playList.remove(ab);
                                        String json = gson.toJson(playList);
                                        // apply writes in the background, but playList in memory
                                        // is already changed, so later checks on this screen see
                                        // the change at once.
                                        editor.putString("song", json).apply();
                                        Toast.makeText(context, "Remove from PlayList", Toast.LENGTH_SHORT).show();
                                        mBinding.icAdd.setVisibility(View.VISIBLE);
                                        mBinding.icRemove.setVisibility(View.GONE);
                                        break;
                                    }
                                }
                            }
                        }
                    })
                    .setNegativeButton("No", (dialogInterface, i) -> dialogInterface.dismiss())
                    .setCancelable(true);
            dialog.show();
        });
        // Adds the current song to the playlist unless its doc id is already there, saves the list
        // and swaps the buttons so remove shows.
        mBinding.icAdd.setOnClickListener(view -> {
            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(context)
                    .setTitle("Add to Playlist")
                    .setMessage("Do you want to add this song to your playlist?")
                    .setPositiveButton("Yes", (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        if (index != -1) {
                            SongModel s = list.get(index);
                            // An empty playlist skips the duplicate scan and adds the song
                            // straight away; both paths then save the full list the same way.
                            if (playList.size() != 0) {
                                // only add when the song is not anywhere in the playlist yet
                                boolean alreadyAdded = false;
                                // Example: the playlist holds ids "aB1" and "x9", and the current
                                // song's id " ab1" lower-cases and trims to "ab1". It matches the
                                // first entry, so only the "Already Added" toast is shown.
                                for (int a = 0; a < playList.size(); a++) {
                                    if (s.getDoc_id().toLowerCase().trim().equals(playList.get(a).getDoc_id().toLowerCase().trim())) {
                                        alreadyAdded = true;
                                        break;
                                    }
                                }
                                if (!alreadyAdded) {
                                    playList.add(s);
                                    String json = gson.toJson(playList);
                                    editor.putString("song", json).apply();
                                    Toast.makeText(context, "Added Successfully", Toast.LENGTH_SHORT).show();
                                    mBinding.icAdd.setVisibility(View.GONE);
                                    mBinding.icRemove.setVisibility(View.VISIBLE);
                                } else {
                                    Toast.makeText(context, "Already Added ! ", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                playList.add(s);
                                String json = gson.toJson(playList);
                                editor.putString("song", json).apply();
                                Toast.makeText(context, "Added Successfully", Toast.LENGTH_SHORT).show();
                                mBinding.icAdd.setVisibility(View.GONE);
                                mBinding.icRemove.setVisibility(View.VISIBLE);
                            }
                        }
                    })
                    .setNegativeButton("No", (dialogInterface, i) -> dialogInterface.dismiss())
                    .setCancelable(true);
            dialog.show();
        });
    }

    /**
     * Called only after initPlaylist returns normally, so every position the callbacks report
     * refers to the playlist built from list.
     */
    private void initListener() {
        mBinding.jcPlayerView.setJcPlayerManagerListener(new JcPlayerManagerListener() {
            @Override
            public void onPreparedAudio(JcStatus jcStatus) {
                // Each level is checked because a status may arrive without audio or without a
                // position; index changes only when all three are present.
                if (jcStatus != null && jcStatus.getJcAudio() != null
                        && jcStatus.getJcAudio().getPosition() != null) {
                    index = jcStatus.getJcAudio().getPosition();
                    // Bounds check against list: an out-of-range position leaves the image, the
                    // notification and the buttons as they were.
                    if (index < list.size()) {
                        if (index != -1) {
                            Log.i(TAG, "onPreparedAudio: image=" + list.get(index).getImg());
                            Picasso.get().load(list.get(index).getImg())
                                    .placeholder(R.drawable.image_place_holder).into(mBinding.ivSong);
                            // Runs for every prepared track, so the notification follows the
                            // current song.
                            mBinding.jcPlayerView.createNotification(R.drawable.app_demi);
                            SongModel s = list.get(index);
                            if (playList.size() != 0) {
                                // Add is shown for each entry that does not match, and the first
                                // match switches to remove and stops the loop. Example: with
                                // playlist ids [p, q] and current id q, add is visible after p,
                                // then at q remove is shown and the loop breaks.
                                for (int ab = 0; ab < playList.size(); ab++) {
                                    if (s.getDoc_id().toLowerCase().trim().equals(
                                            playList.get(ab).getDoc_id().toLowerCase().trim())) {
                                        mBinding.icAdd.setVisibility(View.GONE);
                                        mBinding.icRemove.setVisibility(View.VISIBLE);
                                        break;
                                    } else {
                                        mBinding.icAdd.setVisibility(View.VISIBLE);
                                        mBinding.icRemove.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // With an empty playlist only add is made visible; remove keeps
                                // whatever visibility it had before.
                                mBinding.icAdd.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }

            // This callback and the ones after it only log, and onPlaying does nothing.
            @Override
            public void onCompletedAudio() {
                Log.i(TAG, "onPreparedAudio: =complete");
            }

            @Override
            public void onPaused(JcStatus jcStatus) {
                Log.i(TAG, "onPreparedAudio: =pause=" + jcStatus);
            }

            @Override
            public void onContinueAudio(JcStatus jcStatus) {
                Log.i(TAG, "onPreparedAudio: =contiue=" + jcStatus);
            }

            @Override
            public void onPlaying(JcStatus jcStatus) {

            }

            @Override
            public void onTimeChanged(JcStatus jcStatus) {
                Log.i(TAG, "onPreparedAudio: =timechange=" + jcStatus.getCurrentPosition());

            }

            @Override
            public void onStopped(JcStatus jcStatus) {
                Log.i(TAG, "onPreparedAudio: =stop=" + jcStatus);
            }

            @Override
            public void onJcpError(Throwable throwable) {
                Log.i(TAG, "onPreparedAudio: =error=" + throwable.getMessage());

            }
        });
    }


    private void gettingList() {
        // A task that fails does nothing in the complete listener; the failure listener then
        // dismisses the HUD and shows the error message.
        kProgressHUD.show();
        // A song belongs to the category when its catname field equals the category id. The order
        // of the results fixes the order of both list and jcAudioList.
        firebaseFirestore.collection("Song")
                .whereEqualTo("catname", category.getCategory_id())
                .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        kProgressHUD.dismiss();
                        if (task.getResult() != null) {
                            for (QueryDocumentSnapshot qr : task.getResult()) {
                                SongModel m = qr.toObject(SongModel.class);
                                // The Firestore document id is kept as doc_id, the key used for
                                // all playlist matching.
                                m.setDoc_id(qr.getId());
                                list.add(m);
                            }
                            // Rows appear before the player is set up; a tap on a row reaches
                            // getMusicPlayInterface.
                            adapter.notifyDataSetChanged();
                            for (int a = 0; a < list.size(); a++) {
                                // Each JcAudio takes the song's link as its source and the song
                                // name as its title, at the same index as in list.
                                JcAudio audio = JcAudio.createFromURL(list.get(a).getSonglink());
                                Log.i(TAG, "gettingList: data=" + list.get(a).getSongname() + " , " + list.get(a).getSonglink() + " ");
                                audio.setTitle(list.get(a).getSongname());
                                jcAudioList.add(audio);
                            }
                            if (jcAudioList != null) {
                                try {
                                    // initListener runs only if initPlaylist returns normally; on
                                    // any exception the user sees the "no data in this category!"
                                    // toast instead, and no track callbacks are wired.
                                    mBinding.jcPlayerView.initPlaylist(jcAudioList, null);
                                    initListener();
                                } catch (Exception e) {
                                    Toast.makeText(CategoryDetailActivity.this, "no data in this category!", Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }).addOnFailureListener(e -> {
            kProgressHUD.dismiss();
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Uses the context set by init. The spinner can be cancelled by the user; gettingList shows it
     * and its callbacks dismiss it.
     */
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

    private void initAdapter() {
        adapter = new SongAdapter(context, list);
        mBinding.recyclerview.setLayoutManager(new LinearLayoutManager(context));
        mBinding.recyclerview.setAdapter(adapter);
    }

    private void init() {
        context = CategoryDetailActivity.this;
        list = new ArrayList<>();
        playList = new ArrayList<>();
        jcAudioList = new ArrayList<>();
        gson = new Gson();
        sharedPreferences = context.getSharedPreferences("Share", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        firebaseFirestore = FirebaseFirestore.getInstance();
        // Precondition: the starting intent must carry a CategoryModel under "cat", because every
        // later step reads category without a null check.
        category = (CategoryModel) getIntent().getSerializableExtra("cat");
        Log.i(TAG, "init: catid=" + category);

        Picasso.get().load(category.getImage()).placeholder(R.drawable.image_place_holder).into(mBinding.ivSong);

        // Each known category id, compared lower-cased and trimmed, sets a fixed title and
        // description; an id that matches none leaves the layout's own text. Two ids share the
        // Classical text.
        if (category.getCategory_id().toLowerCase().trim().equals("5HhjjlTyIupoJghrNKrP".toLowerCase().trim())) {
            mBinding.tvCatName.setText("Hawaiian Lullabies");
            mBinding.tvCatdescription.setText("Aloha and goodnight");
        } else if (category.getCategory_id().toLowerCase().trim().equals("6RFIAzNTE9Fh87oNEtvi".toLowerCase().trim())) {
            mBinding.tvCatName.setText("Chinese Lullabies");
            mBinding.tvCatdescription.setText("Have a peaceful sleep with these Eastern themed Lullabies");
        } else if (category.getCategory_id().toLowerCase().trim().equals("FQVmsOuLFpRdJmq9qy98".toLowerCase().trim()) ||
                category.getCategory_id().toLowerCase().trim().equals("Vt955jDbBGP3wYqUOGVb".toLowerCase().trim())) {
            mBinding.tvCatName.setText("Classical Lullabies");
            mBinding.tvCatdescription.setText("Have a great sleep listening to the greatest Composers");
        } else if (category.getCategory_id().toLowerCase().trim().equals("NxqCil2z7XoNrCI6wEOa".toLowerCase().trim())) {
            mBinding.tvCatName.setText("Fairytale Lullabies");
            mBinding.tvCatdescription.setText("No spells required to help your beauties get to Sleep");
        } else if (category.getCategory_id().toLowerCase().trim().equals("TaZnZ0XiUO3LWAlh3suR".toLowerCase().trim())) {
            mBinding.tvCatName.setText("Christmas Lullabies");
            mBinding.tvCatdescription.setText("Drift away in a manger with these festive Lullabies");
        } else if (category.getCategory_id().toLowerCase().trim().equals("U5VDD8YcR58dMKSQa4bS".toLowerCase().trim())) {
            mBinding.tvCatName.setText("Spanish Lullabies");
            mBinding.tvCatdescription.setText("Buenos noches a todo los niños");
        } else if (category.getCategory_id().toLowerCase().trim().equals("Yxlr8IW2jGZZsYaSfH9m".toLowerCase().trim())) {
            mBinding.tvCatName.setText("Animal Lullabies");
            mBinding.tvCatdescription.setText("Settle your little cubs easily with these animal themed Lullabies");
        } else if (category.getCategory_id().toLowerCase().trim().equals("iCEPxXRv84s3Q6CZXuS9".toLowerCase().trim())) {
            mBinding.tvCatdescription.setText("Gute nacht, to all the little kinder surprises out there");
            mBinding.tvCatName.setText("German Lullabies");
        } else if (category.getCategory_id().toLowerCase().trim().equals("n17q9FzgRWVgi5kuCxfd".toLowerCase().trim())) {
            mBinding.tvCatName.setText("Nursery Rhymes Lullabies");
            mBinding.tvCatdescription.setText("Hush your little baby gently to sleep with these all-time classics");
        } else if (category.getCategory_id().toLowerCase().trim().equals("xx64TgabWSltfV7Cn1zy".toLowerCase().trim())) {
            mBinding.tvCatName.setText("Celtic Lullabies");
            mBinding.tvCatdescription.setText("Rest yer wee head with the soothing sounds of Scotland and beyond");
        }
        // A missing or empty stored value, or JSON that parses to null, leaves an empty playlist,
        // so playList is never null after init.
        String storedPlaylist = sharedPreferences.getString("song", "");
        if (!storedPlaylist.isEmpty()) {
            // The TypeToken keeps the generic List<SongModel> type, so Gson builds SongModel
            // elements and not untyped maps.
            Type type = new TypeToken<List<SongModel>>() {
            }.getType();
            playList = gson.fromJson(storedPlaylist, type);
            if (playList == null) {
                playList = new ArrayList<>();
            }
        } else {
            playList = new ArrayList<>();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.i(TAG, "onBackPressed: back");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "onBackPressed: pause");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player and its notification, so they do not outlive this screen.
        mBinding.jcPlayerView.kill();
        Log.i(TAG, "onBackPressed: destory");
    }

    @Override
    public void getMusicPlayInterface(int position) {
        if (jcAudioList != null) {
            mBinding.jcPlayerView.playAudio(jcAudioList.get(position));
        }
    }
}
