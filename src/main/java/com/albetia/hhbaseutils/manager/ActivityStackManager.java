package com.albetia.hhbaseutils.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities of the app; the activity base adds each page on create and removes it on
 * destroy.
 */
public class ActivityStackManager {

	private static final ActivityStackManager instance = new ActivityStackManager();

	/**
	 * Guarded by this object's lock; outside callers only get copies from getActivityList.
	 */
	private final List<Activity> activities = new ArrayList<Activity>();

	private ActivityStackManager() {
	}

	public static ActivityStackManager getInstance() {
		return instance;
	}

	/** A copy of the open activities, oldest first. */
	public synchronized List<Activity> getActivityList() {
		return new ArrayList<Activity>(activities);
	}

	public synchronized void addActivity(Activity activity) {
		// Adding the same activity twice keeps a single entry.
		if (!activities.contains(activity)) activities.add(activity);
	}

	public synchronized void removeActivity(Activity activity) {
		// The list holds strong references, so an activity stays in memory until it is removed
		// here.
		activities.remove(activity);
	}
}
