/*
 * Shows a face photo and lets the user lay hair and mustache pictures over it as draggable
 * overlays, tint them, swap the base photo and save the result as a JPEG. Picking from either
 * horizontal list adds an overlay the first time and replaces it afterwards, using replaceMap (key
 * 1 for hair, key 2 for mustache) to remember the overlay index returned by the image view. A new
 * photo comes from the camera or gallery and passes through onActivityResult, then a crop request,
 * then onActivityResult again. That final step clears all overlays and the map. Ads are set up in
 * onCreate, and an interstitial is shown on some button presses if one has loaded.
 */
package com.action.apps.games.face.changer.change.me.hair.bread.free;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.action.apps.games.face.changer.change.me.hair.bread.free.ScalingUtilities.ScalingLogic;
import com.action.apps.games.face.changer.change.me.hair.bread.free.adapter.HairAdapter;
import com.action.apps.games.face.changer.change.me.hair.bread.free.adapter.MustacheAdapter;
import com.action.apps.games.face.changer.change.me.hair.bread.free.constant.Constant;
import com.action.apps.games.face.changer.change.me.hair.bread.free.dragView.DraggableBitmap;
import com.action.apps.games.face.changer.change.me.hair.bread.free.dragView.DraggableImageView;
import com.action.apps.games.face.changer.change.me.hair.bread.free.gallery.MyGallery;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

@SuppressLint({ "UseSparseArrays", "SimpleDateFormat" })
public class FaceDetectActivity extends Activity implements OnClickListener {

	// The last four layouts are the rows of the slide-in settings menu; each is routed through
	// onClick by its view id.
	RelativeLayout SettingMenu,horizontalListLayout,frameLayout,Layoutshare,layoutrate,layoutgallery,layoutmore;
	private DraggableImageView mImageView;
	private Button hairBtn,mustachiconBtn,cameraBtn,galleryBtn,saveBtn; 
	private ImageView hairColorImageView,mustcheColorImage,imgMenu;
	private HorizontalListView horizontalHairListView,horizontalMustacheListView;
	private Bitmap cameraBitmap = null;
	// True while the settings menu is shown; the menu button toggles it.
	private boolean flagAnim = false;
	// A list position is used directly as an index here, so the hair adapter must list the same
	// drawables in the same order.
	private Integer[] hairArray = { R.drawable.hair01, R.drawable.hair02, R.drawable.hair03, R.drawable.hair04, R.drawable.hair05, R.drawable.hair06, R.drawable.hair07, R.drawable.hair08, R.drawable.hair09, R.drawable.hair10, R.drawable.hair11, R.drawable.hair12, R.drawable.hair13, R.drawable.hair14,R.drawable.hair25,R.drawable.hair26,R.drawable.hair27,R.drawable.hair28,R.drawable.hair29,R.drawable.hair30,R.drawable.hair31,R.drawable.hair33,R.drawable.hair34,R.drawable.hair35,R.drawable.hair36,R.drawable.hair37,R.drawable.hair38};
    // Indexed by list position in the same way as hairArray, so it must stay in step with the
    // mustache adapter.
    private Integer[] mustacheArray = { R.drawable.stache_01, R.drawable.stache_02, R.drawable.stache_03, R.drawable.stache_04, R.drawable.stache_05, R.drawable.stache_06, R.drawable.stache_07, R.drawable.stache_08, R.drawable.stache_09, R.drawable.stache_10, R.drawable.stache_11, R.drawable.stache_12, R.drawable.stache_13, R.drawable.stache_14,R.drawable.stache_15,R.drawable.stache_16,R.drawable.stache_17,R.drawable.stache_18,R.drawable.stache_19,R.drawable.stache_20,R.drawable.stache_21,R.drawable.stache_22,R.drawable.stache_23,R.drawable.stache_24,R.drawable.stache_25,R.drawable.stache_26};
	// At most one of these is true, and it tells which picker list is open; both false means the
	// list row is hidden.
	private Boolean hairSelect =false,mustacheSelect =false;
	private HairAdapter hairAdapter;
	private MustacheAdapter mustacheAdapter;
	// Request codes, told apart in onActivityResult; PIC_CROP is the second pass after either of
	// the others.
	static final int CAMERA_CAPTURE = 1;
    final int PIC_CROP = 2;
    static final int LIBRARY_PIC_REQUEST = 3;
	// Static so the camera's target uri survives until onActivityResult, which may overwrite it
	// before performCrop reads it.
	private static Uri imageUri;
	// Screen size in pixels, filled by initDisplay; static because the static createScaledBitmap
	// reads it as its target size.
	private static int mHeight;
	private static int mWidth;
	private Bitmap hairBitmap = null;
	private Bitmap mustacheBitmap = null;
	private StartAppAd startAppAd = new StartAppAd(this);
	// Maps 1 (hair) and 2 (mustache) to the overlay index in mImageView, so a new pick or tint
	// replaces that layer instead of stacking another.
	private HashMap<Integer, Integer> replaceMap = new HashMap<Integer, Integer>();
	// Folder name appended to either external storage or the app files directory when saving.
	private static String newFolder = "/HairGallery";
	private static String extStorageDirectory = Environment.getExternalStorageDirectory().toString();	
	private InterstitialAd interstitial;
	 public final static int MEDIA_TYPE_IMAGE = 1;

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	
		StartAppAd.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");
		setContentView(R.layout.activity_face_detection);
		
		// The StartApp ad is shown and then reloaded so a later call has one ready.
		startAppAd.showAd();
        startAppAd.loadAd();
        
		
        AdView adView = (AdView) this.findViewById(R.id.adView);        
        
		AdRequest adRequest = new AdRequest.Builder().build();
		
		// Load ads into Banner Ads
	    adView.loadAd(adRequest);
      //Set Ad Unit ID (banner or interstital)
        interstitial = new InterstitialAd(this);	
        interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
        // The banner's request object is reused for the interstitial; displayInterstitial only
        // shows it once this load has finished.
        interstitial.loadAd(adRequest);
        
        interstitial.setAdListener(new AdListener() {
        	public void onAdLoaded() {
        	}
        });
        // Must run before any photo result arrives, because createScaledBitmap scales to the size
        // stored here.
        initDisplay();
        
		hairColorImageView = (ImageView) findViewById(R.id.hairColorImageView);
		mustcheColorImage = (ImageView) findViewById(R.id.mustcheColorImage);
		SettingMenu = (RelativeLayout) findViewById(R.id.RightMenuSettings);
		hairColorImageView = (ImageView) findViewById(R.id.hairColorImageView);
		mImageView = (DraggableImageView) findViewById(R.id.canvasImage);
		hairBtn = (Button) findViewById(R.id.hairBtn);
		mustachiconBtn = (Button) findViewById(R.id.mustachiconBtn);
		cameraBtn = (Button) findViewById(R.id.cameraBtn);
		galleryBtn = (Button) findViewById(R.id.galleryBtn);
		saveBtn = (Button) findViewById(R.id.saveBtn);
		imgMenu = (ImageView) findViewById(R.id.imgMenu);
		imgMenu.setOnClickListener(this);
		
		horizontalListLayout = (RelativeLayout) findViewById(R.id.horizontalListLayout);
		frameLayout = (RelativeLayout) findViewById(R.id.frameLayout);
		horizontalHairListView =(HorizontalListView) findViewById(R.id.horizontalHairListView);
		horizontalMustacheListView =(HorizontalListView) findViewById(R.id.horizontalMustacheListView);
		Layoutshare =(RelativeLayout) findViewById(R.id.layoutRepeat);
		layoutrate =(RelativeLayout) findViewById(R.id.layoutBookMark);
		layoutgallery =(RelativeLayout) findViewById(R.id.layoutGoto);
		layoutmore =(RelativeLayout) findViewById(R.id.layoutTranslation);
		
		Layoutshare.setOnClickListener(this);
		layoutrate.setOnClickListener(this);
		layoutgallery.setOnClickListener(this);
		layoutmore.setOnClickListener(this);
		
       hairAdapter = new HairAdapter(FaceDetectActivity.this, R.layout.image_adapter, hairArray);
       horizontalHairListView.setAdapter(hairAdapter);
       mustacheAdapter = new MustacheAdapter(FaceDetectActivity.this, R.layout.mustache_adapter,mustacheArray);
       horizontalMustacheListView.setAdapter(mustacheAdapter);
		
		hairColorImageView.setOnClickListener(this);
		mustcheColorImage.setOnClickListener(this);
		hairBtn.setOnClickListener(this);
		mustachiconBtn.setOnClickListener(this);
		cameraBtn.setOnClickListener(this);
		galleryBtn.setOnClickListener(this);
		saveBtn.setOnClickListener(this);
		
		// Default face shown until a camera or gallery photo replaces it.
		cameraBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.human);
		mImageView.setImageBitmap(cameraBitmap);
		
		horizontalHairListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {		
            	 // Keeps the untinted hair picture so a later colour pick starts from it.
            	 hairBitmap = BitmapFactory.decodeResource(getResources(), hairArray[position]);	
            	 DraggableBitmap stamp = new DraggableBitmap(hairBitmap);
            	 // First pick adds a layer and records its index under key 1; later picks reuse
            	 // that index, so only one hair layer ever exists.
            	 if(!replaceMap.containsKey(1)){
         			replaceMap.put(1, mImageView.addOverlayBitmap(stamp));
         		}else{
         			mImageView.replaceOverlayBitmap(stamp, replaceMap.get(1));
         		}
            }
        });
		
		horizontalMustacheListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {		
            	mustacheBitmap = BitmapFactory.decodeResource(getResources(), mustacheArray[position]);
            	DraggableBitmap stamp = new DraggableBitmap(mustacheBitmap);
            	// Same add-or-replace rule as hair, under key 2.
            	if(!replaceMap.containsKey(2)){
         			replaceMap.put(2, mImageView.addOverlayBitmap(stamp));
         		}else{
         			mImageView.replaceOverlayBitmap(stamp, replaceMap.get(2));
         		}
            }
        });
		
	}

	// Does nothing if the interstitial has not finished loading, so calls here never wait.
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	private void initDisplay() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		mHeight = metrics.heightPixels;
		mWidth = metrics.widthPixels;
		Log.v("LOG_TAG", "Wdith is " + mWidth + "Height is " + mHeight);
	}
	@Override
	public void onClick(View v) {
		// Every clickable view in the screen and the settings menu shares this handler, dispatched
		// by id.
		switch (v.getId()) {
		case R.id.imgMenu :
			// First press slides the menu in and may show an interstitial; the next press hides
			// it.
			if(!flagAnim){
				displayInterstitial();
				Animation animationIn = AnimationUtils.loadAnimation(this,
						R.anim.right_animation_in);
				SettingMenu.setVisibility(View.VISIBLE);
				SettingMenu.startAnimation(animationIn);
				SettingMenu.bringToFront();
				flagAnim = true;
				
			}else {
				Animation animationOut = AnimationUtils.loadAnimation(this,
						R.anim.right_animation_out);
				// Visibility is set to GONE before the exit animation starts.
				SettingMenu.setVisibility(View.GONE);
				SettingMenu.startAnimation(animationOut);
				flagAnim=false;
				
			}
			break;
		case R.id.hairBtn:
			// Pressing the hair button while hair is shown hides the list row; otherwise it shows
			// the hair list, hides the mustache list and clears mustacheSelect.
			if(hairSelect){
				horizontalListLayout.setVisibility(View.INVISIBLE);
		    	hairSelect =false;
			}else{
				horizontalListLayout.setVisibility(View.VISIBLE);
		    	horizontalMustacheListView.setVisibility(View.GONE);
		    	horizontalHairListView.setVisibility(View.VISIBLE);
				hairSelect=true;
				mustacheSelect=false;
					
			}
			break;
		case R.id.mustachiconBtn:
			displayInterstitial();
			// Mirror of the hair case with the two lists swapped.
			if(mustacheSelect){
				horizontalListLayout.setVisibility(View.INVISIBLE);
		    	mustacheSelect =false;
			}else{
				horizontalListLayout.setVisibility(View.VISIBLE);
				horizontalMustacheListView.setVisibility(View.VISIBLE);
				horizontalHairListView.setVisibility(View.GONE);
				mustacheSelect=true;
				hairSelect=false;
			}
			break;
		case R.id.cameraBtn:
			startCamera();
			break;
		case R.id.galleryBtn:
			startGalleryActivity();
			break;
		case R.id.saveBtn:
			// The interstitial is shown only if saveImage returns normally; an IOException is
			// printed and nothing else happens.
			try {
				saveImage();
				displayInterstitial();
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
			
		case R.id.hairColorImageView:
			// 0xFF4488CC is only the colour the picker opens on.
			HSVColorPickerDialog cpd = new HSVColorPickerDialog(FaceDetectActivity.this, 0xFF4488CC, new HSVColorPickerDialog.OnColorSelectedListener() {

				@Override
				public void colorSelected(Integer color) {
					// hairBitmap is set by the first hair pick, which also creates key 1 in
					// replaceMap, so this check also makes sure adjustColor finds an index.
					if(hairBitmap !=null){
						adjustColor(hairBitmap,color,mImageView,1);
					}else{
						Toast.makeText(getApplicationContext(),"first select the hair for changing color", Toast.LENGTH_LONG).show();
					}
				}
			});
			cpd.setTitle("Pick Hair color");
			cpd.show();
			break;
		case R.id.mustcheColorImage:
			HSVColorPickerDialog cpd1 = new HSVColorPickerDialog(FaceDetectActivity.this, 0xFF4488CC, new HSVColorPickerDialog.OnColorSelectedListener() {

				@Override
				public void colorSelected(Integer color) {
					if(mustacheBitmap !=null){
						adjustColor(mustacheBitmap,color,mImageView,2);
					}else{
						Toast.makeText(getApplicationContext(),"first select the mustache for changing color", Toast.LENGTH_LONG).show();
					}
				}
			});
			cpd1.setTitle("Pick Mustache color");
			cpd1.show();
			break;
			
		case R.id.layoutGoto:
			Intent intent = new Intent(FaceDetectActivity.this, MyGallery.class);
			startActivity(intent);
			break;
			
		case R.id.layoutTranslation:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://play.google.com/store/apps/developer?id=examplestudio")));
			break;
			
		case R.id.layoutBookMark:
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("market://details?id=com.action.apps.games.face.changer.change.me.hair.bread.free")));
			break;
			
		case R.id.layoutRepeat:
			btnShareOnClick();
			break;
		}
	}

	// Tints picture with myColor and swaps it in at the overlay index stored under hashKey,
	// which must already be in replaceMap. It always starts from the untinted picked bitmap, so
	// repeated picks do not stack colors.
	private void adjustColor(Bitmap picture, int myColor, DraggableImageView imageView, int hashKey) {
        // The copy is one pixel smaller each way, e.g. a 200x150 picture gives 199x149.
        Bitmap resultBitmap = Bitmap.createBitmap(picture, 0, 0, picture.getWidth() - 1, picture.getHeight() - 1);
         Paint p = new Paint();
        // Each RGB channel is multiplied by the chosen colour's channel over 255 and the add value
        // 1 goes to blue only; with 0xFF4488CC a white pixel becomes 68,136,205. Alpha is left as
        // it was.
        ColorFilter filter = new LightingColorFilter(myColor, 1);
        p.setColorFilter(filter);
        DraggableBitmap stamp = new DraggableBitmap(resultBitmap);
        // The new stamp wraps the same bitmap object that the canvas below draws into.
        imageView.replaceOverlayBitmap(stamp, replaceMap.get(hashKey));
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(resultBitmap, 0, 0, p);
	}
	
	/* Share code */

	private void btnShareOnClick() {
		// Shares plain text built from Constant.AppUrl through the system chooser.
		String url = Constant.AppUrl;
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT," Face Changer Change me  App Available here.." + "Play Link " + url);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,  "Face Changer Change me");
		
		startActivity(Intent.createChooser(sendIntent, "Share via"));

	}
	
										/* capture and take image from gallery*/
	private void startGalleryActivity() {
		// The picked image's uri comes back to onActivityResult under LIBRARY_PIC_REQUEST.
		Intent libraryIntent = new Intent(Intent.ACTION_PICK);
		libraryIntent.setType("image/*");
		startActivityForResult(libraryIntent, LIBRARY_PIC_REQUEST);
	}

	private void startCamera() {
	    // The camera is told to write to a file from getOutputMediaFileUri; that uri is kept in
	    // imageUri for the crop step.
	    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
	    imageUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
	    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
	    startActivityForResult(intent, CAMERA_CAPTURE);
	}
	
	public Uri getOutputMediaFileUri(int type) {
		return Uri.fromFile(getOutputMediaFile(type));
	}

	// Uses external storage if mounted, else the app's files directory. The name is built from
	// year, short month name, day, unpadded hour, minutes and seconds, so two calls in the same
	// second give the same file.
	private  File getOutputMediaFile(int type) {
		String location= null;
		if (isSdPresent()) {
			location = Environment
			.getExternalStorageDirectory().toString();
        
        } else {
 			location = getFilesDir().toString();
        }
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMMddHmmss");
        String formattedDate = df.format(c.getTime());
     
        File file = new File(location + "/"+formattedDate+".9.JPEG");

		return file;
	}
		// True only when external storage state is MEDIA_MOUNTED, so read-only media counts as
		// absent.
		public static boolean isSdPresent() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		 Log.i("MakeMachine", "resultCode: " + resultCode);
	     // Cancelled or failed results are dropped and the screen keeps its current picture.
	     if(resultCode == Activity.RESULT_OK){
	            if (requestCode == CAMERA_CAPTURE) {
	            	try{
		                	// the camera usually returns no data when EXTRA_OUTPUT was given; keep the saved uri then
		                	if (data != null && data.getData() != null) {
		                		imageUri = data.getData();
		                	}
		                    performCrop();
	                }catch(Exception e){}
	            }else if (requestCode == PIC_CROP) {
	                 // The crop request asks for return-data, so the cropped picture arrives as a
	                 // bitmap extra rather than a uri.
	                 Bitmap thePic = data.getParcelableExtra("data");
	                 if(thePic != null){
	              		 // The scaled copy is kept in cameraBitmap, while the view itself is given
	              		 // the bitmap returned by the crop.
	              		 cameraBitmap = createScaledBitmap(thePic, ScalingLogic.FIT);
	              		 mImageView.removeAll();
	              		 // The old overlay indices no longer exist after removeAll, so the map
	              		 // must be emptied with them or later picks would replace a missing layer;
	              		 // the picked pictures go too, so a colour asks for a new pick first.
	              		 replaceMap = new HashMap<Integer, Integer>();
	              		 hairBitmap = mustacheBitmap = null;

	              		 // Clears any background so only the new photo shows behind the overlays.
	              		 mImageView.setBackgroundDrawable(null);
	              		mImageView.setImageBitmap(thePic);
	              		 
	              	}else{
	               	  Toast.makeText(getApplicationContext(),"no image selected", Toast.LENGTH_LONG).show();
	              	}
	            }else if (requestCode == LIBRARY_PIC_REQUEST){
	     			// The gallery result's uri replaces the camera uri before cropping.
	     			imageUri = data.getData();
                    performCrop();
     		}
	    }
	}

	@SuppressLint("SimpleDateFormat")
	public void saveImage() throws IOException {
		String _location = null;
		if (isSdPresent()) {
			File folder = new File(extStorageDirectory+newFolder);
			if(!folder.exists()){
				// mkdirs also creates missing parent folders; its result is not checked.
				folder.mkdirs();
			}
			_location = extStorageDirectory+newFolder;
		} else {
			try {
				File myNewFolder = new File(getFilesDir() + newFolder);
				 if(!myNewFolder.exists()){
					 // mkdir makes only the last folder, which is enough because the files
					 // directory already exists.
					 myNewFolder.mkdir();
				 }
			} catch (Exception e) {
				Toast.makeText(this, "Desire folder in sd card not found", Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
			_location = getFilesDir() + newFolder;
		}
	     Calendar c = Calendar.getInstance(); 
	      SimpleDateFormat df = new SimpleDateFormat("yyyyMMMddHmmss");
	      String formattedDate = df.format(c.getTime());
	      // Named with the same date pattern as camera files, so saves within one second share a
	      // name and the later one overwrites.
	      File file = new File(_location + "/"+formattedDate+".9.JPEG");
		try {
			FileOutputStream fos = new FileOutputStream(file);
			// The drawing cache is copied before being disabled, because turning it off can
			// release the cached bitmap.
			mImageView.setDrawingCacheEnabled(true);
			Bitmap bitmap = Bitmap.createBitmap(mImageView.getDrawingCache()); 
			mImageView.setDrawingCacheEnabled(false);
			// Quality 100 is the highest JPEG setting.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.close();
			Toast.makeText(this, "Successfully saved", Toast.LENGTH_LONG).show();
		} catch (FileNotFoundException e) {
			Toast.makeText(this, "Error", Toast.LENGTH_LONG).show();
		}
	}
	// Draws the srcRect part of the bitmap into a new bitmap sized by dstRect. With FIT on a
	// 1080x1920 screen a 256x256 picture has aspect 1 above 0.5625, so it becomes 1080x1080.
	public static Bitmap createScaledBitmap(Bitmap unscaledBitmap,ScalingLogic scalingLogic) {
		Rect srcRect = calculateSrcRect(unscaledBitmap.getWidth(), unscaledBitmap.getHeight(),mWidth, mHeight, scalingLogic);
		
		Rect dstRect = calculateDstRect(unscaledBitmap.getWidth(), unscaledBitmap.getHeight(),mWidth, mHeight, scalingLogic);
		
		Bitmap scaledBitmap = Bitmap.createBitmap(dstRect.width(),dstRect.height(), Config.ARGB_8888);
		
		Canvas canvas = new Canvas(scaledBitmap);
		canvas.drawBitmap(unscaledBitmap, srcRect, dstRect, new Paint(Paint.FILTER_BITMAP_FLAG));
		return scaledBitmap;
	}
	// CROP takes a centred region with the target's aspect, e.g. source 400x200 into 100x100:
	// aspect 2 above 1, width 200, left 100, giving Rect(100,0,300,200). Any other logic uses the
	// whole source.
	public static Rect calculateSrcRect(int srcWidth, int srcHeight, int dstWidth,int dstHeight, ScalingLogic scalingLogic) {
		if (scalingLogic == ScalingLogic.CROP) {
			final float srcAspect = (float) srcWidth / (float) srcHeight;
			final float dstAspect = (float) dstWidth / (float) dstHeight;

			if (srcAspect > dstAspect) {
				final int srcRectWidth = (int) (srcHeight * dstAspect);
				final int srcRectLeft = (srcWidth - srcRectWidth) / 2;
				return new Rect(srcRectLeft, 0, srcRectLeft + srcRectWidth,srcHeight);
			} else {
				final int srcRectHeight = (int) (srcWidth / dstAspect);
				final int scrRectTop = (srcHeight - srcRectHeight) / 2;
				return new Rect(0, scrRectTop, srcWidth, scrRectTop+ srcRectHeight);
			}
		} else {
			return new Rect(0, 0, srcWidth, srcHeight);
		}
	}
	// FIT keeps the source aspect and fills the target's width when the source is wider, otherwise
	// its height; any other logic returns the full target size.
	public static Rect calculateDstRect(int srcWidth, int srcHeight, int dstWidth,int dstHeight, ScalingLogic scalingLogic) {
		if (scalingLogic == ScalingLogic.FIT) {
			final float srcAspect = (float) srcWidth / (float) srcHeight;
			final float dstAspect = (float) dstWidth / (float) dstHeight;

			if (srcAspect > dstAspect) {
				return new Rect(0, 0, dstWidth, (int) (dstWidth / srcAspect));
			} else {
				return new Rect(0, 0, (int) (dstHeight * srcAspect), dstHeight);
			}
		} else {
			return new Rect(0, 0, dstWidth, dstHeight);
		}
	}
	private void performCrop() {
        // Asks the system crop screen for a 256x256 result returned in the result intent; aspect 0
        // by 0 puts no fixed ratio on the selection.
        Intent cropIntent = new Intent("com.android.camera.action.CROP");		            
	    cropIntent.setDataAndType(imageUri, "image/*");
	    cropIntent.putExtra("crop", "true");
	    cropIntent.putExtra("aspectX",0);
	    cropIntent.putExtra("aspectY", 0);
	    cropIntent.putExtra("outputX", 256);
	    cropIntent.putExtra("outputY", 256);
	    cropIntent.putExtra("return-data", true);
	    // A device with no crop screen, or one that refuses, leaves the picture as it was and says so.
	    try{
			startActivityForResult(cropIntent, PIC_CROP);
	    }catch(Exception e){
	    	Toast.makeText(getApplicationContext(),"no image selected", Toast.LENGTH_LONG).show();
	    }
    }
	
	
	@Override
	public void onBackPressed() {
		// Back never closes the activity directly; the exit dialog's close button does.
		showCustomDialog();
	}
	
	@Override
	public void onResume() {
		// StartApp is told about resume and pause alongside the activity lifecycle.
		startAppAd.onResume();
		super.onResume();
	}
	
	@Override
	public void onPause() {
		startAppAd.onPause();
		super.onPause();
	}

	public void showCustomDialog() {
		final Dialog exitDialog = new Dialog(this);

		exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Not cancelable, so back or an outside touch cannot dismiss it; only the close button
		// does.
		exitDialog.setCancelable(false);
		exitDialog.setContentView(R.layout.exit_dialog);
		exitDialog.show();

		final ImageView disable_touch = (ImageView) exitDialog
				.findViewById(R.id.img_disable_touch);
		final ImageView fire_works = (ImageView) exitDialog
				.findViewById(R.id.img_fire_works);
		final SAutoBgButton btn = (SAutoBgButton) exitDialog
				.findViewById(R.id.myCloseButton);

		/** Onclick listener of dialog ( Exit Popup ) */

		disable_touch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id="
								+ "com.action.apps.games.studio.disable.touch.prank.free")));

			}
		});

		fire_works.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id="
								+ "com.action.apps.games.studio.fire.works.screen.effect")));

			}
		});

		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dismisses the dialog before finishing, then lets StartApp handle the back event.
				exitDialog.dismiss();
				finish();
				startAppAd.onBackPressed();
			}
		});
	}

	
}
