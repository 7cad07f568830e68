/*
 * Base for pager fragments that defer their data: lazyLoad runs at most once per view, and only
 * when the view exists and the fragment is marked visible. Either can happen first, so both
 * onCreateView and setUserVisibleHint try canLoad. For example, a hint set before the view exists
 * loads as soon as the view is made.
 */
package com.velriria.forklift.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/** Inflates setContentView(), calls init() once the view exists and lazyLoad() when first visible. */
public abstract class LazyloadFragment extends Fragment {
    public View rootView;
    private boolean isInit, isLoad;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(setContentView(), container, false);
        isInit = true;
        init();
        canLoad();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        canLoad();
    }

    private void canLoad() {
        if (isInit && !isLoad && getUserVisibleHint()) {
            isLoad = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both flags makes the next created view load again once it is visible.
        isInit = isLoad = false;
    }

    protected abstract int setContentView();

    protected abstract void init();

    protected abstract void lazyLoad();
}
