/*
 * Fetches the sceneries from the server and shows them in a GalleryFlow that can scroll without
 * end; choosing one opens SceneryDetailActivity with that scenery's items. getSceneries replaces
 * the shared sceneries list on each reply, and the adapter reports Integer.MAX_VALUE positions
 * that wrap onto that list by modulo.
 */
package com.rennolix.iptv.activity.hotel;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.rennolix.frame.GsonRequest;
import com.rennolix.frame.VolleySingleton;
import com.rennolix.iptv.activity.TitleActivity;
import com.rennolix.iptv.bean.Scenery;
import com.rennolix.iptv.widget.GalleryFlow;
import com.rennolix.iptv2.R;

import java.util.ArrayList;
import java.util.List;

public class SceneryActivity extends TitleActivity implements AdapterView.OnItemClickListener {
	
	/**
	 * Shared between the response callback, which refills it, and the adapter, which maps every
	 * position onto it.
	 */
	private List<Scenery> sceneries;
	
	private GalleryFlow contentView;
	
	private SceneryGalleryAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_scenery);
		super.onCreate(savedInstanceState);
		sceneries = new ArrayList<Scenery>();
		
		contentView = (GalleryFlow) findViewById(R.id.scenery_list_view);
		contentView.setTransitionEffect(GalleryFlow.TransitionEffect.ARCH_UP);
		contentView.setOnItemClickListener(this);
		contentView.setMaxScroll(0.5f);
		contentView.setMinZoom(0.9f);
		contentView.setMaxZoom(1f);
		adapter = new SceneryGalleryAdapter();
		contentView.setAdapter(adapter);
		
		getSceneries();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Scenery s = (Scenery) parent.getItemAtPosition(position);
		Intent intent = new Intent(this, SceneryDetailActivity.class);
		// putParcelableArrayListExtra needs an ArrayList, so the item array is copied into one; a
		// null array sends an empty list.
		ArrayList<Scenery.Item> list = new ArrayList<Scenery.Item>();
		if (s.getItems() != null) {
			for (Scenery.Item item : s.getItems()) {
				list.add(item);
			}
		}
		intent.putParcelableArrayListExtra("info_list", list);
		startActivity(intent);
	}

	private void getSceneries() {

		// No parameters are posted with this request.
		GsonRequest<Scenery[]> request = new GsonRequest<Scenery[]>(Method.POST,
				sp.getUrl("GetScenery"), Scenery[].class, null,
				new Response.Listener<Scenery[]>() {

					@Override
					public void onResponse(Scenery[] vods) {
						Log.d(TAG, "vods " + vods);
						// Cleared before refilling, so a reply replaces the list instead of
						// appending to it; a null reply leaves it empty and the gallery shows
						// nothing.
						sceneries.clear();
						if (vods != null) {
							for (Scenery s : vods) {
								sceneries.add(s);
							}
						}
						adapter.notifyDataSetChanged();
						// Example with 4 sceneries: Integer.MAX_VALUE / 2 is 1073741823, its
						// remainder by 4 is 3, so the selection is 1073741820, which wraps to
						// index 0.
						if (!sceneries.isEmpty()) {
							// start in the middle of the endless list, on the first item
							contentView.setSelection(Integer.MAX_VALUE / 2
									- Integer.MAX_VALUE / 2 % sceneries.size());
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(SceneryActivity.this, R.string.error_get_data, Toast.LENGTH_SHORT).show();
					}
				});

		VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(
				request);
	}
	
	private class SceneryGalleryAdapter extends BaseAdapter {
		
		private int imageWidth;
		private int imageHeight;
		
		/**
		 * Measures the default image once without decoding its pixels; its size caps each loaded
		 * picture and sets the cell padding.
		 */
		public SceneryGalleryAdapter() {
			BitmapFactory.Options options = new BitmapFactory.Options();
	        options.inJustDecodeBounds = true;	        
	        BitmapFactory.decodeResource(getResources(), R.drawable.scenery_default_image, options);
	        imageWidth = options.outWidth;
	        imageHeight = options.outHeight;
		}

		@Override
		public int getCount() {
			// A non-empty list reports Integer.MAX_VALUE positions and getItem folds a position
			// back with modulo, e.g. position 7 with 3 sceneries gives index 1.
			return (sceneries == null || sceneries.isEmpty()) ? 0 : Integer.MAX_VALUE;
		}

		@Override
		public Scenery getItem(int position) {
			return (sceneries == null || sceneries.isEmpty()) ? null : sceneries
					.get(position % sceneries.size());
		}

		@Override
		public long getItemId(int position) {
			Scenery item = getItem(position);
			return item == null ? 0 : item.getId();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Scenery item = getItem(position);

			View view = View.inflate(SceneryActivity.this, R.layout.list_item_scenery, null);
			TextView nameView = (TextView) view.findViewById(R.id.item_name_view);
			ImageView imageView = (ImageView) view.findViewById(R.id.item_image_view);

			nameView.setText(item.getName());
			ImageLoader.ImageListener listener = ImageLoader.getImageListener(imageView,
					0, R.drawable.scenery_default_image);
			String imagePath = sp.getImagePath(item.getImagePath());
			// Volley scales the downloaded bitmap to fit within the default image's width and
			// height.
			VolleySingleton.getVolleySingleton(context).getImageLoader().get(
					imagePath, listener, imageWidth, imageHeight);
			// Top padding is three eighths of the default image height and bottom padding one
			// eighth, e.g. a 240 px image gives 90 and 30.
			view.setPadding(0, imageHeight * 3 / 8, 0, imageHeight / 8);
			return view;
		}
		
	}

}
