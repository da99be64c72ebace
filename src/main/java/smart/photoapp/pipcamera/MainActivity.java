/*
 * Home screen that takes a photo from the camera or from an image chooser, checks the file, and
 * opens BlurActivity with its path. It also runs a banner ad and an interstitial ad, a six-slot
 * promotion panel filled from SplashScreen's static lists, and the rate, share, more and exit
 * actions. Camera and chooser results both arrive in onActivityResult. The camera's target Uri is
 * kept in cameraImageUri across recreation. Chooser results go to ImageChooserManager, which calls
 * back onImageChosen or onError. Both paths meet in handleImagePath. The interstitial is a static
 * field created in onCreate, so loadInterstitial and every isLoaded check need onCreate to have
 * run first.
 */
package smart.photoapp.pipcamera;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.OnScanCompletedListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import smart.photoapp.pipcam_complite.R;

import unnamed.AdPanelTask;
import unnamed.BaseActivity;
import unnamed.ChooserErrorRunnable;
import unnamed.ChosenImage;
import unnamed.ChosenImages;
import unnamed.DialogBuilder;
import unnamed.ExitDialogCallback;
import unnamed.GifPathRunnable;
import unnamed.ImageChooserListener;
import unnamed.ImageChooserManager;
import unnamed.InvalidImageRunnable;
import unnamed.MainAdListener;
import unnamed.NullPathRunnable;
import unnamed.PermissionHelper;
import unnamed.StoreHelper;

public class MainActivity extends BaseActivity implements ImageChooserListener{
    public Context activityContext;
    private AdView adView;

    /**
     * Static so the static loadInterstitial can reach it; each onCreate replaces it with a new ad
     * bound to that activity.
     */
    public static InterstitialAd interstitialAd;
    /* ---for add panel menu---*/
    public LinearLayout menuLayout3;
    public LinearLayout menuLayout4;
    /* ---image path---*/
    public static String  imagePath;
    /**
     * The six panel slots: images and texts at positions 1 to 6 match indices 0 to 5 of
     * SplashScreen.titles and packageIds, and maddClick uses the same order.
     */
    public CircleImageView add1Image ;
    public CircleImageView add2Image ;
    public CircleImageView add3Image ;
    public CircleImageView add4Image ;
    public CircleImageView add5Image ;
    public CircleImageView add6Image ;
    TextView add1Text;
    TextView add2Text;
    TextView add3Text;
    TextView add4Text;
    TextView add5Text;
    TextView add6Text;
    /* ---For Android 6.0 Permissions---*/
    boolean storagePermissionGranted = true;
    boolean cameraAvailable = true;
    /**
     * File Uri the camera app writes to; it stays null until StartCamera runs or a saved instance
     * restores it.
     */
    protected Uri cameraImageUri = null;
    boolean chooserAvailable=true;
    private ImageChooserManager fileChooser;
    /**
     * Static entry point so other classes can close this activity's progress dialog.
     */
    public static void hideProgress(MainActivity mainActivity) {
        mainActivity.dismissProgressDialog();
    }
    // Called with the user's answer to the permission request.
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // Only the first entry of grantResults, READ_EXTERNAL_STORAGE in the request
                // order, decides the flag; an empty array counts as denied.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    storagePermissionGranted = true;
                } else {
                    storagePermissionGranted = false;
                }
            }
        }
    }
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState != null) {
            // The camera app may outlive this instance; its photo goes to the Uri kept here.
            cameraImageUri = savedInstanceState.getParcelable("cameraImageUri");
        }

// request runtime permissions on newer Android versions
        if (Build.VERSION.SDK_INT > 21) {
            // All three permissions are asked for under code 1, the code
            // onRequestPermissionsResult checks.
            PermissionHelper.requestPermissions(MainActivity.this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA},
                    1);
        } else {
            storagePermissionGranted = true;
        }
       overridePendingTransition(R.anim.trans_left, R.anim.trans_left_out);
        /* ---integration of adMob---*/
        adView=findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        /* ---interstitial ad---*/
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.test_interstitial_ad_unit_id));
        interstitialAd.setAdListener(new MainAdListener(this));
        // Starts the first interstitial load now so an ad may be ready when rate, more or a camera
        // result tries to show one.
        loadInterstitial();
        /* ---for add panel menu---*/
        menuLayout3 = findViewById(R.id.menu_layout3);
        menuLayout4 = findViewById(R.id.menu_layout4);

        activityContext = this;
        add1Image = findViewById(R.id.add1_img);
        add2Image = findViewById(R.id.add2_img);
        add3Image = findViewById(R.id.add3_img);
        add4Image = findViewById(R.id.add4_img);
        add5Image = findViewById(R.id.add5_img);
        add6Image = findViewById(R.id.add6_img);
        add1Text = findViewById(R.id.add1_text);
        add2Text = findViewById(R.id.add2_text);
        add3Text = findViewById(R.id.add3_text);
        add4Text = findViewById(R.id.add4_text);
        add5Text = findViewById(R.id.add5_text);
        add6Text = findViewById(R.id.add6_text);
        /* ---loading add panel data---*/
        if(isNetworkAvailable()) {
            if(SplashScreen.packageIds.size()!=0) {
                if(SplashScreen.titles!=null){
                    add1Text.setText(SplashScreen.titles.get(0).toString());
                    add2Text.setText(SplashScreen.titles.get(1).toString());
                    add3Text.setText(SplashScreen.titles.get(2).toString());
                    add4Text.setText(SplashScreen.titles.get(3).toString());
                    add5Text.setText(SplashScreen.titles.get(4).toString());
                    add6Text.setText(SplashScreen.titles.get(5).toString());
                }
                new AdPanelTask(this,null).execute();
            }
        }
    }
    public void StartCamera(View view) {
        // Asks for permissions first, then launches the camera only if all three are already
        // granted. On a first run that check fails while the request dialog is open, so the user
        // has to tap again.
        requestPermissions();
        if (hasStoragePermissions()) {
            if (cameraAvailable) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The photo goes to a new file at the root of external storage, named from the
                // current time in milliseconds, such as 12345.jpg. The Uri is kept because the
                // camera returns no path when EXTRA_OUTPUT is set.
                cameraImageUri =  Uri.fromFile(new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg"));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                // Cleared here and set again in onActivityResult for code 2, whatever the result,
                // so further taps cannot start a second capture in the meantime.
                cameraAvailable = false;
                // Request code 2 is the code onActivityResult treats as the camera.
                startActivityForResult(intent, 2);
            }
        }else {

            requestPermissions();
        }

    }
    /**
     * Opens the image chooser.
     */
    private String chosenFileUrl;
    private int chooserRequestCode;

    public void chooseImage(View view) {

        if (hasStoragePermissions()) {
            chooserRequestCode = 0x123;
            // Request code 0x123 is routed back to this manager through submit in
            // onActivityResult.
            fileChooser = new ImageChooserManager(MainActivity.this, 0x123, true);
            fileChooser.setImageChooserListener(this);
            fileChooser.prepare();
            chooserAvailable = false;
            try {
                chosenFileUrl = fileChooser.choose();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                onError("No app to pick a picture was found.");
            }
        } else {
            requestPermissions();

        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraImageUri", cameraImageUri);
    }

    /* ---Check Permission---*/
    public static boolean hasPermission(Context context, String permission) {
        // checkCallingOrSelfPermission tests this app's own grant when no IPC call is in progress;
        // every result is also written to the verbose log.
        int res = context.checkCallingOrSelfPermission(permission);
        Log.v("Msg", "permission: " + permission + " = \t\t" + ((res== PackageManager.PERMISSION_GRANTED) ? "GRANTED" : "DENIED"));
        return (res== PackageManager.PERMISSION_GRANTED);
    }
    public static boolean hasAllPermissions(Context context, String... permissions) {
        // Checks every permission without an early exit, so each one is logged, and returns true
        // only if all are granted; with no arguments it returns true.
        boolean res=true;

        for (String perm:permissions) {
            if (!hasPermission(context, perm)) {
                res=false;
            }
        }

        return (res);    }
    public boolean hasStoragePermissions() {
        // On API 21 and below this returns true without checking; from API 22 up it tests all
        // three permissions.
        if (Build.VERSION.SDK_INT > 21) {
            return (hasAllPermissions(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA));
        }
        return true;
    }
    /**
     * Requests a new interstitial; interstitialAd must already exist, so this works only after
     * some instance's onCreate has run.
     */
    public static  void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    public void requestPermissions() {

        if (Build.VERSION.SDK_INT > 21) {
            PermissionHelper.requestPermissions(MainActivity.this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA},
                    1);
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // Loads a new interstitial whenever none is ready, for example after one was shown and
        // closed.
        if (!interstitialAd.isLoaded()) {
            loadInterstitial();
        }
    }
    /* ---For add click---*/
    public void maddClick(View view) {
        // Maps the six panel images to indices 0 to 5 of SplashScreen.packageIds; any other view
        // keeps index 0.
        int i = 0;
        if (view.getId() == R.id.add1_img) {
            i = 0;
        } else if (view.getId() == R.id.add2_img) {
            i = 1;
        } else if (view.getId() == R.id.add3_img) {
            i = 2;
        } else if (view.getId() == R.id.add4_img) {
            i = 3;
        } else if (view.getId() == R.id.add5_img) {
            i = 4;
        } else if (view.getId() == R.id.add6_img) {
            i = 5;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + SplashScreen.packageIds.get(i).toString())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + SplashScreen.packageIds.get(i).toString())));
        }
    }
    /* ---integration of interstitial---*/
    public void rate(View v) {
        // If no interstitial is ready, this only starts a load and continues; the store page opens
        // either way, after any ad shown here.
        if (!interstitialAd.isLoaded()) {
            loadInterstitial();
        } else {
            interstitialAd.show();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (StoreHelper.isAmazonStore(activityContext)) {
            intent.setData(Uri.parse("amzn://apps/android?p=" + getPackageName().toLowerCase()));
        } else {
            intent.setData(Uri.parse("market://details?id=" + getPackageName().toLowerCase()));
        }
        startActivity(intent);
    }
    public void share(View v) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        // Shares a Play web link built from this app's package name, lowercased as in rate.
        share.putExtra(Intent.EXTRA_TEXT, " https://play.google.com/store/apps/details?id=" + getPackageName().toLowerCase());
        startActivity(Intent.createChooser(share, "Share link!"));
    }
    @Override
    public void onBackPressed() {
        // Back never leaves directly; ExitDialogCallback receives the Exit and cancel choices from
        // the dialog.
        new DialogBuilder(this.activityContext).title( R.string.app_name).content("Are you sure to exit ?").positiveText("Exit").negativeText(android.R.string.cancel).callback(new ExitDialogCallback(this)).build().show();
    }
    public void more(View v) {
        if (!interstitialAd.isLoaded()) {
            loadInterstitial();
        } else {
            interstitialAd.show();
        }
        Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Smartapp%27s");
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store page off the back stack, and MULTIPLE_TASK with NEW_DOCUMENT
        // opens it as a separate task in recents.
        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=Smartapp%27s")));
        }
    }
    /* ---For checking the internet connection---*/
    protected boolean isNetworkAvailable() {
        ConnectivityManager manager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only an active network that reports itself connected counts; no active network gives
        // false.
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        boolean isAvailable = false;
        if (networkInfo != null && networkInfo.isConnected()) {
            isAvailable = true;
        }
        return isAvailable;
    }
    /**
     * Shared by showProgressDialog and dismissProgressDialog; it is null until the first chooser
     * result arrives.
     */
    ProgressDialog progressDialog;

    /**
     * Handles the results of the image chooser and of the camera.
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results for codes 0x123 and 0x126 go to the chooser manager, which is rebuilt from the
        // saved path when a recreated activity lost it. The progress dialog stays up until
        // onImageChosen or hideProgress closes it.
        if (resultCode == RESULT_OK && (requestCode == 0x123 || requestCode == 0x126)) {
            if (fileChooser == null) {
                initChooser();
            }
                showProgressDialog();
            fileChooser.submit(requestCode, data);

        }
        // The camera photo is handled only on RESULT_OK with the target Uri still set. Its path is
        // checked and passed on, an interstitial is shown if one is ready, and the file is then
        // given to the media scanner.
        if (resultCode == RESULT_OK && requestCode == 2) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    if (cameraImageUri != null) {
                        imagePath = cameraImageUri.getPath();
                        handleImagePath(imagePath);
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                        try {
                            if (new File(cameraImageUri.getPath()).exists()) {
                                // The scan result is ignored, and any exception in this block is
                                // swallowed, so scanning never affects the steps above.
                                MediaScannerConnection.scanFile(this, new String[]{new File(cameraImageUri.getPath()).toString()}

                                        , null,
                                        new OnScanCompletedListener() {
                                            @Override
                                            public void onScanCompleted(String path, Uri uri) {
                                                return;
                                            }
                                        });
                            }
                        } catch (Exception e) {
                        }
                    }
                    break;

            }
        }
        // These flags reset on every result for their code, including a cancelled one, so the next
        // tap can start a new chooser or camera.
        if (requestCode == 0x123 && chooserAvailable == false) {
            chooserAvailable = true;
        }
        if (requestCode == 2 && cameraAvailable == false) {
            cameraAvailable = true;
        }
    }

    /*
    * Creates a new image chooser and restores its file path
    * */
    private void initChooser() {
        // reinitialize gives the new manager the path the earlier choose call returned, so submit
        // can still find the picked file.
        fileChooser = new ImageChooserManager(MainActivity.this, chooserRequestCode, true);
        fileChooser.setImageChooserListener(this);
        fileChooser.reinitialize(chosenFileUrl);
    }

    /**
     * The dialog cannot be cancelled by back or by touch, so only dismissProgressDialog closes it.
     */
    private void showProgressDialog(){
        progressDialog =new ProgressDialog(activityContext);
        progressDialog.setTitle("Downloading file");
        progressDialog.setMessage("please wait.");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void dismissProgressDialog(){
        try {
            // Any exception is swallowed, for example when no dialog was ever shown and
            // progressDialog is still null.
            progressDialog.dismiss();
        }catch (Exception e){

        }
    }
    /**
     * Order matters: null first, then the GIF suffix, then a bounds-only decode. Only a file
     * decoding with a positive size reaches BlurActivity, under the extra key "image".
     */
    private void handleImagePath(String path) {

        if (path == null) {
            runOnUiThread(new NullPathRunnable(this));
        } else if (isGif(path)) {
            runOnUiThread(new GifPathRunnable(this));
        } else if (isImageFile(path)) {
            Intent intent = new Intent(this, BlurActivity.class);
            intent.putExtra("image",path);
            startActivity(intent);
        } else {
            runOnUiThread(new InvalidImageRunnable(this));
        }
    }

        /**
         * Checks only the suffix, in all-lower or all-upper case, so .Gif returns false; a null
         * path throws.
         */
        public static boolean isGif(String path) {
        if (path.endsWith(".GIF") || path.endsWith(".gif")) return true;
        else return false;
    }

    /**
     * Reads only the header, so no pixel memory is allocated. A missing file skips decoding and
     * leaves both sizes at 0, a file that is no picture sets them to -1; both return false.
     */
    public static boolean isImageFile(String path) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Get only the bounds of the bitmap
            options.inJustDecodeBounds = true;
            // try-with-resources closes the stream; a missing file only logs the IOException and
            // falls through to the size check.
            try (FileInputStream in = new FileInputStream(path)) {
                BitmapFactory.decodeStream(in, null, options);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // For example, a 640x480 JPEG leaves outWidth 640 and outHeight 480 and passes, while
            // a text file leaves -1 and fails.
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return false;
            }
            else return true;
        }

    @Override
    public void onImageChosen(ChosenImage result) {
        // Closes the dialog opened in onActivityResult before the file is checked.
        dismissProgressDialog();
        imagePath = result.getFilePath();
        handleImagePath(imagePath);

    }

    @Override
    public void onImagesChosen(ChosenImages images) {
    }

    @Override
    public void onError(String message) {
        // Shows the message on the UI thread through ChooserErrorRunnable; chooseImage also calls
        // this directly when no picker app is found.
        runOnUiThread(new ChooserErrorRunnable(this, message));

    }
}
