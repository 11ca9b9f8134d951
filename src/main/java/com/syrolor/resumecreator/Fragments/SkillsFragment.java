/*
 * Edits the skills of one resume, either as free text or as six star ratings. The mode is chosen
 * from the record's career type when the view is built. GetDataFromRealm sets the rated flag,
 * shows the matching input and refills it from the stored string. save() reads the same flag to
 * build one string, sets HomeActivity.skill_valid and writes the string in a Realm transaction.
 * Next moves the pager only after a successful save; Previous moves it without calling save().
 */
package com.syrolor.resumecreator.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;

import com.syrolor.resumecreator.AlertDialogManager;
import com.syrolor.resumecreator.HomeActivity;
import com.syrolor.resumecreator.Model.DetailModel;
import com.syrolor.resumecreator.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;

import commons.AppUtils;

import io.realm.Realm;

/**
 * Skills step of the resume pager, written to the DetailModel whose id came in the arguments, on
 * Next and when the page is left. An actor lists skills as comma-separated text; every other
 * career type exports through the graphic designer formats, which read six comma-separated ratings
 * (Photoshop, Illustrator, InDesign, Dreamweaver, HTML/CSS, UI/UX), so those rate each one.
 */
public class SkillsFragment extends Fragment implements View.OnClickListener {

    private static final String KEY_PARAM = "id";
    private static final String CAREER_TYPE_ACTOR = "Actor";
    /**
     * Position i in this array is position i in the stored comma list, so reordering the ids
     * changes which stored value each bar shows.
     */
    private static final int[] RATING_IDS = {R.id.rating_skill_1, R.id.rating_skill_2, R.id.rating_skill_3,
            R.id.rating_skill_4, R.id.rating_skill_5, R.id.rating_skill_6};
    AlertDialogManager alertDialogManager;
    private AdView mAdView;
    public Realm realm;
    Button btn_next, btn_pre;
    EditText edt_skills;
    /**
     * Filled in onCreateView from RATING_IDS, with matching indices.
     */
    RatingBar[] ratingBars = new RatingBar[RATING_IDS.length];
    /**
     * True only when a record exists and its career type is not "Actor"; a missing record means
     * text mode. Both save() and GetDataFromRealm depend on it.
     */
    boolean rated;
    int id;

    public static Bundle arguments(int resumeId) {
        return new Bundler().putInt(KEY_PARAM, resumeId).get();
    }

    @Override
    public void onPause() {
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
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_skills, container, false);
        // The id stays 0 if the arguments lack the key.
        id = getArguments().getInt(KEY_PARAM, id);
        btn_next = (Button) view.findViewById(R.id.btn_next);
        btn_pre = (Button) view.findViewById(R.id.btn_pre);
        ImageView img_help_skills = (ImageView) view.findViewById(R.id.img_help_skills);
        img_help_skills.setOnClickListener(this);
        edt_skills = (EditText) view.findViewById(R.id.edt_skills);
        for (int i = 0; i < RATING_IDS.length; i++) {
            ratingBars[i] = (RatingBar) view.findViewById(RATING_IDS[i]);
        }
        alertDialogManager = new AlertDialogManager();

        realm = Realm.getDefaultInstance();
        GetDataFromRealm();

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pager advances only when save() returned true.
                if (save()) {
                    HomeActivity.pager.setCurrentItem(HomeActivity.pager.getCurrentItem() + 1);
                }
            }
        });

        btn_pre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.pager.setCurrentItem(HomeActivity.pager.getCurrentItem() - 1);
            }
        });

        mAdView = view.findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        return view;
    }

    /**
     * An empty text clears skill_valid and shows the alert; otherwise the text is stored on the
     * record, which is created when no DetailModel has this id.
     */
    private boolean save() {
        // In rating mode the hidden text field is ignored completely.
        String skills = rated ? ratings() : edt_skills.getText().toString();
        // An all-zero rating set gives "" from ratings(), so it fails exactly like blank text.
        if (skills.trim().equals("")) {
            HomeActivity.skill_valid = false;
            alertDialogManager.showAlertDialog(getActivity(), getString(R.string.skill_tag), getResources().getString(R.string.enter_skills), true);
            return false;
        }
        // The flag becomes true before the write, so HomeActivity sees it even if the transaction
        // later fails.
        HomeActivity.skill_valid = true;
        realm.beginTransaction();
        DetailModel detailModel = realm.where(DetailModel.class).equalTo("id", id).findFirst();
        if (detailModel == null) {
            detailModel = realm.createObject(DetailModel.class);
            detailModel.setId(id);
        }
        // Example: stars 4, 3.5, 0, 0, 5, 0 are stored as "4.0,3.5,0.0,0.0,5.0,0.0".
        detailModel.setSkills(skills);
        realm.commitTransaction();
        return true;
    }

    /** The six ratings joined by commas, or "" while none is given. */
    private String ratings() {
        StringBuilder joined = new StringBuilder();
        boolean any = false;
        for (RatingBar bar : ratingBars) {
            // A comma goes before every value except the first. Float text always carries a
            // decimal, such as 0.0.
            joined.append(joined.length() == 0 ? "" : ",").append(bar.getRating());
            // Zero ratings still appear in the joined string; only when all six are zero is ""
            // returned.
            any |= bar.getRating() > 0;
        }
        return any ? joined.toString() : "";
    }

    private void GetDataFromRealm() {
        DetailModel detailModel = realm.where(DetailModel.class).equalTo("id", id).findFirst();
        // The mode is fixed here, so a later change of career type only takes effect the next time
        // the view is built.
        rated = detailModel != null && !CAREER_TYPE_ACTOR.equals(detailModel.getCareer_type());
        edt_skills.setVisibility(rated ? View.GONE : View.VISIBLE);
        ((View) ratingBars[0].getParent()).setVisibility(rated ? View.VISIBLE : View.GONE);
        // With no stored skills, each input keeps its layout default.
        if (detailModel == null || detailModel.getSkills() == null) {
            return;
        }
        if (!rated) {
            edt_skills.setText(detailModel.getSkills());
            return;
        }
        // Example: "4.0,3.5" fills the first two bars. Entries past six are ignored, and bars
        // without an entry keep their current value.
        String[] stored = detailModel.getSkills().split(",");
        for (int i = 0; i < stored.length && i < ratingBars.length; i++) {
            try {
                ratingBars[i].setRating(Float.parseFloat(stored[i]));
            } catch (NumberFormatException e) {
                ratingBars[i].setRating(0);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_help_skills) {
            AppUtils.open(getContext(), getString(R.string.help_skills));
        }
    }

    /**
     * Leaving the page saves like Next, without moving the pager. Before onCreateView there is
     * nothing to save, and skill_valid keeps what HomeActivity read from the record.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A null edt_skills means onCreateView has not run yet, so there are no views to read.
        if (edt_skills != null && !isVisibleToUser) {
            save();
        }
    }
}
