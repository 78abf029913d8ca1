/*
 * Robolectric test that the application singleton is set before the test runs, that the manifest's
 * launch intent targets ContainerActivity, and that changeMainFragment replaces the container's
 * fragment, adding a back-stack entry only when asked.
 */
package com.pritalia.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.URApplication;
import com.pritalia.R;
import com.pritalia.ui.fragment.common.URContainerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContainerActivityTest {

    @Test
    public void launchesFromManifestAndSwapsTheContainerFragment() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates URApplication and runs its onCreate, so instance is the test
        // Application.
        assertSame(app, URApplication.Companion.getInstance());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(ContainerActivity.class.getName(), launch.getComponent().getClassName());

        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, launch).setup().get();
        FragmentManager manager = activity.getSupportFragmentManager();
        URContainerFragment first = new URContainerFragment();
        activity.changeMainFragment(first, false, false);
        // commit only schedules the transaction; executing it now lets findFragmentById see the
        // new fragment.
        manager.executePendingTransactions();
        assertSame(first, manager.findFragmentById(R.id.fragment_container));
        assertEquals(0, manager.getBackStackEntryCount());

        URContainerFragment second = new URContainerFragment();
        // Animated and added to the back stack: the entry count goes from 0 to 1, while the first
        // swap added none.
        activity.changeMainFragment(second, true, true);
        manager.executePendingTransactions();
        assertSame(second, manager.findFragmentById(R.id.fragment_container));
        assertEquals(1, manager.getBackStackEntryCount());
    }
}
