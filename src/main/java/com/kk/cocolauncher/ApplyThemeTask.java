/*
 * Runs the theme apply step for a MyThemeDetail screen off the UI thread. onPreExecute shows a
 * spinner and pins the screen orientation, doInBackground calls detail.setWallpaper, and
 * onPostExecute hides the spinner, frees the orientation, sets detail.active back to true, shows a
 * toast and finishes the activity. The raw AsyncTask callbacks only forward to the typed apply
 * methods.
 */
package com.kk.cocolauncher;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.Toast;

class ApplyThemeTask extends AsyncTask {
	final MyThemeDetail detail;
	
	ApplyThemeTask(MyThemeDetail detail) {
		this.detail = detail;
	}

	private ProgressDialog progressDialog = null;
	private WindowManager windowManager;
	private int rotation;

	/**
	 * Always reports success; an exception from setWallpaper is not caught here.
	 */
	protected Boolean applyInBackground(Object... params) {
		detail.setWallpaper();
		return true;
	}

	protected void onApplyDone(Boolean result) {
		// A failed dismiss is ignored so the orientation reset, the toast and finish still run.
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
			// Do nothing.
		}
		// 自動回転を再開
		detail.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		detail.active = true;
		Toast.makeText(detail, R.string.toast_setup_theme, Toast.LENGTH_LONG).show();
		detail.finish();
	}

	protected void onApplyProgress(Integer... progress) {

	}

	@Override
	protected Object doInBackground(Object... params) {
		return applyInBackground(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onApplyDone((Boolean)result);
	}

	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(detail);
		progressDialog.setMessage(detail.getString(R.string.theme_loading));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();
		 // 処理中は画面の向きを一時的に固定
		windowManager = detail.getWindowManager();
		rotation = windowManager.getDefaultDisplay().getRotation();
		// Locks the orientation that matches the current display rotation, e.g. ROTATION_90 gives
		// LANDSCAPE, so turning the device during the task does not recreate the activity under
		// the dialog.
		if (rotation == Surface.ROTATION_0) {
			detail.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else if (rotation == Surface.ROTATION_90) {
			detail.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (rotation == Surface.ROTATION_180) {
			detail.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
		} else if (rotation == Surface.ROTATION_270) {
			detail.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
		}

	}

	@Override
	protected void onProgressUpdate(Object... values) {
		onApplyProgress((Integer[]) values);
	}
}
