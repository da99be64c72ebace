/*
 * Checks TextActivity on its own and as launched from the sticker editor. Typing, picking a font,
 * size and colour, and pressing done must store the choices in TextActivity's statics and return
 * RESULT_OK. The editor must then add a sticker whose red pixels are measured in a drawing of its
 * layout. Other tests cover the empty-text toast, the defaults, reopening with the last choices,
 * and that every style renders differently. A last test checks that the editor's text button is
 * ignored while the text screen is open.
 */
package smart.photoapp.pipcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Gallery;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import smart.photoapp.pipcam_complite.R;
import unnamed.StickerView;

/** Text typed in TextActivity becomes a sticker on the sticker screen. */
@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {

    @Before
    public void clearLastText() { // TextActivity keeps its choices in statics that outlive a test
        TextActivity.typedText = null;
        TextActivity.fontTypeface = null;
        TextActivity.textColor = 0;
        TextActivity.textSize = 0;
    }

    static TextActivity open() {
        return Robolectric.buildActivity(TextActivity.class).setup().get();
    }

    @Test
    public void textButtonOpensTextScreenAndDoneAddsTheStyledTextAsSticker() throws Exception {
        AddTextandSticker editor = AddTextandStickerTest.start();
        editor.findViewById(R.id.TextButton).performClick();
        // Request code 1 is what ties the result back to the text button's handler.
        IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(1, request.requestCode);
        // The text screen is built from the editor's own request intent, as the system would start
        // it.
        TextActivity text = Robolectric.buildActivity(TextActivity.class, request.intent).setup().get();

        EditText edit = text.findViewById(R.id.text_edt);
        edit.setText("Hi");
        // Clicks style position 3, which the later check expects to be the monospace typeface.
        text.<Gallery>findViewById(R.id.font_style_ga).performItemClick(null, 3, 3);
        // Switching to sizes must show the size list and hide the style list.
        text.findViewById(R.id.font_size_but).performClick();
        assertEquals(View.VISIBLE, text.findViewById(R.id.font_size_lay).getVisibility());
        assertEquals(View.GONE, text.findViewById(R.id.fint_style_lay).getVisibility());
        // Position 2 of the size list must give the 30 px checked below.
        text.<Gallery>findViewById(R.id.font_size_ga).performItemClick(null, 2, 2);
        text.findViewById(R.id.font_color_but).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Each swatch carries its colour as its tag, so red is found by tag and its parent holds
        // the whole row.
        View red = picker.getWindow().getDecorView().findViewWithTag(Color.RED);
        ViewGroup swatches = (ViewGroup) red.getParent();
        assertEquals(12, swatches.getChildCount()); // the twelve colours once, the initial green first
        assertEquals(Color.GREEN, swatches.getChildAt(0).getTag());
        red.performClick();
        assertFalse(picker.isShowing());
        assertEquals(Color.RED, edit.getCurrentTextColor());
        assertEquals(30f, edit.getTextSize(), 0.01f);
        text.findViewById(R.id.text_done_but).performClick();

        assertTrue(text.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        assertEquals("Hi", TextActivity.typedText);
        assertEquals(Typeface.create("monospace", Typeface.NORMAL), TextActivity.fontTypeface);
        assertEquals(edit.getTypeface(), TextActivity.fontTypeface);
        assertEquals(30f, TextActivity.textSize, 0);
        assertEquals(Color.RED, TextActivity.textColor);

        // Feeds the text screen's result code and data back to the editor as the system would.
        shadowOf(editor).receiveResult(request.intent, shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());
        FrameLayout main = editor.findViewById(R.id.mainlayout);
        assertTrue(main.getChildAt(main.getChildCount() - 1) instanceof StickerView);
        Bitmap drawn = AddTextandStickerTest.draw(main);
        // top starts past the last row and bottom above the first, so after the scan they bound
        // the rows holding red; a row counts when span's first entry is not negative.
        int top = drawn.getHeight(), bottom = -1;
        for (int y = 0; y < drawn.getHeight(); y++) {
            if (AddTextandStickerTest.span(drawn, y, Color.RED)[0] >= 0) {
                top = Math.min(top, y);
                bottom = y;
            }
        }
        // More than 30 red pixels shows the text was drawn at all.
        assertTrue(AddTextandStickerTest.count(drawn, Color.RED) > 30);
        assertTrue("text height " + (bottom - top), bottom - top > 15 && bottom - top < 30); // 30 px text, not 100
    }

    @Test
    public void emptyTextToastsAndStays() {
        TextActivity text = open();
        text.findViewById(R.id.text_done_but).performClick();
        assertEquals("Please Enter Some Message", ShadowToast.getTextOfLatestToast());
        assertFalse(text.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(text).getResultCode());
    }

    @Test
    public void textScreenStartsWithDefaultsThenReopensWithTheLastChoices() {
        // With the statics cleared, the first open shows the defaults (default typeface, white,
        // 100 px) and writes white and 100 back into the statics.
        EditText first = open().findViewById(R.id.text_edt);
        assertEquals(Typeface.DEFAULT, first.getTypeface());
        assertEquals(Color.WHITE, first.getCurrentTextColor());
        assertEquals(100f, first.getTextSize(), 0.01f);
        assertEquals(Color.WHITE, TextActivity.textColor);
        assertEquals(100f, TextActivity.textSize, 0);

        Typeface serif = Typeface.create("serif", Typeface.ITALIC);
        // Setting the statics directly checks that the next open reads them instead of the
        // defaults.
        TextActivity.fontTypeface = serif;
        TextActivity.textColor = Color.BLUE;
        TextActivity.textSize = 42;
        EditText again = open().findViewById(R.id.text_edt);
        assertEquals(serif, again.getTypeface());
        assertEquals(Color.BLUE, again.getCurrentTextColor());
        assertEquals(42f, again.getTextSize(), 0.01f);
    }

    @Test
    public void eachOfTheTenStylesDrawsTextDifferently() {
        Gallery styles = open().findViewById(R.id.font_style_ga);
        Set<Integer> drawings = new HashSet<>();
        for (int position = 0; position < styles.getCount(); position++) {
            styles.performItemClick(null, position, position);
            Paint paint = new Paint();
            // Each style draws the same text at 30 px onto a 200 by 50 bitmap. The hash of the
            // pixel array is collected, so ten distinct hashes mean no two styles render alike.
            paint.setTextSize(30);
            paint.setTypeface(TextActivity.fontTypeface);
            Bitmap bitmap = Bitmap.createBitmap(200, 50, Bitmap.Config.ARGB_8888);
            new Canvas(bitmap).drawText("Hello Hi", 0, 40, paint);
            int[] pixels = new int[200 * 50];
            bitmap.getPixels(pixels, 0, 200, 0, 0, 200, 50);
            drawings.add(Arrays.hashCode(pixels));
        }
        assertEquals(10, styles.getCount());
        assertEquals(10, drawings.size());
    }

    @Test
    public void textButtonWaitsForTheTextScreenAndCancelAddsNothing() throws Exception {
        AddTextandSticker editor = AddTextandStickerTest.start();
        FrameLayout main = editor.findViewById(R.id.mainlayout);
        View textButton = editor.findViewById(R.id.TextButton);
        textButton.performClick();
        IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        // A second tap while the first request is pending must start nothing.
        textButton.performClick(); // the text screen is still open
        assertNull(shadowOf(editor).getNextStartedActivityForResult());

        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        // After a cancel the layout still holds only its first child, and the button starts a new
        // request with the same code.
        assertEquals(1, main.getChildCount());
        textButton.performClick();
        assertEquals(1, shadowOf(editor).getNextStartedActivityForResult().requestCode);
    }
}
