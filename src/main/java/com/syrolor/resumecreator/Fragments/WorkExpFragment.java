/*
 * Lets the user list, add, edit and delete work-experience entries, or training entries for the
 * actor career type, stored in the Realm DetailModel record whose id arrives in the fragment
 * arguments. onCreateView loads that record through GetDataFromRealm, which also sets the career
 * type and binds the record's managed entry list to the ListView. The add and edit dialogs share
 * one set of view fields that is rebound each time a dialog opens, so the date pickers and the
 * status radio listener always act on the dialog shown last. Each save checks the dialog fields
 * and then writes inside a Realm transaction. The navigation buttons and setUserVisibleHint steer
 * the pager using HomeActivity's static validity flags.
 */
package com.syrolor.resumecreator.Fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.syrolor.resumecreator.Adapter.WorkExpAdapter;
import com.syrolor.resumecreator.AlertDialogManager;
import com.syrolor.resumecreator.HomeActivity;
import com.syrolor.resumecreator.Model.DetailModel;
import com.syrolor.resumecreator.Model.WorkExpModel;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

/**
 * Registered as the click listener for the floating add button, the help icon and each dialog's
 * from and to date fields, so onClick has to dispatch on the view id.
 */
public class WorkExpFragment extends Fragment implements View.OnClickListener {

    /**
     * Opened with Realm.getDefaultInstance in onCreateView. Every read and write in this fragment
     * goes through this instance, and each write is bracketed by beginTransaction and
     * commitTransaction on it.
     */
    public Realm realm;
    /**
     * Argument key for the record id. onActivityCreated reads the same value with the literal
     * "id", so the two spellings must stay equal.
     */
    private static final String KEY_PARAM = "id";
    private RealmConfiguration realmConfiguration;
    private ListView lv_workExp;
    private WorkExpAdapter workExpAdapter;
    TextView tv_exp_head, txt_work_exp_head;
    /**
     * Bound to the views of whichever add or edit dialog was opened last. The save handlers, the
     * radio listener and both date pickers read and write these fields, not local views.
     */
    EditText edt_location, edt_from, edt_to, edt_designation, edt_jobResponsiblity, edt_role, tv_company;
    Button btn_pre, btn_next;
    /**
     * Record id taken from the arguments. GetDataFromRealm and every save and delete query
     * DetailModel with equalTo("id", id).
     */
    int id;
    /**
     * The add dialog's save and cancel handlers close alertDialogAdd. The edit dialog's save,
     * cancel and confirmed delete close alertDialogEdit.
     */
    private AlertDialog alertDialogAdd, alertDialogEdit;
    /**
     * Starts empty and is set by GetDataFromRealm. When it equals CAREER_TYPE_ACTOR, the page
     * header, both dialogs, the validation rules and the help text switch to the training variant.
     */
    private String choosenCareerType = "";
    /**
     * Checked before either dialog opens. It is set to false in onCreateView, and every handler
     * that closes a dialog sets it back to false.
     */
    boolean bpopupWindowshow;
    AlertDialogManager alertDialogManager;
    /**
     * Managed list taken from the DetailModel record. The adapters are built over it and the edit
     * dialog reads entry i from it, so its order matches the ListView row positions.
     */
    RealmList<WorkExpModel> workexperienceModellist;
    RadioGroup rg_company_status;
    RadioButton rb_currently, rb_previous;
    private AdView mAdView;
    /**
     * st_selected holds the label of the last status radio checked in any dialog and is never
     * reset here. It therefore carries over to later dialogs and decides whether their date fields
     * start enabled.
     */
    String selection_status = "", st_selected = "";
    /**
     * Epoch milliseconds of the last from date picked. It is 0 until a from date is chosen and
     * serves as the end picker's minimum.
     */
    long startDate;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * CAREER_TYPE_ACTOR is the value that switches this screen to the training variant. In that
     * variant the company, location and responsibility fields are hidden and the required fields
     * change.
     */
    private static final String CAREER_TYPE_ACTOR = "Actor";
    private static final String CAREER_TYPE_TECH = "Technical";
    private static final String CAREER_TYPE_GRAPHIC = "GraphicDesigner";

    public WorkExpFragment() {
    }

    /**
     * onCreateView reads the id from these arguments, so the fragment is meant to be created
     * through this method.
     */
    public static WorkExpFragment newInstance(int id) {
        WorkExpFragment fragment = new WorkExpFragment();
        Bundle args = arguments(id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Wraps the id in a Bundle under KEY_PARAM using the SmartTabLayout Bundler helper.
     */
    public static Bundle arguments(int id) {
        return new Bundler()
                .putInt(KEY_PARAM, id)
                .get();
    }

    @Override
    public void onPause() {
        // mAdView is only assigned at the end of onCreateView, so each ad lifecycle call is
        // guarded against null.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resumes the banner after the fragment itself has resumed, the reverse of the order used
        // in onPause.
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the banner before the fragment is destroyed.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_workexp, container, false);
        // Binds the page's views and logs an analytics event. It then opens Realm and loads the
        // record before the career-type header check, because GetDataFromRealm is what sets
        // choosenCareerType.
        FloatingActionButton add = view.findViewById(R.id.iv_add_workExp);
        // If the arguments lack the key, the current id field is the fallback, which is 0 on a
        // fresh fragment.
        id = getArguments().getInt(KEY_PARAM, id);
        // Clears the dialog guard each time the view is recreated.
        bpopupWindowshow = false;
        alertDialogManager = new AlertDialogManager();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        btn_next = view.findViewById(R.id.btn_next);
        btn_pre = view.findViewById(R.id.btn_pre);
        txt_work_exp_head = view.findViewById(R.id.txt_work_exp_head);
        // Logged as a SELECT_CONTENT event every time this page's view is inflated, not once per
        // session.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "WorkexperiencePage");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "WorkexperiencePage");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        add.setOnClickListener(this);
        ((ImageView) view.findViewById(R.id.img_help_workExp)).setOnClickListener(this);
        lv_workExp = view.findViewById(R.id.lv_workExp);
        realm = Realm.getDefaultInstance();
        // Fills choosenCareerType, workexperienceModellist, CompanyNameList and the list adapter
        // from the stored record.
        GetDataFromRealm();

        // Must stay after GetDataFromRealm. Before that call choosenCareerType is still empty, so
        // the header would never switch to the training title.
        if(choosenCareerType.equals(CAREER_TYPE_ACTOR)){
            txt_work_exp_head.setText(R.string.training_head);
        }
        lv_workExp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Falls back to this fragment's activity when the shared context is unset. The
                // cast below assumes the context is an Activity.
                if (HomeActivity.mContext == null) {
                    HomeActivity.mContext = getActivity();
                }
                // No edit dialog opens while the host activity is finishing or while
                // bpopupWindowshow is set.
                if (!((Activity) HomeActivity.mContext).isFinishing()) {
                    if (!bpopupWindowshow) {
                        // position is the row index. It equals the index into
                        // workexperienceModellist because the adapter is built over that list.
                        addWorkExpEdit(view, position);
                    }
                }

            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If career_valid is false, the pager jumps to page 0. If career_valid and
                // personal_valid are true, it moves one page forward when education_valid is also
                // true, and otherwise goes to page index 3. If career_valid is true but
                // personal_valid is false, nothing happens.
                if (HomeActivity.career_valid) {
                    if (HomeActivity.personal_valid) {
                        if (HomeActivity.education_valid) {
                            HomeActivity.pager.setCurrentItem(HomeActivity.pager.getCurrentItem() + 1);
                        } else {
                            HomeActivity.pager.setCurrentItem(3);
                        }
                    }
                } else {
                    HomeActivity.pager.setCurrentItem(0);
                }
            }
        });
        btn_pre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always goes to page index 3, whatever the current page is.
                HomeActivity.pager.setCurrentItem(3);
            }
        });
        // Ad loading comes last, and only from here on do the null checks in onPause, onResume and
        // onDestroy see a view.
        mAdView = view.findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        return view;
    }

    /*Getting data from Detail Model*/
    private void GetDataFromRealm() {
        // The lookup runs inside a write transaction, which is committed at the end whether or not
        // a record was found.
        realm.beginTransaction();
        DetailModel detailModel = realm
                .where(DetailModel.class)
                .equalTo("id", id)
                .findFirst();

        // For an unknown id nothing below runs: choosenCareerType stays empty,
        // workexperienceModellist keeps its earlier value (null on a first load), and no adapter
        // is set.
        if (detailModel != null) {
            // Objects.toString maps a null career type to "", so the later equals calls on
            // choosenCareerType never see null.
            choosenCareerType = Objects.toString(detailModel.getCareer_type(), "");
            // This is the record's managed RealmList itself. Both dialogs and every adapter use it
            // directly, so row i on screen and entry i here are the same entry.
            workexperienceModellist = detailModel.getWorkExpModelRealmList();
            // Rebuilt from scratch on each load, so it holds the stored company names in list
            // order; for example, three stored entries give three names.
            CompanyNameList.clear();
            for (int i = 0; i < workexperienceModellist.size(); i++) {
                WorkExpModel model = workexperienceModellist.get(i);
                CompanyNameList.add(model.getCompanyName());
            }
            // The adapter wraps workexperienceModellist, so the ListView shows the record's
            // entries in stored order.
            workExpAdapter = new WorkExpAdapter(getActivity(), workexperienceModellist);
            lv_workExp.setAdapter(workExpAdapter);
        }
        realm.commitTransaction();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // This runs after onCreateView, so GetDataFromRealm has already used the id read there. It
        // only refreshes the field from the same arguments for the later saves and deletes.
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            id = bundle.getInt("id", id);
        }
    }

    @Override
    public void onClick(View v) {
        // The edt_from and edt_to cases come from the dialog fields, because both dialogs register
        // this fragment as their click listener.
        switch (v.getId()) {
            case R.id.iv_add_workExp:
                // Same guard as the row click: a missing shared context is replaced by this
                // activity, and nothing opens while it is finishing or a dialog is flagged as
                // open.
                if (HomeActivity.mContext == null) {
                    HomeActivity.mContext = getActivity();
                }
                if (!((Activity) HomeActivity.mContext).isFinishing()) {
                    if (!bpopupWindowshow) {
                        addWorkExp(v);
                    }
                }
                break;
            case R.id.edt_from:
                // The date pickers write into edt_from and edt_to, which point at whichever dialog
                // is currently open.
                displayFromDate();
                break;
            case R.id.edt_to:
                displayEndDate();
                break;
            case R.id.img_help_workExp:
                // Compares against the literal "Actor", the same text as CAREER_TYPE_ACTOR, to
                // pick the training or the work help text passed to AppUtils.open.
                if (choosenCareerType.equals("Actor")) {
                    AppUtils.open(getContext(), getString(R.string.help_training));
                } else {
                    AppUtils.open(getContext(), getString(R.string.help_work));
                }
                break;
        }
    }

    /**
     * Builds and shows the add dialog. Nothing is stored until Save passes validation, and then
     * the new entry is appended to the end of the record's list.
     */
    private void addWorkExp(View v) {

        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogueView = inflater.inflate(R.layout.fragment_workexp_add, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        dialogBuilder.setView(dialogueView);
        // Rebinds the shared fields to this dialog's views, replacing any references left over
        // from an earlier dialog.
        tv_company = dialogueView.findViewById(R.id.tv_company);
        tv_exp_head = dialogueView.findViewById(R.id.tv_exp_head);
        edt_from = dialogueView.findViewById(R.id.edt_from);
        edt_to = dialogueView.findViewById(R.id.edt_to);
        edt_designation = dialogueView.findViewById(R.id.edt_designation);
        edt_role = dialogueView.findViewById(R.id.edt_role);
        edt_location = dialogueView.findViewById(R.id.edt_location);
        edt_jobResponsiblity = dialogueView.findViewById(R.id.edt_jobResponsiblity);
        rg_company_status = dialogueView.findViewById(R.id.rg_company_status);
        rb_currently = dialogueView.findViewById(R.id.rb_currently);
        rb_previous = dialogueView.findViewById(R.id.rb_previous);

        // Actor profiles record training. The designation field is relabelled for an institute
        // name and the role field becomes a multi-line description. Company, location and
        // responsibility are hidden, and the actor validation does not check them.
        if (choosenCareerType.equals(CAREER_TYPE_ACTOR)) {
            edt_designation.setHint("Institute Name");
            tv_exp_head.setText(getString(R.string.add_training));
            edt_jobResponsiblity.setVisibility(View.GONE);
            tv_company.setVisibility(View.GONE);
            edt_location.setVisibility(View.GONE);
            edt_role.setHint(getString(R.string.add_desc));
            edt_role.setMinLines(3);
        }
        if (edt_from.getText().toString().length() < 0) {
            edt_to.setEnabled(true);
        } else {
            edt_to.setEnabled(false);
        }
        // A fresh dialog has no status checked, but st_selected may still hold the status chosen
        // in an earlier dialog. Only when st_selected is empty do both date fields start disabled,
        // until a radio is checked.
        if (st_selected.equals("")) {
            edt_from.setEnabled(false);
            edt_to.setEnabled(false);
        } else {
            edt_from.setEnabled(true);
            edt_to.setEnabled(true);
        }
        // Taps on these two fields reach the fragment's onClick, which opens the matching date
        // picker.
        edt_from.setOnClickListener(this);
        edt_to.setOnClickListener(this);
        Button cancel = dialogueView.findViewById(R.id.btn_cancel);
        Button save = dialogueView.findViewById(R.id.btn_save_workExp);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Actor entries need an institute name, a from date and a description, checked in
                // that order; the status radio is optional. Each check trims the text, so
                // whitespace alone counts as empty. Only the first missing field is reported in an
                // alert, and the dialog stays open.
                if (choosenCareerType.equals(CAREER_TYPE_ACTOR)) {
                    if (edt_designation.getText().toString().trim().equals("")) {
                        alertDialogManager.showAlertDialog(getActivity(),
                                "Work Experience!!",
                                getResources().getString(R.string.error_inst),
                                true);

                    } else if (edt_from.getText().toString().trim().equals("")) {
                        alertDialogManager.showAlertDialog(getActivity(),
                                "Work Experience!!",
                                getResources().getString(R.string.error_from),
                                true);

                    } else if (edt_role.getText().toString().trim().equals("")) {
                        alertDialogManager.showAlertDialog(getActivity(),
                                "Work Experience!!",
                                getResources().getString(R.string.error_desc),
                                true);

                    } else {

                        // Label of the checked status radio, or empty when none is checked, which
                        // only this actor branch allows.
                        String selectedText = "";
                        int radioCheckedID = 0;

                        // findViewById, indexOfChild and getChildAt together resolve back to the
                        // checked RadioButton itself, and its label becomes the stored company
                        // status.
                        if (rg_company_status.getCheckedRadioButtonId() != -1) {
                            radioCheckedID = rg_company_status.getCheckedRadioButtonId();

                            View selectedRadioButton = rg_company_status.findViewById(radioCheckedID);
                            int idx = rg_company_status.indexOfChild(selectedRadioButton);
                            RadioButton r = (RadioButton) rg_company_status.getChildAt(idx);
                            selectedText += r.getText();
                        }
                        // The record is looked up again inside the transaction instead of reusing
                        // the one loaded when the page opened.
                        realm.beginTransaction();
                        DetailModel detailModel = realm
                                .where(DetailModel.class)
                                .equalTo("id", id)
                                .findFirst();

                        // If no record with this id exists yet, one is created with the id. Its
                        // empty list becomes workexperienceModellist and gets a new adapter, and
                        // the entry is created as a managed object before being added.
                        if (detailModel == null) {
                            DetailModel detailModel1 = realm.createObject(DetailModel.class);
                            detailModel1.setId(id);
                            workexperienceModellist = detailModel1.getWorkExpModelRealmList();
                            CompanyNameList.add(tv_company.getText().toString());
                            workExpAdapter = new WorkExpAdapter(getActivity(), workexperienceModellist);
                            lv_workExp.setAdapter(workExpAdapter);
                            WorkExpModel model = realm.createObject(WorkExpModel.class);
                            model.setCareerType(choosenCareerType);
                            model.setCompanyName(tv_company.getText().toString());
                            model.setFromDate(edt_from.getText().toString());
                            // When the status label equals the currently string, the stored end
                            // date is the till_date text whatever edt_to shows. Otherwise edt_to's
                            // text is stored as it is, possibly empty.
                            if (selectedText.equals(getResources().getString(R.string.currently))) {
                                model.setToDate(getResources().getString(R.string.till_date));
                            } else {
                                model.setToDate(edt_to.getText().toString());
                            }
                            model.setDesignation(edt_designation.getText().toString());
                            model.setRole(edt_role.getText().toString());
                            model.setLocation(edt_location.getText().toString());
                            model.setJobResponsiblity(edt_jobResponsiblity.getText().toString());
                            model.setCompany_status(selectedText);
                            detailModel1.getWorkExpModelRealmList().add(model);
                        } else {
                            // For an existing record, a fresh adapter over workexperienceModellist
                            // is set first. Then an unmanaged WorkExpModel is filled in and
                            // appended to the record's managed list inside the open transaction.
                            CompanyNameList.add(tv_company.getText().toString());
                            workExpAdapter = new WorkExpAdapter(getActivity(), workexperienceModellist);
                            lv_workExp.setAdapter(workExpAdapter);
                            WorkExpModel model = new WorkExpModel();
                            model.setCareerType(choosenCareerType);
                            model.setCompanyName(tv_company.getText().toString());
                            model.setFromDate(edt_from.getText().toString());
                            if (selectedText.equals(getResources().getString(R.string.currently))) {
                                model.setToDate(getResources().getString(R.string.till_date));
                            } else {
                                model.setToDate(edt_to.getText().toString());
                            }
                            model.setDesignation(edt_designation.getText().toString());
                            model.setRole(edt_role.getText().toString());
                            model.setLocation(edt_location.getText().toString());
                            model.setJobResponsiblity(edt_jobResponsiblity.getText().toString());
                            model.setCompany_status(selectedText);
                            detailModel.getWorkExpModelRealmList().add(model);
                        }
                        // The commit happens before the dialog closes, and the guard flag is
                        // cleared so the next tap can open a dialog.
                        realm.commitTransaction();
                        bpopupWindowshow = false;
                        alertDialogAdd.dismiss();
                    }
                } else {
                    // Other career types must fill company, designation, from date, role and
                    // location and must pick a status, checked in that order; only the first
                    // missing item is reported. The to date is not required.
                    if (tv_company.getText().toString().trim().equals("")) {
                        alertDialogManager.showAlertDialog(getActivity(),
                                "Work Experience!!",
                                getResources().getString(R.string.error_company),
                                true);

                    } else if (edt_designation.getText().toString().trim().equals("")) {
                        alertDialogManager.showAlertDialog(getActivity(),
                                "Work Experience!!",
                                getResources().getString(R.string.error_designation),
                                true);

                    } else if (edt_from.getText().toString().trim().equals("")) {
                        alertDialogManager.showAlertDialog(getActivity(),
                                "Work Experience!!",
                                getResources().getString(R.string.error_from),
                                true);

                    } else if (edt_role.getText().toString().trim().equals("")) {
                        alertDialogManager.showAlertDialog(getActivity(),
                                "Work Experience!!",
                                getResources().getString(R.string.error_role),
                                true);

                    } else if (edt_location.getText().toString().trim().equals("")) {
                        alertDialogManager.showAlertDialog(getActivity(),
                                "Work Experience!!",
                                getResources().getString(R.string.error_location),
                                true);

                    } else if (rg_company_status.getCheckedRadioButtonId() == -1) {
                        // Because this check passes only with a radio checked, selectedText below
                        // is never empty for non-actor entries.
                        alertDialogManager.showAlertDialog(getActivity(),
                                "Work Experience!!",
                                getResources().getString(R.string.error_work_status),
                                true);
                    } else {

                        String selectedText = "";
                        int radioCheckedID = 0;

                        if (rg_company_status.getCheckedRadioButtonId() != -1) {
                            radioCheckedID = rg_company_status.getCheckedRadioButtonId();

                            View selectedRadioButton = rg_company_status.findViewById(radioCheckedID);
                            int idx = rg_company_status.indexOfChild(selectedRadioButton);
                            RadioButton r = (RadioButton) rg_company_status.getChildAt(idx);
                            selectedText += r.getText();
                        }
                        // From here the write follows the actor branch: the same lookup, the
                        // record created when missing, and the entry appended to the end of the
                        // list.
                        realm.beginTransaction();
                        DetailModel detailModel = realm
                                .where(DetailModel.class)
                                .equalTo("id", id)
                                .findFirst();

                        if (detailModel == null) {
                            DetailModel detailModel1 = realm.createObject(DetailModel.class);
                            detailModel1.setId(id);
                            workexperienceModellist = detailModel1.getWorkExpModelRealmList();
                            CompanyNameList.add(tv_company.getText().toString());
                            workExpAdapter = new WorkExpAdapter(getActivity(), workexperienceModellist);
                            lv_workExp.setAdapter(workExpAdapter);
                            WorkExpModel model = realm.createObject(WorkExpModel.class);
                            model.setCareerType(choosenCareerType);
                            model.setCompanyName(tv_company.getText().toString());
                            model.setFromDate(edt_from.getText().toString());
                            if (selectedText.equals(getResources().getString(R.string.currently))) {
                                model.setToDate(getResources().getString(R.string.till_date));
                            } else {
                                model.setToDate(edt_to.getText().toString());
                            }
                            model.setDesignation(edt_designation.getText().toString());
                            model.setRole(edt_role.getText().toString());
                            model.setLocation(edt_location.getText().toString());
                            model.setJobResponsiblity(edt_jobResponsiblity.getText().toString());
                            model.setCompany_status(selectedText);
                            detailModel1.getWorkExpModelRealmList().add(model);
                        } else {
                            CompanyNameList.add(tv_company.getText().toString());
                            workExpAdapter = new WorkExpAdapter(getActivity(), workexperienceModellist);
                            lv_workExp.setAdapter(workExpAdapter);
                            WorkExpModel model = new WorkExpModel();
                            model.setCareerType(choosenCareerType);
                            model.setCompanyName(tv_company.getText().toString());
                            model.setFromDate(edt_from.getText().toString());
                            if (selectedText.equals(getResources().getString(R.string.currently))) {
                                model.setToDate(getResources().getString(R.string.till_date));
                            } else {
                                model.setToDate(edt_to.getText().toString());
                            }
                            model.setDesignation(edt_designation.getText().toString());
                            model.setRole(edt_role.getText().toString());
                            model.setLocation(edt_location.getText().toString());
                            model.setJobResponsiblity(edt_jobResponsiblity.getText().toString());
                            model.setCompany_status(selectedText);
                            detailModel.getWorkExpModelRealmList().add(model);
                        }
                        realm.commitTransaction();
                        bpopupWindowshow = false;
                        alertDialogAdd.dismiss();
                    }
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog without touching Realm, so anything typed in it is discarded.
                bpopupWindowshow = false;
                alertDialogAdd.dismiss();
            }
        });

        // Checking any status enables the from field. "Currently" disables edt_to and fills it
        // with the till_date text. Any other status clears edt_to and enables it, so switching
        // from Currently to another status empties the end date.
        rg_company_status.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = group.findViewById(checkedId);
                boolean isChecked = radioButton.isChecked();
                edt_from.setEnabled(true);
                if (isChecked) {
                    // Stored in the field, so it also sets the next dialog's initial enabled state
                    // and is read by displayFromDate.
                    st_selected = radioButton.getText().toString();
                    if (st_selected.equals(getResources().getString(R.string.currently))) {
                        edt_to.setEnabled(false);
                        edt_to.setClickable(false);
                        edt_to.setText(getResources().getString(R.string.till_date));
                    } else {
                        edt_to.setEnabled(true);
                        edt_to.setClickable(true);
                        edt_to.setText("");
                    }
                }
            }
        });
        // The radio listener is attached before the dialog is shown, so the user's first status
        // choice already updates the date fields.
        alertDialogAdd = dialogBuilder.create();
        alertDialogAdd.show();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When the pager makes this page visible, it applies the Next button's gating. An invalid
        // career sends the user to page 0. Valid career and personal data with invalid education
        // sends them to page index 3. All three valid, or a valid career with invalid personal
        // data, leaves this page showing.
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            return;
        } else {
            if (HomeActivity.career_valid) {
                if (HomeActivity.personal_valid) {
                    if (HomeActivity.education_valid) {

                    } else {
                        HomeActivity.pager.setCurrentItem(3);
                    }
                }
            } else {
                HomeActivity.pager.setCurrentItem(0);
            }
        }
    }

    /**
     * Declared here but initialised with the instance, before any lifecycle method runs, so
     * GetDataFromRealm can clear it in onCreateView. Only GetDataFromRealm clears it; the save
     * handlers of both dialogs append the company text.
     */
    private final ArrayList<String> CompanyNameList = new ArrayList<>();

    /**
     * Opens the same dialog layout for row i, filled from workexperienceModellist.get(i), with a
     * Delete button added. When the record exists, Save replaces the stored entry at index i
     * instead of appending.
     */
    private void addWorkExpEdit(final View v, final int i) {

        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogueView = inflater.inflate(R.layout.fragment_workexp_add, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        dialogBuilder.setView(dialogueView);
        // Rebinds the shared view fields to this dialog, as addWorkExp does, so the pickers and
        // the radio listener now target the edit dialog.
        tv_company = dialogueView.findViewById(R.id.tv_company);
        tv_exp_head = dialogueView.findViewById(R.id.tv_exp_head);
        edt_from = dialogueView.findViewById(R.id.edt_from);
        edt_to = dialogueView.findViewById(R.id.edt_to);
        edt_designation = dialogueView.findViewById(R.id.edt_designation);
        edt_role = dialogueView.findViewById(R.id.edt_role);
        edt_location = dialogueView.findViewById(R.id.edt_location);
        edt_jobResponsiblity = dialogueView.findViewById(R.id.edt_jobResponsiblity);
        rg_company_status = dialogueView.findViewById(R.id.rg_company_status);
        rb_currently = dialogueView.findViewById(R.id.rb_currently);
        rb_previous = dialogueView.findViewById(R.id.rb_previous);

        if (choosenCareerType.equals(CAREER_TYPE_ACTOR)) {
            edt_designation.setHint("Institute Name");
            tv_exp_head.setText(getString(R.string.add_training));
            edt_jobResponsiblity.setVisibility(View.GONE);
            tv_company.setVisibility(View.GONE);
            edt_location.setVisibility(View.GONE);
            edt_role.setHint(getString(R.string.add_desc));
            edt_role.setMinLines(3);
        }
        if (edt_from.getText().toString().length() >= 0) {
            edt_to.setEnabled(false);
            Toast.makeText(getContext(), "Please Select first from date", Toast.LENGTH_LONG);
        } else {
            edt_to.setEnabled(true);
        }
        // As in the add dialog, a leftover st_selected decides whether the date fields start
        // enabled.
        if (st_selected.equals("")) {
            edt_from.setEnabled(false);
            edt_to.setEnabled(false);
        } else {
            edt_from.setEnabled(true);
            edt_to.setEnabled(true);
        }
        edt_from.setOnClickListener(this);
        edt_to.setOnClickListener(this);
        // Every field is pre-filled from the stored entry, including those the actor layout hides.
        // Hidden values are therefore written back unchanged on save.
        tv_company.setText(workexperienceModellist.get(i).getCompanyName());
        // Loading the stored from date does not update startDate; only picking a date in
        // displayFromDate does. The end picker's minimum can therefore come from an earlier pick.
        edt_from.setText(workexperienceModellist.get(i).getFromDate());
        edt_to.setText(workexperienceModellist.get(i).getToDate());
        edt_designation.setText(workexperienceModellist.get(i).getDesignation());
        edt_jobResponsiblity.setText(workexperienceModellist.get(i).getJobResponsiblity());
        edt_location.setText(workexperienceModellist.get(i).getLocation());
        edt_role.setText(workexperienceModellist.get(i).getRole());
        // Radios are set only for the exact stored labels "Previously" and "Currently", and any
        // other value clears both. A null status leaves them as they were inflated.
        if (workexperienceModellist.get(i).getCompany_status() != null) {
            if (workexperienceModellist.get(i).getCompany_status().equals("Previously")) {
                rb_previous.setChecked(true);
                rb_currently.setChecked(false);
            } else {
                if (workexperienceModellist.get(i).getCompany_status().equals("Currently")) {
                    rb_previous.setChecked(false);
                    rb_currently.setChecked(true);
                } else {
                    rb_previous.setChecked(false);
                    rb_currently.setChecked(false);
                }
            }
        }
        // Buttons are wired only while the fragment is attached to an activity. Otherwise the
        // dialog below is still shown, but its buttons have no handlers.
        if (getActivity() == null || !isAdded()) {
        } else {
            Button cancel = dialogueView.findViewById(R.id.btn_cancel);
            Button save = dialogueView.findViewById(R.id.btn_save_workExp);
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The required fields and their order match the add dialog, but actor alerts
                    // here use the training_error title.
                    if (choosenCareerType.equals(CAREER_TYPE_ACTOR)) {
                        if (edt_designation.getText().toString().trim().equals("")) {
                            alertDialogManager.showAlertDialog(getActivity(),
                                    getString(R.string.training_error),
                                    getResources().getString(R.string.error_inst),
                                    true);

                        } else if (edt_from.getText().toString().trim().equals("")) {
                            alertDialogManager.showAlertDialog(getActivity(),
                                    getString(R.string.training_error),
                                    getResources().getString(R.string.error_from),
                                    true);

                        } else if (edt_role.getText().toString().trim().equals("")) {
                            alertDialogManager.showAlertDialog(getActivity(),
                                    getString(R.string.training_error),
                                    getResources().getString(R.string.error_desc),
                                    true);

                        } else {

                            // Resolved from the checked radio in the same way as in the add
                            // dialog, and empty when no status is checked.
                            String selectedText = "";
                            int radioCheckedID;

                            if (rg_company_status.getCheckedRadioButtonId() != -1) {
                                radioCheckedID = rg_company_status.getCheckedRadioButtonId();

                                View selectedRadioButton = rg_company_status.findViewById(radioCheckedID);
                                int idx = rg_company_status.indexOfChild(selectedRadioButton);
                                RadioButton r = (RadioButton) rg_company_status.getChildAt(idx);
                                selectedText += r.getText();
                            }
                            // The record is looked up again inside the write transaction before
                            // the entry is replaced.
                            realm.beginTransaction();
                            DetailModel detailModel = realm
                                    .where(DetailModel.class)
                                    .equalTo("id", id)
                                    .findFirst();

                            if (detailModel == null) {
                                CompanyNameList.add(tv_company.getText().toString());
                                workExpAdapter = new WorkExpAdapter(getActivity(), workexperienceModellist);
                                lv_workExp.setAdapter(workExpAdapter);
                                DetailModel detailModel1 = realm.createObject(DetailModel.class);
                                WorkExpModel model = realm.createObject(WorkExpModel.class);
                                model.setCareerType(choosenCareerType);
                                model.setCompanyName(tv_company.getText().toString());
                                model.setFromDate(edt_from.getText().toString());
                                if (selectedText.equals(getResources().getString(R.string.currently))) {
                                    model.setToDate(getResources().getString(R.string.till_date));
                                } else {
                                    model.setToDate(edt_to.getText().toString());
                                }
                                model.setDesignation(edt_designation.getText().toString());
                                model.setRole(edt_role.getText().toString());
                                model.setLocation(edt_location.getText().toString());
                                model.setJobResponsiblity(edt_jobResponsiblity.getText().toString());
                                model.setCompany_status(selectedText);
                                model.setCareerType(choosenCareerType);
                                detailModel1.getWorkExpModelRealmList().add(model);
                            } else {
                                CompanyNameList.add(tv_company.getText().toString());
                                workExpAdapter = new WorkExpAdapter(getActivity(), workexperienceModellist);
                                lv_workExp.setAdapter(workExpAdapter);
                                WorkExpModel model = new WorkExpModel();
                                model.setCareerType(choosenCareerType);
                                model.setCompanyName(tv_company.getText().toString());
                                model.setFromDate(edt_from.getText().toString());
                                if (selectedText.equals(getResources().getString(R.string.currently))) {
                                    model.setToDate(getResources().getString(R.string.till_date));
                                } else {
                                    model.setToDate(edt_to.getText().toString());
                                }
                                model.setDesignation(edt_designation.getText().toString());
                                model.setRole(edt_role.getText().toString());
                                model.setLocation(edt_location.getText().toString());
                                model.setJobResponsiblity(edt_jobResponsiblity.getText().toString());
                                model.setCompany_status(selectedText);
                                model.setCareerType(choosenCareerType);
                                // set(i, model) replaces the tapped row in place. For example,
                                // editing row 1 of three entries keeps the list at three, with the
                                // new values at index 1.
                                detailModel.getWorkExpModelRealmList().set(i, model);
                            }
                            // The commit comes before the dialog closes, and the flag is cleared
                            // for the next row click.
                            realm.commitTransaction();
                            bpopupWindowshow = false;
                            alertDialogEdit.dismiss();
                        }
                    } else {
                        // The non-actor rules are the same as in the add dialog: company,
                        // designation, from date, role, location and a status, with only the first
                        // gap reported.
                        if (tv_company.getText().toString().trim().equals("")) {
                            alertDialogManager.showAlertDialog(getActivity(),
                                    "Work Experience!!",
                                    getResources().getString(R.string.error_company),
                                    true);

                        } else if (edt_designation.getText().toString().trim().equals("")) {
                            alertDialogManager.showAlertDialog(getActivity(),
                                    "Work Experience!!",
                                    getResources().getString(R.string.error_designation),
                                    true);

                        } else if (edt_from.getText().toString().trim().equals("")) {
                            alertDialogManager.showAlertDialog(getActivity(),
                                    "Work Experience!!",
                                    getResources().getString(R.string.error_from),
                                    true);

                        } else if (edt_role.getText().toString().trim().equals("")) {
                            alertDialogManager.showAlertDialog(getActivity(),
                                    "Work Experience!!",
                                    getResources().getString(R.string.error_role),
                                    true);

                        } else if (edt_location.getText().toString().trim().equals("")) {
                            alertDialogManager.showAlertDialog(getActivity(),
                                    "Work Experience!!",
                                    getResources().getString(R.string.error_location),
                                    true);

                        } else if (rg_company_status.getCheckedRadioButtonId() == -1) {
                            alertDialogManager.showAlertDialog(getActivity(),
                                    "Work Experience!!",
                                    getResources().getString(R.string.error_work_status),
                                    true);
                        } else {

                            String selectedText = "";
                            int radioCheckedID;

                            if (rg_company_status.getCheckedRadioButtonId() != -1) {
                                radioCheckedID = rg_company_status.getCheckedRadioButtonId();

                                View selectedRadioButton = rg_company_status.findViewById(radioCheckedID);
                                int idx = rg_company_status.indexOfChild(selectedRadioButton);
                                RadioButton r = (RadioButton) rg_company_status.getChildAt(idx);
                                selectedText += r.getText();
                            }
                            // The lookup and write follow the actor branch, replacing entry i of
                            // the existing record.
                            realm.beginTransaction();
                            DetailModel detailModel = realm
                                    .where(DetailModel.class)
                                    .equalTo("id", id)
                                    .findFirst();

                            if (detailModel == null) {
                                CompanyNameList.add(tv_company.getText().toString());
                                workExpAdapter = new WorkExpAdapter(getActivity(), workexperienceModellist);
                                lv_workExp.setAdapter(workExpAdapter);
                                DetailModel detailModel1 = realm.createObject(DetailModel.class);
                                WorkExpModel model = realm.createObject(WorkExpModel.class);
                                model.setCareerType(choosenCareerType);
                                model.setCompanyName(tv_company.getText().toString());
                                model.setFromDate(edt_from.getText().toString());
                                if (selectedText.equals(getResources().getString(R.string.currently))) {
                                    model.setToDate(getResources().getString(R.string.till_date));
                                } else {
                                    model.setToDate(edt_to.getText().toString());
                                }
                                model.setDesignation(edt_designation.getText().toString());
                                model.setRole(edt_role.getText().toString());
                                model.setLocation(edt_location.getText().toString());
                                model.setJobResponsiblity(edt_jobResponsiblity.getText().toString());
                                model.setCompany_status(selectedText);
                                detailModel1.getWorkExpModelRealmList().add(model);
                            } else {
                                CompanyNameList.add(tv_company.getText().toString());
                                workExpAdapter = new WorkExpAdapter(getActivity(), workexperienceModellist);
                                lv_workExp.setAdapter(workExpAdapter);
                                WorkExpModel model = new WorkExpModel();
                                model.setCareerType(choosenCareerType);
                                model.setCompanyName(tv_company.getText().toString());
                                model.setFromDate(edt_from.getText().toString());
                                if (selectedText.equals(getResources().getString(R.string.currently))) {
                                    model.setToDate(getResources().getString(R.string.till_date));
                                } else {
                                    model.setToDate(edt_to.getText().toString());
                                }
                                model.setDesignation(edt_designation.getText().toString());
                                model.setRole(edt_role.getText().toString());
                                model.setLocation(edt_location.getText().toString());
                                model.setJobResponsiblity(edt_jobResponsiblity.getText().toString());
                                model.setCompany_status(selectedText);
                                // Replaces the tapped entry at index i instead of appending, so
                                // the list length is unchanged.
                                detailModel.getWorkExpModelRealmList().set(i, model);
                                // Debug log comparing the field text with the designation just
                                // stored on the model.
                                Log.d("Tag", "Exp:8 Name:" + edt_designation.getText().toString() + " = " + model.getDesignation());
                            }
                            realm.commitTransaction();
                            bpopupWindowshow = false;
                            alertDialogEdit.dismiss();
                        }
                    }
                }
            });
            // Delete appears only in the edit dialog; the shared layout's button is made visible
            // here.
            Button delete = dialogueView.findViewById(R.id.btn_delete_workExp);
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks for confirmation first. Choosing no dismisses only the confirmation and
                    // leaves the edit dialog open.
                    new AlertDialog.Builder(getActivity())
                            .setTitle("Delete")
                            .setMessage("Are you sure,you want to delete this Work experience Details?")
                            .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // continue with delete
                                    realm.beginTransaction();
                                    // Relies on the record existing, which holds when the tapped
                                    // row came from a list loaded from it.
                                    DetailModel detailModel = realm
                                            .where(DetailModel.class)
                                            .equalTo("id", id)
                                            .findFirst();
                                    RealmList<WorkExpModel> list = detailModel.getWorkExpModelRealmList();
                                    // Removes entry i and shifts later entries down by one. For
                                    // example, deleting row 0 of three makes the old row 1 the new
                                    // row 0.
                                    list.remove(i);
                                    // The adapter is notified inside the transaction, before the
                                    // commit.
                                    workExpAdapter.notifyDataSetChanged();
                                    realm.commitTransaction();
                                    bpopupWindowshow = false;
                                    // Both the confirmation and the edit dialog close after a
                                    // delete.
                                    alertDialogEdit.dismiss();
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


            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes without saving, so the stored entry keeps its previous values.
                    bpopupWindowshow = false;
                    alertDialogEdit.dismiss();
                }
            });
        }
        // This listener is attached only after the stored status has been checked above. That way,
        // loading an entry does not clear or overwrite its saved end date. As in the add dialog,
        // choosing a status enables the from-date field.
        rg_company_status.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = group.findViewById(checkedId);
                boolean isChecked = radioButton.isChecked();
                edt_from.setEnabled(true);
                if (isChecked) {
                    st_selected = radioButton.getText().toString();
                    if (st_selected.equals(getResources().getString(R.string.currently))) {
                        edt_to.setEnabled(false);
                        edt_to.setClickable(false);
                        edt_to.setText(getResources().getString(R.string.till_date));
                    } else {
                        edt_to.setEnabled(true);
                        edt_to.setClickable(true);
                        edt_to.setText("");
                    }
                }
            }
        });
        // The edit dialog is kept in alertDialogEdit so that its save, cancel and delete handlers
        // can close it.
        alertDialogEdit = dialogBuilder.create();
        alertDialogEdit.show();
    }

    /**
     * Opens a date picker on today's date, with today as the latest allowed date. The chosen date
     * is written as day-month-year without zero padding, with the month shifted from the picker's
     * zero-based index: day 5 with monthOfYear 2 gives "5-3-" followed by the year.
     */
    private void displayFromDate() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, the same base as the picker's monthOfYear argument.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new
                DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        edt_from.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                        // Once a start date exists the end field is enabled, unless the status is
                        // Currently, in which case it keeps the till_date text.
                        if (!st_selected.equals(getResources().getString(R.string.currently))) {
                            edt_to.setEnabled(true);
                        }
                        // Parsing the text back with dd-MM-yyyy accepts the unpadded numbers and
                        // gives local midnight of that day, stored in startDate as the end
                        // picker's minimum. On a ParseException the stack trace is printed and
                        // startDate keeps its previous value.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                        Date date = null;
                        try {
                            date = sdf.parse(edt_from.getText().toString());

                            startDate = date.getTime();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                }, year, month, day);
        // Setting the maximum to the current time keeps future start dates out.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Same picker for the end date, allowing dates from startDate up to now, so the end cannot
     * come before the last picked start. With no start picked yet, startDate is 0 and only the
     * maximum limits the choice.
     */
    private void displayEndDate() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new
                DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Written in the same unpadded day-month-year form as the from date.
                        // Nothing here compares it with the text in edt_from.
                        edt_to.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                    }

                }, year, month, day);
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        // The minimum comes from the shared startDate field, so it reflects the last from date
        // picked in any dialog.
        datePickerDialog.getDatePicker().setMinDate(startDate);
        datePickerDialog.show();
    }
}
