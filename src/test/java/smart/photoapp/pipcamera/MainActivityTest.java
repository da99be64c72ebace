/*
 * Drives the home screen with every needed permission granted. It taps buttons by their text and
 * reads what the screen starts from the shadow's queues of started intents. Helpers write a small
 * red PNG, insert it into the media store, and feed a chooser result back. They then poll the main
 * looper until either the editor starts or a toast appears, because the chooser's work runs off
 * the main thread. The tests cover the camera path (also across a rebuilt activity), picked
 * content, rejected picks, the store, share and developer links, and the exit dialog on back.
 */
package smart.photoapp.pipcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The home screen's camera, chooser, rate / share / more and exit.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The controller is kept so a test can recreate the activity; main and shadow must then be
     * replaced together.
     */
    ActivityController<MainActivity> controller;
    MainActivity main;
    ShadowActivity shadow;

    @Before
    public void start() {
        // Granted before the activity is built, so any permission check it makes during setup
        // passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        shadow = shadowOf(main);
    }

    /** Taps the layout's button that carries this word. */
    void tap(String word) {
        ArrayList<View> found = new ArrayList<>();
        // Collects every view whose text contains the word; FIND_VIEWS_WITH_TEXT matches a
        // substring, ignoring case.
        main.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            // Only buttons are clicked, so a label that merely contains the word is skipped; if
            // several buttons match, each one is clicked.
            if (view instanceof Button) {
                view.performClick();
            }
        }
    }

    /** The next screen opened for a result, past the permission requests. */
    ShadowActivity.IntentForResult nextForResult() {
        ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
        // Skips queued requests whose action lies outside the android.intent. and android.media.
        // prefixes, such as permission requests (the capture action starts with android.media.).
        // The queue must hold such a request, since an empty queue yields null here.
        while (!next.intent.getAction().startsWith("android.intent.") && !next.intent.getAction().startsWith("android.media.")) {
            next = shadow.getNextStartedActivityForResult();
        }
        return next;
    }

    /** The first screen opened of this class, or null. */
    Intent started(Class<?> screen) {
        // Drains the started-activity queue up to the match, so intents before it are consumed and
        // a later call sees only what comes after.
        for (Intent next = shadow.getNextStartedActivity(); next != null; next = shadow.getNextStartedActivity()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return next;
            }
        }
        return null;
    }

    static File png(File file) throws Exception {
        // A 40 by 30 solid red bitmap compressed at quality 100 gives a small file that decodes as
        // a picture.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // Parent folders are created so the file can sit under the cache or under the camera's
        // output path.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /** Puts the file into the phone's media store, as a gallery app finds it: a content://media/.../N Uri. */
    static Uri stored(File file, String type) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.MIME_TYPE, type);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The resolver returns a new content Uri for the row, and the file's bytes are then copied
        // into it through the same resolver.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            Files.copy(file.toPath(), out);
        }
        return uri;
    }

    /** Hands the chooser's pick to the home screen and waits for the chooser's thread. */
    Intent pick(Uri uri) throws Exception {
        tap("Gallery");
        ShadowActivity.IntentForResult request = nextForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        assertEquals(0x123, request.requestCode);
        // A null uri sends RESULT_OK with no data intent, the case the home screen answers with a
        // toast.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, uri == null ? null : new Intent().setData(uri));
        // Polls at most 500 times, 10 ms apart (about five seconds), idling the main looper each
        // time so posted work runs. It returns the editor intent as soon as one starts, and null
        // once any toast exists or time runs out. Callers therefore reset toasts before each pick,
        // or an old toast ends the loop at once.
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent editor = started(BlurActivity.class);
            if (editor != null) {
                return editor;
            }
            Thread.sleep(10);
        }
        return null;
    }

    /**
     * The phone's media store, which scans the camera's output file when the capture intent goes
     * out (apps that target SDK 22) and answers with its Uri.
     */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            // Answers any call with a file Uri for the given path under EXTRA_STREAM.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }

        /**
         * The remaining methods do nothing, which is enough for the provider to be registered
         * under the media store authority.
         */
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void cameraPhotoOpensTheEditor() throws Exception {
        // Registered before the tap, so the capture path's call to the media store reaches this
        // provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        tap("Camera");
        ShadowActivity.IntentForResult capture = nextForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The test writes the photo itself at the output path the home screen chose, acting as the
        // camera app.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        png(new File(output.getPath()));
        // Data is null, as with a camera given EXTRA_OUTPUT, so the home screen must rely on the
        // path it chose itself.
        shadow.receiveResult(capture.intent, Activity.RESULT_OK, null);

        Intent editor = started(BlurActivity.class);
        assertEquals(output.getPath(), editor.getStringExtra("image"));
    }

    @Test
    public void cameraPhotoOpensTheEditorAfterTheHomeScreenWasRebuilt() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        tap("Camera");
        ShadowActivity.IntentForResult capture = nextForResult();
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        png(new File(output.getPath()));
        // Recreating replaces the instance before the result arrives, so the output path must
        // survive the rebuild for the editor to open with it.
        main = controller.recreate().get();
        shadow = shadowOf(main);
        shadow.receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEquals(output.getPath(), started(BlurActivity.class).getStringExtra("image"));
    }

    @Test
    public void pickedContentOpensTheEditorWithAReadableFile() throws Exception {
        Intent editor = pick(stored(png(new File(main.getCacheDir(), "source.png")), "image/png"));
        // Decoding the path handed to the editor proves the picked content was copied into a file
        // the editor can read directly.
        assertNotNull(BitmapFactory.decodeFile(editor.getStringExtra("image")));
    }

    @Test
    public void gifUnreadableFileAndChooserErrorOnlyToast() throws Exception {
        // PNG bytes under a .gif name, so the expected rejection must come from the file ending,
        // not from the content.
        File gif = png(new File(main.getCacheDir(), "moving.gif"));
        assertNull(pick(Uri.fromFile(gif)));
        assertEquals("GIF pictures are not supported.", ShadowToast.getTextOfLatestToast());

        // The gallery's content Uri has no ending: the media store's type tells the GIF.
        ShadowToast.reset();
        assertNull(pick(stored(gif, "image/gif")));
        assertEquals("GIF pictures are not supported.", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        File text = new File(main.getCacheDir(), "notes.txt");
        // An empty file, which cannot decode as a picture.
        new FileOutputStream(text).close();
        assertNull(pick(Uri.fromFile(text)));
        assertEquals("This file is not a picture.", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        assertNull(pick(null));
        assertEquals("No picture was returned", ShadowToast.getTextOfLatestToast());
        // After a failed pick the progress dialog must be hidden again.
        assertFalse(main.progressDialog.isShowing());
    }

    @Test
    public void rateShareAndMoreOpenTheStoreTheLinkAndTheDeveloperPage() {
        tap("Rate");
        assertEquals("market://details?id=smart.photoapp.pipcam_complite", shadow.getNextStartedActivity().getDataString());
        // Setting a different installer package switches the rate link to that store's scheme.
        main.getPackageManager().setInstallerPackageName(main.getPackageName(), "com.amazon.venezia");
        tap("Rate");
        assertEquals("amzn://apps/android?p=smart.photoapp.pipcam_complite", shadow.getNextStartedActivity().getDataString());

        tap("Share");
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the ending is checked, so the share text may carry any words before the store link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=smart.photoapp.pipcam_complite"));

        tap("More");
        assertEquals("https://play.google.com/store/apps/developer?id=Smartapp%27s",
                shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void backAsksFirstCancelStaysExitFinishes() {
        main.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button cancels; idling lets the click handler run before the finishing
        // check.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());

        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }
}
