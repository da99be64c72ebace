/*
 * First screen of the app. When online, it runs a native check through getData; unless the result
 * is "not same", it starts SplashLoadTask. A mismatch posts MismatchRunnable, and no network posts
 * OfflineRunnable, each after the splash delay. The static splashContext and the titles, imageList
 * and packageIds lists are shared with other screens, and MainActivity reads titles and packageIds
 * by index for its promotion panel.
 */
package smart.photoapp.pipcamera;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import java.util.ArrayList;

import safe.data.app.getData;

import smart.photoapp.pipcam_complite.R;

import unnamed.MismatchRunnable;
import unnamed.OfflineRunnable;
import unnamed.SplashLoadTask;

public class SplashScreen extends Activity{

    public static Context splashContext;
    /* ---For add panel---*/
    public static ArrayList titles = new ArrayList();
    public static ArrayList imageList = new ArrayList();
    public static ArrayList packageIds = new ArrayList();
    public String placeholderText;
    /**
     * Delays in milliseconds: 3000 for the mismatch and offline runnables, while 2000 is only read
     * through getShortDelay.
     */
    private static int splashDelay = 3000;
    private static int shortDelay = 2000;



    static public int getShortDelay(){

        return SplashScreen.shortDelay;

    }
    getData dataChecker;


    public String verificationResult;
    String pendingMessage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.slpesh);
        splashContext=this;

        if (isOnline())
        {
            try{
                /* ---get validate data---*/
                // Object passed to the native check.
                getData nativeChecker   = new getData();

                dataChecker = new getData();

                // Native check of the application; the result is compared with "not same".
                verificationResult = dataChecker.invokeMemberFuncFromNative(nativeChecker);
                // matches requires the whole string to equal the pattern, so only that exact text
                // takes the mismatch path. Any exception, such as a null result, is shown in a
                // toast, and nothing further starts.
                if (verificationResult.toString().matches("not same")) {
                     new Handler().postDelayed(new MismatchRunnable(this),splashDelay);

                } else {

                    new SplashLoadTask(this, null).execute();
                }
            } catch (Exception e){
                Toast.makeText(this, "" + e.toString(), Toast.LENGTH_SHORT).show();
            }
        }
        else{
            new Handler().postDelayed(new OfflineRunnable(this),SplashScreen.splashDelay);
        }
    }
    protected boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        else {
            return false;
        }
    }

}
