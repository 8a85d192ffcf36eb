/*
 * Loads a picture over HTTP on the thread pool and shows it as the image or the background. A
 * result is dropped if the view has since been given another URL, so a reused view never shows an
 * outdated picture.
 */
package tsou.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import tsou.lib.config.NetworkConstant;

/**
 * An ImageView that shows the picture at a URL, loaded off the UI thread. A name without a scheme
 * is a picture on the app's server.
 */
public class XImageView extends ImageView {

	/** The picture this view shows last asked for; a load that finishes later for another is dropped. */
	private String mUrl;

	public XImageView(Context context) {
		super(context);
	}

	public XImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageURL(String url) {
		load(url, false);
	}

	public void setImageURL(String url, boolean flag) {
		load(url, false);
	}

	public void setImageURL8(String url) {
		load(url, false);
	}

	/** Shows the picture as the view's background. */
	public void setBlogBackgroundURL(String url) {
		load(url, true);
	}

	private void load(final String url, final boolean background) {
		// Recorded before the empty check, so a null or empty URL also drops any load still
		// running, while the old picture stays shown.
		mUrl = url;
		if (url == null || url.length() == 0) {
			return;
		}
		// THREAD_POOL_EXECUTOR runs several loads in parallel, whereas plain execute runs tasks
		// one at a time on newer Android.
		new AsyncTask<Void, Void, Bitmap>() {

			@Override
			protected Bitmap doInBackground(Void... params) {
				// A name without "://" is a path on the app server: pic/1.jpg becomes the base URL
				// followed by pic/1.jpg.
				String address = url.contains("://") ? url : NetworkConstant.sPortServe() + url;
				try {
					InputStream in = new URL(address).openStream();
					try {
						// decodeStream returns null for data that is not an image, and
						// onPostExecute ignores it.
						return BitmapFactory.decodeStream(in);
					} finally {
						in.close();
					}
				} catch (IOException e) {
					Log.w("XImageView", "no picture at " + address, e);
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				if (bitmap == null || !url.equals(mUrl)) {
					return;
				}
				if (background) {
					setBackground(new BitmapDrawable(getResources(), bitmap));
				} else {
					setImageBitmap(bitmap);
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
