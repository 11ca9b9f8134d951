/*
 * Shows, adds, edits and deletes the project entries (theater entries for the Actor career type)
 * of one resume record in Realm, chosen by the int id passed in the fragment arguments.
 * onCreateView reads the id, opens the default Realm and calls GetDataFromRealm, which finds the
 * DetailModel for that id and binds its live project RealmList to the ListView through
 * ProjectsAdapter. The add and edit dialogs inflate the same form layout into shared view fields,
 * write changes inside Realm transactions on that one Realm instance, and close through the
 * alertDialogAdd or alertDialogEdit fields. Next and previous buttons and setUserVisibleHint move
 * HomeActivity's static pager based on its static section validity flags, and a banner ad follows
 * the fragment's pause, resume and destroy callbacks.
 */
package com.syrolor.resumecreator.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.syrolor.resumecreator.Adapter.ProjectsAdapter;
import com.syrolor.resumecreator.AlertDialogManager;
import com.syrolor.resumecreator.HomeActivity;
import com.syrolor.resumecreator.Model.DetailModel;
import com.syrolor.resumecreator.Model.ProjectModel;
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

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Handles clicks for both the add button and the help icon itself, dispatching on view id in
 * onClick; list rows and the dialog buttons use their own listeners.
 */
public class ProjectsFragment extends Fragment implements View.OnClickListener {

    /**
     * Live Realm list owned by the DetailModel for id; set by GetDataFromRealm or by a save that
     * creates the DetailModel, and indexed by list position in the edit dialog. It stays null when
     * no DetailModel exists for id.
     */
    RealmList<ProjectModel> projectModelRealmList;
    private AdView mAdView;
    Button btn_next, btn_pre;
    /**
     * Resume record id taken from the "id" argument; every Realm query in this class filters
     * DetailModel on it.
     */
    int id;

    AlertDialogManager alertDialogManager;
    /**
     * Argument key shared by arguments() and the two places that read the id back out of the
     * Bundle.
     */
    private static final String KEY_PARAM = "id";
    /**
     * Career type values compared against DetailModel's career type; only CAREER_TYPE_ACTOR
     * changes labels, hidden fields and validation.
     */
    private static final String CAREER_TYPE_TECH = "Technical";
    private static final String CAREER_TYPE_GRAPHIC = "GraphicDesigner";
    private static final String CAREER_TYPE_ACTOR = "Actor";

    private FirebaseAnalytics mFirebaseAnalytics;
    private ProjectsAdapter projectsAdapter;
    /**
     * Filled with company names by GetDataFromRealm after a clear, and appended with the entered
     * title by every save path.
     */
    private final ArrayList<String> ProjectNameList = new ArrayList<>();
    /**
     * Dialog buttons close their dialog through these fields, so each is assigned right after its
     * listeners are set and before show, which is before any click can arrive.
     */
    private AlertDialog alertDialogAdd,alertDialogEdit;
    private ListView lv_projects;
    private TextView tv_add_proj;
    private RelativeLayout rl_spn_comp_name;
    /**
     * Form views are reassigned each time a dialog is built, so the save listeners read from
     * whichever dialog was inflated most recently.
     */
    private EditText tv_project_title, edt_role, edt_duration, edt_projectLink, edt_teamsize, edt_expertise;
    private String choosenCareerType = "";
    /**
     * Default Realm instance opened in onCreateView and shared by the load, save and delete paths;
     * each write runs between beginTransaction and commitTransaction on it.
     */
    public Realm realm;
    private RealmConfiguration realmConfiguration;
    Spinner edt_company;
    /**
     * Starts as an empty unmanaged list so the add dialog can build its company spinner, holding
     * only "Others", when no DetailModel exists for id.
     */
    RealmList<WorkExpModel> workExpModels = new RealmList<>();

    /**
     * Checked before opening either dialog and set back to false on every close path (save,
     * cancel, delete).
     */
    boolean bpopupWindowshow;

    /**
     * Factory that stores the id in the arguments so onCreateView can read it back with
     * getArguments.
     */
    public static ProjectsFragment newInstance(int id) {
        ProjectsFragment fragment = new ProjectsFragment();
        fragment.setArguments(arguments(id));
        return fragment;
    }

    /**
     * Bundler wraps a Bundle; the id goes in under KEY_PARAM and the built Bundle is returned.
     */
    public static Bundle arguments(int id) {
        return new Bundler().putInt(KEY_PARAM, id).get();
    }

    @Override
    public void onPause() {
        // mAdView is only assigned at the end of onCreateView, so lifecycle calls that come before
        // the view exists skip the ad.
        if (mAdView != null)
            mAdView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null)
            mAdView.resume();
    }

    @Override
    public void onDestroy() {
        // Releases the ad view before the fragment itself is torn down.
        if (mAdView != null)
            mAdView.destroy();
        super.onDestroy();
    }

    /**
     * Builds the view, loads the stored projects, wires list, button and ad behaviour, and returns
     * the inflated layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_projects, container, false);
        // getArguments must be non-null here; newInstance always sets it, and the fallback is the
        // current id field, which is 0 on a new instance.
        id = getArguments().getInt(KEY_PARAM, id);
        bpopupWindowshow = false;
        // Logs a SELECT_CONTENT analytics event each time this page's view is created, with a
        // fixed item id and name.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle_fragment = new Bundle();
        bundle_fragment.putString(FirebaseAnalytics.Param.ITEM_ID, "ProjectsDetailPage");
        bundle_fragment.putString(FirebaseAnalytics.Param.ITEM_NAME, "ProjectsDetailPage");
        bundle_fragment.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle_fragment);

        alertDialogManager = new AlertDialogManager();

        // Both views route to this fragment's onClick, which tells them apart by view id.
        FloatingActionButton iv_add_projects = (FloatingActionButton) view.findViewById(R.id.iv_add_projects);
        ImageView img_help_project = (ImageView) view.findViewById(R.id.img_help_project);
        iv_add_projects.setOnClickListener(this);
        img_help_project.setOnClickListener(this);

        // lv_projects must be found before GetDataFromRealm runs, because that method sets the
        // adapter on it.
        lv_projects = (ListView) view.findViewById(R.id.lv_projects);

        btn_next = (Button) view.findViewById(R.id.btn_next);
        btn_pre = (Button) view.findViewById(R.id.btn_pre);
        TextView headText = (TextView) view.findViewById(R.id.txt_proj_head);
        // The Realm instance has to exist before GetDataFromRealm, which starts a transaction on
        // it.
        realm = Realm.getDefaultInstance();
        GetDataFromRealm();

        // choosenCareerType stays empty until a DetailModel for id with a career type is loaded,
        // so the equals and switch calls in this class never see null.
        if (choosenCareerType.equals(CAREER_TYPE_ACTOR)) {
            headText.setText(R.string.theater_head);
        }

        // On Listview item click to edit the content of particular List item
        lv_projects.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // HomeActivity.mContext is filled with this fragment's activity when empty, so the
                // cast to Activity below has a value to check.
                if (HomeActivity.mContext == null)
                    HomeActivity.mContext = getActivity();

                // No edit dialog opens while the host activity is finishing or while the flag says
                // a dialog is already showing.
                if (((Activity) HomeActivity.mContext).isFinishing() || bpopupWindowshow)
                    return;

                // The row position doubles as the index into projectModelRealmList, since the
                // adapter is built over that same list.
                addProjectsEdit(view, position);
            }

        });

        // button next listener for moving to the next page
        btn_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Checks run in section order and the first invalid one wins: career invalid goes
                // to page 0, personal invalid to page 2, education invalid to page 3; with all
                // three valid the pager moves one page forward, e.g. from page 4 to 5.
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

        // button previous listener for moving to the previous page
        btn_pre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps the pager back one page from wherever it currently is, with no validity
                // checks.
                HomeActivity.pager.setCurrentItem(HomeActivity.pager.getCurrentItem() - 1);
            }
        });

        // An ad request with default settings is loaded into the banner each time the view is
        // created.
        mAdView = (AdView) view.findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        return view;

    }


    // function to get data from realm database
    private void GetDataFromRealm() {
        // Reads inside a write transaction; if no DetailModel has this id, nothing is set, so
        // projectModelRealmList stays null, no adapter is attached and the career type stays "".
        realm.beginTransaction();
        DetailModel detailModel1 = realm.where(DetailModel.class).equalTo("id", id).findFirst();
        if (detailModel1 != null) {
            // Objects.toString turns a null career type into "", keeping later equals and switch
            // calls off null.
            choosenCareerType = Objects.toString(detailModel1.getCareer_type(), "");
            projectModelRealmList = detailModel1.getProjectModelRealmList();
            workExpModels = detailModel1.getWorkExpModelRealmList();
            // Cleared first so reloading does not repeat names; e.g. two stored projects give a
            // list of exactly two company names.
            ProjectNameList.clear();
            for (int i = 0; i < projectModelRealmList.size(); i++) {
                ProjectModel model = projectModelRealmList.get(i);
                ProjectNameList.add(model.getCompanyName());
            }

            // The adapter wraps the live RealmList, so later adds, sets and removes on it show
            // through this adapter.
            projectsAdapter = new ProjectsAdapter(getActivity(), projectModelRealmList);
            lv_projects.setAdapter(projectsAdapter);

        }

        realm.commitTransaction();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Reads the id from the arguments again after the activity is created; the Bundle is
        // null-checked here, unlike the read in onCreateView.
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt(KEY_PARAM, id);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_help_project:
                // Help text is picked by career type: the theater help string for Actor, the
                // project help string for any other value including "".
                if (choosenCareerType.equals(CAREER_TYPE_ACTOR)) {
                    AppUtils.open(getContext(), (getString(R.string.help_theater)));
                } else {
                    AppUtils.open(getContext(), (getString(R.string.help_project)));
                }
                break;
            case R.id.iv_add_projects:

                // Same guard as the list row click: fill mContext if empty, then skip when the
                // activity is finishing or a dialog flag is set.
                if (HomeActivity.mContext == null)
                    HomeActivity.mContext = getActivity();

                if (((Activity) HomeActivity.mContext).isFinishing() || bpopupWindowshow)
                    return;

                addProjects(v);
                break;
            default:
                break;
        }
    }

    // set current item according to filled details by user
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only the change to visible moves the pager; becoming hidden just records the hint.
        if (!isVisibleToUser) return;

        // Same section order as the Next button: career invalid goes to 0, personal invalid to 2,
        // education invalid to 3, and with all three valid the pager is set to page 5.
        if (HomeActivity.career_valid) {

            if (HomeActivity.personal_valid) {

                if (HomeActivity.education_valid) {

                    if (isVisibleToUser) {
                        HomeActivity.pager.setCurrentItem(5);
                    } else {
                        HomeActivity.pager.setCurrentItem(4);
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


    // function for adding new projects details
    private void addProjects(View view) {

        // Inflates a new form with no parent each time, so every dialog gets fresh views and the
        // shared fields below are pointed at them.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.fragment_project_add,
                null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(layout);

        // These assignments replace any views left in the fields by an earlier add or edit dialog.
        rl_spn_comp_name = (RelativeLayout) layout.findViewById(R.id.rl_spn_comp_name);
        tv_project_title = (EditText) layout.findViewById(R.id.tv_project_title);
        tv_add_proj = (TextView) layout.findViewById(R.id.tv_add_proj);
        edt_role = (EditText) layout.findViewById(R.id.edt_role);
        edt_duration = (EditText) layout.findViewById(R.id.edt_duration);
        edt_teamsize = (EditText) layout.findViewById(R.id.edt_teamsize);
        edt_company = (Spinner) layout.findViewById(R.id.edt_company);
        edt_expertise = (EditText) layout.findViewById(R.id.edt_expertise);
        edt_projectLink = (EditText) layout.findViewById(R.id.edt_projectLink);

        // Only Actor changes the form; Graphic and Technical keep the layout as inflated.
        switch (choosenCareerType) {
            case CAREER_TYPE_GRAPHIC:
                break;
            case CAREER_TYPE_TECH:
                break;
            case CAREER_TYPE_ACTOR:
                // For Actor the company row, project link and team size are hidden and the title
                // and expertise hints are relabelled for theater or film work.
                tv_add_proj.setText(getString(R.string.add_theater_head));
                rl_spn_comp_name.setVisibility(View.GONE);
                tv_project_title.setHint("Theater / Film");
                edt_projectLink.setVisibility(View.GONE);
                edt_teamsize.setVisibility(View.GONE);
                edt_expertise.setHint("Director");
                break;
        }

        // adding company names to spinner for adding project to particular company
        List<String> lst_cnames = new ArrayList<>();
        // The add form offers the companies from the work experience entries of this record.
        for (int i = 0; i < workExpModels.size(); i++) {
            lst_cnames.add(workExpModels.get(i).getCompanyName());
        }

        // "Others" is added and the list goes through a HashSet to drop duplicates, e.g. ["North",
        // "North", "Others"] becomes two entries; HashSet order replaces insertion order, so
        // "Others" can end up in any position.
        lst_cnames.add("Others");
        Set<String> set = new HashSet<String>();
        set.addAll(lst_cnames);
        lst_cnames.clear();
        lst_cnames.addAll(set);
        ArrayAdapter<String> cmpadapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                if (position == getCount()) {
                    ((TextView) v.findViewById(android.R.id.text1)).setText("");
                    ((TextView) v.findViewById(android.R.id.text1)).setHint(getItem(getCount()));
                }

                return v;
            }

            @Override
            public int getCount() {
                return super.getCount() - 1; // you don't display last item. It is used as hint.
            }

        };
        // The spinner uses the deduplicated names with the platform's simple item and dropdown
        // layouts; "Others" ensures it always has at least one item, so getSelectedItem has a
        // value.
        cmpadapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, lst_cnames);
        cmpadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        edt_company.setAdapter(cmpadapter);

        // save button click for save all data to realm
        final Button btn_save = (Button) layout.findViewById(R.id.btn_save_project);
        // Despite its variable name, this is the form's cancel button.
        Button btn_delete = (Button) layout.findViewById(R.id.btn_cancel);

        // Validation stops at the first empty field, shows an alert and leaves the dialog open;
        // only when all checks pass does anything get written to Realm.
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (choosenCareerType.equals(CAREER_TYPE_ACTOR)) {
                    // trim makes whitespace-only input count as empty, e.g. "  " fails the same as
                    // "".
                    if (tv_project_title.getText().toString().trim().equals("")) {
                        alertDialogManager.showAlertDialog(getActivity(), "Theater!!", getResources().getString(R.string.error_project_title), true);

                    } else if (edt_role.getText().toString().trim().equals("")) {
                        alertDialogManager.showAlertDialog(getActivity(), "Theater!!", getResources().getString(R.string.error_role), true);

                    } else if (edt_duration.getText().toString().trim().equals("")) {
                        alertDialogManager.showAlertDialog(getActivity(), "Theater!!", getResources().getString(R.string.error_duration_time), true);

                    } else if (edt_expertise.getText().toString().trim().equals("")) {
                        alertDialogManager.showAlertDialog(getActivity(), "Theater!!", getResources().getString(R.string.error_company), true);

                    } else {
                        // The record is looked up again inside the transaction rather than reusing
                        // the one GetDataFromRealm found.
                        realm.beginTransaction();
                        DetailModel detailModel = realm.where(DetailModel.class).equalTo("id", id).findFirst();
                        // With no record yet, one is created with this id and its empty list
                        // becomes projectModelRealmList, and the ListView is rebound to it so the
                        // new entry appears.
                        if (detailModel == null) {
                            detailModel = realm.createObject(DetailModel.class);
                            detailModel.setId(id);
                            projectModelRealmList = detailModel.getProjectModelRealmList();
                            ProjectNameList.add(tv_project_title.getText().toString());
                            projectsAdapter = new ProjectsAdapter(getActivity(), projectModelRealmList);
                            lv_projects.setAdapter(projectsAdapter);

                            ProjectModel projectModel = realm.createObject(ProjectModel.class);
                            projectModel.setCareerType(choosenCareerType);
                            projectModel.setTitle(tv_project_title.getText().toString());
                            projectModel.setRole(edt_role.getText().toString());
                            projectModel.setDuration(edt_duration.getText().toString());
                            // The company row is hidden for Actor, yet the spinner's selected
                            // item, whatever it currently is, is still stored as the company name.
                            projectModel.setCompanyName(edt_company.getSelectedItem().toString());
                            projectModel.setExpertize(edt_expertise.getText().toString());
                            projectModel.setProjectlink(edt_projectLink.getText().toString());
                            // Adding to the managed list inside the transaction stores the project
                            // and also shows it through the adapter, which wraps the same live
                            // list.
                            detailModel.getProjectModelRealmList().add(projectModel);

                        } else {

                            // This branch rebinds the adapter to projectModelRealmList as set by
                            // GetDataFromRealm for this id, not to the freshly queried record's
                            // list.
                            ProjectNameList.add(tv_project_title.getText().toString());
                            projectsAdapter = new ProjectsAdapter(getActivity(), projectModelRealmList);
                            lv_projects.setAdapter(projectsAdapter);

                            ProjectModel projectModel = realm.createObject(ProjectModel.class);
                            projectModel.setCareerType(choosenCareerType);
                            projectModel.setTitle(tv_project_title.getText().toString());
                            projectModel.setRole(edt_role.getText().toString());
                            projectModel.setDuration(edt_duration.getText().toString());
                            projectModel.setCompanyName(edt_company.getSelectedItem().toString());
                            projectModel.setExpertize(edt_expertise.getText().toString());
                            projectModel.setProjectlink(edt_projectLink.getText().toString());
                            detailModel.getProjectModelRealmList().add(projectModel);

                        }

                        // The transaction ends before the dialog is dismissed; the flag is reset
                        // so another dialog can be opened.
                        realm.commitTransaction();
                        bpopupWindowshow = false;
                        alertDialogAdd.dismiss();
                    }


                } else {

                    // The non-Actor form checks title, role, duration, team size and company, in
                    // that order.
                    if (tv_project_title.getText().toString().trim().equals("")) {
                        alertDialogManager.showAlertDialog(getActivity(), "Project!!", getResources().getString(R.string.error_project_title), true);

                    } else if (edt_role.getText().toString().trim().equals("")) {
                        alertDialogManager.showAlertDialog(getActivity(), "Project!!", getResources().getString(R.string.error_role), true);

                    } else if (edt_duration.getText().toString().trim().equals("")) {
                        alertDialogManager.showAlertDialog(getActivity(), "Project!!", getResources().getString(R.string.error_duration_time), true);

                    } else if (edt_teamsize.getText().toString().trim().equals("")) {
                        alertDialogManager.showAlertDialog(getActivity(), "Project!!", getResources().getString(R.string.error_team_size), true);

                    } else if (edt_company.getSelectedItem().equals("")) {
                        alertDialogManager.showAlertDialog(getActivity(), "Project!!", getResources().getString(R.string.error_company), true);

                    } else {

                        realm.beginTransaction();
                        DetailModel detailModel = realm.where(DetailModel.class).equalTo("id", id).findFirst();
                        if (detailModel == null) {
                            detailModel = realm.createObject(DetailModel.class);
                            detailModel.setId(id);
                            projectModelRealmList = detailModel.getProjectModelRealmList();
                            ProjectNameList.add(tv_project_title.getText().toString());
                            projectsAdapter = new ProjectsAdapter(getActivity(), projectModelRealmList);
                            lv_projects.setAdapter(projectsAdapter);

                            ProjectModel projectModel = realm.createObject(ProjectModel.class);
                            projectModel.setTitle(tv_project_title.getText().toString());
                            projectModel.setCareerType(choosenCareerType);
                            projectModel.setRole(edt_role.getText().toString());
                            projectModel.setDuration(edt_duration.getText().toString());
                            // Team size is stored only in the non-Actor paths, where its field is
                            // visible.
                            projectModel.setTeamsize(edt_teamsize.getText().toString());
                            projectModel.setCompanyName(edt_company.getSelectedItem().toString());
                            projectModel.setExpertize(edt_expertise.getText().toString());
                            projectModel.setProjectlink(edt_projectLink.getText().toString());
                            detailModel.getProjectModelRealmList().add(projectModel);

                        } else {

                            ProjectNameList.add(tv_project_title.getText().toString());
                            projectsAdapter = new ProjectsAdapter(getActivity(), projectModelRealmList);
                            lv_projects.setAdapter(projectsAdapter);

                            ProjectModel projectModel = realm.createObject(ProjectModel.class);
                            projectModel.setCareerType(choosenCareerType);
                            projectModel.setTitle(tv_project_title.getText().toString());
                            projectModel.setRole(edt_role.getText().toString());
                            projectModel.setDuration(edt_duration.getText().toString());
                            projectModel.setTeamsize(edt_teamsize.getText().toString());
                            projectModel.setCompanyName(edt_company.getSelectedItem().toString());
                            projectModel.setExpertize(edt_expertise.getText().toString());
                            projectModel.setProjectlink(edt_projectLink.getText().toString());
                            detailModel.getProjectModelRealmList().add(projectModel);
                        }

                        realm.commitTransaction();
                        bpopupWindowshow = false;
                        // Closes the add dialog only after a successful commit.
                        alertDialogAdd.dismiss();
                    }
                }
            }
        });

        // Cancel button for close dialog
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel writes nothing; it only resets the flag and closes the dialog.
                bpopupWindowshow = false;
                alertDialogAdd.dismiss();
            }
        });

        // Assigned here, after the listeners that dismiss it have been set and before any of them
        // can run.
        alertDialogAdd = builder.create();
        alertDialogAdd.show();
    }

    // function for editing details of projects of particular experience
    private void addProjectsEdit(View view, final int position) {
        // Builds the same form as the add dialog, pre-filled from the project at position, with a
        // visible delete button.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.fragment_project_add,
                null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(layout);

        tv_project_title = (EditText) layout.findViewById(R.id.tv_project_title);
        tv_add_proj = (TextView) layout.findViewById(R.id.tv_add_proj);
        rl_spn_comp_name = (RelativeLayout) layout.findViewById(R.id.rl_spn_comp_name);
        edt_role = (EditText) layout.findViewById(R.id.edt_role);
        edt_duration = (EditText) layout.findViewById(R.id.edt_duration);
        edt_teamsize = (EditText) layout.findViewById(R.id.edt_teamsize);
        edt_company = (Spinner) layout.findViewById(R.id.edt_company);
        edt_expertise = (EditText) layout.findViewById(R.id.edt_expertise);
        edt_projectLink = (EditText) layout.findViewById(R.id.edt_projectLink);

        // Only Actor changes the form; every other career type keeps the layout as inflated.
        switch (choosenCareerType) {
            case CAREER_TYPE_ACTOR:
                tv_add_proj.setText(getString(R.string.add_theater_head));
                tv_project_title.setHint("Theater / Film");
                edt_projectLink.setVisibility(View.GONE);
                edt_teamsize.setVisibility(View.GONE);
                edt_expertise.setHint("Director");
                rl_spn_comp_name.setVisibility(View.GONE);
                break;
        }

        // adding company names to spinner for adding project to particular company
        List<String> lst_cnames = new ArrayList<>();

        // In edit mode the spinner choices come from the company names already stored on projects,
        // not from work experience, plus "Others". The spinner starts on the project's saved
        // company.
        for (int i = 0; i < projectModelRealmList.size(); i++) {
            lst_cnames.add(projectModelRealmList.get(i).getCompanyName());
        }

        lst_cnames.add("Others");
        Set<String> set = new HashSet<String>();
        set.addAll(lst_cnames);
        lst_cnames.clear();
        lst_cnames.addAll(set);
        ArrayAdapter<String> cmpadapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, lst_cnames);
        cmpadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        edt_company.setAdapter(cmpadapter);
        // The company stored on the project at position is always in lst_cnames, since the list
        // was built from all stored project companies, so indexOf finds it and the spinner opens
        // on it.
        edt_company.setSelection(lst_cnames.indexOf(projectModelRealmList.get(position).getCompanyName()));

        final Button btn_save = (Button) layout.findViewById(R.id.btn_save_project);
        Button btn_cancel = (Button) layout.findViewById(R.id.btn_cancel);

        // Every form field is filled from the same list entry, including the team size and link
        // fields, which stay hidden for Actor.
        tv_project_title.setText(projectModelRealmList.get(position).getTitle());
        edt_role.setText(projectModelRealmList.get(position).getRole());
        edt_duration.setText(projectModelRealmList.get(position).getDuration());
        edt_expertise.setText(projectModelRealmList.get(position).getExpertize());
        edt_projectLink.setText(projectModelRealmList.get(position).getProjectlink());
        edt_teamsize.setText(projectModelRealmList.get(position).getTeamsize());

        // save button click for save all data to realm
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Actor edits check title, role and duration only; expertise is not required here,
                // unlike in the add dialog.
                if (choosenCareerType.equals(CAREER_TYPE_ACTOR)) {
                    if (tv_project_title.getText().toString().trim().equals("")) {
                        alertDialogManager.showAlertDialog(getActivity(), "Theater!!", getResources().getString(R.string.error_project_title), true);

                    } else if (edt_role.getText().toString().trim().equals("")) {
                        alertDialogManager.showAlertDialog(getActivity(), "Theater!!", getResources().getString(R.string.error_role), true);

                    } else if (edt_duration.getText().toString().trim().equals("")) {
                        alertDialogManager.showAlertDialog(getActivity(), "Theater!!", getResources().getString(R.string.error_duration_time), true);

                    } else {
                        // Writes happen inside one transaction that ends with the commit below.
                        realm.beginTransaction();
                        DetailModel detailModel = realm.where(DetailModel.class).equalTo("id", id).findFirst();
                        // When no record matches the id, a DetailModel is created without setting
                        // its id and set is called at position on its new list.
                        if (detailModel == null) {
                            ProjectNameList.add(tv_project_title.getText().toString());
                            projectsAdapter = new ProjectsAdapter(getActivity(), projectModelRealmList);
                            lv_projects.setAdapter(projectsAdapter);

                            detailModel = realm.createObject(DetailModel.class);
                            ProjectModel projectModel = realm.createObject(ProjectModel.class);
                            projectModel.setCareerType(choosenCareerType);
                            projectModel.setTitle(tv_project_title.getText().toString());
                            projectModel.setRole(edt_role.getText().toString());
                            projectModel.setDuration(edt_duration.getText().toString());
                            projectModel.setCompanyName(edt_company.getSelectedItem().toString());
                            projectModel.setExpertize(edt_expertise.getText().toString());
                            projectModel.setProjectlink(edt_projectLink.getText().toString());
                            detailModel.getProjectModelRealmList().set(position, projectModel);

                        } else {

                            // The adapter is rebound to projectModelRealmList before the change;
                            // it is a live list, so the replaced entry appears once the
                            // transaction commits.
                            ProjectNameList.add(tv_project_title.getText().toString());
                            projectsAdapter = new ProjectsAdapter(getActivity(), projectModelRealmList);
                            lv_projects.setAdapter(projectsAdapter);

                            ProjectModel projectModel = realm.createObject(ProjectModel.class);
                            projectModel.setCareerType(choosenCareerType);
                            projectModel.setTitle(tv_project_title.getText().toString());
                            projectModel.setRole(edt_role.getText().toString());
                            projectModel.setDuration(edt_duration.getText().toString());
                            projectModel.setCompanyName(edt_company.getSelectedItem().toString());
                            projectModel.setExpertize(edt_expertise.getText().toString());
                            projectModel.setProjectlink(edt_projectLink.getText().toString());
                            // set replaces the link at position with the new ProjectModel, so the
                            // list length stays the same and the edited entry keeps its place in
                            // the ListView.
                            detailModel.getProjectModelRealmList().set(position, projectModel);

                        }

                        // Commit, then reset the flag and close the edit dialog; validation
                        // failures above leave it open.
                        realm.commitTransaction();
                        bpopupWindowshow = false;
                        alertDialogEdit.dismiss();
                    }
                } else {

                    // Same five checks, in the same order, as the non-Actor add path.
                    if (tv_project_title.getText().toString().trim().equals("")) {
                        alertDialogManager.showAlertDialog(getActivity(), "Project!!", getResources().getString(R.string.error_project_title), true);

                    } else if (edt_role.getText().toString().trim().equals("")) {
                        alertDialogManager.showAlertDialog(getActivity(), "Project!!", getResources().getString(R.string.error_role), true);

                    } else if (edt_duration.getText().toString().trim().equals("")) {
                        alertDialogManager.showAlertDialog(getActivity(), "Project!!", getResources().getString(R.string.error_duration_time), true);

                    } else if (edt_teamsize.getText().toString().trim().equals("")) {
                        alertDialogManager.showAlertDialog(getActivity(), "Project!!", getResources().getString(R.string.error_team_size), true);

                    } else if (edt_company.getSelectedItem().equals("")) {
                        alertDialogManager.showAlertDialog(getActivity(), "Project!!", getResources().getString(R.string.error_company), true);

                    } else {

                        realm.beginTransaction();
                        DetailModel detailModel = realm.where(DetailModel.class).equalTo("id", id).findFirst();
                        if (detailModel == null) {
                            ProjectNameList.add(tv_project_title.getText().toString());
                            projectsAdapter = new ProjectsAdapter(getActivity(), projectModelRealmList);
                            lv_projects.setAdapter(projectsAdapter);

                            detailModel = realm.createObject(DetailModel.class);
                            ProjectModel projectModel = realm.createObject(ProjectModel.class);
                            projectModel.setCareerType(choosenCareerType);
                            projectModel.setTitle(tv_project_title.getText().toString());
                            projectModel.setRole(edt_role.getText().toString());
                            projectModel.setDuration(edt_duration.getText().toString());
                            projectModel.setTeamsize(edt_teamsize.getText().toString());
                            projectModel.setCompanyName(edt_company.getSelectedItem().toString());
                            projectModel.setExpertize(edt_expertise.getText().toString());
                            projectModel.setProjectlink(edt_projectLink.getText().toString());
                            detailModel.getProjectModelRealmList().set(position, projectModel);

                        } else {

                            ProjectNameList.add(tv_project_title.getText().toString());
                            projectsAdapter = new ProjectsAdapter(getActivity(), projectModelRealmList);
                            lv_projects.setAdapter(projectsAdapter);

                            ProjectModel projectModel = realm.createObject(ProjectModel.class);
                            projectModel.setCareerType(choosenCareerType);
                            projectModel.setTitle(tv_project_title.getText().toString());
                            projectModel.setRole(edt_role.getText().toString());
                            projectModel.setDuration(edt_duration.getText().toString());
                            projectModel.setTeamsize(edt_teamsize.getText().toString());
                            projectModel.setCompanyName(edt_company.getSelectedItem().toString());
                            projectModel.setExpertize(edt_expertise.getText().toString());
                            projectModel.setProjectlink(edt_projectLink.getText().toString());
                            // Replaces the entry at position in place, with the team size included
                            // for non-Actor types.
                            detailModel.getProjectModelRealmList().set(position, projectModel);
                        }

                        realm.commitTransaction();
                        bpopupWindowshow = false;
                        alertDialogEdit.dismiss();
                    }
                }
            }
        });

        // button for delete the particular project details from particular experience
        final Button btn_delete = (Button) layout.findViewById(R.id.btn_delete_project);
        // The delete button is made visible only in the edit dialog; the add dialog leaves it as
        // inflated.
        btn_delete.setVisibility(View.VISIBLE);
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deleting asks for confirmation in a second dialog layered over the edit dialog.
                AlertDialog alert = new AlertDialog.Builder(getActivity())
                        .setTitle("Delete")
                        .setMessage("Are you sure,you want to delete this Project Details?")
                        .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The record is queried again by id and the entry at position is
                                // removed; a record exists here because the edit dialog was opened
                                // from a row of its list.
                                realm.beginTransaction();
                                DetailModel detailModel = realm.where(DetailModel.class).equalTo("id", id).findFirst();
                                detailModel.getProjectModelRealmList().remove(position);
                                // The adapter is told about the removal before the commit, while
                                // the transaction is still open.
                                projectsAdapter.notifyDataSetChanged();
                                realm.commitTransaction();
                                bpopupWindowshow = false;
                                // On confirm, both the confirmation dialog and the edit dialog
                                // close, and the flag is reset.
                                alertDialogEdit.dismiss();
                            }
                        })
                        .setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Declining closes only the confirmation dialog, leaving the edit
                                // dialog open with its content unchanged.
                                dialog.dismiss();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });

        // Cancel button for close popup Window
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel leaves the stored project as it was and only closes the edit dialog.
                bpopupWindowshow = false;
                alertDialogEdit.dismiss();
            }
        });

        // Assigned after all listeners are attached, so the save, delete and cancel handlers can
        // dismiss it through this field.
        alertDialogEdit = builder.create();
        alertDialogEdit.show();
    }
}
