package com.syrolor.resumecreator.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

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
 * Skills step of the resume pager. The text is checked and written to the DetailModel whose id
 * came in the arguments, on Next and whenever the page's visibility hint changes.
 */
public class SkillsFragment extends Fragment implements View.OnClickListener {

    private static final String KEY_PARAM = "id";
    AlertDialogManager alertDialogManager;
    private AdView mAdView;
    public Realm realm;
    Button btn_next, btn_pre;
    EditText edt_skills;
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
        id = getArguments().getInt(KEY_PARAM, id);
        btn_next = (Button) view.findViewById(R.id.btn_next);
        btn_pre = (Button) view.findViewById(R.id.btn_pre);
        ImageView img_help_skills = (ImageView) view.findViewById(R.id.img_help_skills);
        img_help_skills.setOnClickListener(this);
        edt_skills = (EditText) view.findViewById(R.id.edt_skills);
        alertDialogManager = new AlertDialogManager();

        realm = Realm.getDefaultInstance();
        GetDataFromRealm();

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        if (edt_skills.getText().toString().trim().equals("")) {
            HomeActivity.skill_valid = false;
            alertDialogManager.showAlertDialog(getActivity(), getString(R.string.skill_tag), getResources().getString(R.string.enter_skills), true);
            return false;
        }
        HomeActivity.skill_valid = true;
        realm.beginTransaction();
        DetailModel detailModel = realm.where(DetailModel.class).equalTo("id", id).findFirst();
        if (detailModel == null) {
            detailModel = realm.createObject(DetailModel.class);
            detailModel.setId(id);
        }
        detailModel.setSkills(edt_skills.getText().toString());
        realm.commitTransaction();
        return true;
    }

    private void GetDataFromRealm() {
        DetailModel detailModel = realm.where(DetailModel.class).equalTo("id", id).findFirst();
        if (detailModel != null && detailModel.getSkills() != null) {
            edt_skills.setText(detailModel.getSkills());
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
        if (edt_skills != null && !isVisibleToUser) {
            save();
        }
    }
}
