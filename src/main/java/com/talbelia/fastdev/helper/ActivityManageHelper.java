package com.talbelia.fastdev.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live activities in creation order, the last resumed one on top. BiApplication
 * registers the instance as ActivityLifecycleCallbacks, so every activity is tracked from its
 * onCreate to its onDestroy.
 */
public class ActivityManageHelper implements Application.ActivityLifecycleCallbacks {

    private static final ActivityManageHelper INSTANCE = new ActivityManageHelper();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManageHelper getInstance() {
        return INSTANCE;
    }

    public synchronized boolean haveActivity(Class<?> clazz) {
        for (Activity activity : activities) {
            if (activity.getClass() == clazz) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finishes every live instance of the given classes.
     */
    public void finshActivities(Class<?>... classes) {
        for (Activity activity : snapshot()) {
            for (Class<?> clazz : classes) {
                if (activity.getClass() == clazz && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    public void finishAllActivities() {
        for (Activity activity : snapshot()) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * The activity on top (last resumed or created), or null when none is alive.
     */
    public synchronized Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    private synchronized List<Activity> snapshot() {
        return new ArrayList<>(activities);
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        if (activities.remove(activity)) {
            activities.add(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
