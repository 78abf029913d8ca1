/*
 * Feeds a RecyclerView with a movie list whose first position, and every MovieRowBean typed as a
 * header, renders the film_header layout while all other rows render a MovieItemView. setData
 * swaps in the list and selected cinema, getItemViewType and onCreateViewHolder pick the layout,
 * and onBindViewHolder binds only movie rows. Tapping a movie row opens MovieDetailFragment
 * through the owning ContainerActivity.
 */
package com.pritalia.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritalia.R;
import com.pritalia.datas.bean.Movie;
import com.pritalia.datas.bean.Store;
import com.pritalia.ui.activity.ContainerActivity;
import com.pritalia.ui.bean.MovieRowBean;
import com.pritalia.ui.component.MovieItemView;
import com.pritalia.ui.fragment.cinemas.MovieDetailFragment;
import com.pritalia.ui.fragment.common.URContainerFragment;
import com.pritalia.ui.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * ITEM_HEADER is compared with MovieRowBean.getType(), while ITEM_MOVIE and ITEM_MOVIE_HEADER
     * are the view types returned to the RecyclerView.
     */
    private static final int ITEM_HEADER = 0;
    private static final int ITEM_MOVIE = 1;
    private static final int ITEM_MOVIE_HEADER = 2;
    private List<Object> mData = new ArrayList<>();
    private ContainerActivity mActivity;
    Store selectedCinema;

    public MovieAdapter(ContainerActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_MOVIE_HEADER) {
            // Inflated with no parent, so full-width layout params are set by hand below.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.film_header, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new MyMovieViewHolder(view);
        } else {
            MovieItemView view = new MovieItemView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new MyMovieViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows return without binding; their holder has no MovieItemView to bind to.
        int type = getItemViewType(position);
        switch (type) {
            case ITEM_MOVIE_HEADER:
                return;
            case ITEM_MOVIE:
                MovieRowBean movie = (MovieRowBean) mData.get(position);
                ((MyMovieViewHolder) holder).bind(movie, position);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is a header whatever it holds, so it is never cast; every later element must
        // be a MovieRowBean or the cast throws ClassCastException.
        if (position == 0) {
            return ITEM_MOVIE_HEADER;
        } else if (((MovieRowBean) mData.get(position)).getType() == ITEM_HEADER) {
            return ITEM_MOVIE_HEADER;
        } else {
            return ITEM_MOVIE;
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Keeps the caller's list itself and does not notify the RecyclerView, so the caller must
     * trigger a refresh after calling this.
     */
    public void setData(Store selectedCinema, List<Object> movies) {
        this.mData = movies;
        this.selectedCinema = selectedCinema;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView cinemaLocation;
        View myView;

        public HeaderViewHolder(View view) {
            super(view);
            myView = view;
            cinemaLocation = view.findViewById(com.pritalia.wilenska.R.id.zoneTextView);
        }

        /**
         * A null store hides the whole row; a store with an empty area level hides only the
         * location text.
         */
        public void bind(Store store) {
            if (store == null) {
                myView.setVisibility(View.GONE);
            } else {
                if (StringUtils.isNotEmpty(store.getAreaLevel())) {
                    cinemaLocation.setText(store.getAreaLevel());
                } else {
                    cinemaLocation.setVisibility(View.GONE);
                }
            }
        }
    }


    public class MyMovieViewHolder extends RecyclerView.ViewHolder {

        MovieItemView mView;

        /**
         * mView is set only for a MovieItemView; header holders keep it null, which is why
         * onBindViewHolder must not call bind for header rows.
         */
        private MyMovieViewHolder(View view) {
            super(view);
            if (view instanceof MovieItemView) {
                mView = (MovieItemView) view;
                if (mActivity != null && mActivity.getResources() != null) {
                    int bgColor = mActivity.getResources().getColor(R.color.LIGHT_GREY);
                    mView.setBackgroundColor(bgColor);
                }
            }

        }

        /**
         * The listener is replaced on every bind so a recycled view opens the movie of its current
         * row; rows without a Movie do nothing on tap, and the movie is passed as a Serializable
         * under "MOVIE_KEY".
         */
        public void bind(MovieRowBean myRow, int position) {
            mView.bind(myRow, position, position);
            mView.setOnClickListener(v -> {
                Movie movie = myRow.getMovie();
                if (movie != null) {
                    URContainerFragment fragment = new MovieDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("MOVIE_KEY", movie);
                    fragment.setArguments(bundle);
                    mActivity.changeMainFragment(fragment, true, true);
                }
            });
        }
    }
}
