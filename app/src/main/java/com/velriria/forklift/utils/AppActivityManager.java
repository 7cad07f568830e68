/*
 * Process-wide registry of live activities. Callers add and remove activities around their
 * lifecycle, and closeAllActivity finishes every one still listed.
 */
package com.velriria.forklift.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Keeps the open activities so that exit can close them all. */
public class AppActivityManager {
    private static final AppActivityManager INSTANCE = new AppActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppActivityManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void closeAllActivity() {
        // It loops over a copy because finishing an activity may lead to removeActivity, which
        // would otherwise change the list during the loop.
        for (Activity a : new ArrayList<>(activities)) a.finish();
        activities.clear();
    }
}
