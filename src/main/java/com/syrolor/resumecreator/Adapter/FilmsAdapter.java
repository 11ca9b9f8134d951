/*
 * Turns a RealmList of film entries, passed in by the caller, into list rows from the films_list
 * layout. The list is kept by reference for getCount and getItem. getView inflates a new row on
 * each call and copies four text values of the item at that position into it, with no visibility
 * rules.
 */
package com.syrolor.resumecreator.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrolor.resumecreator.Model.FilmsModel;
import com.syrolor.resumecreator.R;

import io.realm.RealmList;

public class FilmsAdapter extends BaseAdapter {

    Activity activity;
    private RealmList<FilmsModel> FilmsNameList = new RealmList<>();

    public FilmsAdapter(Activity activity, RealmList<FilmsModel> FilmsNameList) {
        this.activity = activity;
        // The adapter keeps the caller's list itself, not a copy, so the row count follows changes
        // to it.
        this.FilmsNameList = FilmsNameList;
    }

    @Override
    public int getCount() {
        return FilmsNameList.size();
    }

    @Override
    public Object getItem(int position) {
        return FilmsNameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are only stable while the list order does not change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // Each call inflates a new row without reusing convertView.
        View rootView = inflater.inflate(R.layout.films_list, null, true);

        TextView tvFilm = (TextView) rootView.findViewById(R.id.tv_film);
        TextView tvFilmRole = (TextView) rootView.findViewById(R.id.tv_film_role);
        TextView tvFilmReleaseDate = (TextView) rootView.findViewById(R.id.tv_film_release_date);
        TextView tvFilmDirector = (TextView) rootView.findViewById(R.id.tv_film_director);


        tvFilm.setText(FilmsNameList.get(position).getTitle());
        tvFilmRole.setText(FilmsNameList.get(position).getRole());
        // The release date view shows the entry's duration value.
        tvFilmReleaseDate.setText(FilmsNameList.get(position).getDuration());
        tvFilmDirector.setText(FilmsNameList.get(position).getDirector());


        return rootView;
    }
}
