/*
 * Screen that reads the Serializable movie under MOVIE_KEY from its arguments and shows its title
 * in a TextView built in code, with no layout.
 */
package com.pritalia.ui.fragment.cinemas;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritalia.datas.bean.Movie;
import com.pritalia.ui.fragment.common.URContainerFragment;

/**
 * Shows the movie handed in its arguments under "MOVIE_KEY".
 */
public class MovieDetailFragment extends URContainerFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException when no arguments were set; a missing key
        // yields null, and reading its title then throws.
        Movie movie = (Movie) requireArguments().getSerializable("MOVIE_KEY");
        TextView view = new TextView(inflater.getContext());
        view.setText(movie.getTitle());
        return view;
    }
}
