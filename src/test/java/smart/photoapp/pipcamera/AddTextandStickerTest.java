/*
 * Robolectric tests of the sticker screen. start() writes a solid 100x100 PNG to the temp path
 * under external storage and opens AddTextandSticker with that file's Uri. The tests then click
 * buttons and send built touch events to the main frame. draw() renders a view to a bitmap, and
 * count() and span() measure pixels of one exact colour, so each check is on what the screen
 * shows. Idling the main looper after each step lets queued layout and posted work run before the
 * next assertion.
 */
package smart.photoapp.pipcamera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.photo.sharekit.Photoshare;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import smart.photoapp.pipcam_complite.R;
import unnamed.StickerView;

/** The sticker screen opened with the editor's saved picture. */
@RunWith(RobolectricTestRunner.class)
public class AddTextandStickerTest {
    /**
     * BORDER is the colour StickerView gives its border paint, so any BORDER pixel means some
     * sticker is still in editing mode; PICTURE is the fill of the incoming picture.
     */
    static final int PICTURE = 0xFF336699, BORDER = 0xFF33B5E5;

    /** Writes the incoming temp picture (as the editor's Save does) and opens the screen with its file Uri. */
    static AddTextandSticker start() throws Exception {
        // This is the same path that BlurActivity's Save writes, so the screen is started as it is
        // after the editor.
        File file = new File(Environment.getExternalStorageDirectory(), "Pipcam/tempImage.png");
        file.getParentFile().mkdirs();
        Bitmap picture = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(PICTURE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent().setData(Uri.fromFile(file));
        AddTextandSticker activity = Robolectric.buildActivity(AddTextandSticker.class, intent).setup().get();
        // Runs work the activity posted during setup, so the picture and the layout are ready
        // before a test looks at them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** What the view shows once laid out. */
    static Bitmap draw(View view) {
        // A view that has not been laid out yet has zero width, and Bitmap.createBitmap rejects a
        // zero size, so queued layout must run first.
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static int count(Bitmap bitmap, int colour) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Only exact matches count, so pixels that are filtered or blended at the
                // sticker's edges are left out.
                n += bitmap.getPixel(x, y) == colour ? 1 : 0;
            }
        }
        return n;
    }

    /** First and last x of the colour in row y. */
    static int[] span(Bitmap bitmap, int y, int colour) {
        // Both values stay -1 when the colour does not occur in the row.
        int first = -1, last = -1;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            if (bitmap.getPixel(x, y) == colour) {
                // first is set only by the first match; last moves on with every match, so pixels
                // of other colours in between do not end the span.
                first = first < 0 ? x : first;
                last = x;
            }
        }
        return new int[] {first, last};
    }

    /** A touch event of (pointer id, x, y) triples, sent as the window sends it. */
    static void touch(View view, int action, float... idxy) {
        // The varargs come in triples, and integer division drops any incomplete triple at the
        // end.
        int n = idxy.length / 3;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Pointer ids are given by the caller, so a finger can keep its id while its index
            // changes, as after a POINTER_UP.
            props[i].id = (int) idxy[3 * i];
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = idxy[3 * i + 1];
            coords[i].y = idxy[3 * i + 2];
        }
        // Down and event times are both 0 and the source is the touchscreen, so the event looks to
        // the view tree like a real finger touch.
        MotionEvent event = MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
        // The event goes to the parent frame, not to a sticker, so routing is tested too:
        // StickerView returns false on a DOWN outside its bitmap, and the touch then reaches the
        // picture below.
        view.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A sticker added from the gallery is the frame's top child, is drawn at the centre with a
     * border, and loses that border when the picture beside it is tapped.
     */
    @Test
    public void stickerTapPutsStickerOnPictureAndPictureTapEndsEditing() throws Exception {
        AddTextandSticker activity = start();
        FrameLayout main = activity.findViewById(R.id.mainlayout);
        assertEquals(PICTURE, draw(activity.findViewById(R.id.mainimageview)).getPixel(160, 160));
        View gallery = activity.findViewById(R.id.stickersgallery_lay);
        assertEquals(View.INVISIBLE, gallery.getVisibility());
        activity.findViewById(R.id.sticker).performClick();
        assertEquals(View.VISIBLE, gallery.getVisibility());

        activity.findViewById(R.id.stackimage3).performClick();
        assertTrue(main.getChildAt(main.getChildCount() - 1) instanceof StickerView);
        // The decoded sticker's pixel at (80, 80) is expected at screen point (160, 160), where
        // StickerView centres the bitmap.
        int stck3 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.stck3).getPixel(80, 80);
        Bitmap editing = draw(main);
        assertEquals(stck3, editing.getPixel(160, 160));
        assertTrue(count(editing, BORDER) > 0);

        // Point (10, 10) lies outside the sticker's bitmap, so StickerView declines the DOWN and
        // the picture underneath handles the tap.
        touch(main, MotionEvent.ACTION_DOWN, 0, 10, 10); // on the picture, beside the sticker
        touch(main, MotionEvent.ACTION_UP, 0, 10, 10);
        Bitmap done = draw(main);
        assertEquals(0, count(done, BORDER));
        assertEquals(stck3, done.getPixel(160, 160));
        assertEquals(PICTURE, done.getPixel(10, 10));
    }

    /**
     * Covers the whole StickerView gesture path as seen through the screen.
     */
    @Test
    public void stickerTapEndsEditingTouchResumesItDragMovesPinchScales() throws Exception {
        AddTextandSticker activity = start();
        FrameLayout main = activity.findViewById(R.id.mainlayout);
        activity.findViewById(R.id.stackimage3).performClick();
        int stck3 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.stck3).getPixel(80, 80);
        int[] start = span(draw(main), 160, stck3);
        int width = start[1] - start[0];
        assertEquals(160, (start[0] + start[1]) / 2f, 2);

        // With no movement, StickerView's UP calls performClick, and the test expects that click
        // to end editing.
        touch(main, MotionEvent.ACTION_DOWN, 0, 160, 160); // a tap that does not move is a click
        touch(main, MotionEvent.ACTION_UP, 0, 160, 160);
        assertEquals(0, count(draw(main), BORDER));
        touch(main, MotionEvent.ACTION_DOWN, 0, 10, 10); // a drag on the picture leaves the sticker
        touch(main, MotionEvent.ACTION_MOVE, 0, 60, 10);
        touch(main, MotionEvent.ACTION_UP, 0, 60, 10);
        assertArrayEquals(start, span(draw(main), 160, stck3));
        // A DOWN inside the bitmap sets editing again, which brings the border back.
        touch(main, MotionEvent.ACTION_DOWN, 0, 160, 160);
        assertTrue(count(draw(main), BORDER) > 0);

        // The DOWN left lastX at 160, so a MOVE to 200 translates the sticker by 40: the centre
        // becomes 200 and the width is unchanged.
        touch(main, MotionEvent.ACTION_MOVE, 0, 200, 160);
        int[] moved = span(draw(main), 160, stck3);
        assertEquals(200, (moved[0] + moved[1]) / 2f, 2);
        assertEquals(width, moved[1] - moved[0], 2);

        // Second finger, spread to twice the distance around the same middle, then the first lifts.
        touch(main, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 180, 160, 1, 220, 160);
        // At POINTER_DOWN the fingers were at 180 and 220, giving midpoint 200 and distance 40.
        // This MOVE keeps midpoint 200 with distance 80, so the sticker is scaled by 80/40 = 2
        // around x = 200.
        touch(main, MotionEvent.ACTION_MOVE, 0, 160, 160, 1, 240, 160);
        int[] scaled = span(draw(main), 160, stck3);
        assertEquals(200, (scaled[0] + scaled[1]) / 2f, 2);
        assertEquals(2 * width, scaled[1] - scaled[0], 4);
        // POINTER_UP for index 0: StickerView skips the lifting finger, so it tracks only id 1 at
        // 240 and stores lastX = 240. Had the midpoint of 200 been stored instead, the next move
        // would jump the sticker by 60.
        touch(main, MotionEvent.ACTION_POINTER_UP, 0, 160, 160, 1, 240, 160);
        // The move from 240 to 260 shifts the scaled sticker by 20, putting its centre at 220.
        touch(main, MotionEvent.ACTION_MOVE, 1, 260, 160); // the remaining finger drags on, no jump
        int[] after = span(draw(main), 160, stck3);
        assertEquals(220, (after[0] + after[1]) / 2f, 2);
        assertEquals(2 * width, after[1] - after[0], 4);
    }

    /**
     * Sharing renders the layout to a PNG and starts Photoshare with request code 3; further
     * clicks start nothing until that result comes back.
     */
    @Test
    public void shareSavesThePictureWithoutBordersAndOpensShareScreenOnceUntilItReturns() throws Exception {
        AddTextandSticker activity = start();
        FrameLayout main = activity.findViewById(R.id.mainlayout);
        activity.findViewById(R.id.stackimage3).performClick();
        int stck3 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.stck3).getPixel(80, 80);
        // Forces layout, so the saved image's size can be compared with main's width and height.
        draw(main);

        activity.findViewById(R.id.shareButton).performClick();
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(3, started.requestCode);
        assertEquals(Photoshare.class.getName(), started.intent.getComponent().getClassName());
        Uri uri = started.intent.getData();
        File png = new File(uri.getPath());
        assertEquals(Uri.fromFile(png), uri);
        assertTrue(png.getPath().startsWith(Environment.getExternalStorageDirectory().getPath()));
        Bitmap saved = BitmapFactory.decodeFile(png.getPath());
        assertEquals(main.getWidth(), saved.getWidth());
        assertEquals(main.getHeight(), saved.getHeight());
        assertEquals(PICTURE, saved.getPixel(10, 10));
        assertEquals(stck3, saved.getPixel(160, 160));
        // No border pixels in the file, so the sticker is saved without its editing frame.
        assertEquals(0, count(saved, BORDER));

        activity.findViewById(R.id.shareButton).performClick(); // still sharing
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // A cancelled result is enough to allow sharing again.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        activity.findViewById(R.id.shareButton).performClick();
        assertEquals(3, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    /**
     * Back removes the file the screen was started with and finishes the activity.
     */
    @Test
    public void backDeletesTheIncomingPictureAndCloses() throws Exception {
        AddTextandSticker activity = start();
        File incoming = new File(activity.getIntent().getData().getPath());
        assertTrue(incoming.exists());
        activity.onBackPressed();
        assertFalse(incoming.exists());
        assertTrue(activity.isFinishing());
    }
}
