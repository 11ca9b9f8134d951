/*
 * Supplies a list widget with one row per achievement from a RealmList the caller passes in. The
 * list is held by reference, so getCount and getItem read it directly. getView builds each row
 * from the achivement_list layout and fills three text fields from the item at that position.
 */
package com.syrolor.resumecreator.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrolor.resumecreator.Model.AchivementModel;
import com.syrolor.resumecreator.R;

import io.realm.RealmList;

public class AchivementAdapter extends BaseAdapter {

    Activity activity;
    private RealmList<AchivementModel> ProjectNameList = new RealmList<>();

    public AchivementAdapter(Activity activity, RealmList<AchivementModel> ProjectNameList) {
        this.activity = activity;
        this.ProjectNameList = ProjectNameList;
    }

    @Override
    public int getCount() {
        return ProjectNameList.size();
    }

    @Override
    public Object getItem(int position) {
        return ProjectNameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // A fresh row is inflated on every call and convertView is not reused, so each row is
        // built from the list's current content.
        View rootView = inflater.inflate(R.layout.achivement_list, null, true);

        TextView tvDegree = (TextView) rootView.findViewById(R.id.tv_degree);
        TextView tvUniversity = (TextView) rootView.findViewById(R.id.tv_university);
        TextView tvYear = (TextView) rootView.findViewById(R.id.tv_year);

        // The name goes into tv_degree, the detail into tv_year and the year into tv_university.
        // Changing what a field shows means editing these three calls.
        tvDegree.setText(ProjectNameList.get(position).getAchivement_name());
        tvYear.setText(ProjectNameList.get(position).getAchivement_detail());
        tvUniversity.setText(ProjectNameList.get(position).getAchivement_year());

        return rootView;
    }
}
