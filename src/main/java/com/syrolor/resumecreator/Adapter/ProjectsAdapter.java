/*
 * Renders a RealmList of project entries, passed in by the caller, as rows from the projects_list
 * layout. getView inflates a new row on each call and hides each field together with its header
 * when the value is blank. It drops the team size header for an "Actor" career type. Afterwards it
 * writes all four text values whatever visibility was chosen.
 */
package com.syrolor.resumecreator.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrolor.resumecreator.Model.ProjectModel;
import com.syrolor.resumecreator.R;

import io.realm.RealmList;

public class ProjectsAdapter extends BaseAdapter {

    Activity activity;
    /**
     * Replaced by the constructor argument, so this empty default is never what getView reads.
     */
    private RealmList<ProjectModel> ProjectNameList = new RealmList<>();

    public ProjectsAdapter(Activity activity, RealmList<ProjectModel> ProjectNameList) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View rootView = inflater.inflate(R.layout.projects_list, null, true);

        TextView tvDegree = (TextView) rootView.findViewById(R.id.tv_degree);
        TextView tvUniversity = (TextView) rootView.findViewById(R.id.tv_university);
        TextView tvYear = (TextView) rootView.findViewById(R.id.tv_year);
        TextView tvPer = (TextView) rootView.findViewById(R.id.tv_per);
        TextView tvRoleHeader = (TextView) rootView.findViewById(R.id.tv_role_header);
        TextView tvTimeHeader = (TextView) rootView.findViewById(R.id.tv_time_header);
        TextView tvTeamsizeHeader = (TextView) rootView.findViewById(R.id.tv_teamsize_header);


        // Blank is tested after trimming, so a duration of "   " hides both the time header and
        // the value.
        if (!ProjectNameList.get(position).getDuration().trim().equals("")) {
            tvYear.setText(ProjectNameList.get(position).getDuration());
        } else {
            tvTimeHeader.setVisibility(View.GONE);
            tvYear.setVisibility(View.GONE);
        }

        // For an "Actor" entry only the team size header is hidden, while the value view stays
        // visible and still receives the team size below. Other entries hide both views only when
        // the team size is exactly empty, without trimming.
        if (!ProjectNameList.get(position).getCareerType().equals("Actor")) {
            if (!ProjectNameList.get(position).getTeamsize().equals("")) {
                tvPer.setText(ProjectNameList.get(position).getTeamsize());
            } else {
                tvPer.setVisibility(View.GONE);
                tvTeamsizeHeader.setVisibility(View.GONE);
            }
        }else {
            tvTeamsizeHeader.setVisibility(View.GONE);
        }


        // Role uses the same trimmed blank test as duration and hides its header and value
        // together.
        if (!ProjectNameList.get(position).getRole().trim().equals("")) {
            tvUniversity.setText(ProjectNameList.get(position).getRole());
        } else {
            tvRoleHeader.setVisibility(View.GONE);
            tvUniversity.setVisibility(View.GONE);
        }


        // These assignments run for every row. Hidden views receive the text but do not show it.
        tvDegree.setText(ProjectNameList.get(position).getTitle());
        tvYear.setText(ProjectNameList.get(position).getDuration());
        tvPer.setText(ProjectNameList.get(position).getTeamsize());
        tvUniversity.setText(ProjectNameList.get(position).getRole());

        return rootView;
    }
}
