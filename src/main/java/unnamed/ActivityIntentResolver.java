/*
 * Passes intent resolution, intent checking, intent handling and activity-name lookup to
 * IntentHelper. For the intent and the name, a null answer from the helper makes it fall back to
 * the BaseActivityHandler version.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

class ActivityIntentResolver extends BaseActivityHandler {
	@Override
	public Intent resolveIntent(Activity activity)
	{
		Intent intent = IntentHelper.resolveIntent(activity);
		return intent == null ? this.resolveDefaultIntent(activity) : intent;
	}

	/**
	 * Gives resolveIntent its fallback to the superclass result through a method that a subclass
	 * can override.
	 */
	Intent resolveDefaultIntent(Activity activity) {
		return super.resolveIntent(activity);
	}

	@Override
	public boolean checkIntent(Activity activity, Intent intent) {
		return IntentHelper.checkIntent(activity, intent);
	}

	@Override
	public void handleIntent(Activity activity, Intent intent) {
		IntentHelper.handleIntent(activity, intent);
	}

	@Override
	public String resolveActivityName(Context context, ActivityInfo activityInfo) {
		String string = IntentHelper.resolveActivityName(activityInfo);
		return string == null ? super.resolveActivityName(context, activityInfo) : string;
	}
}
