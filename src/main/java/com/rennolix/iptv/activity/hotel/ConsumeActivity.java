/*
 * Shows the guest's consumption records. On creation it shows a loading image and requests the
 * consume list for this device's MAC address over OkHttp. It parses the JSON array with Gson and,
 * back on the UI thread, binds it to the list view and shows the client's cost total. Any network
 * or parsing failure hides the loading image and shows a disconnected toast.
 */
package com.rennolix.iptv.activity.hotel;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.rennolix.iptv.activity.TitleActivity;
import com.rennolix.iptv.adapter.ConsumeListAdapter;
import com.rennolix.iptv.application.DataApplication;
import com.rennolix.iptv.bean.Consume;
import com.rennolix.iptv.util.HttpUtil;
import com.rennolix.iptv.util.IptvUtil;
import com.rennolix.iptv2.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 消费列表.
 */
@SuppressLint("HandlerLeak")
public class ConsumeActivity extends TitleActivity {
	
	private List<Consume> list;
	private ConsumeListAdapter adapter;
	private ListView listView;
	private TextView sumTextView;
	private ImageView loadingImageView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_hotel_consume);
		// The layout is set before super.onCreate, and the views below are looked up from it right
		// after.
		super.onCreate(savedInstanceState);
		listView = (ListView) findViewById(R.id.consumeListView);
		sumTextView = (TextView) findViewById(R.id.sumTextView);
		loadingImageView = (ImageView) findViewById(R.id.loadingImageView);
		loadingImageView.setVisibility(View.VISIBLE);
		getConsumesFromServer();
	}
	
	private void getConsumesFromServer() {
		// The mac query is passed into sp.getUrl together with the action name, while
		// FavoriteActivity appends it after getUrl returns.
		String url = sp.getUrl("GetConsume?mac=" + IptvUtil.getMacAddress(context));
		HttpUtil.sendOkHttpRequest(url, new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				// OkHttp runs its callbacks on a background thread, so every view change here goes
				// through runOnUiThread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						loadingImageView.setVisibility(View.GONE);
						Toast.makeText(context, R.string.error_disconnected, Toast.LENGTH_LONG).show();
					}
				});
				e.printStackTrace();
			}
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// Reading, parsing and copying share one try block. For example, an empty body
				// makes Gson return null, the for loop then throws NullPointerException, and the
				// catch shows the same toast as a network failure.
				try {
					String responseText = response.body().string();
					Gson gson = new Gson();
					List<Consume> list = gson.fromJson(responseText, new TypeToken<List<Consume>>(){}.getType());
					// The parsed items are copied into a final list so the Runnable below can
					// capture it.
					final List<Consume> consumes = new ArrayList<Consume>();
					for(Consume consume : list) {
						consumes.add(consume);
					}
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							adapter = new ConsumeListAdapter(context, consumes, DataApplication.getInstance().getSettings());
							listView.setAdapter(adapter);
							// The total is set only when a client object exists; otherwise the
							// text view keeps its layout text. It is the settings symbol followed
							// by the client's cost sum, so a symbol "$" and a sum of 12.5 give
							// "$12.5" inside the formatted string.
							if(DataApplication.getInstance().getClient() != null) {
								sumTextView.setText(getString(R.string.hotel_consume_total, DataApplication.getInstance().getSettings().getSymbol() + DataApplication.getInstance().getClient().getCostSum()));
							}
							loadingImageView.setVisibility(View.GONE);
						}
					});
				} catch(Exception e) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							loadingImageView.setVisibility(View.GONE);
							Toast.makeText(context, R.string.error_disconnected, Toast.LENGTH_LONG).show();
						}
					});
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		if(list != null) {
			list.clear();
		}
		super.onDestroy();
	}
}
