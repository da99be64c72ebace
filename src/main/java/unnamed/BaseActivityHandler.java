/*
 * Reads the parent-activity meta-data of the calling activity's manifest entry, turns it into an
 * explicit intent, and starts that parent in place of the current one. resolveIntent relies on
 * resolveActivityName, and handleIntent finishes the calling activity right after the start.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

/**
 * Finds and opens an activity's parent from the parent-activity meta-data of its manifest entry.
 */
class BaseActivityHandler {
	static final String PARENT_ACTIVITY = "android.support.PARENT_ACTIVITY";

	public Intent resolveIntent(Activity activity) {
		try {
			ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(),
					PackageManager.GET_META_DATA);
			String parent = resolveActivityName(activity, info);
			// Null when the entry has no meta-data or names no parent.
			return parent == null ? null : new Intent().setComponent(new ComponentName(activity, parent));
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public boolean checkIntent(Activity activity, Intent intent) {
		String action = activity.getIntent().getAction();
		// True only when the launching intent has an action other than MAIN; the intent argument
		// is not looked at.
		return action != null && !action.equals(Intent.ACTION_MAIN);
	}

	public void handleIntent(Activity activity, Intent intent) {
		// CLEAR_TOP finishes the activities above an existing instance of the parent in the task
		// instead of stacking a new one.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}

	public String resolveActivityName(Context context, ActivityInfo activityInfo) {
		if (activityInfo.metaData == null) {
			return null;
		}
		String parent = activityInfo.metaData.getString(PARENT_ACTIVITY);
		// A leading dot is relative to the package: ".Home" in package "a.b" becomes "a.b.Home".
		if (parent != null && parent.charAt(0) == '.') {
			parent = context.getPackageName() + parent;
		}
		return parent;
	}
}
