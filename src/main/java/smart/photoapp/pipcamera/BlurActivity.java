/*
 * Runs the picture-in-frame editor screen. onCreate loads the picture named by the "image" extra
 * at screen width, keeps it and a mutable copy in four bitmap fields, shows a blurred background,
 * applies frame 0 by calling the frames gallery's own click listener, and only then marks the
 * screen ready and starts ThumbnailTask. Listener, runnable and task classes in the unnamed
 * package reach the private state through the static accessor pairs. Picking a new picture runs
 * chooseImage, then onActivityResult with request code 0x123, then onImageChosen on a worker
 * thread, which hands each outcome to a runnable on the UI thread.
 */
package smart.photoapp.pipcamera;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import smart.photoapp.pipcam_complite.R;

import unnamed.BackgroundSwatchListener;
import unnamed.BitmapEffects;
import unnamed.BitmapLoader;
import unnamed.BitmapSource;
import unnamed.BlurActivityCallback;
import unnamed.BlurActivityReadyCallback;
import unnamed.BlurFailureRunnable;
import unnamed.BlurImageLoader;
import unnamed.BlurTaskClickListener;
import unnamed.BlurredImageView;
import unnamed.ChosenImage;
import unnamed.ChosenImages;
import unnamed.DialogBuilder;
import unnamed.EffectItemClickListener;
import unnamed.FilterApplier;
import unnamed.ForegroundSwatchListener;
import unnamed.ImageChooserListener;
import unnamed.ImageChooserManager;
import unnamed.MaskGalleryAdapter;
import unnamed.ModeFiveListener;
import unnamed.ModeFourListener;
import unnamed.ModeOneListener;
import unnamed.ModeThreeListener;
import unnamed.ModeTwoListener;
import unnamed.OverlayBlendFilter;
import unnamed.ReturnToMainListener;
import unnamed.SaveClickListener;
import unnamed.SelectImageListener;
import unnamed.ShowUnsupportedFormatRunnable;
import unnamed.ShowUnsupportedFormatRunnable2;
import unnamed.ShowUnsupportedFormatRunnable3;
import unnamed.ThumbnailTask;

/**
 * The editor. The photo of the "image" extra sits, movable, inside the chosen frame over a blurred
 * copy of itself; effects and overlays change the background; Save opens the sticker screen.
 */
public class BlurActivity extends Activity implements ImageChooserListener {

	/**
	 * Drawable id of the overlay last blended into the background.
	 */
	public static int selectedOverlayId;
	/**
	 * Static, so every instance shares one ad object; each onCreate replaces it, and
	 * loadInterstitialAd works on the one made last.
	 */
	private static InterstitialAd interstitialAd;

	/**
	 * Set to true only at the end of onCreate, after the first frame has been applied; nothing in
	 * this class resets it.
	 */
	public boolean ready;
	/**
	 * Raw list read by populateEffects, which casts each element to Bitmap and uses its index as
	 * the thumbnail's view id, so only bitmaps may be added.
	 */
	public ArrayList effectBitmaps = new ArrayList();
	/**
	 * Bokeh row thumbnails in display order; populateOverlays gives the entry at index i the view
	 * id i.
	 */
	public int[] overlayIds = { R.drawable.b1s, R.drawable.b2s, R.drawable.b3s, R.drawable.b4s };
	/**
	 * Vintage row thumbnails, laid out the same way by populateLookups.
	 */
	public int[] vintageIds = { R.drawable.v1s, R.drawable.v2s, R.drawable.v3s, R.drawable.v4s };

	/**
	 * Thirty frame preview drawables, handed out unchanged by getPreviewThumbs.
	 */
	private Integer[] previewThumbs = { R.drawable.pip1, R.drawable.pip2, R.drawable.pip3, R.drawable.pip4,
			R.drawable.pip5, R.drawable.pip6, R.drawable.pip7, R.drawable.pip8, R.drawable.pip9, R.drawable.pip10,
			R.drawable.pip11, R.drawable.pip12, R.drawable.pip13, R.drawable.pip14, R.drawable.pip15,
			R.drawable.pip16, R.drawable.pip17, R.drawable.pip18, R.drawable.pip19, R.drawable.pip20,
			R.drawable.pip21, R.drawable.pip22, R.drawable.pip23, R.drawable.pip24, R.drawable.pip25,
			R.drawable.pip26, R.drawable.pip27, R.drawable.pip28, R.drawable.pip29, R.drawable.pip30 };
	/**
	 * Set to this activity in onCreate; null before that, so getContext is only useful afterwards.
	 */
	private Context context;
	/**
	 * Filled from the default display in onCreate before the picture is loaded, because
	 * widthPixels is the load width.
	 */
	private DisplayMetrics metrics = new DisplayMetrics();
	/**
	 * After onCreate, sourceImage and workingBitmap name one bitmap, while originalBitmap and
	 * currentBitmap name a separate mutable ARGB_8888 copy; replacing one field through its setter
	 * leaves its partner unchanged.
	 */
	private Bitmap sourceImage;
	private Bitmap workingBitmap;
	private Bitmap currentBitmap;
	private Bitmap originalBitmap;
	/**
	 * These two flags are read and written only through the static accessors below; nothing in
	 * this class sets them.
	 */
	private boolean pickingForeground;
	private boolean pickingBackground;
	private MaskFrameLayout maskFrame;
	private BlurredImageView previewView;
	private Drawable maskDrawable;
	private Drawable frameDrawable;
	private View outsideFrame;
	private FrameLayout mainLayout;
	private ImageView backgroundView;
	private View galleriesLayout;
	private Gallery framesGallery;
	private View effectsLayout;
	private View filterGalleryBackground;
	private LinearLayout effectsGallery;
	private LinearLayout bokehGallery;
	private LinearLayout vintageGallery;
	/**
	 * Null until setCurrentFilter is called; nothing here clears it again.
	 */
	private BitmapSource currentFilter;
	/**
	 * Built during field initialisation, which runs before onCreate, so its constructor sees an
	 * activity whose views and context field are still unset.
	 */
	private FilterApplier filterApplier = new FilterApplier(this);
	/**
	 * Null until chooseImage runs; onActivityResult ignores any result while it is null.
	 */
	private ImageChooserManager imageChooser;
	/**
	 * Null until a chooser result arrives; dismissProgress swallows the exception a dismiss on
	 * null would throw.
	 */
	private ProgressDialog progressDialog;

	/**
	 * Each static accessor below reads or replaces one private field with no checks, so a null
	 * stored through a setter reaches every later reader.
	 */
	public static Context getContext(BlurActivity activity) {
		return activity.context;
	}

	public static DisplayMetrics getMetrics(BlurActivity activity) {
		return activity.metrics;
	}

	public static Bitmap getSourceImage(BlurActivity activity) {
		return activity.sourceImage;
	}

	public static void setSourceImage(BlurActivity activity, Bitmap bitmap) {
		activity.sourceImage = bitmap;
	}

	public static Bitmap getWorkingBitmap(BlurActivity activity) {
		return activity.workingBitmap;
	}

	public static void setWorkingBitmap(BlurActivity activity, Bitmap bitmap) {
		activity.workingBitmap = bitmap;
	}

	public static Bitmap getCurrentBitmap(BlurActivity activity) {
		return activity.currentBitmap;
	}

	public static void setCurrentBitmap(BlurActivity activity, Bitmap bitmap) {
		activity.currentBitmap = bitmap;
	}

	public static void setOriginalBitmap(BlurActivity activity, Bitmap bitmap) {
		activity.originalBitmap = bitmap;
	}

	public static boolean isPickingForeground(BlurActivity activity) {
		return activity.pickingForeground;
	}

	public static void setPickingForeground(BlurActivity activity, boolean pickingForeground) {
		activity.pickingForeground = pickingForeground;
	}

	public static boolean isPickingBackground(BlurActivity activity) {
		return activity.pickingBackground;
	}

	public static void setPickingBackground(BlurActivity activity, boolean pickingBackground) {
		activity.pickingBackground = pickingBackground;
	}

	public static MaskFrameLayout getMaskFrame(BlurActivity activity) {
		return activity.maskFrame;
	}

	public static BlurredImageView getPreviewView(BlurActivity activity) {
		return activity.previewView;
	}

	public static void setPreviewView(BlurActivity activity, BlurredImageView view) {
		activity.previewView = view;
	}

	public static Drawable getMaskDrawable(BlurActivity activity) {
		return activity.maskDrawable;
	}

	public static void setMaskDrawable(BlurActivity activity, Drawable drawable) {
		activity.maskDrawable = drawable;
	}

	public static Drawable getFrameDrawable(BlurActivity activity) {
		return activity.frameDrawable;
	}

	public static void setFrameDrawable(BlurActivity activity, Drawable drawable) {
		activity.frameDrawable = drawable;
	}

	public static View getOutsideFrame(BlurActivity activity) {
		return activity.outsideFrame;
	}

	public static FrameLayout getMainLayout(BlurActivity activity) {
		return activity.mainLayout;
	}

	public static View getGalleriesLayout(BlurActivity activity) {
		return activity.galleriesLayout;
	}

	public static Gallery getFramesGallery(BlurActivity activity) {
		return activity.framesGallery;
	}

	public static View getEffectsLayout(BlurActivity activity) {
		return activity.effectsLayout;
	}

	public static View getFilterGalleryBackground(BlurActivity activity) {
		return activity.filterGalleryBackground;
	}

	public static LinearLayout getEffectsGallery(BlurActivity activity) {
		return activity.effectsGallery;
	}

	public static LinearLayout getBokehGallery(BlurActivity activity) {
		return activity.bokehGallery;
	}

	public static LinearLayout getVintageGallery(BlurActivity activity) {
		return activity.vintageGallery;
	}

	public static Integer[] getPreviewThumbs(BlurActivity activity) {
		return activity.previewThumbs;
	}

	public static BitmapSource getCurrentFilter(BlurActivity activity) {
		return activity.currentFilter;
	}

	public static FilterApplier getFilterApplier(BlurActivity activity) {
		return activity.filterApplier;
	}

	/**
	 * These wrappers call the private row builders; each builder empties its row first, so
	 * repeated calls don't stack duplicate thumbnails.
	 */
	public static void runPopulateEffects(BlurActivity activity) {
		activity.populateEffects();
	}

	public static void runPopulateLookups(BlurActivity activity) {
		activity.populateLookups();
	}

	public static void runPopulateOverlays(BlurActivity activity) {
		activity.populateOverlays();
	}

	public static void launchImageChooser(BlurActivity activity) {
		activity.chooseImage();
	}

	public static void dismissProgress(BlurActivity activity) {
		// A missing dialog is tolerated, as on the home screen.
		try {
			activity.progressDialog.dismiss();
		} catch (Exception e) {
		}
	}

	/**
	 * Requires interstitialAd to have been created in onCreate.
	 */
	public static void loadInterstitialAd() {
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Draws the layout into folder + "tempImage.png", making the folder. Runs off the UI thread.
	 */
	public static void saveLayoutAsPng(FrameLayout layout, String folder) throws IOException {
		// The result of mkdirs is ignored: an existing folder is fine, and a folder that can't be
		// made surfaces as the IOException from the FileOutputStream below.
		new File(folder).mkdirs();
		// The layout must already be measured: a width or height of 0 makes createBitmap throw
		// IllegalArgumentException.
		Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
		layout.draw(new Canvas(bitmap));
		// The folder is joined without a separator, so it must end in one: "out/" gives
		// "out/tempImage.png", while "out" would give "outtempImage.png". Each call overwrites the
		// same file.
		FileOutputStream out = new FileOutputStream(folder + "tempImage.png");
		// PNG is lossless, so the quality value 100 is ignored by the encoder.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	/**
	 * Steps run in dependency order: the ad object exists before loadInterstitialAd uses it, the
	 * views are found before adapters and listeners are attached, metrics are read before they set
	 * the load width, and every bitmap field is set before frame 0 is applied.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_blur);
		selectedOverlayId = 0; // a new editor has no overlay chosen yet
		context = this;
		((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
		// The listener is attached before the first load so that load's callbacks reach
		// BlurActivityReadyCallback.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.test_interstitial_ad_unit_id));
		interstitialAd.setAdListener(new BlurActivityReadyCallback(this));
		loadInterstitialAd();

		mainLayout = findViewById(R.id.main_layout);
		backgroundView = findViewById(R.id.background_view);
		maskFrame = findViewById(R.id.mask_frame);
		outsideFrame = findViewById(R.id.outside_frame);
		galleriesLayout = findViewById(R.id.galleries_layout);
		framesGallery = findViewById(R.id.frames_gallery);
		effectsLayout = findViewById(R.id.effects_layout);
		filterGalleryBackground = findViewById(R.id.filter_gallery_bg);
		effectsGallery = findViewById(R.id.effects_gallery);
		bokehGallery = findViewById(R.id.bokeh_gallery);
		vintageGallery = findViewById(R.id.vintage_gallery);
		framesGallery.setAdapter(new MaskGalleryAdapter(this, this));
		framesGallery.setOnItemClickListener(new EffectItemClickListener(this));
		findViewById(R.id.frames_button).setOnClickListener(new ModeOneListener(this));
		findViewById(R.id.mode_effects_button).setOnClickListener(new ModeTwoListener(this));
		findViewById(R.id.effects_button).setOnClickListener(new ModeThreeListener(this));
		findViewById(R.id.bokeh_button).setOnClickListener(new ModeFourListener(this));
		findViewById(R.id.vintage_button).setOnClickListener(new ModeFiveListener(this));
		findViewById(R.id.select_image_button).setOnClickListener(new SelectImageListener(this));
		findViewById(R.id.save_button).setOnClickListener(new SaveClickListener(this));

		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The picture is decoded to the screen width, for example 1080 px wide on a 1080 px
		// display, whatever the file's own size.
		sourceImage = new BitmapLoader(this).load(getIntent().getStringExtra("image"), metrics.widthPixels);
		workingBitmap = sourceImage;
		// copy with true gives a mutable bitmap that can be drawn into, while the picture in
		// sourceImage stays as decoded.
		originalBitmap = sourceImage.copy(Bitmap.Config.ARGB_8888, true);
		currentBitmap = originalBitmap;
		showBlurredPreview(currentBitmap);
		// Frame 1 with the photo in it.
		new EffectItemClickListener(this).onItemClick(framesGallery, null, 0, 0);
		ready = true;
		// Started last, with no arguments, once every field and view it can reach through the
		// accessors is set.
		new ThumbnailTask(this).execute(new String[0]);
	}

	/**
	 * Shows a blurred copy of bitmap as the background: scaled down and back up with filtering.
	 */
	public void showBlurredPreview(Bitmap bitmap) {
		// Four filtered halvings: each averages 2x2 pixels, where one 16x step would skip most of them.
		Bitmap small = bitmap;
		// For example 1080x1440 becomes 540x720, 270x360, 135x180, then 67x90 by integer halving;
		// Math.max keeps a side from reaching 0, which createScaledBitmap rejects, so a 10 px side
		// goes 5, 2, 1, 1.
		for (int i = 0; i < 4; i++) {
			small = Bitmap.createScaledBitmap(small, Math.max(1, small.getWidth() / 2),
					Math.max(1, small.getHeight() / 2), true);
		}
		// Scaling the 1/16 copy back to the input size with filtering spreads each small pixel
		// over about 16x16 output pixels, which gives the blur.
		backgroundView.setImageBitmap(Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true));
	}

	public void setCurrentFilter(BitmapSource filter) {
		currentFilter = filter;
	}

	/**
	 * Runs off the UI thread: 0 to 18 pick that filter of the effects row, 19 blends in the overlay
	 * picture whose drawable id is selectedOverlayId.
	 */
	public void loadAsset(int index) {
		// Indices 0 to 18 take that entry of a freshly built filter list; any index of 19 or more
		// takes the overlay branch, and a negative one throws IndexOutOfBoundsException. The
		// overlay is decoded from resources on each call.
		BitmapSource filter = index < 19 ? (BitmapSource) BitmapEffects.createFilters().get(index)
				: new OverlayBlendFilter(BitmapFactory.decodeResource(getResources(), selectedOverlayId));
		// The filter goes to BlurActivityCallback synchronously, on this same worker thread.
		new BlurActivityCallback(this).onResult(filter);
	}

	public void openTextSticker(Uri uri) {
		// The picture's Uri travels as the intent data, not as an extra.
		startActivity(new Intent(this, AddTextandSticker.class).setData(uri));
	}

	/**
	 * Uses the row position as the view id, so ids 0, 1, 2 and on repeat in every row; the view
	 * gets the row's default layout params.
	 */
	private ImageView addThumb(LinearLayout row, int id) {
		ImageView view = new ImageView(this);
		view.setId(id);
		row.addView(view);
		return view;
	}

	private void populateEffects() {
		// Rebuilds the effects row from effectBitmaps; an empty list leaves the row empty.
		effectsGallery.removeAllViews();
		for (int i = 0; i < effectBitmaps.size(); i++) {
			ImageView view = addThumb(effectsGallery, i);
			view.setImageBitmap((Bitmap) effectBitmaps.get(i));
			view.setOnClickListener(new BlurTaskClickListener(this, view));
		}
	}

	private void populateLookups() {
		vintageGallery.removeAllViews();
		for (int i = 0; i < vintageIds.length; i++) {
			ImageView view = addThumb(vintageGallery, i);
			view.setImageResource(vintageIds[i]);
			// Vintage thumbnails use ForegroundSwatchListener, while the overlay thumbnails below
			// use BackgroundSwatchListener.
			view.setOnClickListener(new ForegroundSwatchListener(this, view));
		}
	}

	private void populateOverlays() {
		bokehGallery.removeAllViews();
		for (int i = 0; i < overlayIds.length; i++) {
			ImageView view = addThumb(bokehGallery, i);
			view.setImageResource(overlayIds[i]);
			view.setOnClickListener(new BackgroundSwatchListener(this, view));
		}
	}

	private void chooseImage() {
		// Request code 0x123 must match the check in onActivityResult; each call replaces any
		// earlier manager.
		imageChooser = new ImageChooserManager(this, 0x123, true);
		// Registering this activity routes results to onImageChosen, onImagesChosen and onError.
		imageChooser.setImageChooserListener(this);
		imageChooser.prepare();
		imageChooser.choose();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// All three must hold, so a cancelled pick, another request or a result with no manager
		// shows no dialog and submits nothing.
		if (resultCode == RESULT_OK && requestCode == 0x123 && imageChooser != null) {
			// The dialog opens before submit, so onImageChosen has one to dismiss.
			progressDialog = ProgressDialog.show(this, "", "Loading...");
			imageChooser.submit(requestCode, data);
		}
	}

	/**
	 * Runs off the UI thread. The path is checked with the home screen's checks: null, then GIF,
	 * then a bounds-only decode.
	 */
	@Override
	public void onImageChosen(ChosenImage image) {
		// Dismissed before any check, so the dialog closes whichever branch follows.
		dismissProgress(this);
		String path = image.getFilePath();
		if (path == null) {
			// Each outcome is posted with runOnUiThread because this method runs on a worker
			// thread.
			runOnUiThread(new ShowUnsupportedFormatRunnable(this));
		} else if (MainActivity.isGif(path)) {
			runOnUiThread(new ShowUnsupportedFormatRunnable2(this));
		} else if (!MainActivity.isImageFile(path)) {
			runOnUiThread(new ShowUnsupportedFormatRunnable3(this));
		} else {
			// Only a path that passed every check reaches BlurImageLoader.
			runOnUiThread(new BlurImageLoader(this, path));
		}
	}

	@Override
	public void onImagesChosen(ChosenImages images) {
	}

	@Override
	public void onError(String message) {
		// The message is shown through BlurFailureRunnable on the UI thread.
		runOnUiThread(new BlurFailureRunnable(this, message));
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so Back never closes the screen by itself; the
		// confirmation dialog's ReturnToMainListener handles the answer.
		new DialogBuilder(this).title(R.string.app_name).content("Go back to the home screen? Your changes will be lost.")
				.positiveText("OK").negativeText(android.R.string.cancel).callback(new ReturnToMainListener(this)).build().show();
	}
}
