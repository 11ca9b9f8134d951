/*
 * Shows the career objective page of a resume editor for one resume id, which comes in through the
 * fragment arguments. onCreateView logs an analytics event, opens the default Realm, fills the
 * text field from the stored DetailModel, wires the next button and loads a banner ad. The next
 * button and setUserVisibleHint run the same check. Empty text sets HomeActivity.career_valid to
 * false, shows an alert and sends the shared pager to page 0. Any other text sets the flag to true
 * and is saved in a Realm transaction, and the ad view follows the fragment's pause, resume and
 * destroy callbacks.
 */
package com.syrolor.resumecreator.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syrolor.resumecreator.AlertDialogManager;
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

public class CareerObjFragment extends Fragment implements View.OnClickListener {

    AlertDialogManager alertDialogManager;
    /**
     * Argument key for the resume id. DeclarationFragment uses a different key, so each fragment
     * must be built through its own newInstance or arguments method.
     */
    private static final String KEY_PARAM = "resume_id";
    private AdView mAdView;
    public Realm realm;
    private RealmConfiguration realmConfiguration;
    Button btn_next, btn_pre;

    EditText edt_careerObj;
    /**
     * Resume id, 0 until onCreateView reads it, and that current value is the fallback when the
     * key is absent.
     */
    int id;
    /**
     * Holds the last objective read from Realm, and may become null when the stored record has
     * none.
     */
    String st_career_obj = "";
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Stores the resume id under KEY_PARAM, where onCreateView reads it back.
     */
    public static CareerObjFragment newInstance(int resumeId) {
        CareerObjFragment fragment = new CareerObjFragment();
        fragment.setArguments(arguments(resumeId));
        return fragment;
    }

    public static Bundle arguments(int resumeId) {
        return new Bundler().putInt(KEY_PARAM, resumeId).get();
    }

    @Override
    public void onPause() {
        // mAdView is only assigned at the end of onCreateView, so it can still be null when the
        // lifecycle reaches here.
        if (mAdView  != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mAdView  != null) {
            mAdView.resume();
        }
    }

    /** Called before the fragment is destroyed. */
    @Override
    public void onDestroy() {
        if (mAdView  != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_careerobj, null, false);
        // getArguments is used without a null check, so the fragment has to come from newInstance
        // or carry a bundle from arguments.
        id = getArguments().getInt(KEY_PARAM , id);
        btn_next=(Button)view.findViewById(R.id.btn_next);
        btn_pre=(Button)view.findViewById(R.id.btn_pre);
        ImageView img_help_career = (ImageView)view.findViewById(R.id.img_help_career);
        img_help_career.setOnClickListener(this);
        edt_careerObj=(EditText)view.findViewById(R.id.edt_careerObj);
        alertDialogManager=new AlertDialogManager();

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "CareerObjectivePage");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "CareerObjectivePage");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        // The Realm must be open before GetDataFromRealm, which queries it and writes into
        // edt_careerObj found above.
        realm=Realm.getDefaultInstance();
        GetDataFromRealm();

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if(edt_careerObj!=null){
                        // Only exactly empty text counts as missing, and whitespace alone passes.
                        // For example, a cleared field sets career_valid false, shows the alert
                        // and moves the pager to page 0.
                        if(edt_careerObj.getText().toString().equals("")){
                            HomeActivity.career_valid=false;
                            alertDialogManager.showAlertDialog(getActivity(),"Career Objective",getResources().getString(R.string.enter_career_obj),true);

                            HomeActivity.pager.setCurrentItem(0);
                        }else{
                            HomeActivity.career_valid=true;

                            // The lookup and the write share one transaction. When no DetailModel
                            // has this id, a new one is created holding the id and the career objective.
                            realm.beginTransaction();
                            DetailModel detailModel = realm.where(DetailModel.class).equalTo("id",id).findFirst();
                            if(detailModel == null)
                            {
                                DetailModel created = realm.createObject(DetailModel.class);
                                created.setId(id);
                                created.setCareerObj(edt_careerObj.getText().toString());

                            }
                            else {
                                detailModel.setCareerObj(edt_careerObj.getText().toString());
                            }
                            realm.commitTransaction();

                            // Moves forward one page only after the commit, for example from page
                            // 0 to page 1.
                            HomeActivity.pager.setCurrentItem(HomeActivity.pager.getCurrentItem()+1);
                        }

                }else{
                    HomeActivity.career_valid=false;
                    HomeActivity.pager.setCurrentItem(0);
                }
            }
        });

        // The previous button is hidden on this page, so the next button is its only way forward.
        btn_pre.setVisibility(View.GONE);

        // The ad view is assigned last, which is why pause, resume and destroy check it for null.
        mAdView = view.findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        return view;
    }


    /**
     * Fills the field from the DetailModel with this id. When no record exists the field is left
     * as inflated. A stored null or empty objective is replaced by the creer_obj string resource,
     * so a saved record never leaves the field empty through this path.
     */
    private void GetDataFromRealm() {
        DetailModel detailModel = realm.where(DetailModel.class).equalTo("id",id).findFirst();
        if(detailModel!=null) {
            st_career_obj = detailModel.getCareerObj();
            if (st_career_obj != null) {
                if (!st_career_obj.equals("")) {
                    edt_careerObj.setText(st_career_obj);
                }
                else
                {
                    edt_careerObj.setText(getResources().getString(R.string.creer_obj));
                }
            }
            else
            {
                edt_careerObj.setText(getResources().getString(R.string.creer_obj));
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    /**
     * Only the help icon registers this listener, and it opens the help_career_obj text through
     * AppUtils.open.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case  R.id.img_help_career:
                AppUtils.open(getContext(),getString(R.string.help_career_obj));
                break;
        }
    }

    /**
     * isVisibleToUser is not checked, so the same validation and save run when the page is shown
     * and when it is hidden. This can run before onCreateView. Then edt_careerObj is null,
     * career_valid turns false and the pager jumps to page 0. Unlike the next button, a valid
     * entry here is saved without advancing the pager.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if(edt_careerObj!=null){
            if(edt_careerObj.getText().toString().equals("")){
                HomeActivity.career_valid=false;
                alertDialogManager.showAlertDialog(getActivity(),"Career Objective",getResources().getString(R.string.enter_career_obj),true);

                HomeActivity.pager.setCurrentItem(0);
            }else{
                HomeActivity.career_valid=true;

                // Same upsert as the next button: the lookup by id happens inside the transaction,
                // and a missing record is created with the id before the text is written.
                realm.beginTransaction();
                DetailModel detailModel = realm.where(DetailModel.class).equalTo("id",id).findFirst();
                if(detailModel == null)
                {
                    DetailModel created = realm.createObject(DetailModel.class);
                    created.setId(id);
                    created.setCareerObj(edt_careerObj.getText().toString());

                }
                else {
                    detailModel.setCareerObj(edt_careerObj.getText().toString());
                }
                realm.commitTransaction();
            }

        }else{
            HomeActivity.career_valid=false;
            HomeActivity.pager.setCurrentItem(0);
        }
    }
}
