/*
 * Robolectric tests of MovieAdapter inside a real ContainerActivity: which rows render as headers
 * and which as MovieItemView rows, how the header view holder shows or hides a store's area level,
 * and that tapping a movie row opens MovieDetailFragment with that movie. Rows go in through
 * setData with a null first argument, and the list is laid out by attaching it to the activity and
 * idling the main looper.
 */
package com.pritalia.ui.adapter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pritalia.R;
import com.pritalia.datas.bean.Movie;
import com.pritalia.datas.bean.Store;
import com.pritalia.ui.activity.ContainerActivity;
import com.pritalia.ui.bean.MovieRowBean;
import com.pritalia.ui.component.MovieItemView;
import com.pritalia.ui.fragment.cinemas.MovieDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MovieAdapterTest {

    private static final Gson GSON = new Gson();

    private final ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class).setup().get();
    private final RecyclerView list = new RecyclerView(activity);
    private final MovieAdapter adapter = new MovieAdapter(activity);

    /**
     * Data is set before the adapter is attached; attaching to the window and idling the looper
     * runs layout so view holders exist for row().
     */
    private void show(Object... rows) {
        adapter.setData(null, Arrays.asList(rows));
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.addContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shadowOf(getMainLooper()).idle();
    }

    private View row(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Gson fills the private title field; titles must not contain a single quote, since they are
     * spliced into the JSON unescaped.
     */
    private static Movie movie(String title) {
        return GSON.fromJson("{title:'" + title + "'}", Movie.class);
    }

    @Test
    public void firstAndTypeZeroRowsAreHeadersOthersGreyMovieItems() {
        // Position 0 is a header although its type is 1, position 2 is a header because its type
        // is 0, and positions 1 and 3 are movie rows.
        show(new MovieRowBean(1, movie("Up")), new MovieRowBean(1, movie("Dune")), new MovieRowBean(0, null),
                new MovieRowBean(1, movie("Alien")));
        assertNotNull(row(0).findViewById(R.id.zoneTextView));
        assertNotNull(row(2).findViewById(R.id.zoneTextView));
        MovieItemView dune = (MovieItemView) row(1);
        assertEquals("Dune", dune.getText().toString());
        // Movie rows carry a LIGHT_GREY background.
        assertEquals(activity.getColor(R.color.LIGHT_GREY), ((ColorDrawable) dune.getBackground()).getColor());
        assertEquals("Alien", ((MovieItemView) row(3)).getText().toString());
    }

    @Test
    public void headerShowsTheAreaLevelOrHides() {
        View header = LayoutInflater.from(activity).inflate(R.layout.film_header, null);
        TextView zone = header.findViewById(R.id.zoneTextView);
        // HeaderViewHolder is an inner class, so it is built through the adapter instance.
        MovieAdapter.HeaderViewHolder holder = adapter.new HeaderViewHolder(header);

        // A set area level shows in the zone text; a Store without one hides only that text; a
        // null Store hides the whole header.
        holder.bind(GSON.fromJson("{areaLevel:'Level 2'}", Store.class));
        assertEquals("Level 2", zone.getText().toString());
        assertEquals(View.VISIBLE, zone.getVisibility());
        holder.bind(new Store());
        assertEquals(View.GONE, zone.getVisibility());
        assertEquals(View.VISIBLE, header.getVisibility());
        holder.bind(null);
        assertEquals(View.GONE, header.getVisibility());
    }

    @Test
    public void tapOnMovieRowOpensItsDetail() {
        Movie dune = movie("Dune");
        show(new MovieRowBean(0, null), new MovieRowBean(1, null), new MovieRowBean(1, dune));

        // Row 1 has no movie, so tapping it must leave the container empty.
        row(1).performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container));

        // The detail gets the very same Movie instance, so the arguments Bundle was not serialised
        // between the tap and the read.
        row(2).performClick();
        shadowOf(getMainLooper()).idle();
        Fragment detail = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals(MovieDetailFragment.class, detail.getClass());
        assertSame(dune, detail.requireArguments().getSerializable("MOVIE_KEY"));
        assertEquals("Dune", ((TextView) detail.requireView()).getText().toString());
    }
}
