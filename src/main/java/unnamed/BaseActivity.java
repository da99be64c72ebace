package unnamed;

import android.app.Activity;

/**
 * Base class of the home screen.
 */
public class BaseActivity extends Activity {
}
