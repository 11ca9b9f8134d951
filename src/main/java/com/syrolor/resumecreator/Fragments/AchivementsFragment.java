/*
 * Shows and edits the achievements of one resume record stored in Realm, as one page of
 * HomeActivity's pager. The record is chosen by an int id passed in the fragment arguments.
 * onCreateView reads that id, opens the default Realm, binds the record's achievement list to a
 * ListView and wires the add, help, edit and page-navigation clicks. Adding and editing reuse one
 * dialog layout and share the EditText fields, check that all three inputs are non-empty, and
 * write inside a Realm transaction. Moving between pages depends on HomeActivity's static validity
 * flags and pager, checked both by the next button and when the page becomes visible.
 */
package com.syrolor.resumecreator.Fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.syrolor.resumecreator.Adapter.AchivementAdapter;
import com.syrolor.resumecreator.AlertDialogManager;
import com.syrolor.resumecreator.HomeActivity;
import com.syrolor.resumecreator.Model.AchivementModel;
import com.syrolor.resumecreator.Model.DetailModel;
import com.syrolor.resumecreator.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;

import commons.AppUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The fragment is its own click listener so that onClick can dispatch the help icon and the add
 * button by view id.
 */
public class AchivementsFragment extends Fragment implements View.OnClickListener {
    /**
     * These fields are reassigned each time a dialog opens, so the listeners read whichever dialog
     * was opened last.
     */
    EditText edt_achieveName, edt_achieveDetail, edt_year_achieve;
    String st_achivement = "", st_year_achivment = "", st_detail = "";
    Button btn_next, btn_pre;
    /**
     * Holds achievement names beside the Realm list: it is filled on load, appended to on add and
     * overwritten at the edited position.
     */
    private final ArrayList<String> DegreeNameList = new ArrayList<>();
    /**
     * The live list owned by the DetailModel with this id; it stays null until such a record is
     * found or created.
     */
    RealmList<AchivementModel> achivementModelRealmList;
    public Realm realm;
    /**
     * Checked before opening an add or edit dialog, and reset to false when a dialog is saved,
     * cancelled or deleted from.
     */
    boolean bpopupWindowshow;
    AlertDialogManager alertDialogManager;
    private ListView lv_edu;
    /**
     * alertDialog is the add dialog and alertDialogEdit the edit dialog; the button listeners
     * dismiss them through these fields.
     */
    private AlertDialog alertDialog;
    private AlertDialog alertDialogEdit;
    private AchivementAdapter educationAdapter;
    /**
     * Id of the resume record whose achievements this page shows, read from the arguments under
     * KEY_PARAM.
     */
    int id;
    private RealmConfiguration realmConfiguration;
    // for banner ads
    private AdView mAdView;
    // load default event log(Analytics)
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Starting values for the date picker, refreshed from the current time on each open.
     */
    private int mYear, mMonth, mDay;
    private static final String KEY_PARAM = "id";
    /**
     * Puts the id in the arguments rather than a constructor, so the framework restores it when it
     * recreates the fragment.
     */
    public static AchivementsFragment newInstance(int id) {
        AchivementsFragment fragment = new AchivementsFragment();
        Bundle args = arguments(id);
        fragment.setArguments(args);
        return fragment;
    }

    public static Bundle arguments(int id) {
        return new Bundler()
                .putInt(KEY_PARAM,id)
                .get();
    }



    @Override
    public void onPause() {
        // Pauses the banner before super.onPause, and resume below runs after super, so the ad
        // only runs while the page is active.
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
        // Releases the banner ad; it may be null if the view was never created.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_achivements, container, false);
        // The current field value is the default, which is 0 when no id was stored.
        id = getArguments().getInt(KEY_PARAM,id);
        if (HomeActivity.mContext == null) {
            // Later handlers cast mContext to Activity to check isFinishing, so it is filled in
            // here if empty.
            HomeActivity.mContext = getActivity();
        }
        // Resets the dialog guard so a fresh view always allows a dialog to open.
        bpopupWindowshow = false;
        alertDialogManager = new AlertDialogManager();
        // using firebase analytics in this class
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        // get page navigation buttons
        btn_next = v.findViewById(R.id.btn_next);
        btn_pre = v.findViewById(R.id.btn_pre);
        // setup firebase analytics for this page (for default event)
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "AchivementsPage");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "AchivementsPage");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        // Logs a select-content event that names this page, once each time the view is created.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        FloatingActionButton iv_add_edu = v.findViewById(R.id.iv_add_edu);
        iv_add_edu.setOnClickListener(this);
        ImageView imageView = v.findViewById(R.id.img_help_achieve);
        imageView.setOnClickListener(this);
        lv_edu = v.findViewById(R.id.lv_edu);
        // The Realm instance must be open before GetDataFromRealm and every later transaction in
        // this fragment.
        realm = Realm.getDefaultInstance();
        GetDataFromRealm();
        lv_edu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (HomeActivity.mContext == null) {
                    HomeActivity.mContext = getActivity();
                }
                // An edit dialog opens only when the activity is still alive and no popup is
                // flagged; i is the row index, which matches the Realm list index.
                if (!((Activity) HomeActivity.mContext).isFinishing() && !bpopupWindowshow) {
                    addAchivementEdit(view, i);
                }
            }
        });

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the user to the first invalid section instead of the next page. With
                // career invalid the pager goes to 0. With career valid and personal invalid it
                // goes to 2. With both valid and education invalid it goes to 3. With all three
                // valid it goes to the current index plus 1.
                if (HomeActivity.career_valid) {
                    if (HomeActivity.personal_valid) {
                        if (HomeActivity.education_valid) {
                            HomeActivity.pager.setCurrentItem(HomeActivity.pager.getCurrentItem() + 1);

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
            public void onClick(View view) {
                // Always steps back exactly one page, without checking any flags.
                HomeActivity.pager.setCurrentItem(HomeActivity.pager.getCurrentItem() - 1);
            }
        });

        //setup for banner ads
        mAdView = v.findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Requests a banner ad each time the view is created.
        mAdView.loadAd(adRequest);

        return v;
    }

    // Load the achievements of this resume from realm database.
    private void GetDataFromRealm() {
        // The read runs inside a transaction that is always committed, even when no record
        // matches. When no record matches, the list and adapter stay unset and the ListView is
        // empty.
        realm.beginTransaction();
        DetailModel detailModel = realm.where(DetailModel.class).equalTo("id", id).findFirst();
        if (detailModel != null) {
            achivementModelRealmList = detailModel.getAchivementModelRealmList();
            DegreeNameList.clear();
            // Copies each achievement name in list order; for example, two stored achievements
            // leave DegreeNameList holding their two names in the same order.
            for (int i = 0; i < achivementModelRealmList.size(); i++) {
                AchivementModel educationModel = (AchivementModel) achivementModelRealmList.get(i);
                String str_source_name = educationModel.getAchivement_name();
                DegreeNameList.add(str_source_name);
            }
            // The adapter wraps the Realm list itself, so the row positions used by the edit
            // dialog are the same as the list indices.
            educationAdapter = new AchivementAdapter(getActivity(), achivementModelRealmList);
            lv_edu.setAdapter(educationAdapter);
        }
        realm.commitTransaction();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments!=null){
            // Reads the id again from the arguments, this time guarding against null arguments.
            id = arguments.getInt(KEY_PARAM,id);
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_help_achieve:
                // Opens the help text stored in string resources.
                AppUtils.open(getContext(),getString(R.string.help_achieve));
                break;
            case R.id.iv_add_edu:
                if (HomeActivity.mContext == null) {
                    HomeActivity.mContext = getActivity();
                }
                if (!((Activity) HomeActivity.mContext).isFinishing() && !bpopupWindowshow) {
                    // Same guard as the list click: no add dialog opens while the activity is
                    // finishing or a popup is flagged.
                    addAchivement(view);
                }

                break;
        }
    }

    // Add new Achivements
    private void addAchivement(View v) {
        LayoutInflater inflate = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the AlertDialog supplies its own container.
        View popupView = inflate.inflate(R.layout.fragment_achivement_add, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(popupView);
        edt_year_achieve = popupView.findViewById(R.id.edt_year_achieve);
        edt_achieveName = popupView.findViewById(R.id.edt_achieveName);
        edt_achieveDetail = popupView.findViewById(R.id.edt_achieveDetail);

        Button addEducation = popupView.findViewById(R.id.btn_save_edu);
        Button cancel = popupView.findViewById(R.id.btn_cancel);
        addEducation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Fields are checked in order: name, detail, then year. The first empty one shows
                // an alert and leaves the dialog open. Trimming means input made only of spaces
                // counts as empty.
                if (edt_achieveName.getText().toString().trim().equals("")) {
                    alertDialogManager.showAlertDialog(getActivity(), "Achievement!!", getResources().getString(R.string.error_achivement_name), true);
                } else if (edt_achieveDetail.getText().toString().trim().equals("")) {
                    alertDialogManager.showAlertDialog(getActivity(), "Achievement!!", getResources().getString(R.string.error_achievement_detail), true);
                } else if (edt_year_achieve.getText().toString().trim().equals("")) {
                    alertDialogManager.showAlertDialog(getActivity(), "Achievement!!", getResources().getString(R.string.error_achievement_year), true);
                } else {
                    realm.beginTransaction();
                    DetailModel detailModel = realm.where(DetailModel.class).equalTo("id", id).findFirst();
                    // When the resume has no record yet, one is created with this id. The adapter
                    // is bound to its new list before the achievement is added, so the new row
                    // appears.
                    if (detailModel == null) {
                        DetailModel detail = realm.createObject(DetailModel.class);
                        detail.setId(id);
                        achivementModelRealmList = detail.getAchivementModelRealmList();
                        DegreeNameList.add(edt_achieveName.getText().toString());
                        educationAdapter = new AchivementAdapter(getActivity(), achivementModelRealmList);
                        lv_edu.setAdapter(educationAdapter);
                        AchivementModel achivementModel = realm.createObject(AchivementModel.class);
                        achivementModel.setAchivement_name(edt_achieveName.getText().toString());
                        achivementModel.setAchivement_detail(edt_achieveDetail.getText().toString());
                        achivementModel.setAchivement_year(edt_year_achieve.getText().toString());
                        detail.getAchivementModelRealmList().add(achivementModel);
                    } else {
                        // The existing record's list was stored in achivementModelRealmList by
                        // GetDataFromRealm, so the adapter and the append below use the same list.
                        DegreeNameList.add(edt_achieveName.getText().toString());
                        educationAdapter = new AchivementAdapter(getActivity(), achivementModelRealmList);
                        lv_edu.setAdapter(educationAdapter);
                        AchivementModel achivementModel = realm.createObject(AchivementModel.class);
                        achivementModel.setAchivement_name(edt_achieveName.getText().toString());
                        achivementModel.setAchivement_detail(edt_achieveDetail.getText().toString());
                        achivementModel.setAchivement_year(edt_year_achieve.getText().toString());
                        detailModel.getAchivementModelRealmList().add(achivementModel);
                    }
                    // The transaction is committed before the dialog is dismissed, so a validation
                    // failure above never leaves a transaction open.
                    realm.commitTransaction();
                    bpopupWindowshow = false;
                    alertDialog.dismiss();
                }
            }
        });
        edt_year_achieve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the soft keyboard first, because this field is filled from a picker rather
                // than typed.
                View view1 = getActivity().getCurrentFocus();
                if (view1 != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                }

                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Only the year reaches the field as text; the month and day
                                // picked are dropped.
                                edt_year_achieve.setText(year + "");
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
                // Capping the picker at the current time stops a future year from being chosen.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling writes nothing to Realm; it only closes the dialog and clears the
                // guard.
                alertDialog.dismiss();
                bpopupWindowshow = false;
            }
        });
        // Stored in a field so that the save and cancel listeners, which are created before it,
        // can dismiss it.
        alertDialog = builder.create();
        alertDialog.show();
    }

    // Edit added Achivemnts
    private void addAchivementEdit(View v, final int pos) {
        LayoutInflater inflate = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflate.inflate(R.layout.fragment_achivement_add, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(popupView);
        edt_year_achieve = popupView.findViewById(R.id.edt_year_achieve);
        edt_achieveName = popupView.findViewById(R.id.edt_achieveName);
        edt_achieveDetail = popupView.findViewById(R.id.edt_achieveDetail);
        // Prefills the shared dialog layout with the stored values at pos, so an unchanged save
        // writes the same text back.
        edt_year_achieve.setText(achivementModelRealmList.get(pos).getAchivement_year());
        edt_achieveName.setText(achivementModelRealmList.get(pos).getAchivement_name());
        edt_achieveDetail.setText(achivementModelRealmList.get(pos).getAchivement_detail());

        Button addEducation = popupView.findViewById(R.id.btn_save_edu);
        Button cancel = popupView.findViewById(R.id.btn_cancel);

        //listen to save achivement button click
        addEducation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (edt_achieveName.getText().toString().trim().equals("")) {
                    alertDialogManager.showAlertDialog(getActivity(), "Achievement!!", getResources().getString(R.string.error_achivement_name), true);
                } else if (edt_achieveDetail.getText().toString().trim().equals("")) {
                    alertDialogManager.showAlertDialog(getActivity(), "Achievement!!", getResources().getString(R.string.error_achievement_detail), true);
                } else if (edt_year_achieve.getText().toString().trim().equals("")) {
                    alertDialogManager.showAlertDialog(getActivity(), "Achievement!!", getResources().getString(R.string.error_achievement_year), true);
                } else {
                    realm.beginTransaction();
                    // The edit dialog only opens from a listed row, and rows exist only after a
                    // record with this id was found or created.
                    DetailModel detailModel = realm.where(DetailModel.class).equalTo("id", id).findFirst();
                    DegreeNameList.set(pos, edt_achieveName.getText().toString());
                    educationAdapter = new AchivementAdapter(getActivity(), achivementModelRealmList);
                    lv_edu.setAdapter(educationAdapter);
                    // The edit builds a new AchivementModel and places it at pos in place of the
                    // previous one, rather than changing the fields of the existing object.
                    AchivementModel achivementModel = realm.createObject(AchivementModel.class);
                    achivementModel.setAchivement_name(edt_achieveName.getText().toString());
                    achivementModel.setAchivement_detail(edt_achieveDetail.getText().toString());
                    achivementModel.setAchivement_year(edt_year_achieve.getText().toString());
                    detailModel.getAchivementModelRealmList().set(pos, achivementModel);
                    realm.commitTransaction();
                    bpopupWindowshow = false;
                    alertDialogEdit.dismiss();

                }
            }
        });

        // to delete the existing Achivements
        Button btn_del_edu = popupView.findViewById(R.id.btn_delete_edu);
        // The delete button is shown only in the edit dialog; the add dialog leaves the layout's
        // default visibility.
        btn_del_edu.setVisibility(View.VISIBLE);
        btn_del_edu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for confirmation before deleting. Choosing no closes only the confirmation
                // and keeps the edit dialog open.
                new AlertDialog.Builder(getActivity())
                        .setTitle("Delete")
                        .setMessage("Are you sure you want to delete this Achivements Detail?")
                        .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                realm.beginTransaction();
                                DetailModel detailModel = realm.where(DetailModel.class).equalTo("id",id).findFirst();
                                // Removes the entry at pos from the record's list and refreshes
                                // the adapter, then commits and closes the edit dialog.
                                detailModel.getAchivementModelRealmList().remove(pos);
                                educationAdapter.notifyDataSetChanged();
                                realm.commitTransaction();
                                alertDialogEdit.dismiss();
                                bpopupWindowshow = false;
                            }
                        })
                        .setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });

        // select Date from date picker for EditText year_achivement
        edt_year_achieve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Works like the add dialog's year picker, but does not hide the keyboard first.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                edt_year_achieve.setText(year + "");
                            }
                        }, mYear, mMonth, mDay);
                // Here the cap is set before show, whereas the add dialog sets it after.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });

        // cancel button click

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes only the edit dialog; nothing is written.
                alertDialogEdit.dismiss();
                bpopupWindowshow = false;
            }
        });
        // Kept separate from alertDialog so that the edit listeners dismiss the correct dialog.
        alertDialogEdit = builder.create();
        alertDialogEdit.show();
    }

    // forward user to previous or next page according to validation.
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Does nothing when the page is being hidden. When it becomes visible, it sends the user
        // to the first invalid earlier section using the same order as the next button: career
        // invalid goes to 0, personal invalid to 2, education invalid to 3. When all three flags
        // are set, the page stays where it is.
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            return;
        }

        if (HomeActivity.career_valid) {
            if (HomeActivity.personal_valid) {
                if (!HomeActivity.education_valid) {
                    HomeActivity.pager.setCurrentItem(3);
                }
            } else {
                HomeActivity.pager.setCurrentItem(2);
            }

        } else {
            HomeActivity.pager.setCurrentItem(0);
        }
    }
}
