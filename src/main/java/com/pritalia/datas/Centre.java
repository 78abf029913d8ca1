package com.pritalia.datas;

import android.content.Context;

import com.pritalia.R;

/**
 * The shopping centre the app is built for.
 */
public class Centre {

    private static final Centre INSTANCE = new Centre();

    public static Centre getInstance() {
        return INSTANCE;
    }

    public int getCenterColor(Context context) {
        // The theme-taking Resources.getColor overload needs API 23 or later.
        return context.getResources().getColor(R.color.center_color, context.getTheme());
    }
}
