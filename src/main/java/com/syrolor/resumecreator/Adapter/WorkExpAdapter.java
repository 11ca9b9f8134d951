/*
 * Builds list rows from the workexp_list layout for each work experience entry in a RealmList the
 * caller passes in. getView inflates a new row and fills the company and the from and to dates. It
 * hides the degree_ll block for an empty company name or an "Actor" entry. It also hides
 * designation, role and location together with their headers when they are blank. Visibility is
 * only ever set to GONE here, which relies on every row being freshly inflated.
 */
package com.syrolor.resumecreator.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrolor.resumecreator.Model.WorkExpModel;
import com.syrolor.resumecreator.R;

import io.realm.RealmList;

public class WorkExpAdapter extends BaseAdapter {

    Activity activity;
    private RealmList<WorkExpModel> CompanyNameList = new RealmList<>();

    public WorkExpAdapter(Activity activity, RealmList<WorkExpModel> CompanyNameList) {
        this.activity = activity;
        this.CompanyNameList = CompanyNameList;
    }

    @Override
    public int getCount() {
        return CompanyNameList.size();
    }

    @Override
    public Object getItem(int position) {
        return CompanyNameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View rootView = inflater.inflate(R.layout.workexp_list, null, true);

        TextView tvCompany = (TextView) rootView.findViewById(R.id.tv_company);
        TextView tvDesignation = (TextView) rootView.findViewById(R.id.tv_designation);
        TextView tvFrom = (TextView) rootView.findViewById(R.id.tv_from);
        TextView tvTo = (TextView) rootView.findViewById(R.id.tv_to);
        TextView tvRole = (TextView) rootView.findViewById(R.id.tv_role);
        TextView tvLocation = (TextView) rootView.findViewById(R.id.tv_location);
        TextView tvDesignationHeader = (TextView) rootView.findViewById(R.id.tv_designation_header);
        TextView tvRoleHeader = (TextView) rootView.findViewById(R.id.tv_role_header);
        TextView tvLocationHeader = (TextView) rootView.findViewById(R.id.tv_location_header);
        LinearLayout degreeLl = (LinearLayout) rootView.findViewById(R.id.degree_ll);


        tvCompany.setText(CompanyNameList.get(position).getCompanyName());
        tvFrom.setText(CompanyNameList.get(position).getFromDate());
        // Dates are copied as stored strings, with no formatting.
        tvTo.setText(CompanyNameList.get(position).getToDate());


        // The company test does not trim, so a name of " " keeps degree_ll visible while an empty
        // name hides it.
        if (CompanyNameList.get(position).getCompanyName().equals("")) {
            degreeLl.setVisibility(View.GONE);
        }

        // Actor entries relabel the designation header to "Institute :" and hide degree_ll
        // whatever the company name is. The relabelled header still disappears if the designation
        // turns out blank.
        if (CompanyNameList.get(position).getCareerType().equals("Actor")) {
            tvDesignationHeader.setText("Institute :");
            degreeLl.setVisibility(View.GONE);
        }


        // Designation, role and location each use a trimmed blank test. A value of "  " hides both
        // the value view and its header, and anything else is shown as entered.
        if (!CompanyNameList.get(position).getDesignation().trim().equals("")) {
            tvDesignation.setText(CompanyNameList.get(position).getDesignation());
        } else {
            tvDesignation.setVisibility(View.GONE);
            tvDesignationHeader.setVisibility(View.GONE);
        }


        if (!CompanyNameList.get(position).getRole().trim().equals("")) {
            tvRole.setText(CompanyNameList.get(position).getRole());
        } else {
            tvRole.setVisibility(View.GONE);
            tvRoleHeader.setVisibility(View.GONE);
        }


        // Location is the last check, so a row can end up showing only the company, dates and
        // whatever survived the earlier tests.
        if (!CompanyNameList.get(position).getLocation().trim().equals("")) {
            tvLocation.setText(CompanyNameList.get(position).getLocation());
        } else {
            tvLocation.setVisibility(View.GONE);
            tvLocationHeader.setVisibility(View.GONE);
        }

        return rootView;
    }
}
