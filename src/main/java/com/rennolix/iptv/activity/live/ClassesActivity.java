/*
 * Shows a grid of live channel categories fetched from a server and, as the selection moves, fills
 * a side panel with the selected category's name and a joined list of its channel names. onCreate
 * wires the grid to an adapter that holds the same packages and consumes lists the activity uses,
 * then starts the category request. Network responses change those lists in place and call
 * notifyDataSetChanged. Clicking a category opens InternetPlayerActivity with its name and id. A
 * successful payForPlay reloads the consumption list, and that reload redraws the panel for the
 * current selection.
 */
package com.rennolix.iptv.activity.live;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.rennolix.frame.GsonArray;
import com.rennolix.frame.VolleySingleton;
import com.rennolix.iptv.activity.TitleActivity;
import com.rennolix.iptv.bean.Consume;
import com.rennolix.iptv.bean.LiveClass;
import com.rennolix.iptv.bean.LivePackage;
import com.rennolix.iptv.bean.LiveTV;
import com.rennolix.iptv.util.ImageUtil;
import com.rennolix.iptv.util.IptvSP;
import com.rennolix.iptv.util.IptvUtil;
import com.rennolix.iptv2.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ClassesActivity extends TitleActivity implements
		AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

	/**
	 * refreshContent compares against this id: any category whose id is 0 gets the "paid" text
	 * instead of the details panel.
	 */
	private static final int PACKAGE_ID_PAID = 0;

	private LinearLayout contentLayout;
	private LinearLayout statusLayout;
	private LinearLayout contentTimeLayout;

	private AlertDialog dialog;

	private GridView gridView;

	private TextView paidTextView;
	private TextView contentNameTextView;
	private TextView contentPriceTextView;
	private TextView contentStatusTextView;
	private TextView contentTimeTextView;
	private TextView contentProgramsTextView;
	private ImageView loadingImageView;

	/**
	 * Shared by reference with the adapter, so it is only changed in place with clear and addAll;
	 * assigning a new list would leave the grid showing the old one.
	 */
	private List<LiveClass> packages = new ArrayList<LiveClass>();
	private List<Consume> consumes = new ArrayList<Consume>();
	private LiveClassGridAdapter adapter;
	/**
	 * The most recent channel-list request, kept so that a new selection can cancel it before its
	 * reply overwrites the panel with another category's channels.
	 */
	private JsonArrayRequest programsRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_live_package);
		super.onCreate(savedInstanceState);

		loadingImageView = findViewById(R.id.loadingImageView);
		contentLayout = findViewById(R.id.contentLayout);
		statusLayout = findViewById(R.id.statusLayout);
		contentTimeLayout = findViewById(R.id.contentTimeLayout);

		contentNameTextView = findViewById(R.id.contentNameTextView);
		contentPriceTextView = findViewById(R.id.contentPriceTextView);
		contentStatusTextView = findViewById(R.id.contentStatusTextView);
		contentTimeTextView = findViewById(R.id.contentTimeTextView);
		contentProgramsTextView = findViewById(R.id.contentProgramsTextView);
		paidTextView = findViewById(R.id.paidTextView);

		gridView = findViewById(R.id.gridView);

		dialog = new AlertDialog.Builder(this).create();

		// The adapter receives the very list instances the network callbacks fill, so
		// notifyDataSetChanged is all the grid needs to redraw.
		adapter = new LiveClassGridAdapter(this, packages, consumes);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		gridView.setOnItemSelectedListener(this);

		getPackagesFromServer();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 获取消费数据
	 */
	private void getConsumeFromServer() {
		// Consumption records for this device, keyed by its MAC address; on success the old
		// contents are replaced and the panel is recomputed for whichever cell is selected.
		String url = sp.getUrl("GetConsume") + "?mac="
				+ IptvUtil.getMacAddress(context);
		JsonArrayRequest request = new JsonArrayRequest(url,
				new Response.Listener<JSONArray>() {

					@Override
					public void onResponse(JSONArray jsonArray) {
						try {
							GsonArray<Consume> gsonArray = new GsonArray<Consume>(
									Consume.class);
							List<Consume> list = gsonArray.fromJSONArray(jsonArray);
							consumes.clear();
							consumes.addAll(list);

							loadingImageView.setVisibility(View.GONE);
							adapter.notifyDataSetChanged();
							// getSelectedItemPosition returns -1 when nothing is selected, and
							// refreshContent returns early for that value.
							refreshContent(gridView.getSelectedItemPosition());
						} catch (Exception e) {
							e.printStackTrace();
							// A reply that fails to parse is reported the same way as a network
							// error.
							showError();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						showError();
					}
				});
		VolleySingleton.getVolleySingleton(getApplicationContext())
				.addToRequestQueue(request);
	}

	/**
	 * 显示数据异常提示
	 */
	private void showError() {
		// Every failed fetch ends here, and it hides the loading image so the spinner does not
		// stay up after an error.
		Toast.makeText(this, R.string.error_get_data, Toast.LENGTH_SHORT)
				.show();
		loadingImageView.setVisibility(View.GONE);
	}

	/**
	 * 从服务器获取分类数据
	 */
	private void getPackagesFromServer() {
		loadingImageView.setVisibility(View.VISIBLE);
		// Clearing first means a repeated call rebuilds the grid from the reply instead of
		// appending duplicates.
		packages.clear();

		// The category list comes from a fixed address rather than from sp.getUrl, with the device
		// MAC as its only parameter.
		String url = "http://iptv-server.example:8980/live/webService/customCategory?mac="
				+ IptvUtil.getMacAddress(context);
		JsonArrayRequest request = new JsonArrayRequest(url,
				new Response.Listener<JSONArray>() {

					@Override
					public void onResponse(JSONArray jsonArray) {
						try {
							GsonArray<LiveClass> gsonArray = new GsonArray<LiveClass>(
									LiveClass.class);
							List<LiveClass> list = gsonArray.fromJSONArray(jsonArray);
							// Categories are appended in server order, so a grid position is also
							// the index into packages.
							packages.addAll(list);

							loadingImageView.setVisibility(View.GONE);
							adapter.notifyDataSetChanged();
						} catch (Exception e) {
							showError();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						showError();
					}
				});
		VolleySingleton.getVolleySingleton(getApplicationContext())
				.addToRequestQueue(request);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long tag) {
		// The position indexes packages directly because getCount and getItem read that same list.
		LiveClass lp = packages.get(position);
		startPlayerActivity(lp);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long tag) {
		refreshContent(position);
	}

	/**
	 * 刷新内容
	 * 
	 * @param position
	 */
	private void refreshContent(int position) {
		if (position == -1) {
			return;
		}
		// Cancelling comes before the branch, so switching to the paid entry also drops a pending
		// channel list; a cancelled Volley request delivers neither a response nor an error.
		if (programsRequest != null) {
			programsRequest.cancel();
		}
		LiveClass lp = packages.get(position);
		if (lp.getId() != PACKAGE_ID_PAID) {
			contentLayout.setVisibility(View.VISIBLE);
			paidTextView.setVisibility(View.INVISIBLE);

			for (Consume c : consumes) {
				if (c.getTypeId() == 1 && c.getConsumeId() == lp.getId()
						&& !c.isTimeout()) {
					break;
				}
			}

			contentLayout.setVisibility(View.VISIBLE);
			contentNameTextView.setText(lp.getName());
			// Every category that is not the paid entry is shown as free, with the status and
			// expiry rows hidden.
			contentPriceTextView.setText(R.string.free);
			statusLayout.setVisibility(View.INVISIBLE);
			contentTimeLayout.setVisibility(View.INVISIBLE);

			// The channel list for the category, requested with the category id passed as
			// packageId.
			String url = sp.getUrl("GetLiveTV") + "?packageId=" + lp.getId();
			JsonArrayRequest request = new JsonArrayRequest(url,
					new Response.Listener<JSONArray>() {

						@Override
						public void onResponse(JSONArray jsonArray) {
							try {
								GsonArray<LiveTV> gsonArray = new GsonArray<LiveTV>(
										LiveTV.class);
								List<LiveTV> tvs = gsonArray.fromJSONArray(jsonArray);
								String programs = "";
								for (LiveTV tv : tvs) {
									programs += tv.getName() + "\u3001";
								}
								// Each name gets a one-character separator appended, then the
								// final character is dropped: names A and B build A, sep, B, sep,
								// which trims to A, sep, B. An empty list stays empty because
								// length 0 skips the trim.
								if (programs.length() > 1) {
									programs = programs.substring(0,
											programs.length() - 1);
								}
								contentProgramsTextView.setText(programs);
							} catch (Exception e) {
								// A reply that fails to parse clears the text rather than leaving
								// the previous category's channels on screen.
								contentProgramsTextView.setText("");
							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							contentProgramsTextView.setText("");
						}
					});
			// Stored before queueing so that the next selection can cancel it.
			programsRequest = request;
			VolleySingleton.getVolleySingleton(getApplicationContext())
					.addToRequestQueue(request);
		} else {
			// Paid entry: the details are hidden and every text field is blanked, so stale values
			// do not reappear when the panel is shown again.
			contentLayout.setVisibility(View.INVISIBLE);
			paidTextView.setVisibility(View.VISIBLE);

			contentNameTextView.setText("");
			contentPriceTextView.setText("");
			contentProgramsTextView.setText("");
			contentStatusTextView.setText("");
			contentTimeTextView.setText("");
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// Only the panel is hidden; its texts keep their last values until the next
		// refreshContent.
		contentLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * 支付产品
	 * 
	 * @param lp
	 */
	protected void payForPlay(LivePackage lp) {
		// Records a purchase of lp for this device with a POST using typeId=1, the same type that
		// refreshContent matches consumption records against. The server replies with a plain
		// status string.
		String url = sp.getUrl("AddConsume") + "?mac="
				+ IptvUtil.getMacAddress(context) + "&consumeId=" + lp.getId()
				+ "&typeId=1";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String result) {
						Log.d(TAG, "pay result " + result);
						// "200" shows the success message and reloads consumption so the panel
						// reflects the purchase; "100" and "300" show the already-paid and
						// insufficient-funds messages; any other string counts as failure.
						if (result.equals("200")) {
							Toast.makeText(ClassesActivity.this,
									R.string.pay_success, Toast.LENGTH_SHORT)
									.show();
							getConsumeFromServer();
						} else if (result.equals("100")) {
							Toast.makeText(ClassesActivity.this,
									R.string.pay_has_paid, Toast.LENGTH_SHORT)
									.show();
						} else if (result.equals("300")) {
							Toast.makeText(ClassesActivity.this,
									R.string.pay_no_money, Toast.LENGTH_SHORT)
									.show();
						} else {
							Toast.makeText(ClassesActivity.this,
									R.string.pay_faild, Toast.LENGTH_SHORT)
									.show();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// A network error only shows the disconnected message; nothing is retried.
						Toast.makeText(ClassesActivity.this,
								R.string.error_disconnected, Toast.LENGTH_SHORT)
								.show();
					}
				});

		VolleySingleton.getVolleySingleton(getApplicationContext())
				.addToRequestQueue(request);
	}

	/**
	 * 启动播放器Activity
	 * 
	 * @param lp
	 */
	protected void startPlayerActivity(LiveClass lp) {
		// The extras "className" and "classId" carry the chosen category to
		// InternetPlayerActivity.
		Intent intent = new Intent();
		intent.setClass(this, InternetPlayerActivity.class);
		intent.putExtra("className", lp.getName());
		intent.putExtra("classId", lp.getId());
		startActivity(intent);
	}

	/**
	 * Grid adapter that gives each category one cell with its name on a background chosen by
	 * position; the tv and pay images are always hidden.
	 */
	public class LiveClassGridAdapter extends BaseAdapter {

		private Context context;
		private List<LiveClass> classes;
		private List<Consume> consumes;
		private IptvSP sp;

		public LiveClassGridAdapter(Context context, List<LiveClass> classes,
				List<Consume> consumes) {
			this.context = context;
			this.classes = classes;
			this.consumes = consumes;
			sp = new IptvSP(context);
		}

		@Override
		public int getCount() {
			// getCount and getItem read the enclosing activity's packages, while getView reads
			// classes; both refer to the same list because onCreate passes packages in.
			return packages.size();
		}

		@Override
		public Object getItem(int position) {
			return packages.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The item id is simply the position.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			AbsListView.LayoutParams param = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.MATCH_PARENT);

			// A new cell is inflated on every call instead of reusing convertView, so each cell
			// starts from the layout defaults.
			View view = LayoutInflater.from(context).inflate(
					R.layout.package_grid_item, parent, false);
			ImageView tvImageView = view
					.findViewById(R.id.tvImageView);
			ImageView payImageView = view
					.findViewById(R.id.payImageView);
			TextView tvTextView = view
					.findViewById(R.id.tvTextView);

			LiveClass item = classes.get(position);
			tvTextView.setText(item.getName());
			tvImageView.setVisibility(View.GONE);
			payImageView.setVisibility(View.INVISIBLE);

			// The background follows the cell's index rather than its category, so colours shift
			// when the list order changes.
			view.setBackgroundResource(ImageUtil.getColorButtonResSort(position));
			view.setLayoutParams(param);

			return view;
		}
	}
}
