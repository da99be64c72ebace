/*
 * Shows the image from the launching Intent in a square editing area and layers text bitmaps on it
 * as StickerView children of mainLayout, then hands a result to a share screen. onCreate binds 26
 * thumbnail views, the text, sticker and share buttons and the layout itself to listener objects
 * built with this activity, and those listeners reach its private state through the public static
 * accessors. Typed text returns through onActivityResult with request code 1, renderText turns it
 * into a bitmap, and addStickerView adds it with a fresh view id. A banner ad and a shared static
 * interstitial are loaded in onCreate and reloaded on resume and on sharing, and the interstitial
 * is shown on share and on back.
 */
package smart.photoapp.pipcamera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.photo.sharekit.Photoshare;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import smart.photoapp.pipcam_complite.R;

import unnamed.StickerView;
import unnamed.InterstitialAdListener;
import unnamed.Sticker6Listener;
import unnamed.Sticker7Listener;
import unnamed.Sticker8Listener;
import unnamed.Sticker9Listener;
import unnamed.Sticker10Listener;
import unnamed.Sticker11Listener;
import unnamed.Sticker12Listener;
import unnamed.Sticker13Listener;
import unnamed.Sticker14Listener;
import unnamed.Sticker15Listener;
import unnamed.ShareClickListener;
import unnamed.Sticker16Listener;
import unnamed.Sticker17Listener;
import unnamed.Sticker18Listener;
import unnamed.Sticker19Listener;
import unnamed.Sticker20Listener;
import unnamed.Sticker21Listener;
import unnamed.Sticker22Listener;
import unnamed.Sticker23Listener;
import unnamed.Sticker24Listener;
import unnamed.Sticker25Listener;
import unnamed.TextEditClickListener;
import unnamed.Sticker26Listener;
import unnamed.DismissStickerListener;
import unnamed.ClearStickerListener;
import unnamed.RestoreStickerListener;
import unnamed.Sticker1Listener;
import unnamed.Sticker2Listener;
import unnamed.Sticker3Listener;
import unnamed.Sticker4Listener;
import unnamed.Sticker5Listener;
import unnamed.StickerItem;

public class AddTextandSticker extends Activity {

	

	// For AdMOb
	public static InterstitialAd interstitialAd;

	// For Bitmap Operations
	private ImageView mainImageView;
	private FrameLayout mainLayout;
	private ImageView iconView;
	private LinearLayout textButton;
	private LinearLayout stickerButton, stickersGallery;
	private LinearLayout shareButton;
	private List stickerItems;
	private Display display;
	/**
	 * Static, so the value measured by the latest onCreate is the one every instance sees.
	 */
	static private int screenWidth;
	static private int screenHeight;
	private Context context;
	private Uri uri;
	/**
	 * These static accessors let listener classes in another package read and write private fields
	 * of the activity they were given, since those fields are not visible to them directly.
	 */
	public static long getLastTime(AddTextandSticker activity) {
		return activity.lastTime;
	}

	/**
	 * Returns the stored value, so a caller can assign and read back in one call.
	 */
	public static long setLastTime(AddTextandSticker activity, long time) {
		activity.lastTime = time;
		return activity.lastTime;
	}

	public static void launchShare(AddTextandSticker activity, Uri uri) {
		activity.openShareScreen(uri);
	}

	public static FrameLayout getMainLayout(AddTextandSticker activity) {
		return activity.mainLayout;
	}

	public static Context getContext(AddTextandSticker activity) {
		return activity.context;
	}

	public static LinearLayout getStickersGallery(AddTextandSticker activity) {
		return activity.stickersGallery;
	}
	/**
	 * Ids handed to StickerViews start here and go up by one per view, so the first sticker gets
	 * 1000, the next 1001, and no two views added by this activity share an id.
	 */
	private int nextStickerId = 1000;
	/**
	 * onActivityResult sets this back to 0 when the share screen started with request code 3
	 * returns.
	 */
	private long lastTime = 0;
	private AdView adView;
	/**
	 * Builds a fresh request each call and loads it into the shared interstitial; showing happens
	 * elsewhere, after isLoaded() reports true.
	 */
	public static void showInterstitialAd() {
		AdRequest adRequest = new AdRequest.Builder().build();

		interstitialAd.loadAd(adRequest);
	}

	@Override
	public void onPause() {
		// Guarded because adView is only assigned in onCreate.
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
		// Starts a new load only when no ad is ready, so a loaded ad is kept for the next show.
		if (!interstitialAd.isLoaded()) {
			showInterstitialAd();
		}
	}

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they return null.
		setContentView(R.layout.fourthscreen);
		// Stored so that listeners can fetch it through getContext.
		context = this;

		adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.test_interstitial_ad_unit_id));
		// The listener gets this activity so its ad events can act on it.
		interstitialAd.setAdListener(new InterstitialAdListener(this));
		showInterstitialAd();
		display = getWindowManager().getDefaultDisplay(); // getting default
															// display
		screenHeight = display.getHeight();
		screenWidth = display.getWidth(); // getting device height and width
		showInterstitialAd();
		/* Getting Object References */
		mainImageView = findViewById(R.id.mainimageview);
		stickersGallery = findViewById(R.id.stickersgallery_lay);
		stickersGallery.setVisibility(View.INVISIBLE);
		iconView = findViewById(R.id.imageView27);
		textButton = findViewById(R.id.TextButton);
		stickerButton = findViewById(R.id.sticker);
		mainLayout = findViewById(R.id.mainlayout);
		shareButton = findViewById(R.id.shareButton);
		// The cast needs mainLayout's parent in fourthscreen to be a RelativeLayout, or it throws
		// ClassCastException.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mainLayout
				.getLayoutParams();
		// Width and height both use screen width, giving a square editing area; on a 1080 by 1920
		// screen the layout becomes 1080 by 1080.
		params.width = screenWidth;
		params.height = screenWidth;
		mainLayout.setLayoutParams(params);
		// Image Uri passed by Previous Activity
		uri = getIntent().getData();
		// A null Uri from an Intent without data leaves the view empty, but onBackPressed later
		// calls uri.getPath() and throws.
		mainImageView.setImageURI(uri);

		// Menu Icon List Created
		stickerItems = new ArrayList();

		// filterNames holds four entries, so indexes 0 to 3 build items and every index from 4 to
		// 82 throws ArrayIndexOutOfBoundsException, which is caught and printed; the list ends
		// with four StickerItems and the loop never stops early.
		for (int index = 0; index < lowStickerIds.length; index++) {
			try {
				stickerItems.add(new StickerItem(lowStickerIds[index],
						filterNames[index]));
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
			}
		}

		shareButton.setOnClickListener(new ShareClickListener(this));
		textButton.setOnClickListener(new TextEditClickListener(this));

		// The sticker button is bound to a restore listener, and each thumbnail below gets its own
		// listener class; the index into stackImageViews matches the number in both the view id
		// and the listener name.
		stickerButton.setOnClickListener(new RestoreStickerListener(this));
		stackImageViews[0] = findViewById(R.id.stackimage1);
		stackImageViews[0].setOnClickListener(new Sticker1Listener(this));

		stackImageViews[1] = findViewById(R.id.stackimage2);
		stackImageViews[1].setOnClickListener(new Sticker2Listener(this));

		stackImageViews[2] = findViewById(R.id.stackimage3);
		stackImageViews[2].setOnClickListener(new Sticker3Listener(this));

		stackImageViews[3] = findViewById(R.id.stackimage4);
		stackImageViews[3].setOnClickListener(new Sticker4Listener(this));

		stackImageViews[4] = findViewById(R.id.stackimage5);
		stackImageViews[4].setOnClickListener(new Sticker5Listener(this));

		stackImageViews[5] = findViewById(R.id.stackimage6);
		stackImageViews[5].setOnClickListener(new Sticker6Listener(this));

		stackImageViews[6] = findViewById(R.id.stackimage7);
		stackImageViews[6].setOnClickListener(new Sticker7Listener(this));

		stackImageViews[7] = findViewById(R.id.stackimage8);
		stackImageViews[7].setOnClickListener(new Sticker8Listener(this));

		stackImageViews[8] = findViewById(R.id.stackimage9);
		stackImageViews[8].setOnClickListener(new Sticker9Listener(this));

		stackImageViews[9] = findViewById(R.id.stackimage10);
		stackImageViews[9].setOnClickListener(new Sticker10Listener(this));

		stackImageViews[10] = findViewById(R.id.stackimage11);
		stackImageViews[10].setOnClickListener(new Sticker11Listener(this));

		stackImageViews[11] = findViewById(R.id.stackimage12);
		stackImageViews[11].setOnClickListener(new Sticker12Listener(this));

		stackImageViews[12] = findViewById(R.id.stackimage13);
		stackImageViews[12].setOnClickListener(new Sticker13Listener(this));

		stackImageViews[13] = findViewById(R.id.stackimage14);
		stackImageViews[13].setOnClickListener(new Sticker14Listener(this));

		stackImageViews[14] = findViewById(R.id.stackimage15);
		stackImageViews[14].setOnClickListener(new Sticker15Listener(this));

		stackImageViews[15] = findViewById(R.id.stackimage16);
		stackImageViews[15].setOnClickListener(new Sticker16Listener(this));

		stackImageViews[16] = findViewById(R.id.stackimage17);
		stackImageViews[16].setOnClickListener(new Sticker17Listener(this));

		stackImageViews[17] = findViewById(R.id.stackimage18);
		stackImageViews[17].setOnClickListener(new Sticker18Listener(this));

		stackImageViews[18] = findViewById(R.id.stackimage19);
		stackImageViews[18].setOnClickListener(new Sticker19Listener(this));

		stackImageViews[19] = findViewById(R.id.stackimage20);
		stackImageViews[19].setOnClickListener(new Sticker20Listener(this));

		stackImageViews[20] = findViewById(R.id.stackimage21);
		stackImageViews[20].setOnClickListener(new Sticker21Listener(this));

		stackImageViews[21] = findViewById(R.id.stackimage22);
		stackImageViews[21].setOnClickListener(new Sticker22Listener(this));

		stackImageViews[22] = findViewById(R.id.stackimage23);
		stackImageViews[22].setOnClickListener(new Sticker23Listener(this));

		stackImageViews[23] = findViewById(R.id.stackimage24);
		stackImageViews[23].setOnClickListener(new Sticker24Listener(this));

		stackImageViews[24] = findViewById(R.id.stackimage25);
		stackImageViews[24].setOnClickListener(new Sticker25Listener(this));

		stackImageViews[25] = findViewById(R.id.stackimage26);
		stackImageViews[25].setOnClickListener(new Sticker26Listener(this));
		

		// Clicks on the editing area itself go to a dismiss listener, while clicks on an added
		// sticker go to the ClearStickerListener set in addStickerView.
		mainLayout.setOnClickListener(new DismissStickerListener(this));
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 with RESULT_OK means text was entered; the text, size, color and typeface
		// are read from TextActivity's static fields, not from the returned Intent.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			addTextBitmap();
			if (!canShowAd) {
				canShowAd = true;
			}
		}
		// Any cancelled result, whatever its request code, also re-enables canShowAd.
		if (resultCode == RESULT_CANCELED) {
			if (!canShowAd) {
				canShowAd = true;
			}
		}
		// Code 3 matches the share screen started in openShareScreen, so its return clears
		// lastTime regardless of result.
		if (requestCode == 3) {
			lastTime = 0;
		}
	}

	void addTextBitmap() {
		// Needs TextActivity.typedText to be non-null and non-empty: an empty string measures to
		// width 0, and createBitmap rejects a zero width.
		Bitmap b = renderText(TextActivity.typedText, TextActivity.textSize, TextActivity.textColor,
				TextActivity.fontTypeface);
		addStickerView(this, b);
	}

	public Bitmap renderText(String text, float font_size, int color,
			Typeface typeface) {
		final int LEFT_OFFSET = 0; // horizontal offset of the text
		Paint paint = new Paint();
		paint.setTextSize(font_size);
		paint.setColor(color);
		paint.setTypeface(typeface);
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);

		// ascent() is negative, so its absolute value is the distance from the top of the bitmap
		// to the baseline; with ascent -30 and descent 8 the text sits on y = 30 and the height is
		// (int)(30 + 8 + 0.5) = 38.
		float baseline = Math.abs(paint.ascent()); // ascent() is negative
		// Adding 0.5 before truncating rounds to the nearest pixel: a measured width of 120.3
		// gives 120, and 120.6 gives 121.
		Bitmap bitmap = Bitmap.createBitmap(
				(int) (paint.measureText(text) + 0.5f),
				(int) (baseline + paint.descent() + 0.5f), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawText(text, LEFT_OFFSET, baseline, paint);
		return bitmap;
	}

	/**
	 * Returns null when savePath cannot be opened or written.
	 * PNG is lossless, so the quality argument 100 has no effect.
	 */
	public Bitmap saveLayoutAsPng(FrameLayout layout, String savePath) {
		// Building the cache snapshots the layout as drawn, so the saved PNG includes the image
		// and every sticker child added to it.
		layout.setDrawingCacheEnabled(true);
		layout.buildDrawingCache();
		Bitmap bitmap = layout.getDrawingCache();

		try {
			FileOutputStream fos = new FileOutputStream(savePath);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();
		} catch (Exception e) {
			return null;
		} finally {
			// Runs on both success and failure, so the cache is released even when the method
			// returns null.
			layout.destroyDrawingCache();
		}
		System.gc();
		return bitmap;
	}

	private static final String filterNames[] = { "Saturation", "ColorDepth",
			"Contrast", "Blur" };
	/**
	 * Full-size sticker drawables, 83 entries that line up one to one with lowStickerIds.
	 */
	Integer[] stickerIds = { R.drawable.stck1,
			R.drawable.stck2, R.drawable.stck3,
			R.drawable.stck4, R.drawable.stck5,
			R.drawable.stck6, R.drawable.stck7,
			R.drawable.stck8, R.drawable.stck9,
			R.drawable.stck10, R.drawable.stck11,
			R.drawable.stck12, R.drawable.stck13,
			R.drawable.stck14, R.drawable.stck15,
			R.drawable.stck16, R.drawable.stck17,
			R.drawable.stck18, R.drawable.stck19,
			R.drawable.stck20, R.drawable.stck21,
			R.drawable.stck22, R.drawable.stck23,
			R.drawable.stck24, R.drawable.stck25,
			R.drawable.stck26, R.drawable.stck27,
			R.drawable.stck28, R.drawable.stck29,
			R.drawable.stck30, R.drawable.stck31,
			R.drawable.stck32, R.drawable.stck33,
			R.drawable.stck34, R.drawable.stck35,
			R.drawable.stck36, R.drawable.stck37,
			R.drawable.stck38, R.drawable.stck39,
			R.drawable.stck40, R.drawable.stck41,
			R.drawable.stck42, R.drawable.stck43,
			R.drawable.stck44, R.drawable.stck45,
			R.drawable.stck46, R.drawable.stck47,
			R.drawable.stck48, R.drawable.stck49,
			R.drawable.stck50, R.drawable.stck51,
			R.drawable.stck52, R.drawable.stck53,
			R.drawable.stck54, R.drawable.stck55,
			R.drawable.stck56, R.drawable.stck57,
			R.drawable.stck58, R.drawable.stck59,
			R.drawable.stck60, R.drawable.stck61,
			R.drawable.stck62, R.drawable.stck63,
			R.drawable.stck64, R.drawable.stck65,
			R.drawable.stck66, R.drawable.stck67,
			R.drawable.stck68, R.drawable.stck69,
			R.drawable.stck70, R.drawable.stck71,
			R.drawable.stck72, R.drawable.stck73,
			R.drawable.stck74, R.drawable.stck75,
			R.drawable.stck76, R.drawable.stck77,
			R.drawable.stck78, R.drawable.stck79,
			R.drawable.stck80, R.drawable.stck81,
			R.drawable.stck82, R.drawable.stck83 };
	/**
	 * Thumbnail versions of the stickers; onCreate pairs each one with filterNames by index.
	 */
	Integer[] lowStickerIds = { R.drawable.sticker_low1,
			R.drawable.sticker_low2, R.drawable.sticker_low3,
			R.drawable.sticker_low4, R.drawable.sticker_low5,
			R.drawable.sticker_low6, R.drawable.sticker_low7,
			R.drawable.sticker_low8, R.drawable.sticker_low9,
			R.drawable.sticker_low10, R.drawable.sticker_low11,
			R.drawable.sticker_low12, R.drawable.sticker_low13,
			R.drawable.sticker_low14, R.drawable.sticker_low15,
			R.drawable.sticker_low16, R.drawable.sticker_low17,
			R.drawable.sticker_low18, R.drawable.sticker_low19,
			R.drawable.sticker_low20, R.drawable.sticker_low21,
			R.drawable.sticker_low22, R.drawable.sticker_low23,
			R.drawable.sticker_low24, R.drawable.sticker_low25,
			R.drawable.sticker_low26, R.drawable.sticker_low27,
			R.drawable.sticker_low28, R.drawable.sticker_low29,
			R.drawable.sticker_low30, R.drawable.sticker_low31,
			R.drawable.sticker_low32, R.drawable.sticker_low33,
			R.drawable.sticker_low34, R.drawable.sticker_low35,
			R.drawable.sticker_low36, R.drawable.sticker_low37,
			R.drawable.sticker_low38, R.drawable.sticker_low39,
			R.drawable.sticker_low40, R.drawable.sticker_low41,
			R.drawable.sticker_low42, R.drawable.sticker_low43,
			R.drawable.sticker_low44, R.drawable.sticker_low45,
			R.drawable.sticker_low46, R.drawable.sticker_low47,
			R.drawable.sticker_low48, R.drawable.sticker_low49,
			R.drawable.sticker_low50, R.drawable.sticker_low51,
			R.drawable.sticker_low52, R.drawable.sticker_low53,
			R.drawable.sticker_low54, R.drawable.sticker_low55,
			R.drawable.sticker_low56, R.drawable.sticker_low57,
			R.drawable.sticker_low58, R.drawable.sticker_low59,
			R.drawable.sticker_low60, R.drawable.sticker_low61,
			R.drawable.sticker_low62, R.drawable.sticker_low63,
			R.drawable.sticker_low64, R.drawable.sticker_low65,
			R.drawable.sticker_low66, R.drawable.sticker_low67,
			R.drawable.sticker_low68, R.drawable.sticker_low69,
			R.drawable.sticker_low70, R.drawable.sticker_low71,
			R.drawable.sticker_low72, R.drawable.sticker_low73,
			R.drawable.sticker_low74, R.drawable.sticker_low75,
			R.drawable.sticker_low76, R.drawable.sticker_low77,
			R.drawable.sticker_low78, R.drawable.sticker_low79,
			R.drawable.sticker_low80, R.drawable.sticker_low81,
			R.drawable.sticker_low82, R.drawable.sticker_low83 };

	


	/**
	 * Set back to true after a text result or any cancelled result; no shown code sets it to
	 * false.
	 */
	public boolean canShowAd = true;

	@Override
	public void onBackPressed() {
		// Shows a loaded interstitial first, then finishes through super, deletes the file at the
		// uri's path and calls clearState.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
		super.onBackPressed();		
		File file = new File(uri.getPath());
		file.delete();
		clearState();
	}

	/**
	 * Request code 3 lets onActivityResult recognize the return from this screen and reset
	 * lastTime.
	 */
	private void openShareScreen(Uri uri) {
		Intent intent = new Intent(this, Photoshare.class);
		intent.setData(uri);
		intent.putExtra("NativeAdId", "YOUR_NATIVE_AD_PLACEMENT_ID");
		startActivityForResult(intent, 3);

		// Shows the interstitial if one is ready; otherwise only starts a load, which shows
		// nothing now.
		if (!interstitialAd.isLoaded()) {
			showInterstitialAd();
		} else {
			interstitialAd.show();
		}
	}

	public void clearState() {

	}

	/**
	 * Only StickerView children are reset; any other children of mainLayout are skipped.
	 */
	public void resetStickerViews() {
		for (int i = 0; i < mainLayout.getChildCount(); i++) {
			if (mainLayout.getChildAt(i) instanceof StickerView) {
				((StickerView) mainLayout.getChildAt(i)).reset();
			}
		}
	}

	/**
	 * Holds the 26 thumbnail views bound in onCreate, indexes 0 to 25.
	 */
	ImageView[] stackImageViews = new ImageView[26];

	public void addStickerView(Context context, Bitmap bitmap) {
		int deviceHeight, deviceWidth;
		DisplayMetrics metrics = new DisplayMetrics();
		Display display = getWindowManager().getDefaultDisplay();
		try {
			// From API 17 on, getRealMetrics gives the full display size; older versions look up
			// getRawWidth and getRawHeight by reflection.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				display.getRealMetrics(metrics);
				deviceWidth = metrics.widthPixels;
				deviceHeight = metrics.heightPixels;
			} else {
				Method mGetRawH = Display.class.getMethod("getRawHeight");
				Method mGetRawW = Display.class.getMethod("getRawWidth");
				// Pre-set so width keeps a value when the invoke calls below throw; each catch
				// sets the height to 0, which Java needs before both sizes are read.
				deviceWidth = 0;
				try {
					deviceWidth = (Integer) mGetRawW.invoke(display);
					deviceHeight = (Integer) mGetRawH.invoke(display);
				} catch (IllegalArgumentException e) {
					deviceHeight = 0;
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					deviceHeight = 0;
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					deviceHeight = 0;
					e.printStackTrace();
				}
			}
		} catch (NoSuchMethodException e) {
			deviceWidth = 0;
			deviceHeight = 0;
			e.printStackTrace();
		}
		StickerView view = new StickerView(context, bitmap, deviceWidth, deviceHeight);
		mainLayout.addView(view);

		// The id is assigned after addView, and each call takes the next number from
		// nextStickerId.
		view.setId(nextStickerId++);
		// Each sticker gets its own listener instance, constructed with this activity.
		view.setOnClickListener(new ClearStickerListener(this));
	}
}
