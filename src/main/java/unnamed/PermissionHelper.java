package unnamed;

import android.app.Activity;
import android.os.Build;

/**
 * Asks for runtime permissions where the platform has them (API 23 and up).
 */
public class PermissionHelper {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(permissions, requestCode);
        }
    }
}
