/*
 * Adapts a RealmList of education entries, passed in by the caller, to list rows built from the
 * education_list layout. getCount and getItem read the list directly. getView inflates a new row
 * on each call and picks the score header label from the entry's score type. It shows the fixed
 * text "Pursuing" in place of the passing year when the entry is not marked completed.
 */
package com.syrolor.resumecreator.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrolor.resumecreator.Model.EducationModel;
import com.syrolor.resumecreator.R;

import io.realm.RealmList;

public class EducationAdapter extends BaseAdapter {

    Activity activity;
    private RealmList<EducationModel> DegreeNameList = new RealmList<>();

    public EducationAdapter(Activity activity, RealmList<EducationModel> DegreeNameList) {
        this.activity = activity;
        // The given list replaces the empty default by reference, so rows follow later changes to
        // that list.
        this.DegreeNameList = DegreeNameList;
    }

    @Override
    public int getCount() {
        return DegreeNameList.size();
    }

    @Override
    public Object getItem(int position) {
        return DegreeNameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View rootView = inflater.inflate(R.layout.education_list, null, true);

        TextView tvDegree = (TextView) rootView.findViewById(R.id.tv_degree);
        TextView tvUniversity = (TextView) rootView.findViewById(R.id.tv_university);
        TextView tvYear = (TextView) rootView.findViewById(R.id.tv_year);
        TextView tvPer = (TextView) rootView.findViewById(R.id.tv_per);
        TextView tvPerHeader = (TextView) rootView.findViewById(R.id.tv_per_header);


        // A null score type falls back to the percentage label, and so does "Percentage". Any
        // other value, for example "CGPA", gets the "CGPA :" label.
        if(DegreeNameList.get(position).getPer_type()!=null){
            if(DegreeNameList.get(position).getPer_type().equals("Percentage")){
                tvPerHeader.setText("Per.(%) :");
            }else{
                tvPerHeader.setText("CGPA :");
            }
        }else {
            tvPerHeader.setText("Per.(%) :");
        }


        // Only the exact string "Completed" shows the score header and the passing year. Any other
        // status hides the header and shows "Pursuing", while the score value below is still
        // filled in.
        if (DegreeNameList.get(position).getPursue_status().equals("Completed")) {
            tvPerHeader.setVisibility(View.VISIBLE);
            tvYear.setText(DegreeNameList.get(position).getPassingYear());
        } else {
            tvPerHeader.setVisibility(View.GONE);
            tvYear.setText("Pursuing");
        }



        tvDegree.setText(DegreeNameList.get(position).getDegree());
        tvPer.setText(DegreeNameList.get(position).getPercentage());
        tvUniversity.setText(DegreeNameList.get(position).getUniversity());

        return rootView;
    }
}
