package unnamed;

import android.content.Context;

/**
 * Tells which app store installed this app.
 */
public class StoreHelper {
    public static boolean isAmazonStore(Context context) {
        return "com.amazon.venezia".equals(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
    }
}
