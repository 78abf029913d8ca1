package com.pritalia.ui.utils;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class ImageUtils {

    /**
     * Built here rather than taken from Picasso.get(), whose context comes from a provider that
     * only a merged manifest declares.
     */
    private static Picasso sPicasso;

    public static void loadImageIntoView(Context context, ImageView imageView, String url) {
        if (sPicasso == null) {
            // The application context keeps the cached instance from holding an activity.
            sPicasso = new Picasso.Builder(context.getApplicationContext()).build();
        }
        sPicasso.load(url).into(imageView);
    }
}
