package com.pritalia.ui.component;

import android.content.Context;
import android.widget.TextView;

import com.pritalia.datas.bean.Movie;
import com.pritalia.ui.bean.MovieRowBean;

/**
 * A movie row: shows the title of the row's movie.
 */
public class MovieItemView extends TextView {

    public MovieItemView(Context context) {
        super(context);
    }

    public void bind(MovieRowBean row, int position, int index) {
        Movie movie = row.getMovie();
        // A null movie leaves the row blank instead of throwing.
        setText(movie == null ? null : movie.getTitle());
    }
}
