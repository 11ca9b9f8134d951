/*
 * Manages the education entries of one resume record stored in Realm, lists them, and offers
 * dialogs to add, edit and delete them. onCreateView opens the default Realm and calls
 * GetDataFromRealm, which loads the DetailModel whose id came in the fragment arguments and binds
 * its education list to the ListView. The add and edit dialogs inflate the same layout and rebind
 * the same EditText and RadioGroup fields, so the validate-and-save methods always read whichever
 * dialog was opened last. Each save writes inside a Realm transaction, commits, and then reloads
 * through GetDataFromRealm. The Next button and setUserVisibleHint read and set static validity
 * flags on HomeActivity to choose which pager page to show.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.syrolor.resumecreator.Adapter.EducationAdapter;
import com.syrolor.resumecreator.AlertDialogManager;
import com.syrolor.resumecreator.HomeActivity;
import com.syrolor.resumecreator.Model.DetailModel;
import com.syrolor.resumecreator.Model.EducationModel;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves as the click listener for the add button and the help icon. Every other view gets an
 * anonymous listener, set up in onCreateView or in the dialog builders.
 */
public class EducationFragment extends Fragment implements View.OnClickListener {
    //Add and edit Dialogs
    private AlertDialog alertDialogAdd;
    /**
     * Kept in fields because the Save, Cancel and Delete handlers run after builder.create() has
     * assigned them. Those handlers dismiss the dialog through these fields rather than through a
     * local variable.
     */
    private AlertDialog alertDialogedit;
    //label
    private EditText edt_board, edt_date, edt_percentage, edt_school, tv_degree;
    //Radio Group & Button
    RadioGroup rg_pursue_status;
    /**
     * Like the EditText fields above, these are looked up again each time a dialog is built. After
     * a dialog opens they point at that dialog's widgets.
     */
    RadioButton rb_completed, rb_persuing;
    RadioGroup rg_percentage;
    /**
     * Per_Type, declared below, holds the score type being entered. It takes the checked type
     * button's label, "Percentage" by default, or "" once the Pursuing status is chosen.
     */
    RadioButton rb_percentage, rb_cgp;
    //popup name,condition etc flag depending upon label
    String Per_Type;
    AlertDialogManager alertDialogManager;
    /**
     * Checked before opening the add or edit dialog and by the edit dialog's year picker. This
     * class sets it back to false in onCreateView and after each save, cancel or delete.
     */
    boolean bpopupWindowshow;
    /**
     * Either "Completed" or "Pursuing". The Save handlers compare it with "Completed" to choose a
     * validator, so any other value goes down the pursuing path.
     */
    String edu_status;
    //Database variable
    public Realm realm;
    private RealmConfiguration realmConfiguration;
    /**
     * Bundle key under which newInstance stores the resume id, and from which onCreateView and
     * onActivityCreated read it back.
     */
    private static final String KEY_PARAM = "id";
    private ListView lv_edu;
    /**
     * Id of the DetailModel this fragment edits. Every Realm query here filters DetailModel on its
     * "id" field with this value.
     */
    int id;
    /**
     * Set from the current date each time a year picker opens, so the picker starts on today.
     */
    private int mYear, mMonth, mDay;
    /**
     * Starts as an empty list not bound to Realm. GetDataFromRealm replaces it with the
     * DetailModel's own managed list once that record exists. From then on, ListView positions
     * index into it directly, for prefill in addEducationEdit and as the p used by set and remove.
     */
    RealmList<EducationModel> educationModellist = new RealmList<>();
    /**
     * Holds the degree names in the same order as educationModellist. GetDataFromRealm clears it
     * and rebuilds it from that list on every load.
     */
    private final ArrayList<String> DegreeNameList = new ArrayList<>();
    /**
     * Recreated over educationModellist on every load and save. The delete handler calls
     * notifyDataSetChanged on it.
     */
    private EducationAdapter educationAdapter;
    //Ads Variable
    private AdView mAdView;

    Button btn_next, btn_pre;
    /**
     * Looked up in onCreateView from the inflate container; no other code in this class reads it.
     */
    LinearLayout ll_inflate;
//Firebase
private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Builds the fragment with the resume id stored in its arguments, which the framework keeps
     * when it recreates the fragment.
     */
    public static  EducationFragment newInstance(int id){
        EducationFragment fragment=new EducationFragment();
        fragment.setArguments(arguments(id));
        return  fragment;
    }

    /**
     * Wraps id in a Bundle under KEY_PARAM with the Bundler helper, e.g. id 5 gives a Bundle
     * mapping "id" to 5.
     */
    public static Bundle arguments(int id){
        return new Bundler().putInt(KEY_PARAM,id)
                .get();
    }
    @Override
    public void onPause() {
        // mAdView is assigned only in onCreateView, so the null check covers pause calls that come
        // before the view was created.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes ad refresh once the fragment is back in the foreground, after the superclass has
        // resumed.
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Called before the fragment is destroyed
     */
    @Override
    public void onDestroy() {
        // Releases the ad view when the fragment is destroyed. It is skipped when the view was
        // never created.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    //create page
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment's container adds the returned view
        // itself.
        View view=inflater.inflate(R.layout.fragment_education,container,false);
        // Falls back to the current id, 0 on a fresh instance, when the key is absent.
        // getArguments() must be non-null here, which newInstance ensures.
        id=getArguments().getInt(KEY_PARAM,id);
        //dialog used for showing popup error msg
        alertDialogManager=new AlertDialogManager();
        // Resets the dialog guard each time the view is rebuilt, so a stale flag cannot block the
        // add and edit dialogs.
        bpopupWindowshow=false;


        //firabase logs
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        // Logs a select-content analytics event every time this page's view is created.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "EducationPage");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "EducationPage");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        //initialize
        ((FloatingActionButton)view.findViewById(R.id.iv_add_edu)).setOnClickListener(this);
        ((ImageView)view.findViewById(R.id.img_help_edu)).setOnClickListener(this);
        // The add button and help icon route through this class's own onClick switch.
        ll_inflate=(LinearLayout)view.findViewById(R.id.inflate);
        //listview to get educational details
        lv_edu=(ListView)view.findViewById(R.id.lv_edu);
        btn_next=(Button)view.findViewById(R.id.btn_next);
        btn_pre=(Button)view.findViewById(R.id.btn_pre);
        // The Realm must be opened and lv_edu found before GetDataFromRealm runs, since that
        // method queries through realm and sets the adapter on lv_edu.
        realm=Realm.getDefaultInstance();
        GetDataFromRealm();//Retrieve data
        //click on education showing edit popup for fetch details
        lv_edu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // HomeActivity.mContext may be unset, so it falls back to this fragment's activity
                // before the isFinishing check. The edit dialog opens only while that activity is
                // still running and bpopupWindowshow is false. Position i becomes the index into
                // educationModellist.
                if(HomeActivity.mContext==null){
                    HomeActivity.mContext=getActivity();
                }

                if (!((Activity)HomeActivity.mContext).isFinishing()){
                    if(!bpopupWindowshow)
                    {
                        addEducationEdit(view,i);
                    }
                }

            }
        });
        //Next screen event
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the flags in page order: invalid career sends the pager to page 0, skill
                // to page 1, personal to page 2. Only when all three hold does it look at the
                // education list.
                if(HomeActivity.career_valid)
                {
                    if(HomeActivity.skill_valid){
                        if(HomeActivity.personal_valid){
                            // An empty list marks education invalid and shows error_education
                            // without moving. Otherwise education is marked valid and the pager
                            // advances one page, e.g. from 3 to 4.
                            if(educationModellist.size()<=0){
                                HomeActivity.education_valid=false;
                                alertDialogManager.showAlertDialog(getActivity(),getString(R.string.edu_tag),getResources().getString(R.string.error_education),true);
                            }else if(HomeActivity.personal_valid){
                                HomeActivity.education_valid=true;
                                HomeActivity.pager.setCurrentItem(HomeActivity.pager.getCurrentItem()+1);
                            }else{
                                HomeActivity.pager.setCurrentItem(2);
                            }
                        }else{
                            HomeActivity.pager.setCurrentItem(2);
                        }
                    }else{
                        HomeActivity.pager.setCurrentItem(1);
                    }
                }else{
                    HomeActivity.pager.setCurrentItem(0);
                }
            }
        });
        //previous screen
        btn_pre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Previous always jumps to page 2 rather than to the current page minus one.
                HomeActivity.pager.setCurrentItem(2);
            }
        });

        // Ad load code
        mAdView = (AdView)view.findViewById(R.id.ad_view);
        // Builds a default ad request and loads it into the banner after the view and listeners
        // are set up.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        return  view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reads id again once the activity exists, but only when arguments are present, leaving
        // the value from onCreateView otherwise.
        Bundle args=getArguments();
        if(args!=null){
            id=getArguments().getInt(KEY_PARAM,id);
        }
    }

    //retriving data from database
    private void GetDataFromRealm() {
        // Runs its reads inside its own transaction, so callers must commit any open transaction
        // first, because Realm does not allow nested transactions. If no DetailModel has this id,
        // the list field and the adapter stay as they were.
        realm.beginTransaction();//start database transection
        DetailModel detailModel=realm.where(DetailModel.class).equalTo("id",id).findFirst();
        if(detailModel!=null){
            // Points the field at the record's managed list. Later writes to that record's list
            // show through this reference without another query.
            educationModellist=detailModel.getEducationModellist();
            DegreeNameList.clear();
            for(int i=0;i<educationModellist.size();i++){
                EducationModel educationModel=educationModellist.get(i);
                DegreeNameList.add(educationModel.getDegree());
            }
            // With an empty list no adapter is set, so the ListView keeps whatever adapter it had
            // before.
            if(educationModellist.size()>0){
                educationAdapter=new EducationAdapter(getActivity(),educationModellist);
                lv_edu.setAdapter(educationAdapter);
            }
        }
        realm.commitTransaction();//End database transection

    }

    //click to respective view
    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. Help passes the help_edu string to AppUtils.open.
        // Add applies the same activity and dialog-guard checks as a list click before opening the
        // add dialog.
        switch (view.getId()) {
            case R.id.img_help_edu: {
                AppUtils.open(getContext(), getString(R.string.help_edu));
            }
            break;
            case R.id.iv_add_edu: {
                //add new education popup
                if(HomeActivity.mContext==null){
                    HomeActivity.mContext=getActivity();
                }

                if (!((Activity)HomeActivity.mContext).isFinishing()){
                    if(!bpopupWindowshow)
                    {
                        addEducation(view);
                    }
                }

            }
            break;
        }
    }
    //add new education
    private void addEducation(View view) {
        // Inflates with a null parent because the AlertDialog provides the container. The field
        // assignments below replace any widgets bound by an earlier dialog.
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.fragment_education_add, null);
        AlertDialog.Builder builder=new AlertDialog.Builder(getContext());
        builder.setView(popupView);
        final LinearLayout ll_pursuing=(LinearLayout)popupView.findViewById(R.id.ll_pursuing);

        tv_degree = (EditText) popupView.findViewById(R.id.tv_degree);
        edt_board = (EditText) popupView.findViewById(R.id.edt_board);
        edt_percentage = (EditText) popupView.findViewById(R.id.edt_percentage);
        edt_school = (EditText) popupView.findViewById(R.id.edt_school);

        rg_pursue_status = (RadioGroup) popupView.findViewById(R.id.rg_persue_status);
        rb_completed = (RadioButton) popupView.findViewById(R.id.rb_completed);
        rb_persuing = (RadioButton) popupView.findViewById(R.id.rb_persuing);

        rg_percentage = (RadioGroup) popupView.findViewById(R.id.rg_per_selection);
        rb_percentage = (RadioButton) popupView.findViewById(R.id.rb_per);
        rb_cgp = (RadioButton) popupView.findViewById(R.id.rb_cgp);

        //percentage and completed are selected by default
        Per_Type="Percentage";
        // The percentage button is checked before the rg_percentage listener is attached, so this
        // default does not fire it or clear edt_percentage. edu_status starts as "Completed"
        // although this code checks no status button. Save therefore goes to valid_completed,
        // which then requires a status button to be checked.
        rb_percentage.setChecked(true);
        edu_status="Completed";
        Button btn_save=(Button)popupView.findViewById(R.id.btn_save_edu);
        Button btn_cancel=(Button)popupView.findViewById(R.id.btn_cancel);

        //save the new education
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The validator is chosen from edu_status at click time. Both validators receive
                // alertDialogAdd, which builder.create() has assigned by then.
                if(edu_status.equals("Completed"))
                {
                    valid_completed(alertDialogAdd);
                }
                else{
                    Valid_persuing(alertDialogAdd);
                }

            }
        });

        //select percentage option
        rg_percentage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                try{
                    // Per_Type takes the button's displayed label, and the completed validators
                    // compare it with the literal "Percentage", so the label decides which pattern
                    // applies. Switching type clears the entered score so an old value is not
                    // checked against the other pattern.
                    if(checkedId==R.id.rb_per){
                        Per_Type=rb_percentage.getText().toString();
                        edt_percentage.setHint("Percentage");
                        edt_percentage.setText("");
                    }else if(checkedId==R.id.rb_cgp){
                        Per_Type=rb_cgp.getText().toString();
                        edt_percentage.setHint("CGPA");
                        edt_percentage.setText("");
                    }else{
                        // A cleared group reports id -1. Per_Type then becomes empty, which
                        // valid_completed treats as the CGPA branch.
                        Per_Type="";
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        //select completed or pursuing option
        rg_pursue_status.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Refers to edt_date, which is assigned further down. That works because this only
                // runs on user input after the dialog is shown. Completed shows the year and score
                // section and resets the type to percentage, which may fire the type listener and
                // clear the score.
                if(checkedId==R.id.rb_completed)
                {
                    edu_status="Completed";
                    ll_pursuing.setVisibility(View.VISIBLE);
                    Per_Type="Percentage";
                    rb_percentage.setChecked(true);
                    edt_date.setText("");

                }else{
                    // Pursuing hides the year and score section and blanks Per_Type, the year and
                    // the score. Valid_persuing saves the score and type as they are left here.
                    edu_status="Pursuing";
                    ll_pursuing.setVisibility(View.GONE);
                    Per_Type="";
                    edt_date.setText("");
                    edt_percentage.setText("");
                }
            }
        });
        //open calender for select date
        edt_date=(EditText)popupView.findViewById(R.id.edt_date);
        edt_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard from whichever view has focus so it does not cover the
                // picker.
                View view = getActivity().getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                // Opens on today's date, but only the chosen year is kept. The month and day are
                // dropped, so any day picked in a year writes just that year's number as text.
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                edt_date.setText(year + "");
                            }
                        }, mYear, mMonth, mDay);
                //change to only can pick current and past years
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                // The maximum date was set to now, so future years cannot be chosen.
                datePickerDialog.show();
            }
        });
        //cancel the popup
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the add dialog and reopens the guard without saving anything.
                alertDialogAdd.dismiss();
                bpopupWindowshow=false;
            }
        });

        // Created only after all listeners are wired. The handlers read alertDialogAdd through the
        // field when clicked, not when they were set up.
        alertDialogAdd=builder.create();
        alertDialogAdd.show();
    }

    //valid completed
    public void valid_completed(AlertDialog alertDialog)
    {

        // Checks run in a fixed order and only the first failure is reported. For example, with
        // both degree and school empty, only error_degree appears and the dialog stays open.
        if (tv_degree.getText().toString().trim().equals("")) {
            alertDialogManager.showAlertDialog(getActivity(), getString(R.string.edu_tag), getResources().getString(R.string.error_degree), true);
        }
        else if (edt_board.getText().toString().trim().equals("")) {
            alertDialogManager.showAlertDialog(getActivity(), getString(R.string.edu_tag), getResources().getString(R.string.error_university), true);
        }
        else if (edt_date.getText().toString().trim().equals("")) {
            alertDialogManager.showAlertDialog(getActivity(), getString(R.string.edu_tag), getResources().getString(R.string.error_passing_year), true);
        }
        else if (edt_percentage.getText().toString().trim().equals("")) {
            alertDialogManager.showAlertDialog(getActivity(), getString(R.string.edu_tag), getResources().getString(R.string.error_percentage), true);
        }
        else if (edt_school.getText().toString().trim().equals("")) {
            alertDialogManager.showAlertDialog(getActivity(), getString(R.string.edu_tag), getResources().getString(R.string.error_school), true);
        }
        else if (rg_percentage.getCheckedRadioButtonId()==-1) {
            // The type and status groups must each have a checked button before any save. The edit
            // dialog can leave both unchecked when the stored values are unknown.
            alertDialogManager.showAlertDialog(getActivity(), getString(R.string.edu_tag), getResources().getString(R.string.error_select_percentage), true);
        }
        else if (rg_pursue_status.getCheckedRadioButtonId()==-1) {
            alertDialogManager.showAlertDialog(getActivity(), getString(R.string.edu_tag), getResources().getString(R.string.error_select_status), true);
        }
        else if(Per_Type.equals("Percentage"))
        {
            // Per_Type "Percentage" uses PercentageValidator; anything else, including "CGPA" or
            // "", uses CGPValidator below. For example, "85.5" passes here, while "100" shows
            // error_valid_percentage and nothing is saved.
            if(PercentageValidator(edt_percentage.getText().toString().trim())){
                String pursue_status="";

                // The saved status comes from the checked button's label rather than from
                // edu_status.
                if(rg_pursue_status.getCheckedRadioButtonId()!=-1)
                {
                    int selectedpursue = rg_pursue_status.getCheckedRadioButtonId();
                    int index=rg_pursue_status.indexOfChild(rg_pursue_status.findViewById(selectedpursue));
                    pursue_status = ((RadioButton)rg_pursue_status.getChildAt(index)).getText().toString();
                }
                // If no DetailModel exists for id yet, one is created with that id and the entry
                // is added to it. Otherwise the entry is appended to the existing record's list.
                realm.beginTransaction();//start database transection
                DetailModel detailModel=realm.where(DetailModel.class).equalTo("id",id).findFirst();
                if(detailModel==null)//if detail model null then add data
                {
                    // On a first save, the adapter built here wraps the still-empty unmanaged
                    // educationModellist. The GetDataFromRealm call after commit swaps in the
                    // managed list and a fresh adapter, and rebuilds DegreeNameList too.
                    DegreeNameList.add(tv_degree.getText().toString());
                    educationAdapter=new EducationAdapter(getActivity(),educationModellist);
                    lv_edu .setAdapter(educationAdapter);
                    DetailModel detailModelnew=realm.createObject(DetailModel.class);
                    detailModelnew.setId(id);
                    // createObject only works inside the open transaction. The new EducationModel
                    // is stored only once it is added to the DetailModel's list.
                    EducationModel educationModel=realm.createObject(EducationModel.class);
                    educationModel.setDegree(tv_degree.getText().toString());
                    educationModel.setPassingYear(edt_date.getText().toString());
                    educationModel.setPercentage(edt_percentage.getText().toString());
                    educationModel.setSchool(edt_school.getText().toString());
                    educationModel.setUniversity(edt_board.getText().toString());
                    educationModel.setPursue_status(pursue_status);
                    educationModel.setPer_type(Per_Type);

                    detailModelnew.getEducationModellist().add(educationModel);
                }
                else//not null then append list
                {
                    DegreeNameList.add(tv_degree.getText().toString());
                    educationAdapter=new EducationAdapter(getActivity(),educationModellist);
                    lv_edu .setAdapter(educationAdapter);
                    EducationModel educationModel=realm.createObject(EducationModel.class);
                    educationModel.setDegree(tv_degree.getText().toString());
                    educationModel.setPassingYear(edt_date.getText().toString());
                    educationModel.setPercentage(edt_percentage.getText().toString());
                    educationModel.setSchool(edt_school.getText().toString());
                    educationModel.setUniversity(edt_board.getText().toString());
                    educationModel.setPursue_status(pursue_status);
                    educationModel.setPer_type(Per_Type);

                    detailModel.getEducationModellist().add(educationModel);
                }
                realm.commitTransaction();//end database transection
                // The reload comes after commit because GetDataFromRealm starts its own
                // transaction. Only then are the guard reset and the dialog closed.
                GetDataFromRealm();
                bpopupWindowshow=false;
                alertDialog.dismiss();
            }else
            {
                alertDialogManager.showAlertDialog(getActivity(), getString(R.string.edu_tag), getResources().getString(R.string.error_valid_percentage), true);
            }

        }else{//for cgp
            // CGPA path, e.g. "9.75" and "10" pass, while "11" shows error_valid_cgp and nothing
            // is saved.
            if(CGPValidator(edt_percentage.getText().toString().trim())){
                String pursue_status="";

                if(rg_pursue_status.getCheckedRadioButtonId()!=-1)
                {
                    int selectedpursue = rg_pursue_status.getCheckedRadioButtonId();
                    int index=rg_pursue_status.indexOfChild(rg_pursue_status.findViewById(selectedpursue));
                    pursue_status = (String) ((RadioButton)rg_pursue_status.getChildAt(index)).getText();
                }
                // Writes exactly as in the percentage branch; only the validator that admitted the
                // score differs.
                realm.beginTransaction();//start database transection
                DetailModel detailModel=realm.where(DetailModel.class).equalTo("id",id).findFirst();
                if(detailModel==null)//if detail model null then add data
                {
                    DegreeNameList.add(tv_degree.getText().toString());
                    educationAdapter=new EducationAdapter(getActivity(),educationModellist);
                    lv_edu .setAdapter(educationAdapter);
                    DetailModel detailModelnew=realm.createObject(DetailModel.class);
                    detailModelnew.setId(id);
                    EducationModel educationModel=realm.createObject(EducationModel.class);
                    educationModel.setDegree(tv_degree.getText().toString());
                    educationModel.setPassingYear(edt_date.getText().toString());
                    educationModel.setPercentage(edt_percentage.getText().toString());
                    educationModel.setSchool(edt_school.getText().toString());
                    educationModel.setUniversity(edt_board.getText().toString());
                    educationModel.setPursue_status(pursue_status);
                    educationModel.setPer_type(Per_Type);

                    detailModelnew.getEducationModellist().add(educationModel);
                }
                else//not null then append list
                {
                    DegreeNameList.add(tv_degree.getText().toString());
                    educationAdapter=new EducationAdapter(getActivity(),educationModellist);
                    lv_edu .setAdapter(educationAdapter);
                    EducationModel educationModel=realm.createObject(EducationModel.class);
                    educationModel.setDegree(tv_degree.getText().toString());
                    educationModel.setPassingYear(edt_date.getText().toString());
                    educationModel.setPercentage(edt_percentage.getText().toString());
                    educationModel.setSchool(edt_school.getText().toString());
                    educationModel.setUniversity(edt_board.getText().toString());
                    educationModel.setPursue_status(pursue_status);
                    educationModel.setPer_type(Per_Type);

                    detailModel.getEducationModellist().add(educationModel);
                }
                realm.commitTransaction();//end database transection

                GetDataFromRealm();
                bpopupWindowshow=false;
                alertDialog.dismiss();
            }else
            {
               alertDialogManager.showAlertDialog(getActivity(), getString(R.string.edu_tag), getResources().getString(R.string.error_valid_cgp), true);
            }

        }
    }
    //for edit completed
    public void valid_completed_edit(AlertDialog alertDialog,int p)
    {

        // Runs the same ordered checks and validators as valid_completed. The difference is in the
        // write, where p, the list position that was clicked, selects the entry to replace.
        if (tv_degree.getText().toString().trim().equals("")) {
            alertDialogManager.showAlertDialog(getActivity(), getString(R.string.edu_tag), getResources().getString(R.string.error_degree), true);
        }
        else if (edt_board.getText().toString().trim().equals("")) {
            alertDialogManager.showAlertDialog(getActivity(), getString(R.string.edu_tag), getResources().getString(R.string.error_university), true);
        }
        else if (edt_date.getText().toString().trim().equals("")) {
            alertDialogManager.showAlertDialog(getActivity(), getString(R.string.edu_tag), getResources().getString(R.string.error_passing_year), true);
        }
        else if (edt_percentage.getText().toString().trim().equals("")) {
            alertDialogManager.showAlertDialog(getActivity(), getString(R.string.edu_tag), getResources().getString(R.string.error_percentage), true);
        }
        else if (edt_school.getText().toString().trim().equals("")) {
            alertDialogManager.showAlertDialog(getActivity(), getString(R.string.edu_tag), getResources().getString(R.string.error_school), true);
        }
        else if (rg_percentage.getCheckedRadioButtonId()==-1) {
            alertDialogManager.showAlertDialog(getActivity(), getString(R.string.edu_tag), getResources().getString(R.string.error_select_percentage), true);
        }
        else if (rg_pursue_status.getCheckedRadioButtonId()==-1) {
            alertDialogManager.showAlertDialog(getActivity(), getString(R.string.edu_tag), getResources().getString(R.string.error_select_status), true);
        }
        else if(Per_Type.equals("Percentage"))
        {
            if(PercentageValidator(edt_percentage.getText().toString().trim())){
                String pursue_status="";

                if(rg_pursue_status.getCheckedRadioButtonId()!=-1)
                {
                    int selectedpursue = rg_pursue_status.getCheckedRadioButtonId();
                    int index=rg_pursue_status.indexOfChild(rg_pursue_status.findViewById(selectedpursue));
                    pursue_status = (String) ((RadioButton)rg_pursue_status.getChildAt(index)).getText();
                }
                realm.beginTransaction();//start database transection
                DetailModel detailModel=realm.where(DetailModel.class).equalTo("id",id).findFirst();
                // If the record is missing, the edit falls back to creating the record and
                // appending, as an add would.
                if(detailModel==null)//if detail model null then add data
                {
                    DegreeNameList.add(tv_degree.getText().toString());
                    educationAdapter=new EducationAdapter(getActivity(),educationModellist);
                    lv_edu .setAdapter(educationAdapter);
                    DetailModel detailModelnew=realm.createObject(DetailModel.class);
                    detailModelnew.setId(id);
                    EducationModel educationModel=realm.createObject(EducationModel.class);
                    educationModel.setDegree(tv_degree.getText().toString());
                    educationModel.setPassingYear(edt_date.getText().toString());
                    educationModel.setPercentage(edt_percentage.getText().toString());
                    educationModel.setSchool(edt_school.getText().toString());
                    educationModel.setUniversity(edt_board.getText().toString());
                    educationModel.setPursue_status(pursue_status);
                    educationModel.setPer_type(Per_Type);

                    detailModelnew.getEducationModellist().add(educationModel);
                }
                else//not null then replace the edited entry
                {
                    // Any degree added here is discarded when GetDataFromRealm rebuilds
                    // DegreeNameList after commit.
                    DegreeNameList.add(tv_degree.getText().toString());

                    educationAdapter=new EducationAdapter(getActivity(),educationModellist);
                    lv_edu .setAdapter(educationAdapter);
                    EducationModel educationModel=realm.createObject(EducationModel.class);
                    educationModel.setDegree(tv_degree.getText().toString());
                    educationModel.setPassingYear(edt_date.getText().toString());
                    educationModel.setPercentage(edt_percentage.getText().toString());
                    educationModel.setSchool(edt_school.getText().toString());
                    educationModel.setUniversity(edt_board.getText().toString());
                    educationModel.setPursue_status(pursue_status);
                    educationModel.setPer_type(Per_Type);
                    // Replaces the element at p with the newly created object, so the entry keeps
                    // its place in the list. p must still be a valid index, which holds while the
                    // list is unchanged since the dialog opened.
                    detailModel.getEducationModellist().set(p, educationModel);
                }
                realm.commitTransaction();//end database transection

                GetDataFromRealm();
                bpopupWindowshow=false;
                alertDialog.dismiss();
            }else
            {
                alertDialogManager.showAlertDialog(getActivity(), getString(R.string.edu_tag), getResources().getString(R.string.error_valid_percentage), true);
            }

        }else{//for cgp
            // CGPA counterpart with the same write, ending in set(p, ...).
            if(CGPValidator(edt_percentage.getText().toString().trim())){
                String pursue_status="";

                if(rg_pursue_status.getCheckedRadioButtonId()!=-1)
                {
                    int selectedpursue = rg_pursue_status.getCheckedRadioButtonId();
                    int index=rg_pursue_status.indexOfChild(rg_pursue_status.findViewById(selectedpursue));
                    pursue_status = (String) ((RadioButton)rg_pursue_status.getChildAt(index)).getText();
                }
                realm.beginTransaction();//start database transection
                DetailModel detailModel=realm.where(DetailModel.class).equalTo("id",id).findFirst();
                if(detailModel==null)//if detail model null then add data
                {
                    DegreeNameList.add(tv_degree.getText().toString());

                    educationAdapter=new EducationAdapter(getActivity(),educationModellist);
                    lv_edu .setAdapter(educationAdapter);
                    DetailModel detailModelnew=realm.createObject(DetailModel.class);
                    detailModelnew.setId(id);
                    EducationModel educationModel=realm.createObject(EducationModel.class);
                    educationModel.setDegree(tv_degree.getText().toString());
                    educationModel.setPassingYear(edt_date.getText().toString());
                    educationModel.setPercentage(edt_percentage.getText().toString());
                    educationModel.setSchool(edt_school.getText().toString());
                    educationModel.setUniversity(edt_board.getText().toString());
                    educationModel.setPursue_status(pursue_status);
                    educationModel.setPer_type(Per_Type);

                    detailModelnew.getEducationModellist().add(educationModel);
                }
                else//not null then replace the edited entry
                {
                    DegreeNameList.add(tv_degree.getText().toString());

                    educationAdapter=new EducationAdapter(getActivity(),educationModellist);
                    lv_edu .setAdapter(educationAdapter);
                    EducationModel educationModel=realm.createObject(EducationModel.class);
                    educationModel.setDegree(tv_degree.getText().toString());
                    educationModel.setPassingYear(edt_date.getText().toString());
                    educationModel.setPercentage(edt_percentage.getText().toString());
                    educationModel.setSchool(edt_school.getText().toString());
                    educationModel.setUniversity(edt_board.getText().toString());
                    educationModel.setPursue_status(pursue_status);
                    educationModel.setPer_type(Per_Type);
                    detailModel.getEducationModellist().set(p, educationModel);
                }
                realm.commitTransaction();//end database transection

                GetDataFromRealm();
                bpopupWindowshow=false;
                alertDialog.dismiss();
            }else
            {
                alertDialogManager.showAlertDialog(getActivity(), getString(R.string.edu_tag), getResources().getString(R.string.error_valid_cgp), true);
            }
        }
    }
    //for persuing
    public void Valid_persuing(AlertDialog alertDialog)
    {

        // Requires only degree, board, school and a checked status. The year and score inputs are
        // hidden for a pursuing entry and are not checked.
        if (tv_degree.getText().toString().trim().equals("")) {
            alertDialogManager.showAlertDialog(getActivity(), getString(R.string.edu_tag), getResources().getString(R.string.error_degree), true);
        }
        else if (edt_board.getText().toString().trim().equals("")) {
            alertDialogManager.showAlertDialog(getActivity(), getString(R.string.edu_tag), getResources().getString(R.string.error_university), true);
        }
        else if (edt_school.getText().toString().trim().equals("")) {
            alertDialogManager.showAlertDialog(getActivity(), getString(R.string.edu_tag), getResources().getString(R.string.error_school), true);
        }

        else if (rg_pursue_status.getCheckedRadioButtonId()==-1) {
            alertDialogManager.showAlertDialog(getActivity(), getString(R.string.edu_tag), getResources().getString(R.string.error_select_status), true);
        }
        else{
            String pursue_status="";
            if(rg_pursue_status.getCheckedRadioButtonId()!=-1)
            {
                int selectedpursue = rg_pursue_status.getCheckedRadioButtonId();
                int index=rg_pursue_status.indexOfChild(rg_pursue_status.findViewById(selectedpursue));
                pursue_status = (String) ((RadioButton)rg_pursue_status.getChildAt(index)).getText();
            }
            // Same create-or-append transaction as in valid_completed.
            realm.beginTransaction();
            DetailModel detailModel=realm.where(DetailModel.class).equalTo("id",id).findFirst();
            if(detailModel==null)
            {
                DegreeNameList.add(tv_degree.getText().toString());

                educationAdapter=new EducationAdapter(getActivity(),educationModellist);
                lv_edu .setAdapter(educationAdapter);
                DetailModel detailModelnew=realm.createObject(DetailModel.class);
                detailModelnew.setId(id);
                EducationModel educationModel=realm.createObject(EducationModel.class);
                educationModel.setDegree(tv_degree.getText().toString());
                // Stores the current calendar year as the passing year instead of reading
                // edt_date, which the Pursuing listener cleared.
                educationModel.setPassingYear(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
                educationModel.setPercentage(edt_percentage.getText().toString());
                educationModel.setSchool(edt_school.getText().toString());
                educationModel.setUniversity(edt_board.getText().toString());
                educationModel.setPursue_status(pursue_status);
                // Per_Type is empty once the Pursuing button was selected, because that listener
                // clears it along with the score.
                educationModel.setPer_type(Per_Type);
                detailModelnew.getEducationModellist().add(educationModel);
            }
            else{
                DegreeNameList.add(tv_degree.getText().toString());

                educationAdapter=new EducationAdapter(getActivity(),educationModellist);
                lv_edu .setAdapter(educationAdapter);
                EducationModel educationModel=realm.createObject(EducationModel.class);
                educationModel.setDegree(tv_degree.getText().toString());
                educationModel.setPassingYear(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
                educationModel.setPercentage(edt_percentage.getText().toString());
                educationModel.setSchool(edt_school.getText().toString());
                educationModel.setUniversity(edt_board.getText().toString());
                educationModel.setPursue_status(pursue_status);
                educationModel.setPer_type(Per_Type);

                detailModel.getEducationModellist().add(educationModel);
            }
            realm.commitTransaction(); //end database transection
            GetDataFromRealm();
            bpopupWindowshow=false;
            alertDialog.dismiss();

        }
    }
    //for edit persuing
    public void Valid_persuing_edit(AlertDialog alertDialog,int p)
    {

        // Same checks as Valid_persuing. For an edit, the passing year is saved as the literal
        // "Pursuing" rather than the current year, and the entry at p is replaced rather than
        // appended.
        if (tv_degree.getText().toString().trim().equals("")) {
            alertDialogManager.showAlertDialog(getActivity(), getString(R.string.edu_tag), getResources().getString(R.string.error_degree), true);
        }
        else if (edt_board.getText().toString().trim().equals("")) {
            alertDialogManager.showAlertDialog(getActivity(), getString(R.string.edu_tag), getResources().getString(R.string.error_university), true);
        }
        else if (edt_school.getText().toString().trim().equals("")) {
            alertDialogManager.showAlertDialog(getActivity(), getString(R.string.edu_tag), getResources().getString(R.string.error_school), true);
        }

        else if (rg_pursue_status.getCheckedRadioButtonId()==-1) {
            alertDialogManager.showAlertDialog(getActivity(), getString(R.string.edu_tag), getResources().getString(R.string.error_select_status), true);
        }
        else{
            String pursue_status="";
            if(rg_pursue_status.getCheckedRadioButtonId()!=-1)
            {
                int selectedpursue = rg_pursue_status.getCheckedRadioButtonId();
                int index=rg_pursue_status.indexOfChild(rg_pursue_status.findViewById(selectedpursue));
                pursue_status = (String) ((RadioButton)rg_pursue_status.getChildAt(index)).getText();
            }
            realm.beginTransaction();//Start database transection
            DetailModel detailModel=realm.where(DetailModel.class).equalTo("id",id).findFirst();
            if(detailModel==null)//new data added
            {
                DegreeNameList.add(tv_degree.getText().toString());

                educationAdapter=new EducationAdapter(getActivity(),educationModellist);
                lv_edu .setAdapter(educationAdapter);
                DetailModel detailModelnew=realm.createObject(DetailModel.class);
                detailModelnew.setId(id);
                EducationModel educationModel=realm.createObject(EducationModel.class);
                educationModel.setDegree(tv_degree.getText().toString());
                educationModel.setPassingYear("Pursuing");
                educationModel.setPercentage(edt_percentage.getText().toString());
                educationModel.setSchool(edt_school.getText().toString());
                educationModel.setUniversity(edt_board.getText().toString());
                educationModel.setPursue_status(pursue_status);
                educationModel.setPer_type(Per_Type);
                detailModelnew.getEducationModellist().add(educationModel);
            }
            else{   //replace the edited entry
                DegreeNameList.add(tv_degree.getText().toString());
                educationAdapter=new EducationAdapter(getActivity(),educationModellist);
                lv_edu .setAdapter(educationAdapter);
                EducationModel educationModel=realm.createObject(EducationModel.class);
                educationModel.setDegree(tv_degree.getText().toString());
                educationModel.setPassingYear("Pursuing");
                educationModel.setPercentage(edt_percentage.getText().toString());
                educationModel.setSchool(edt_school.getText().toString());
                educationModel.setUniversity(edt_board.getText().toString());
                educationModel.setPursue_status(pursue_status);
                educationModel.setPer_type(Per_Type);

                // Keeps the entry at position p, as valid_completed_edit does.
                detailModel.getEducationModellist().set(p, educationModel);
            }
            realm.commitTransaction(); //end database transection
            GetDataFromRealm();
            bpopupWindowshow=false;
            alertDialog.dismiss();

        }
    }

    //For edit education
    private void addEducationEdit(View view,int p){
        // Builds the same layout as addEducation. It rebinds every shared field to this dialog's
        // widgets, including edt_date, before the prefill, because the prefill writes through
        // those fields.
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.fragment_education_add, null);
        AlertDialog.Builder builder=new AlertDialog.Builder(getContext());
        builder.setView(popupView);
        final LinearLayout ll_pursuing=(LinearLayout)popupView.findViewById(R.id.ll_pursuing);

        tv_degree = (EditText) popupView.findViewById(R.id.tv_degree);
        edt_board = (EditText) popupView.findViewById(R.id.edt_board);
        edt_percentage = (EditText) popupView.findViewById(R.id.edt_percentage);
        edt_school = (EditText) popupView.findViewById(R.id.edt_school);
        edt_date=(EditText)popupView.findViewById(R.id.edt_date);
        rg_pursue_status = (RadioGroup) popupView.findViewById(R.id.rg_persue_status);
        rb_completed = (RadioButton) popupView.findViewById(R.id.rb_completed);
        rb_persuing = (RadioButton) popupView.findViewById(R.id.rb_persuing);

        rg_percentage = (RadioGroup) popupView.findViewById(R.id.rg_per_selection);
        rb_percentage = (RadioButton) popupView.findViewById(R.id.rb_per);
        rb_cgp = (RadioButton) popupView.findViewById(R.id.rb_cgp);
        Button btn_cancel=(Button)popupView.findViewById(R.id.btn_cancel);

        // The prefill runs before the RadioGroup listeners are attached below, so checking the
        // stored buttons does not trigger the listeners that clear the year and score.
        tv_degree.setText(educationModellist.get(p).getDegree());
        edt_board.setText(educationModellist.get(p).getUniversity());
        edt_school.setText(educationModellist.get(p).getSchool());
        edt_percentage.setText(educationModellist.get(p).getPercentage());
        edt_date.setText(educationModellist.get(p).getPassingYear());
        // The stored status sets the radio buttons and the section's visibility. A value that is
        // neither "Completed" nor "Pursuing" leaves both buttons unchecked and edu_status as the
        // previous dialog left it. Saving then reports error_select_status until a status is
        // picked.
        if(educationModellist.get(p).getPursue_status().equals("Completed"))
        {
            rb_completed.setChecked(true);
            rb_persuing.setChecked(false);
            ll_pursuing.setVisibility(View.VISIBLE);
            edu_status=educationModellist.get(p).getPursue_status();
        }else if(educationModellist.get(p).getPursue_status().equals("Pursuing"))
        {
            rb_completed.setChecked(false);
            rb_persuing.setChecked(true);
            ll_pursuing.setVisibility(View.GONE);
            edu_status=educationModellist.get(p).getPursue_status();
        }else {
            rb_completed.setChecked(false);
            rb_persuing.setChecked(false);
        }
        // A missing or empty type counts as Percentage, and "Percentage" or "CGPA" restores its
        // button. Any other stored type unchecks both and sets Per_Type to "", so the completed
        // path stops at error_select_percentage.
        if(educationModellist.get(p).getPer_type()==null||educationModellist.get(p).getPer_type().equalsIgnoreCase("")){
            rb_percentage.setChecked(true);
            rb_cgp.setChecked(false);
            Per_Type="Percentage";
        }else{
            if(educationModellist.get(p).getPer_type().equals("Percentage"))
            {
                rb_percentage.setChecked(true);
                rb_cgp.setChecked(false);
                Per_Type=educationModellist.get(p).getPer_type();
            }else if(educationModellist.get(p).getPer_type().equals("CGPA")){
                rb_cgp.setChecked(true);
                rb_percentage.setChecked(false);
                Per_Type=educationModellist.get(p).getPer_type();
            }else{
                rb_percentage.setChecked(false);
                rb_cgp.setChecked(false);
                Per_Type="";
            }
        }

        Button btn_save=(Button)popupView.findViewById(R.id.btn_save_edu);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // p comes from the enclosing call, so Save and Delete act on the position clicked
                // when this dialog opened.
                if(edu_status.equals("Completed"))
                {
                    valid_completed_edit(alertDialogedit,p);
                }
                else{
                    Valid_persuing_edit(alertDialogedit,p);
                }

            }
        });
        Button btn_delete=(Button)popupView.findViewById(R.id.btn_delete_edu);
        // Delete appears only in the edit dialog. The shared layout keeps it for this path.
        btn_delete.setVisibility(View.VISIBLE);

        //delete event
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete asks for confirmation in a second dialog; only the Yes button touches the
                // database.
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.delete)
                        .setMessage(R.string.delete_err)
                        .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                // continue with Ok
                                realm.beginTransaction();//start database transection
                                // The lookup relies on a DetailModel existing for id, which holds
                                // once an entry has been saved and listed. Removing position p
                                // from the managed list changes the stored record inside the
                                // transaction.
                                DetailModel detailModel=realm.where(DetailModel.class).equalTo("id",id).findFirst();
                                detailModel.getEducationModellist().remove(p);
                                // The adapter was built over this record's managed list, so
                                // notifyDataSetChanged shows the removal. GetDataFromRealm is not
                                // called here, so DegreeNameList is not rebuilt.
                                educationAdapter.notifyDataSetChanged();
                                realm.commitTransaction();//end database transection
                                bpopupWindowshow=false;
                                alertDialogedit.dismiss();
                            }
                        })
                        .setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });
        edt_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the add dialog, this picker does not hide the keyboard first. It still
                // opens on today and keeps only the chosen year.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                edt_date.setText(year + "");
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                // The picker opens only while bpopupWindowshow is false.
                if (!bpopupWindowshow && !datePickerDialog.isShowing()) {
                    datePickerDialog.show();
                }

            }
        });
        //select radio button
        rg_percentage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                try{
                    // Matches the add dialog's type listener. Because it is attached after the
                    // prefill, only the user's own type changes clear the score.
                    if(checkedId==R.id.rb_per){
                        Per_Type=rb_percentage.getText().toString();
                        edt_percentage.setHint("Percentage");
                        edt_percentage.setText("");
                    }else if(checkedId==R.id.rb_cgp){
                        Per_Type=rb_cgp.getText().toString();
                        edt_percentage.setHint("CGPA");
                        edt_percentage.setText("");
                    }else{
                        Per_Type="";
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        // Only the two known button ids are handled, so a cleared group reporting -1 leaves
        // edu_status and Per_Type as they were.
        rg_pursue_status.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if(checkedId==R.id.rb_completed)
                {
                    // Choosing Completed resets the type to percentage and clears the year, so a
                    // stored "Pursuing" year text does not reach the year check.
                    Per_Type="Percentage";
                    rb_percentage.setChecked(true);
                    edu_status="Completed";
                    ll_pursuing.setVisibility(View.VISIBLE);
                    edt_date.setText("");
                }else if(checkedId==R.id.rb_persuing)
                {
                    edu_status="Pursuing";
                    ll_pursuing.setVisibility(View.GONE);
                    Per_Type="";
                    edt_date.setText("");
                    edt_percentage.setText("");
                }
            }
        });
        // Cancel closes the edit dialog and reopens the guard, discarding changes.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogedit.dismiss();
                bpopupWindowshow=false;
            }
        });



        // Shown after all handlers are attached; the handlers reach the dialog through
        // alertDialogedit.
        alertDialogedit=builder.create();
        alertDialogedit.show();
    }
    //valid the percentage
    public boolean PercentageValidator(String Patternedit){

        // Accepts 0, or 1 to 99, with an optional one or two decimal digits. "0", "42" and "99.99"
        // pass; "100", "05", "7." and "1.234" fail. Callers trim the input before passing it.
        Pattern pattern;
        Matcher matcher;
        String PERCENT_PATTERN="^([1-9]([0-9])?|0)(\\.[0-9]{1,2})?$";

        pattern=Pattern.compile(PERCENT_PATTERN);
        matcher=pattern.matcher(Patternedit);

        return matcher.matches();

    }
    //valid the cgp
    public boolean CGPValidator(String Patternedit){

        // The integer part may be 0 to 10, through the alternatives 1-9, 1 followed by an optional
        // 0, or 0, plus up to two decimal digits. "9.75", "10" and "10.5" pass; "11" and "10.123"
        // fail.
        Pattern pattern;
        Matcher matcher;
        String PERCENT_PATTERN="^([1-9]|10?|0)(\\.[0-9]{1,2})?$";

        pattern=Pattern.compile(PERCENT_PATTERN);
        matcher=pattern.matcher(Patternedit);

        return matcher.matches();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Runs on every visibility change, which can come before onCreateView. Whenever the pager
        // is at page 3 or later, a valid personal flag marks education valid; otherwise the pager
        // is sent back to page 2.
        super.setUserVisibleHint(isVisibleToUser);
        if(HomeActivity.pager.getCurrentItem()>=3){
            if(HomeActivity.personal_valid){
                HomeActivity.education_valid=true;
            }else{
                HomeActivity.pager.setCurrentItem(2);
            }
        }
        // This block runs after the one above and overrides the education_valid it set when the
        // list is empty. In that case it shows the error and holds the pager at index 3. Before
        // onCreateView has run, the list is not loaded yet and the block is skipped.
        if(HomeActivity.pager.getCurrentItem()>=3 && alertDialogManager!=null){
            // Repeats the Next button's cascade, except that an empty list keeps the pager on page
            // 3 instead of letting it advance.
            if(HomeActivity.career_valid) {
                if (HomeActivity.skill_valid) {
                    if (HomeActivity.personal_valid) {
                        if (educationModellist.size()<=0) {
                            HomeActivity.education_valid = false;
                            alertDialogManager.showAlertDialog(getActivity(), getString(R.string.edu_tag), getResources().getString(R.string.error_education), true);
                            HomeActivity.pager.setCurrentItem(3);
                        }else{
                            HomeActivity.education_valid=true;
                        }
                    } else {
                        HomeActivity.pager.setCurrentItem(2);
                    }
                } else {
                    HomeActivity.pager.setCurrentItem(1);
                }
            }else {
                HomeActivity.pager.setCurrentItem(0);
            }
        }
    }
}
