/*
 * Favorites screen with a type list on the left and a grid of favorited videos. Each onResume
 * queues two Volley requests: the consume records by GET and the favorite record by POST. When the
 * favorite arrives and the selected type is position 0, a second POST fetches the Vod objects for
 * its id string into the vods list shown by the grid adapter. Clicking a grid item passes both
 * lists and the position to the video detail screen. Volley delivers these listeners on the main
 * thread, so they update lists and adapters directly.
 */
package com.rennolix.iptv.activity.hotel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.rennolix.frame.GsonArray;
import com.rennolix.frame.GsonRequest;
import com.rennolix.frame.VolleySingleton;
import com.rennolix.iptv.activity.TitleActivity;
import com.rennolix.iptv.activity.vod.VodDetailActivity;
import com.rennolix.iptv.adapter.VodGridAdapter;
import com.rennolix.iptv.bean.Consume;
import com.rennolix.iptv.bean.Favorite;
import com.rennolix.iptv.bean.Vod;
import com.rennolix.iptv.util.IptvUtil;
import com.rennolix.iptv2.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;

/**
 * 视频软件收藏夹
 */
public class FavoriteActivity extends TitleActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
	
	private ListView typeListView;
	private GridView contentGridView;
	private FavoriteTypeListAdapter typeAdapter;
	private VodGridAdapter vodAdapter;
	private Favorite favorite;
	/**
	 * vods and consumes are the same list objects handed to VodGridAdapter, so they are always
	 * changed in place with clear and add, never reassigned.
	 */
	private List<Vod> vods = new ArrayList<Vod>();
	private List<Consume> consumes = new ArrayList<Consume>();
	/**
	 * Starts at 0, the same position the type adapter is built with, so the first favorite
	 * response loads videos without any selection event.
	 */
	private int currentTypePosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_favorite);
		super.onCreate(savedInstanceState);
		typeListView = (ListView) findViewById(R.id.typeListView);
		contentGridView = (GridView) findViewById(R.id.favorite_grid_view);
		vodAdapter = new VodGridAdapter(this, vods, consumes);
		typeAdapter = new FavoriteTypeListAdapter(this, 0);
		contentGridView.setAdapter(vodAdapter);
		typeListView.setAdapter(typeAdapter);
		
		// setListener
		typeListView.setOnItemSelectedListener(this);
		contentGridView.setOnItemClickListener(this);
	}
	
	@Override
	protected void onResume() {
		// Both requests are sent on every resume, so coming back from the detail screen refreshes
		// the data. The order of their responses is not fixed.
		getConsumesFromServer();
		getFavorite();
		super.onResume();
	}

	/**
	 * 从服务器读取消费信息
	 */
	private void getConsumesFromServer() {
		String url = sp.getUrl("GetConsume") + "?mac=" + IptvUtil.getMacAddress(context);
		JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				try {
					GsonArray<Consume> array = new GsonArray<Consume>(Consume.class);
					List<Consume> list = array.fromJSONArray(response);
					// A null or empty result keeps the previous consume records, and parse errors
					// are swallowed, so the lists are not cleared on a bad response.
					if(list != null && list.size() > 0) {
						consumes.clear();
						consumes.addAll(list);
					}
				} catch(Exception e) {}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				
			}
		});
		VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(jsonArrayRequest);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch(parent.getId()) {
			case R.id.favorite_grid_view:
				// Only Vod items open the detail screen.
				if(parent.getItemAtPosition(position) instanceof Vod) {
					startVodDetailActivity(position);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		switch(parent.getId()) {
			case R.id.typeListView:
				// Selecting the row that is already current does nothing. Only position 0 has a
				// loader; other positions update the adapter's highlight only.
				if(position != currentTypePosition) {
					currentTypePosition = position;
					typeAdapter.refresh(currentTypePosition);
					switch(currentTypePosition) {
						case 0:
							getVodFavorite();
							break;
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {}
	
	/**
	 * 从服务器读取视频软件收藏信息
	 */
	private void getFavorite() {
		Map<String, String> params = new TreeMap<String, String>();
		params.put("mac", IptvUtil.getMacAddress(context));
		GsonRequest<Favorite> gsonRequest = new GsonRequest<Favorite>(Method.POST, 
				sp.getUrl("GetFavorite"), Favorite.class, params, new Response.Listener<Favorite>() {
			@Override
			public void onResponse(Favorite response) {
				// The favorite is kept so that selecting type 0 later can reload videos without
				// fetching it again.
				favorite = response;
				Log.i(TAG, "Favorite " + response);
				switch(currentTypePosition) {
					case 0:
						getVodFavorite();
						break;
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e(TAG, "GetFavorite failed", error);
				Toast.makeText(FavoriteActivity.this, R.string.error_get_data, Toast.LENGTH_SHORT).show();
			}
		});
		VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(gsonRequest);
	}
	
	/**
	 * 获取视频软件收藏
	 */
	private void getVodFavorite() {
		// Until the favorite response has arrived this sends nothing, so selecting type 0 earlier
		// shows no videos.
		if(favorite != null) {
			Map<String, String> params = new TreeMap<String, String>();
			params.put("ids", favorite.getVodIds());
			GsonRequest<Vod[]> vodRequest = new GsonRequest<Vod[]>(Method.POST, 
					sp.getUrl("GetVod"), Vod[].class, params, new Response.Listener<Vod[]>() {
				@Override
				public void onResponse(Vod[] response) {
					Log.d(TAG, "vods " + response);
					// The list is cleared even when the response is null, so a null reply empties
					// the grid.
					vods.clear();
					if(response != null) {
						for(Vod v : response) {
							vods.add(v);
						}
					}
					vodAdapter.notifyDataSetChanged();
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					Log.e(TAG, "GetVod failed", error);
					Toast.makeText(FavoriteActivity.this, R.string.error_get_data, Toast.LENGTH_SHORT).show();
				}
			});
			VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(vodRequest);
		}
	}
	
	/**
	 * 起动视频软件详情界面
	 * @param position 位置信息
	 */
	private void startVodDetailActivity(int position) {
		Intent intent = new Intent(this, VodDetailActivity.class);
		intent.putExtra("position", position);
		// The casts hold because both fields are created as ArrayList and only mutated. position
		// indexes into the vod_list sent with it.
		intent.putParcelableArrayListExtra("vod_list", (ArrayList<? extends Parcelable>) vods);
		intent.putParcelableArrayListExtra("consume_list", (ArrayList<? extends Parcelable>) consumes);
		startActivity(intent);
	}

	/**
	 * 收藏视频软件左侧类别列表适配器
	 */
	public class FavoriteTypeListAdapter extends BaseAdapter {
		
		private String[] types;
		/**
		 * The adapter's own copy of the selected row, changed only through refresh, which also
		 * redraws the list.
		 */
		private int currentTypePosition;
		private Context context;
		
		public FavoriteTypeListAdapter(Context context, int currentTypePosition) {
			// The type names come from the favorite_type string array, so its length sets the row
			// count.
			this.types = context.getResources().getStringArray(R.array.favorite_type);
			this.context = context;
			this.currentTypePosition = currentTypePosition;
		}
		
		public void refresh(int position) {
			currentTypePosition = position;
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return types != null ? types.length : 0;
		}

		@Override
		public String getItem(int position) {
			return types != null ? types[position] : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService
					(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.vod_type_list_item, null);
			if(position == currentTypePosition) {
			}
			TextView nameTextView = (TextView) view.findViewById(R.id.nameTextView);
			nameTextView.setText(getItem(position));
			return view;
		}
	}
}
