/*
 * Robolectric tests of BlurActivity, started as the home screen starts it, with the path of a
 * generated PNG in the "image" extra. Helpers build test PNGs in a temporary folder and read the
 * preview, the background and the whole layout as bitmaps. They compare colours by the sum of
 * their channel differences and send multi-finger touches. For Select Image they click a dialog
 * item and then answer the pick request, polling until the result appears. The tests cover frames
 * and their masks, the effect and swatch rows, picking pictures, bad picks, saving and going back.
 */
package smart.photoapp.pipcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import smart.photoapp.pipcam_complite.R;
import unnamed.BitmapEffects;
import unnamed.BitmapSource;
import unnamed.BlurredImageView;

/** The editor, started as the home screen starts it: extra "image" = a real PNG. */
@RunWith(RobolectricTestRunner.class)
public class BlurActivityTest {
    /**
     * JUnit deletes the folder and every PNG written into it after each test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Set before every test, so the tasks that start() launches finish during its idle() call.
     */
    @Before
    public void runAsyncTasksInline() {
        // doInBackground runs at once on the caller's thread; onPostExecute waits for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    /** A 300x300 PNG: red grows to the right, green downwards, blue is tint everywhere. */
    File picture(String name, int tint) throws IOException {
        // i % 300 is x and i / 300 is y; multiplying by 255 and dividing by 299 maps 0..299 onto
        // 0..255, so x = 299 gives full red. Every pixel differs from its neighbours, and tint can
        // later identify the picture through blue().
        int[] p = new int[300 * 300];
        for (int i = 0; i < p.length; i++) {
            p[i] = Color.rgb(i % 300 * 255 / 299, i / 300 * 255 / 299, tint);
        }
        return save(name, p);
    }

    /** A 300x300 PNG of upright black and white stripes, 10 px each. */
    File stripes(String name) throws IOException {
        int[] p = new int[300 * 300];
        for (int i = 0; i < p.length; i++) {
            // x / 10 is the stripe number and even stripes are black, so x = 0..9 is black and x =
            // 10..19 is white.
            p[i] = i % 300 / 10 % 2 == 0 ? Color.BLACK : Color.WHITE;
        }
        return save(name, p);
    }

    File save(String name, int[] p) throws IOException {
        File file = new File(tmp.getRoot(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the exact pixel values can be checked after decoding.
            Bitmap.createBitmap(p, 300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    BlurActivity start(File photo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlurActivity.class).putExtra("image", photo.getPath());
        BlurActivity activity = Robolectric.buildActivity(BlurActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // idleFor also advances the looper clock by 50 ms, so work posted with delays up to that
        // time runs as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static Bitmap bitmap(Drawable d) {
        // A drawable that is not a BitmapDrawable makes this cast throw, which fails the test.
        return ((BitmapDrawable) d).getBitmap();
    }

    static Bitmap background(BlurActivity a) {
        return bitmap(((ImageView) a.findViewById(R.id.background_view)).getDrawable());
    }

    static Bitmap photo(BlurActivity a) {
        return bitmap(BlurActivity.getPreviewView(a).getDrawable());
    }

    static boolean sameResource(Drawable d, int id) {
        // sameAs compares dimensions, config and every pixel, so a scaled or re-encoded copy of
        // the resource does not match.
        return bitmap(d).sameAs(BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), id));
    }

    static Bitmap draw(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    static int blue(Bitmap b) {
        // For a picture() image the blue channel is the tint everywhere, so the centre pixel tells
        // which picture is shown.
        return Color.blue(b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
    }

    /** Sum of the channel differences of two colours. */
    static int diff(int c, int d) {
        // The range is 0 to 4 × 255 = 1020, with alpha counted along with the three colour
        // channels.
        return Math.abs(Color.red(c) - Color.red(d)) + Math.abs(Color.green(c) - Color.green(d))
                + Math.abs(Color.blue(c) - Color.blue(d)) + Math.abs(Color.alpha(c) - Color.alpha(d));
    }

    /** Asserts that the screen at point (x, y) of the mask frame shows the photo, or else the background. */
    static void assertShows(BlurActivity a, boolean photo, int x, int y) {
        MaskFrameLayout frame = BlurActivity.getMaskFrame(a);
        int screen = draw(BlurActivity.getMainLayout(a)).getPixel(frame.getLeft() + x, frame.getTop() + y);
        int inFrame = draw(BlurActivity.getPreviewView(a)).getPixel(x, y);
        int behind = draw(a.findViewById(R.id.background_view)).getPixel(frame.getLeft() + x, frame.getTop() + y);
        // This first check guards the meaning of the test: where preview and background look
        // alike, the second check could not tell which one is on screen.
        assertTrue("photo and background alike at " + x + "," + y, diff(inFrame, behind) > 20);
        // A tolerance of 6 allows small rounding differences from drawing through the mask.
        assertTrue((photo ? "photo" : "background") + " expected at " + x + "," + y, diff(screen, photo ? inFrame : behind) <= 6);
    }

    static float[] matrix(View v) {
        float[] values = new float[9];
        ((ImageView) v).getImageMatrix().getValues(values);
        return values;
    }

    /** A touch on v; xy holds x, y of each finger, pointer is the finger going down or up. */
    static void touch(View v, int action, int pointer, float... xy) {
        // Ids follow the order of the fingers in xy, so a single finger left after a lift must be
        // listed first to keep id 0.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // The pointer index is shifted into the action; for DOWN and MOVE with pointer 0 the
        // action stays as it is.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action | pointer << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
                n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** Select Image, then item which of the dialog; returns the pick request, if one was started. */
    static IntentForResult choose(BlurActivity a, int which) {
        a.findViewById(R.id.select_image_button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 2 must be Cancel; the tests use item 0 for the foreground and item 1 for the
        // background.
        assertEquals("Cancel", shadowOf(dialog).getItems()[2].toString());
        shadowOf(dialog).clickOnItem(which);
        idle();
        // Returns null when the chosen item starts no activity, as with Cancel.
        return shadowOf(a).getNextStartedActivityForResult();
    }

    /** The picker answers with uri; the chooser's thread is waited for until done holds. */
    static void deliver(BlurActivity a, IntentForResult request, Uri uri, BooleanSupplier done) throws Exception {
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        assertEquals(0x123, request.requestCode);
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // Polls every 5 ms and fails with "timed out" after 10 s; each pass idles the main looper,
        // so results posted back to it get applied.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(5)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
        // A final idle runs anything posted after the condition became true.
        idle();
    }

    /**
     * Default and chosen frames, the mask in them, and the gestures on the photo inside.
     */
    @Test
    public void framesPutTheMovablePhotoInsideTheChosenMask() throws Exception {
        BlurActivity a = start(picture("photo.png", 90));
        MaskFrameLayout frame = BlurActivity.getMaskFrame(a);
        assertTrue(sameResource(frame.getmDrawableMask(), R.drawable.pip1mask));
        assertTrue(sameResource(BlurActivity.getOutsideFrame(a).getBackground(), R.drawable.pip1));
        assertEquals(1, frame.getChildCount());
        assertTrue(frame.getChildAt(0) instanceof BlurredImageView);
        assertEquals(320, background(a).getWidth());
        assertTrue(BlurActivity.getFramesGallery(a).getChildCount() >= 3); // the row shows several frames
        // Frame 1 is a square: its corner shows the blurred background, just inside it the photo.
        assertShows(a, false, 2, 2);
        assertShows(a, true, 33, 33);

        // Gallery position 4 is the fifth frame, whose mask and outline the next lines expect.
        BlurActivity.getFramesGallery(a).performItemClick(null, 4, 4);
        idle();
        assertTrue(sameResource(frame.getmDrawableMask(), R.drawable.pip5mask));
        assertTrue(sameResource(BlurActivity.getOutsideFrame(a).getBackground(), R.drawable.pip5));
        assertEquals(1, frame.getChildCount());
        // Changing frames reuses the one preview view instead of adding another.
        assertSame(BlurActivity.getPreviewView(a), frame.getChildAt(0));
        // Frame 5 is a circle: the same point is now outside it.
        assertShows(a, false, 33, 33);
        assertShows(a, true, 60, 60);

        // One finger drags; two fingers pinch; lifting one lets the other drag on without a jump.
        View view = frame.getChildAt(0);
        // The DOWN at (100, 100) and the MOVE to (130, 110) must shift the matrix by exactly (30,
        // 10).
        float[] m0 = matrix(view);
        touch(view, MotionEvent.ACTION_DOWN, 0, 100, 100);
        touch(view, MotionEvent.ACTION_MOVE, 0, 130, 110);
        float[] m1 = matrix(view);
        assertEquals(m0[Matrix.MTRANS_X] + 30, m1[Matrix.MTRANS_X], 0.01);
        assertEquals(m0[Matrix.MTRANS_Y] + 10, m1[Matrix.MTRANS_Y], 0.01);
        // The fingers start 60 px apart and then move to 100 and 220, which is 120 apart, so the
        // scale doubles.
        touch(view, MotionEvent.ACTION_POINTER_DOWN, 1, 130, 110, 190, 110);
        touch(view, MotionEvent.ACTION_MOVE, 0, 100, 110, 220, 110);
        touch(view, MotionEvent.ACTION_POINTER_UP, 1, 100, 110, 220, 110);
        float[] m2 = matrix(view);
        assertEquals(2 * m1[Matrix.MSCALE_X], m2[Matrix.MSCALE_X], 0.01);
        // After pointer 1 lifts, finger 0 was last at 100, so a move to 105 is a shift of +5 with
        // no scale change. Tracking the old midpoint of 160 would have jumped the photo by -55.
        touch(view, MotionEvent.ACTION_MOVE, 0, 105, 110);
        assertEquals(m2[Matrix.MTRANS_X] + 5, matrix(view)[Matrix.MTRANS_X], 0.01);
        assertEquals(m2[Matrix.MSCALE_X], matrix(view)[Matrix.MSCALE_X], 0.01);
    }

    /** The mask follows a new frame size, and a frame built in code masks as well. */
    @Test
    public void maskFollowsTheFrameSizeAlsoWhenBuiltInCode() throws Exception {
        BlurActivity a = start(picture("photo.png", 90));
        MaskFrameLayout frame = BlurActivity.getMaskFrame(a);
        // The pixel is opaque, that is inside the mask, while the frame has its first size.
        assertEquals(255, Color.alpha(draw(frame).getPixel(147, 75))); // inside the frame at its first size
        frame.getLayoutParams().width = frame.getLayoutParams().height = 150;
        frame.requestLayout();
        idle();
        assertEquals(150, frame.getWidth());
        // With the frame at 150 px, x = 147 lies 3 px from the right edge and outside the rescaled
        // mask, while the centre (75, 75) stays inside.
        assertEquals(0, Color.alpha(draw(frame).getPixel(147, 75)));
        assertEquals(255, Color.alpha(draw(frame).getPixel(75, 75)));

        // The frame is built in code and laid out by hand at 100x100 with the circular pip5 mask,
        // so its corner is clear and its centre shows the red child.
        MaskFrameLayout built = new MaskFrameLayout(a);
        View child = new View(a);
        child.setBackgroundColor(Color.RED);
        built.addView(child, new FrameLayout.LayoutParams(100, 100));
        built.setmDrawableMask(a.getResources().getDrawable(R.drawable.pip5mask));
        built.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        built.layout(0, 0, 100, 100);
        assertEquals(0, Color.alpha(draw(built).getPixel(2, 2)));
        assertEquals(Color.RED, draw(built).getPixel(50, 50));
    }

    /**
     * Each thumbnail in the effects row must match its filter, and a tap must filter the
     * background.
     */
    @Test
    public void effectsRowHoldsTheNineteenFiltersAndATapFiltersTheBackground() throws Exception {
        BlurActivity a = start(picture("photo.png", 90));
        LinearLayout row = BlurActivity.getEffectsGallery(a);
        assertEquals(19, a.effectBitmaps.size());
        assertEquals(19, row.getChildCount());
        // The thumbnail side comes from the v1s resource's width, and the source is centre-cropped
        // to that square.
        int side = BitmapFactory.decodeResource(a.getResources(), R.drawable.v1s).getWidth();
        Bitmap thumb = ThumbnailUtils.extractThumbnail(BlurActivity.getSourceImage(a), side, side);
        List filters = BitmapEffects.createFilters();
        for (int k = 0; k < 19; k++) {
            Bitmap shown = bitmap(((ImageView) row.getChildAt(k)).getDrawable());
            assertSame(a.effectBitmaps.get(k), shown);
            // The top-left pixel is transparent because roundCorners cuts the corners.
            assertEquals(0, Color.alpha(shown.getPixel(0, 0)));
            if (k == 4) {
                // Filter 4 adds random grain: the photo's thumbnail, each pixel moved by at most 32 a channel.
                Bitmap plain = BitmapEffects.roundCorners(thumb);
                assertFalse(shown.sameAs(plain));
                for (int x = 0; x < side; x++) {
                    // The bound is 32 for each of three channels, summed by diff; alpha is
                    // expected to match.
                    assertTrue(diff(shown.getPixel(x, side / 2), plain.getPixel(x, side / 2)) <= 3 * 32);
                }
            } else {
                // Every other filter is deterministic, so the thumbnail must equal roundCorners of
                // that filter applied to the same thumbnail.
                assertTrue("effect " + k, shown.sameAs(BitmapEffects.roundCorners(((BitmapSource) filters.get(k)).filter(thumb))));
            }
        }

        Bitmap plain = background(a);
        row.getChildAt(0).performClick();
        idle();
        Bitmap sepia = background(a);
        assertFalse(sepia.sameAs(plain));
        row.getChildAt(15).performClick();
        idle();
        assertFalse(background(a).sameAs(sepia));
        // Effects replace each other: the first again gives the first result, not a stack.
        row.getChildAt(0).performClick();
        // Getting back the first result shows that each effect starts from the unfiltered
        // background.
        idle();
        assertTrue(background(a).sameAs(sepia));
        // The progress dialog shown while filtering must be closed again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * A swatch blends its picture into the background, and tapping the same swatch twice changes
     * nothing.
     */
    @Test
    public void swatchTapBlendsItsPictureIntoTheBackgroundOnce() throws Exception {
        File photo = picture("photo.png", 90);
        BlurActivity a = start(photo);
        Bitmap plain = background(a);
        BlurActivity.getBokehGallery(a).getChildAt(0).performClick();
        idle();
        Bitmap bokeh = background(a);
        assertFalse(bokeh.sameAs(plain));
        // The same swatch again runs no task.
        BlurActivity.getBokehGallery(a).getChildAt(0).performClick();
        // assertSame rather than sameAs: no task ran, so the background bitmap is the very same
        // object.
        idle();
        assertSame(bokeh, background(a));
        BlurActivity.getVintageGallery(a).getChildAt(0).performClick();
        idle();
        // The vintage swatch gives a result unlike both the plain and the bokeh background.
        assertFalse(background(a).sameAs(bokeh));
        assertFalse(background(a).sameAs(plain));

        // A new editor has no swatch chosen yet: the swatch of the last editor blends again.
        BlurActivity b = start(photo);
        Bitmap fresh = background(b);
        BlurActivity.getVintageGallery(b).getChildAt(0).performClick();
        idle();
        assertFalse(background(b).sameAs(fresh));
    }

    /**
     * Picking replaces only its own layer, and Cancel clears both picking flags.
     */
    @Test
    public void selectImageReplacesForegroundOrBackgroundAndCancelClearsTheFlags() throws Exception {
        BlurActivity a = start(picture("photo.png", 90));
        Bitmap back = background(a);
        // Foreground, picked as a file Uri.
        deliver(a, choose(a, 0), Uri.fromFile(picture("front.png", 30)), () -> blue(photo(a)) == 30);
        // The picked foreground goes into the existing preview view, and the background bitmap is
        // left as the same object.
        assertSame(BlurActivity.getPreviewView(a), BlurActivity.getMaskFrame(a).getChildAt(0));
        assertEquals(1, BlurActivity.getMaskFrame(a).getChildCount());
        assertSame(back, background(a));
        // The flag stays set after the result until Cancel is chosen.
        assertTrue(BlurActivity.isPickingForeground(a));
        assertNull(choose(a, 2));
        assertFalse(BlurActivity.isPickingForeground(a));

        // Background, picked as a content Uri.
        Uri content = MainActivityTest.stored(stripes("back.png"), "image/png");
        // Waits until the background is a new bitmap object; the content Uri comes from
        // MainActivityTest.stored.
        deliver(a, choose(a, 1), content, () -> background(a) != back);
        // Blurred, the stripes come out grey: no black, no white left.
        Bitmap blurred = background(a);
        int low = 255, high = 0;
        for (int x = 0; x < blurred.getWidth(); x++) {
            low = Math.min(low, Color.red(blurred.getPixel(x, 150)));
            high = Math.max(high, Color.red(blurred.getPixel(x, 150)));
        }
        // Blurring mixes the black and white stripes, so along row 150 red stays strictly between
        // 64 and 192.
        assertTrue(low + " to " + high, low > 64 && high < 192);
        // The foreground picked before keeps its tint of 30.
        assertEquals(30, blue(photo(a)));
        assertTrue(BlurActivity.isPickingBackground(a));
        assertNull(choose(a, 2));
        assertFalse(BlurActivity.isPickingBackground(a));
        assertFalse(BlurActivity.isPickingForeground(a));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A GIF, a file that is no picture and an empty answer only toast. */
    @Test
    public void badPicksOnlyToast() throws Exception {
        BlurActivity a = start(picture("photo.png", 90));
        Bitmap front = photo(a), back = background(a);
        File text = tmp.newFile("notes.png");
        Files.write(text.toPath(), "no picture".getBytes());
        // A GIF, a text file named .png, and a result carrying no Uri.
        Uri[] answers = { Uri.fromFile(picture("anim.gif", 30)), Uri.fromFile(text), null };
        for (Uri answer : answers) {
            int toasts = ShadowToast.shownToastCount();
            // Waits until the toast count grows, since each bad answer ends only in a toast.
            deliver(a, choose(a, 0), answer, () -> ShadowToast.shownToastCount() > toasts);
            assertEquals("Image format not supported..", ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        // Both layers keep the bitmap objects they had before the bad picks.
        assertSame(front, photo(a));
        assertSame(back, background(a));
    }

    /**
     * Save writes tempImage.png, the file AddTextandStickerTest.start() also writes, and hands its
     * file Uri to the sticker screen.
     */
    @Test
    public void saveWritesTheComposedPictureAndOpensTheStickerScreen() throws Exception {
        BlurActivity a = start(picture("photo.png", 90));
        View main = BlurActivity.getMainLayout(a);
        a.findViewById(R.id.save_button).performClick();
        idle();
        File saved = new File(Environment.getExternalStorageDirectory(), "Pipcam/tempImage.png");
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap png = BitmapFactory.decodeFile(saved.getPath(), options);
        assertEquals("image/png", options.outMimeType);
        assertEquals(main.getWidth(), png.getWidth());
        assertEquals(main.getHeight(), png.getHeight());
        // The file must match a fresh drawing of the main layout pixel for pixel.
        assertTrue(png.sameAs(draw(main)));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AddTextandSticker.class.getName(), next.getComponent().getClassName());
        assertEquals(Uri.fromFile(saved), next.getData());
    }

    /**
     * The negative button leaves the editor as it was; the positive button opens MainActivity and
     * finishes the editor.
     */
    @Test
    public void backAsksAndOkReturnsHome() throws Exception {
        BlurActivity a = start(picture("photo.png", 90));
        a.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(a.isFinishing());
        // Nothing was started, so the editor stays open.
        assertNull(shadowOf(a).getNextStartedActivity());

        a.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
