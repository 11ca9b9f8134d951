/*
 * Shows and saves the driving licence, passport and PAN fields of one resume record in a
 * pager-driven form. onCreateView reads the record id from the fragment arguments, logs a
 * select-content analytics event, fills the three edit texts from the Realm DetailModel with that
 * id, wires the buttons and loads a banner ad. The next button writes the fields only when the
 * four static validity flags on HomeActivity are all true. Otherwise it sends the pager to the
 * page tied to the first false flag. The ad view is paused, resumed and destroyed along with the
 * fragment.
 */
package com.syrolor.resumecreator.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.syrolor.resumecreator.HomeActivity;
import com.syrolor.resumecreator.Model.DetailModel;
import com.syrolor.resumecreator.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;

import commons.AppUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class OtherDetailFragment extends Fragment implements View.OnClickListener {
    int id;
    private static final String KEY_PARAM = "id";
    Button btn_next, btn_pre;
    EditText edt_drivingLic, edt_passport, edt_PAN;
    String st_driving_lic = "", st_passport = "", st_pan = "";

    private RealmConfiguration realmConfiguration;
    public Realm realm;
    private AdView mAdView;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Stores the record id under KEY_PARAM in the arguments, where onCreateView and
     * onActivityCreated read it back.
     */
    public static OtherDetailFragment newInstance(int id) {
        OtherDetailFragment fragment = new OtherDetailFragment();
        fragment.setArguments(arguments(id));
        return fragment;
    }

    public static Bundle arguments(int id) {
        return new Bundler().putInt(KEY_PARAM, id).get();
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // mAdView is assigned only near the end of onCreateView, so the null check covers
        // lifecycle calls that come before any view exists.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_otherdetail, container, false);
        // The current field value is the fallback, so a missing key leaves id at its default of 0
        // on a fresh instance.
        id = getArguments().getInt(KEY_PARAM, id);
      mFirebaseAnalytics =
              FirebaseAnalytics.getInstance(getActivity());
        btn_next = view.findViewById(R.id.btn_next);
        btn_pre = view.findViewById(R.id.btn_pre);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "OtherDetailPage");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "OtherDetailPage");
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");

        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
        final ImageView img_edt_other = view.findViewById(R.id.img_help_other);
        img_edt_other.setOnClickListener(this);
        edt_drivingLic = view.findViewById(R.id.edt_drivingLic);
        edt_passport = view.findViewById(R.id.edt_passport);
        edt_PAN = view.findViewById(R.id.edt_PAN);
        // The Realm must be open before GetDataFromRealm queries it and before the next button
        // writes through it.
        realm = Realm.getDefaultInstance();
        GetDataFromRealm();

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flags are tested in the order career, personal, education, reference, and
                // the first false one picks the target page: 0, 2, 3 or 7. For example, if career
                // and personal are true and education is false, the pager goes to page 3.
                if (HomeActivity.career_valid) {
                    if (HomeActivity.personal_valid) {
                        if (HomeActivity.education_valid) {
                            if (HomeActivity.reference_valid) {
                                // Realm writes need an open transaction, and the lookup sits
                                // inside it so that find-or-create and the field updates commit
                                // together.
                                realm.beginTransaction();
                                DetailModel model = realm.where(DetailModel.class).equalTo("id", id).findFirst();
                                // With no record for this id, createObject makes one and setId
                                // stamps it so later queries by id find it.
                                if (model == null) {
                                    DetailModel obj = realm.createObject(DetailModel.class);
                                    obj.setId(id);
                                    obj.setDrivingLicence(edt_drivingLic.getText().toString());
                                    obj.setPassport(edt_passport.getText().toString());
                                    obj.setPAN(edt_PAN.getText().toString());
                                } else {
                                    model.setDrivingLicence(edt_drivingLic.getText().toString());
                                    model.setPassport(edt_passport.getText().toString());
                                    model.setPAN(edt_PAN.getText().toString());
                                }
                                realm.commitTransaction();
                                // Moves one page forward from wherever the pager currently is.
                                HomeActivity.pager.setCurrentItem(HomeActivity.pager.getCurrentItem() + 1);
                            } else {
                                HomeActivity.pager.setCurrentItem(7);
                            }


                        } else {
                            HomeActivity.pager.setCurrentItem(3);
                        }
                    } else {
                        HomeActivity.pager.setCurrentItem(2);
                    }
                } else {
                    HomeActivity.pager.setCurrentItem(0);
                }

            }
        });
        btn_pre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back always jumps to fixed page 7 rather than one page before the current one.
                HomeActivity.pager.setCurrentItem(7);
            }
        });

        mAdView = view.findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        return view;
    }

    /**
     * When no record exists, the string fields keep their "" defaults and the edit texts keep
     * whatever the layout gave them.
     */
    private void GetDataFromRealm() {
        DetailModel details = realm.where(DetailModel.class).equalTo("id", id).findFirst();
        if (details != null) {
            st_driving_lic = details.getDrivingLicence();
            st_pan = details.getPAN();
            st_passport = details.getPassport();
            edt_drivingLic.setText(st_driving_lic);
            edt_PAN.setText(st_pan);
            edt_passport.setText(st_passport);

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Reads the id again from the arguments when they exist, falling back to the current
            // value.
            id = bundle.getInt(KEY_PARAM, id);
        }
    }

    @Override
    public void onClick(View v) {
        // The help icon is the view this fragment registers itself on, and its click opens the
        // help_other_detail text through AppUtils.open.
        switch (v.getId()) {
            case R.id.img_help_other:
                AppUtils.open(getContext(), getString(R.string.help_other_detail));

                break;
        }
    }

    /**
     * Only forwards to super, so this page runs no checks when it becomes visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
