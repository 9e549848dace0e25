/*
 * Shows a bundled HTML asset in a TextView and fetches its images in the background. onCreate
 * reads the asset into a string and passes it to Html.fromHtml with this activity as the
 * ImageGetter. For each image, getDrawable returns a LevelListDrawable that shows a placeholder at
 * level 0 and starts a LoadImage task. When the bitmap arrives on the main thread, the task adds
 * it as level 1, switches to it, resizes the bounds and re-sets the TextView text so the layout is
 * redone.
 */
package com.tutorial.myrobot.view.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.TextView;

import com.tutorial.myrobot.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;

public class TestImageGetter extends Activity implements Html.ImageGetter {
	URI indexUrl;
	private TextView mTv;
	private static final String TAG = "TestImageGetter";

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

        setContentView(R.layout.test_html);
        mTv = (TextView) findViewById(R.id.mTv);

        try {
	        InputStream is = getAssets().open("json/AMU_Diploma_Entrance2016_17-p2.html");
	        // The buffer is sized from available() and filled with one read; new String decodes
	        // the bytes with the platform default charset.
	        int size = is.available();
	        byte[] buffer = new byte[size];
	        is.read(buffer);
	        is.close();
	        String text = new String(buffer);
	        // The TagHandler argument is null, so tags that Html does not know are dropped.
	        mTv.setText(Html.fromHtml(text, this, null));

        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	@Override
	@SuppressWarnings("deprecation")
	public Drawable getDrawable(String source) {
		LevelListDrawable d = new LevelListDrawable();
		// The placeholder's intrinsic size sets the first bounds, so the text layout reserves that
		// space until the real image arrives.
		Drawable empty = getResources().getDrawable(R.drawable.arrow_down);
		
		d.addLevel(0, 0, empty);
		d.setBounds(0, 0, empty.getIntrinsicWidth(), empty.getIntrinsicHeight());
		
		// The source and the drawable travel to the task as untyped Object params, and
		// doInBackground casts them back in the same order.
		new LoadImage().execute(source, d);
		
		return d;
	}
	
	class LoadImage extends AsyncTask<Object, Void, Bitmap> {

		private LevelListDrawable mDrawable;

		@Override
		protected Bitmap doInBackground(Object... params) {
			// Runs on a worker thread. The source must be an absolute URL that java.net.URL can
			// open; otherwise the exception is printed, null is returned and the placeholder
			// stays.
			String source = (String) params[0];
			mDrawable = (LevelListDrawable) params[1];
			Log.d(TAG, "doInBackground " + source);
			try {
				InputStream is = new URL(source).openStream();
				return BitmapFactory.decodeStream(is);
			} catch (FileNotFoundException e) {
			    e.printStackTrace();
            } catch (MalformedURLException e) {
			     e.printStackTrace();
			} catch (IOException e) {
				 e.printStackTrace();
            }
			return null;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			Log.d(TAG, "onPostExecute drawable " + mDrawable);
			Log.d(TAG, "onPostExecute bitmap " + bitmap);
			if (bitmap != null) {
                // Only the screen width is used: the image is stretched to the width minus 20
                // pixels but keeps the bitmap's own height.
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int height = metrics.heightPixels;
                int width = metrics.widthPixels;

                BitmapDrawable d = new BitmapDrawable(bitmap);

				// Adding level 1 and selecting it makes the LevelListDrawable swap the placeholder
				// for the loaded bitmap.
				mDrawable.addLevel(1, 1, d);
				mDrawable.setBounds(0, 0, width - 20, bitmap.getHeight());
				mDrawable.setLevel(1);
				// re-set the text so the TextView picks up the loaded image
				mTv.setText(mTv.getText());
			}
		}
	}
}
