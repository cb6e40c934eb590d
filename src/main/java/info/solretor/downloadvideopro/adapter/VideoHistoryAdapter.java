/*
 * Shows history rows in a grid from a cursor. Each row's thumbnail is loaded from the local file
 * path in column 3, and rows whose id is selected are tinted. Selection lives in selectedItems,
 * keyed by the row id in cursor column 0, so it follows the data rather than the recycled views.
 * The set, deselect and clear methods update the map and call notifyDataSetChanged, and bindView
 * then repaints every background. The position-based methods move the adapter's cursor to the
 * given position as a side effect.
 */
package info.solretor.downloadvideopro.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import info.solretor.downloadvideopro.R;

import java.util.HashMap;
import java.util.Set;

public class VideoHistoryAdapter extends CursorAdapter {
	private DisplayImageOptions displayOptions;
	private LayoutInflater inflater = null;

	/**
	 * Long row id to Boolean, for selected ids only: bindView highlights any id present, and
	 * isSelected reads the value.
	 */
	private HashMap selectedItems = new HashMap();


	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public VideoHistoryAdapter(final Context context, Cursor c, int flags) {
		super(context, c, flags);
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
		// The launcher icon is shown while loading and on failure. Images are cached in memory and
		// on disk, and EXIF orientation is honoured. RGB_565 uses 2 bytes per pixel instead of
		// ARGB_8888's 4, and decoding subsamples by powers of two.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.mipmap.ic_launcher)
				.showImageOnFail(R.mipmap.ic_launcher)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.decodingOptions(bitmapOptions)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.resetViewBeforeLoading(false)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.build();
	}

	public VideoHistoryAdapter(final Context context, Cursor c, boolean autoRequery) {
		// autoRequery is not passed on; the superclass always receives false.
		super(context, c, false);
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.mipmap.ic_launcher)
				.showImageOnFail(R.mipmap.ic_launcher)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.decodingOptions(bitmapOptions)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.resetViewBeforeLoading(false)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.build();
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View rowView = inflater.inflate(R.layout.video_history_gridview_row_layout, null, false);
		// configure view holder
		ThumbnailViewHolder viewHolder = new ThumbnailViewHolder(rowView);
		rowView.setTag(viewHolder);
		return rowView;
	}

	/** A method to set the selected state of the i'th element **/
	public void setItemSelected(int i, boolean selected) {
		Cursor c = this.getCursor();
		// The result of moveToPosition is not checked, so i must be a valid cursor position.
		c.moveToPosition(i);
		long row_id = c.getLong(0);
		if (selected) {
			// Only true is ever stored, and deselection removes the key. As a result, the map's
			// keys are exactly the selected row ids.
			selectedItems.put(row_id, selected);
		} else {
			selectedItems.remove(row_id);
		}
		notifyDataSetChanged();
	}



	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ThumbnailViewHolder viewHolder = (ThumbnailViewHolder) view.getTag();
		String thumbnailImageURL = "file://" + Uri.decode(mCursor.getString(3));
		ImageLoader.getInstance().displayImage(thumbnailImageURL, viewHolder.thumbnail, displayOptions , new ThumbnailLoadListener(this));
		// Both branches set the background because a recycled view still carries the previous
		// row's color.
		if(selectedItems.get(mCursor.getLong(0)) != null) {
			view.setBackgroundColor(context.getResources().getColor(R.color.blue));
		} else {
			view.setBackgroundColor(context.getResources().getColor(android.R.color.background_light));
		}
	}

	/** A method to return a boolean indicating the selected state of the i'th element **/
	public boolean isSelected(int i) {
		Cursor c = this.getCursor();
		c.moveToPosition(i);
		Boolean selected = (Boolean) selectedItems.get(c.getLong(0));
		// A missing key means not selected, so it returns false.
		if (selected == null)
			return false;
		else
			return selected;
	}


	/** Removes the i'th element from the selection. **/
	public void deselectItem(int i) {
		Cursor c = this.getCursor();
		c.moveToPosition(i);
		selectedItems.remove(c.getLong(0));
		notifyDataSetChanged();
	}

	/** Returns a set of the row ids in the selection. **/
	public Set getSelectedIds() {
		// This returns the map's live key set, so later selection changes show through it.
		return selectedItems.keySet();
	}

	/** A convenience method to reset all the selected items. **/
	public void clearSelections() {
		selectedItems.clear();
		notifyDataSetChanged();
	}
}
