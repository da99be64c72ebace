/*
 * Text editor screen: the user types text, picks a font from one gallery, a size from a second
 * gallery and a color from a dialog, and Done finishes with RESULT_OK. The text, color, size and
 * typeface are kept in static fields rather than in the result intent, so they stay readable after
 * finish and the next opening restores them into the edit field. A zero or null static means unset
 * and gets a default: white, 100 or the default typeface. The screen runs its own banner and a
 * static interstitial, shown on Done when one is ready.
 */
package smart.photoapp.pipcamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import smart.photoapp.pipcam_complite.R;

import unnamed.ColorPickedListener;
import unnamed.ColorPickerDialog;
import unnamed.FontSizeAdapter;
import unnamed.FontSizeClickListener;
import unnamed.FontStyleAdapter;
import unnamed.FontStyleClickListener;
import unnamed.TextAdListener;

public class TextActivity extends Activity implements View.OnClickListener {
    /**
     * Drawable ids for ten font previews, and below for twenty size images whose names run from
     * text_22 to text_98 in steps of 4.
     */
    public Integer[] fontDrawables = {
            R.drawable.font1_creator, R.drawable.font2_gangnam, R.drawable.font3_greet,
            R.drawable.calcula, R.drawable.font5_little, R.drawable.font6_miss,
            R.drawable.font7_miss, R.drawable.font8_postoffice, R.drawable.font9_riesling,
            R.drawable.beacon};
    public Integer[] textDrawables = {
            R.drawable.text_22, R.drawable.text_26, R.drawable.text_30,
            R.drawable.text_34, R.drawable.text_38, R.drawable.text_42,
            R.drawable.text_46, R.drawable.text_50, R.drawable.text_54,
            R.drawable.text_58, R.drawable.text_62, R.drawable.text_66,
            R.drawable.text_70, R.drawable.text_74, R.drawable.text_78,
            R.drawable.text_82, R.drawable.text_86, R.drawable.text_90,
            R.drawable.text_94, R.drawable.text_98};
    LinearLayout doneButton;
    LinearLayout fontColorButton;
    LinearLayout fontSizeButton;
    Gallery fontSizeGallery;
    LinearLayout fontSizeLayout;
    LinearLayout fontStyleButton;
    Gallery fontStyleGallery;
    LinearLayout fontStyleLayout;
    /**
     * Static, so the text, color, size and typeface survive finish and are restored by the next
     * onCreate.
     */
    static String typedText;
    public static int textColor;
    public static float textSize;
    public static Typeface fontTypeface;
    /**
     * Static reference to the current screen's edit field; each onCreate replaces it.
     */
    public static  EditText editText;
    private AdView adView;
    public static InterstitialAd interstitialAd;

    public static  void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // Loads another interstitial whenever none is ready, for example after one was shown.
        if (!interstitialAd.isLoaded()) {
            loadInterstitial();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.textsyles);
        /* ---For Add---*/
        adView=findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        /* ---interstitial ad---*/
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.test_interstitial_ad_unit_id));
        interstitialAd.setAdListener(new TextAdListener(this));
        loadInterstitial();
        /* ---For Add---*/
        editText = findViewById(R.id.text_edt);
        // A null typeface means none was chosen yet; the default is stored so later reads never
        // see null.
        if(fontTypeface==null) {
           editText.setTypeface(Typeface.DEFAULT);
            fontTypeface=Typeface.DEFAULT;
        }else{
            editText.setTypeface(fontTypeface);
        }
        // 0 counts as unset, so a chosen color whose int value is 0 also resets to white.
        if(textColor==0) {
            editText.setTextColor(Color.WHITE);
            textColor=Color.WHITE;
        }else{
            editText.setTextColor(textColor);
        }
        // The one-argument setTextSize uses scaled sp units; 0 means unset and becomes 100.
        if(textSize==0) {
            editText.setTextSize(100);
            textSize=100;
        }
        else{
            editText.setTextSize(textSize);
        }
        fontStyleLayout = findViewById(R.id.fint_style_lay);
        fontSizeLayout = findViewById(R.id.font_size_lay);
        // The screen starts with the style gallery shown and the size gallery hidden; the style
        // and size buttons swap the two.
        fontSizeLayout.setVisibility(View.GONE);
        fontStyleButton = findViewById(R.id.font_style_but);
        fontStyleButton.setOnClickListener(this);
        fontColorButton = findViewById(R.id.font_color_but);
        fontColorButton.setOnClickListener(this);
        fontSizeButton = findViewById(R.id.font_size_but);
        fontSizeButton.setOnClickListener(this);
        doneButton = findViewById(R.id.text_done_but);
        doneButton.setOnClickListener(this);
        fontStyleGallery = findViewById(R.id.font_style_ga);
        fontStyleGallery.setAdapter(new FontStyleAdapter(this, this));
        fontStyleGallery.setOnItemClickListener(new FontStyleClickListener(this));
        fontSizeGallery = findViewById(R.id.font_size_ga);
        fontSizeGallery.setAdapter(new FontSizeAdapter(this, this));
        fontSizeGallery.setOnItemClickListener(new FontSizeClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.font_style_but:
                fontStyleLayout.setVisibility(View.VISIBLE);
                fontSizeLayout.setVisibility(View.GONE);
                return;
            case R.id.font_size_but:
                fontSizeLayout.setVisibility(View.VISIBLE);
                fontStyleLayout.setVisibility(View.GONE);
                return;
            case R.id.font_color_but:
                showColorPicker();
                return;
            case R.id.text_done_but:
                // Empty text keeps the screen open and shows a toast. Otherwise the text is stored
                // in typedText, and the activity finishes with RESULT_OK and an empty intent, so
                // the result itself carries no data.
                typedText = editText.getText().toString();
                if (typedText.length() == 0) {
                    Toast.makeText(getApplicationContext(), "Please Enter Some Message", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                    setResult(Activity.RESULT_OK, new Intent());
                    finish();

                    return;
                }
            default:
                return;
        }
    }

    public void showColorPicker() {
        // The dialog always starts at green, not at the current textColor; ColorPickedListener
        // receives the picked color.
        new ColorPickerDialog(this, Color.GREEN, new ColorPickedListener(this)).show();
    }
}
