/*
 * Shows a strip of up to seven home screen previews above a pager for editing screens. The caller
 * passes screenshots as byte arrays in the gazou extra, along with a start page and an orientation
 * code. onCreate decodes each image at reduced size into a preview slot, fills the remaining slots
 * with placeholder buttons, and wires the delete, add and template controls, using the home and
 * default screen numbers from DbSettings. The pager adapter is attached in onResume, not onCreate.
 * currentScreen and previewContainer are static, so they are shared beyond a single instance.
 */
package com.kk.cocolauncher;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brirovia.adlibs.openxad.OpenXAdView;

import java.util.ArrayList;

public class ScreenEditer extends Activity implements Runnable {
	Context hostContext;
	ViewPager viewPager;
	ScreenPagerAdapter pagerAdapter;
	ArrayList<byte[]> screenImages;
	private int previewWidth;
	private int previewHeight;
	WindowManager windowManager;
	Configuration configuration;
	private boolean firstFocus;
	static LinearLayout previewContainer;

	/**
	 * Number of slots in the preview strip; a home screen count equal to it also disables the add
	 * and template controls.
	 */
	private static int maxScreens = 7;
	/**
	 * Static, so the current page is shared across instances. onCreate sets it to startScreen (the
	 * pager fires no page change for a start on page 0), onPause copies it to startScreen and
	 * onResume restores it.
	 */
	public static int currentScreen = 0;
	private boolean isPortrait = true;
	private boolean ready = true;

	//パラメータークラス
	LinearLayout.LayoutParams previewParams;
	int orientation;
	ImageView deleteView;
	ImageView defaultMarker;
	ImageView rightButton;
	ImageView leftButton;
	int startScreen;
	/**
	 * Static, and replaced on each showProgress call.
	 */
	public static ProgressDialog pd;
	private Thread progressThread;
	boolean insertAfter = false;
	boolean insertBefore = false;
	boolean busy = false;

	  /**
	   * The handler is built in a field initializer on the activity's thread, so messages posted
	   * from run are handled there by ScreenEditerHandler.
	   */
	  private Handler handler	= new ScreenEditerHandler(this);

     protected void onPause() {
    	 super.onPause();
    	 startScreen = currentScreen;
		}

     protected void onResume() {
    	 super.onResume();
    	 // Setting the adapter again on each resume makes the pager reload its pages; passing
    	 // false jumps to startScreen without animation.
    	 viewPager.setAdapter(pagerAdapter);
    	 viewPager.setCurrentItem(startScreen, false);
     }

     protected void onStart() {
    	 super.onStart();
  	}

     protected void onStop() {
    	super.onStop();
  	}

     protected void onDestroy() {
	     super.onDestroy();
  }

     /**
      * Clears the background of view and, recursively, of every descendant, visiting children
      * depth first in index order.
      */
     public static final void cleanupView(View view) {
        view.setBackgroundDrawable(null);

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                cleanupView(viewGroup.getChildAt(i));
            }
        }
     }

	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	}

    /**
     * Shows a spinner that the user cannot cancel, then starts a thread on run, which posts
     * message 0 to the handler after about 200 ms.
     */
    final void showProgress() {
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setCancelable(false);
        pd.show();
        progressThread = new Thread(this);
        progressThread.start();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstFocus = true;
    	setContentView(R.layout.screen_edit);
    	windowManager = getWindowManager();
    	// Must be an ArrayList of byte arrays, one encoded image per screen; if the extra is
    	// missing, screenImages is null and the preview loop below throws.
    	screenImages = (ArrayList<byte[]>) getIntent().getSerializableExtra("gazou");
    	startScreen = getIntent().getIntExtra("startScreen", 0);
    	currentScreen = startScreen;

       	orientation = getIntent().getIntExtra("orientation", 0);
         // shift the orientation value on API 11-13
	    if (Build.VERSION.SDK_INT>=11 && Build.VERSION.SDK_INT<=13) {
    	    // For example, on those levels code 0 becomes 1 (landscape) and code 3 wraps to 0
    	    // (portrait).
    	    if (orientation==0) {
    	    	orientation = 1;
    	    } else if (orientation==1) {
    	    	orientation = 2;
    	    } else if (orientation==2) {
    	    	orientation = 3;
    	    } else if (orientation==3) {
    	    	orientation = 0;
    	    }
	    }

        if (orientation==0) {
  	      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (orientation==1) {
  	      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (orientation==2) {
		  setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
        } else if (orientation==3) {
  	      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        }
        configuration = getResources().getConfiguration();
        previewParams = null;


    	// Preview slots are 10% of the display in the portrait codes and 15% in the landscape
    	// codes, so a 1080 by 1920 display gives 108 by 192 in portrait; the code must be 0 to 3
    	// here, or previewParams stays null.
    	if (orientation==0 || orientation==2) {
			previewParams = new LinearLayout.LayoutParams((int) (windowManager.getDefaultDisplay().getWidth()*0.1),(int) (windowManager.getDefaultDisplay().getHeight()*0.1));
    	} else if (orientation==1  || orientation==3) {
			previewParams = new LinearLayout.LayoutParams((int) (windowManager.getDefaultDisplay().getWidth()*0.15),(int) (windowManager.getDefaultDisplay().getHeight()*0.15));
    	}
        previewParams.weight = 1;

        previewContainer = (LinearLayout)findViewById(R.id.previews);

        for(int i=0; i < maxScreens; i += 1)
        {
        	// Slots that have a screenshot get an image preview; the rest, up to maxScreens,
        	// become placeholder buttons.
        	if (i<=screenImages.size()-1) {
        		ImageView previewImageView = new ImageView(this);
            	BitmapFactory.Options options = new BitmapFactory.Options();
        		BitmapFactory.decodeByteArray(screenImages.get(i), 0, screenImages.get(i).length,options);
                                     options.inJustDecodeBounds = false;
                                     // Decoded with inSampleSize 2 and then scaled by 0.5, so a
                                     // 1080 by 1920 screenshot ends up as a 270 by 480 preview.
                                     options.inSampleSize = 2;
            	Bitmap bitmap = BitmapFactory.decodeByteArray(screenImages.get(i), 0, screenImages.get(i).length,options);
            	Bitmap scaledBitmap;
        		if (bitmap != null) {
              		int width = bitmap.getWidth();
              		int height = bitmap.getHeight();

                  Matrix matrix = new Matrix();
                  matrix.postScale(0.5f, 0.5f);
                  scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
                      matrix, true);
					// The intermediate half-size bitmap is recycled once the scaled copy exists.
					if (!bitmap.isRecycled()) bitmap.recycle();
        		} else {
        			scaledBitmap = null;
        		}
        		previewImageView.setImageBitmap(scaledBitmap);
        		if (scaledBitmap != null && scaledBitmap.isRecycled()) scaledBitmap.recycle();
       			previewImageView.setBackgroundResource(R.drawable.preview_background);
                FrameLayout previewFrameLayout = new FrameLayout(this);
                previewFrameLayout.addView(previewImageView);

        		ImageView defaultIcon = new ImageView(this);
        		defaultIcon.setImageResource(R.drawable.default_screen_on);
        		// The default-screen marker shows only on the slot at index getDefaultScreenNum()-1, so
        		// the stored value is 1-based.
        		if (i!=DbSettings.getDefaultScreenNum()-1) defaultIcon.setVisibility(View.GONE);
        		FrameLayout.LayoutParams onLp;
        		// The marker is 80% of the slot in portrait and 50% otherwise, based on the
        		// resource configuration read above rather than the orientation code.
        		if (configuration.orientation==Configuration.ORIENTATION_PORTRAIT) {
        			onLp = new FrameLayout.LayoutParams((int)(previewParams.width*0.8),(int)(previewParams.height*0.8));
        		} else {
        			onLp = new FrameLayout.LayoutParams((int)(previewParams.width*0.5),(int)(previewParams.height*0.5));
        		}
        		onLp.gravity=Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
                previewFrameLayout.addView(defaultIcon,onLp);
                previewContainer.addView(previewFrameLayout,previewParams);
       			System.gc();
        	} else {
        		Button bt = new Button(this);
        		FrameLayout previewFrameLayout = new FrameLayout(this);
        		bt.setText("*");
        		bt.setTextColor(Color.BLACK);
        		// Slots at index getHomeScreenNum() or above get faded text; with a value of 3, slots
        		// 3 to 6 are faded.
        		if (DbSettings.getHomeScreenNum()-1<i) {
        			bt.setTextColor(Color.parseColor("#55000000"));
        		}
                previewFrameLayout.addView(bt);
                previewContainer.addView(previewFrameLayout,previewParams);
        	}
        }

        deleteView = (ImageView) findViewById(R.id.screenDelete);
        deleteView.setOnClickListener(new ScreenDeleteClickListener(this));

        if (DbSettings.getHomeScreenNum()==1) deleteView.setEnabled(false);

    	rightButton = (ImageView) findViewById(R.id.rightBtn);
        rightButton.setOnClickListener(new ScreenAddClickListener(this));

        leftButton = (ImageView) findViewById(R.id.leftBtn);
        leftButton.setOnClickListener(new ScreenTemplateClickListener(this));

        hostContext = this;
        pagerAdapter = new ScreenPagerAdapter(this);

        // When the home screen count reaches maxScreens, no slot is left, so both the add and
        // template controls are disabled.
        if (DbSettings.getHomeScreenNum()==maxScreens) {
        	rightButton.setEnabled(false);
        	leftButton.setEnabled(false);
        }
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setOnPageChangeListener(new ScreenPageChangeListener(this));
        LinearLayout m_ad = new LinearLayout(this);
        m_ad.addView(new OpenXAdView(this,null));
        ((ViewGroup) findViewById(R.id.openxad)).addView(m_ad);
    }

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	    int orientation = configuration.orientation;
        if(firstFocus) {
			// Measures the first child of the pager's first page only on the first focus, so the
			// pager must already hold a laid-out page with at least one child.
			LinearLayout layout = (LinearLayout)viewPager.getChildAt(0);
			previewWidth = layout.getChildAt(0).getWidth();
			previewHeight = layout.getChildAt(0).getHeight();

            // Any orientation other than portrait or landscape leaves isPortrait unchanged, which
            // starts as true.
            switch(orientation)
            {
				case Configuration.ORIENTATION_PORTRAIT:
					isPortrait = true;
					break;
				case Configuration.ORIENTATION_LANDSCAPE:
					isPortrait = false;
					break;
				default:
					break;
            }
			firstFocus = false;
        }
	}

	@Override
	public void run() {
	    try {
	      // An interrupt only cuts the wait short; message 0 is sent either way.
	      Thread.sleep(200);
	    } catch (InterruptedException e) {
	    	// Ignore.
 		}
	    handler.sendEmptyMessage(0);
	}

}
