/*
 * Lists every saved resume from the Realm database and opens an options dialog for each one, with
 * export, delete and edit actions. onCreate sets up the toolbar, analytics, ads and click
 * handlers, and GetDataFromRealm then reads the records into detailModels, sorted by name.
 * MyBaseAdapter draws that same list by reference. Tapping a row first shows the loaded
 * interstitial ad, if there is one, and previewDialog opens after the ad is dismissed or fails to
 * show. With no ad loaded, the dialog opens at once. The dialog's actions index detailModels by
 * row position, so that list and the adapter's list must stay the same object in the same order.
 */
package com.syrolor.resumecreator;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.syrolor.resumecreator.Model.DetailModel;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import commons.AppRater;
import commons.AppUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

public class ResumeList extends AppCompatActivity {

    AppUtils appUtils;
    FloatingActionButton fab;
    Button fab_purchase;
    TextView no_data;
    /**
     * Created only when GetDataFromRealm finds at least one record, so it stays null when the list
     * is empty.
     */
    MyBaseAdapter myBaseAdapter;
    ActionMode mActionMode;
    private Realm realm;
    private RealmConfiguration realmConfiguration;
    ListView lv_Resumes;
    /**
     * Rows read by GetDataFromRealm in resume_name order. The adapter holds this very list, so a
     * position in previewDialog maps straight to a row, and a removal here shows up after
     * notifyDataSetChanged.
     */
    ArrayList<DetailModel> detailModels;
    AppUtils utils;
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Request code passed to requestPermissions in checkPermission.
     */
    private final int MY_PERMISSIONS_REQUEST_READ_STORAGE = 1000;
    /**
     * Row that getView paints light grey; -1 means no row is highlighted, and every dialog action
     * sets it back to -1.
     */
    int Selectedposition = -1;
    private PopupWindow popupWindow;
    private Button btnGeneratePdf, btnDelete, btnEdit;
    private TextView textResumeName;
    private static final String CAREER_TYPE_TECH = "Technical";
    private static final String CAREER_TYPE_ACTOR = "Actor";
    private static final String CAREER_TYPE_GRAPHIC = "GraphicDesigner";
    private String choosenCareerType;
    private AdView mAdView;
    /**
     * Set by the load callback in onCreate and cleared once the ad is shown or fails to show, so a
     * non-null value means an ad that is ready to show once.
     */
    private InterstitialAd mInterstitialAd;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Last position reported by the ListView's item-click listener.
     */
    int pos;

    @Override
    public void onPause() {
        // mAdView is assigned only at the end of onCreate, so the lifecycle callbacks guard it
        // with a null check.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
        // These texts are set again on every resume, not only at creation; no_data gets its text
        // even while it is hidden.
        fab_purchase.setText(R.string.job_posting);
        no_data.setText(getString(R.string.no_resume_list));
    }
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resume_list);

        // Asks for storage access before any layout work; the result is not awaited, so the rest
        // of onCreate runs either way.
        checkPermission();

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loads a single interstitial for this screen. Nothing here loads another after it is
        // used, so row taps show at most one ad per activity instance.
        InterstitialAd.load(this, getString(R.string.interstitial_resumelist), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("TAG", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load leaves the reference null, so row taps go straight to the
                        // options dialog.
                        Log.i("TAG", loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });

        Toolbar toolbar = findViewById(R.id.toolbar_resume_list);
        setSupportActionBar(toolbar);

        // Must be opened before GetDataFromRealm runs below; the delete action in previewDialog
        // uses the same instance.
        realm = Realm.getDefaultInstance();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "ResumeList");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "ResumeList");
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        // Logs the opening of this screen as a select-content event.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

        appUtils = new AppUtils();
        appUtils.statusBar_Color(this);

        getSupportActionBar();

        ImageButton ib_settings = toolbar.findViewById(R.id.ib_settings);
        ib_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ResumeList.this, Settings.class));
            }
        });

        // Order matters here: init looks up the views that ONClick attaches listeners to and that
        // GetDataFromRealm shows or hides.
        init();
        ONClick();
        GetDataFromRealm();

        AppRater.app_launched(this);

        // Banner
        mAdView = findViewById(R.id.ad_view);
        AdRequest adRequestBanner = new AdRequest.Builder().build();
        mAdView.loadAd(adRequestBanner);
        
    }

    /**
     * Caches the views used by the rest of the activity; calling ONClick or GetDataFromRealm
     * before this would hit null fields.
     */
    public void init() {
        utils = new AppUtils();
        fab = findViewById(R.id.fab);
        fab_purchase = findViewById(R.id.fab_purchase);
        lv_Resumes = findViewById(R.id.lv_resumelist);
        no_data = findViewById(R.id.tv_no_data);
    }

    private void checkPermission() {
        // A request is made only when neither permission is granted, so if one is already granted
        // nothing is asked. When the system wants a rationale for both, the code only logs and
        // asks for nothing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "Permission is not granted");
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Log.e(TAG, "try again to request the permission");

            } else {
                // No explanation needed; request the permission
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_STORAGE);

                Log.e(TAG, "result of the request.");
            }
        } else {
            Log.e(TAG, "Permission has already been granted");
        }
    }

    /**
     * Attaches the click handlers. The add button opens career-field selection, the purchase
     * button opens PurchaseActivity, and a list tap records the position; each first logs an
     * analytics event.
     */
    public void ONClick() {

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, "Add_resume");
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Add_resume");
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Button");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

                Intent intent = new Intent(ResumeList.this, ChooseCareerFieldActivity.class);
                startActivity(intent);
            }
        });

        fab_purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, "Jobposting_Service_click");
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Jobposting_Service_click");
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Button");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

                Intent intent = new Intent(ResumeList.this, PurchaseActivity.class);
                startActivity(intent);
                // Replaces the default transition with a slide from the bottom for
                // PurchaseActivity.
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
            }
        });

        lv_Resumes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, "Resume_listitem_click");
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Resume_listitem_click");
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "List");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                // Stores the tapped position and redraws the rows; getView decides the highlight
                // from Selectedposition, not from pos.
                pos = position;
                myBaseAdapter.notifyDataSetChanged();
            }
        });
    }

    private void GetDataFromRealm() {

        // Fetches all records sorted by resume_name ascending and copies the references into a
        // plain ArrayList, so previewDialog can later remove an entry by position.
        RealmResults<DetailModel> Resumes = realm.where(DetailModel.class).findAll().sort("resume_name", Sort.ASCENDING);
        detailModels = new ArrayList<>();
        for (int i = 0; i < Resumes.size(); i++) {
            DetailModel project = Resumes.get(i);
            detailModels.add(project);
        }

        // Empty case: no adapter is attached and the message view takes the list's place.
        if (detailModels.size() > 0) {
            no_data.setVisibility(View.GONE);
            lv_Resumes.setVisibility(View.VISIBLE);
            myBaseAdapter = new MyBaseAdapter(ResumeList.this, detailModels);
            lv_Resumes.setAdapter(myBaseAdapter);
        } else {
            no_data.setVisibility(View.VISIBLE);
            no_data.setText(getResources().getString(R.string.no_resume_list));
            lv_Resumes.setVisibility(View.GONE);
        }
    }

    /**
     * Binds each record's name and picture to a row, highlights Selectedposition, and routes row
     * taps through the interstitial to previewDialog.
     */
    public class MyBaseAdapter extends BaseAdapter {

        ArrayList<DetailModel> myList = new ArrayList<>();
        LayoutInflater inflater;
        Context context;

        public MyBaseAdapter(Context context, ArrayList<DetailModel> myList) {
            this.myList = myList;
            this.context = context;
            inflater = LayoutInflater.from(this.context);

        }

        @Override
        public int getCount() {
            return myList.size();
        }

        @Override
        public DetailModel getItem(int i) {
            return myList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so callers identify rows by position, not by id.
            return 0;
        }

        @Override
        public View getView(final int position, View view, final ViewGroup parent) {

            final MyViewHolder mViewHolder;
            // View-holder pattern: a new row stores its holder as a tag and a recycled row reuses
            // it, so findViewById runs once per inflated row.
            if (view == null) {
                view = inflater.inflate(R.layout.resume_list_itemlist, parent, false);
                mViewHolder = new MyViewHolder(view);
                view.setTag(mViewHolder);
            } else {
                mViewHolder = (MyViewHolder) view.getTag();
            }

            final DetailModel data = getItem(position);

            // isValid turns false once the Realm object is deleted or its Realm is closed. The
            // name is set only for a live object whose name is non-null.
            if (data.isValid()) {
                if (data.getResume_name() != null) {
                    mViewHolder.tvName.setText(data.getResume_name());
                }
            }

            // The picture is decoded from stored bytes on every bind. With no bytes, the default
            // icon is set so a recycled row cannot keep another resume's picture.
            byte[] user_pic = data.getProfile_pic();

            if (user_pic != null) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(user_pic, 0, user_pic.length);
                mViewHolder.ivIcon.setImageBitmap(bitmap);
            } else {
                mViewHolder.ivIcon.setImageResource(R.mipmap.user_icon);
            }

            // Both branches set a background, so a recycled row loses an old highlight; with
            // Selectedposition 2, only the row at position 2 turns grey.
            if (position == Selectedposition) {
                view.setBackgroundColor(Color.LTGRAY);
            } else {
                view.setBackgroundColor(Color.TRANSPARENT);
            }

            // A new listener on each bind captures this row's position and parent for
            // previewDialog.
            mViewHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    final Bundle params1 = new Bundle();
                    params1.putString(FirebaseAnalytics.Param.ITEM_ID, "Resume_listitem_click");
                    params1.putString(FirebaseAnalytics.Param.ITEM_NAME, "Resume_listitem_click");
                    params1.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "List");
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params1);

                    if (mInterstitialAd != null) {
                        // The callback has to be attached before show. Both dismissal and failure
                        // to show lead to previewDialog, so the user reaches the dialog after the
                        // ad either way.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                                previewDialog(parent, position);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show: the ad is
                                // dropped and the options dialog opens as on dismissal.
                                Log.d("TAG", "The ad failed to show.");
                                mInterstitialAd = null;
                                previewDialog(parent, position);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    // Checked again to choose the path: show the ready ad and let its callback
                    // open the dialog, or open the dialog directly.
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(ResumeList.this);
                    } else {
                        previewDialog(parent, position);
                    }
                }
            });
            return view;
        }

        /**
         * Holds the row's views so getView can skip repeated lookups; view is the row root that
         * receives the tap listener.
         */
        private class MyViewHolder {
            TextView tvName;
            RoundedImageView ivIcon;
            final View view;

            public MyViewHolder(View view) {
                this.view = view;
                tvName = view.findViewById(R.id.tv_name);
                ivIcon = view.findViewById(R.id.img_profile);
            }
        }
    }

    /**
     * Opens the options dialog for the resume at position in detailModels. Export and edit end any
     * action mode and clear the highlight before acting, while delete does so after removing the
     * record.
     */
    public void previewDialog(View view, final int position) {

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.dialog_resume_options, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(popupView);

        // The dialog is shown before its buttons are wired; they already exist in popupView
        // because it was inflated above.
        final AlertDialog popupDialog = dialogBuilder.create();
        popupDialog.show();

        final ImageView iv_close = popupView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupDialog.dismiss();
            }
        });

        textResumeName = popupView.findViewById(R.id.text_resume_head);
        // The header shows the name of the resume at this position.
        textResumeName.setText(detailModels.get(position).getResume_name());

        btnGeneratePdf = popupView.findViewById(R.id.btn_generate_pdf);
        btnGeneratePdf.setOnClickListener(view1 -> {

            if (mActionMode != null) {
                mActionMode.finish();
            }
            Selectedposition = -1;
            myBaseAdapter.notifyDataSetChanged();

            final Bundle params1 = new Bundle();
            params1.putString(FirebaseAnalytics.Param.ITEM_ID, "Resumexport");
            params1.putString(FirebaseAnalytics.Param.ITEM_NAME, "ResumeEdit");
            params1.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params1);

            // Only complete resumes go on to the template screens: career type Actor opens
            // ActorResumesActivity, and any other value, including Technical, opens GDResumes.
            // Both screens get the record id and career type as extras.
            if (detailModels.get(position).isComplete()) {

                choosenCareerType = detailModels.get(position).getCareer_type();
                Intent intent = new Intent(this, CAREER_TYPE_ACTOR.equals(choosenCareerType) ? ActorResumesActivity.class : GDResumes.class);
                intent.putExtra("id", detailModels.get(position).getId());
                intent.putExtra("choosenCareerType", detailModels.get(position).getCareer_type());
                startActivity(intent);
                popupDialog.dismiss();

            } else {
                // An incomplete resume closes the options dialog and shows an alert in its place.
                popupDialog.dismiss();
                AppUtils.showAlert(this, getString(R.string.alert), getString(R.string.incomplete_format_error));
            }
        });

        btnDelete = popupView.findViewById(R.id.btn_delete);
        // Deletion needs confirmation first; the options dialog stays open behind the confirm
        // dialog until one of its buttons closes it.
        btnDelete.setOnClickListener(view1 -> new AlertDialog.Builder(ResumeList.this).setTitle(getString(R.string.delete)).setMessage(getString(R.string.delete_err) + " " + detailModels.get(position).getResume_name() + " resume?").setPositiveButton(android.R.string.ok, (dialog, which) -> {
            // continue with delete
            realm.beginTransaction();
            realm.where(DetailModel.class).equalTo("id", detailModels.get(position).getId()).findAll()
                    .deleteAllFromRealm();
            realm.commitTransaction();

            final Bundle params2 = new Bundle();
            params2.putString(FirebaseAnalytics.Param.ITEM_ID, "ResumeDelete");
            params2.putString(FirebaseAnalytics.Param.ITEM_NAME, "ResumeDelete");
            params2.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params2);

            Selectedposition = -1;
            // Removing from detailModels also changes the adapter's list, since both are the same
            // object, and notifyDataSetChanged redraws it. Example: deleting position 1 of three
            // rows leaves two, and the former third row moves to position 1.
            detailModels.remove(position);
            popupDialog.dismiss();
            myBaseAdapter.notifyDataSetChanged();
            if (mActionMode != null) {
                mActionMode.finish();
            }
        }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancel closes both the confirm dialog and the options dialog without touching
                // Realm.
                dialogInterface.dismiss();
                popupDialog.dismiss();
            }
        }).setIcon(android.R.drawable.ic_dialog_alert).show());

        btnEdit = popupView.findViewById(R.id.btn_edit);
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Bundle params1 = new Bundle();
                params1.putString(FirebaseAnalytics.Param.ITEM_ID, "ResumeEdit");
                params1.putString(FirebaseAnalytics.Param.ITEM_NAME, "ResumeEdit");
                params1.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params1);

                if (mActionMode != null) {
                    mActionMode.finish();
                }
                Selectedposition = -1;
                myBaseAdapter.notifyDataSetChanged();

                // Opens the editor with this record's id and name as extras.
                Intent intent = new Intent(ResumeList.this, InitialPageActivity.class);
                intent.putExtra("id", detailModels.get(position).getId());
                intent.putExtra("resume_name", detailModels.get(position).getResume_name());

                startActivity(intent);
                // This activity finishes, so the list is read from Realm again in onCreate the
                // next time a ResumeList is created.
                finish();
                popupDialog.dismiss();
            }
        });
    }
}
