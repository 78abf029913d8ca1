package com.pritalia.ui.fragment.common;

import androidx.fragment.app.Fragment;

/**
 * The base of the fragments that ContainerActivity shows.
 */
public class URContainerFragment extends Fragment {
}
