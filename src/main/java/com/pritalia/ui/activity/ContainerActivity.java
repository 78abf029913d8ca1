/*
 * Launcher activity whose layout has one fragment_container slot; changeMainFragment swaps the
 * fragment there, optionally with a fade and a back-stack entry.
 */
package com.pritalia.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.pritalia.R;
import com.pritalia.ui.fragment.common.URContainerFragment;

/**
 * The launcher activity: one container whose fragment is the screen shown.
 */
public class ContainerActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
    }

    public void changeMainFragment(URContainerFragment fragment, boolean addToBackStack, boolean animate) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (animate) {
            // Custom animations apply only to operations added after this call, so it must come
            // before replace.
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        transaction.replace(R.id.fragment_container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // commit only schedules the swap on the main looper; callers needing the result at once
        // must execute pending transactions.
        transaction.commit();
    }
}
