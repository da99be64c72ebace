/*
 * Thin static wrappers that forward each call unchanged to the platform's Activity and
 * ActivityInfo up-navigation members, reachable through one package-level class.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

/**
 * The platform's own up-navigation calls.
 */
class IntentHelper {
	static Intent resolveIntent(Activity activity) {
		return activity.getParentActivityIntent();
	}

	static boolean checkIntent(Activity activity, Intent intent) {
		return activity.shouldUpRecreateTask(intent);
	}

	static void handleIntent(Activity activity, Intent intent) {
		activity.navigateUpTo(intent);
	}

	static String resolveActivityName(ActivityInfo activityInfo) {
		return activityInfo.parentActivityName;
	}
}
