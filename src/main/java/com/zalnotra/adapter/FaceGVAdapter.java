/*
 * Fills a fixed 42-cell emoji grid from image names, decoding each image from the app's "face/"
 * asset folder. The first mFacesValueSize cells show faces, cell 41 shows the entry right after
 * them, and the cells in between are hidden. clear() drops the Context, after which getView can no
 * longer inflate or decode.
 */
package com.zalnotra.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalnotra.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class FaceGVAdapter extends BaseAdapter {

	public List<String> list;
	public Context mContext;
	public int mFacesValueSize;
	
	public FaceGVAdapter(List<String> list, Context mContext, int facesValueSize) {
		this.list = list;
		this.mContext = mContext;
		mFacesValueSize = facesValueSize;

	}
	
	public void clear() {
		mContext = null;
	}


	@Override
	public int getCount() {
		// Example: with mFacesValueSize 20, cells 0 to 19 show list entries 0 to 19, cells 20 to
		// 40 are invisible and cell 41 shows entry 20. The list therefore needs at least
		// mFacesValueSize + 1 entries.
		return 42;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHodler h = null;
		if (convertView == null) {
			h = new ViewHodler();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.tk_face_image_wb, null);
			h.iv = (ImageView) convertView;
			convertView.setTag(h);
		} else {
			h = (ViewHodler) convertView.getTag();
		}

		// A decode failure is only logged, so the cell keeps whatever bitmap a reused view last
		// had.
		try {
			Bitmap bitmap;
			if(position < mFacesValueSize) {
				bitmap= decodeAsset(list.get(position));
				h.iv.setImageBitmap(bitmap);
			}
			if (position == 41) {
				bitmap= decodeAsset(list.get(mFacesValueSize));
				h.iv.setImageBitmap(bitmap);
			}
			if (position >= mFacesValueSize && position < 41) {
				h.iv.setVisibility(View.INVISIBLE);

			} else {
				h.iv.setVisibility(View.VISIBLE);
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		return convertView;
	}

	private Bitmap decodeAsset(String name) throws IOException {
		// The asset stream is closed in the finally block whether or not decoding succeeds.
		InputStream in = mContext.getAssets().open("face/" + name);
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
	}

	public class ViewHodler {
		public ImageView iv;
	}

}
