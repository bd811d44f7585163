/*
 * Lists the food orders fetched for this device and shows how far each one has got. getOrderStatus
 * posts the device MAC, stores the returned array in the shared status field and notifies
 * StatusListAdapter, which draws one row per order with stages lit according to its status code.
 * Tapping a row opens a dialog whose grid, backed by OrderGridAdapter, lists that order's items
 * with name, count and line price. The refresh button repeats the same request, and the list
 * adapter is set up before the first request so every reply finds it in place.
 */
package com.rennolix.iptv.activity.hotel;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolix.frame.GsonRequest;
import com.rennolix.frame.VolleySingleton;
import com.rennolix.iptv.activity.TitleActivity;
import com.rennolix.iptv.application.DataApplication;
import com.rennolix.iptv.bean.Order;
import com.rennolix.iptv.util.IptvUtil;
import com.rennolix.iptv2.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

public class OrderStatusActivity extends TitleActivity {
	
	/**
	 * Loaded once and shared by every instance of the activity; it stays null if the asset cannot
	 * be read, and rows then keep the typeface from their layout.
	 */
	private static Typeface stxinwei = null;
	
	private ListView statusView;
	private ImageButton refreshBtn;

	private StatusListAdapter adapter;
	
	/**
	 * Latest server reply, read by index by StatusListAdapter; it is null until the first
	 * successful response, and the adapter treats null as an empty list.
	 */
	private Order[] status;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_order_status);
		super.onCreate(savedInstanceState);
		
		statusView = (ListView) findViewById(R.id.order_status_view);
		refreshBtn = (ImageButton) findViewById(R.id.order_refresh_btn);
		
		// Created before getOrderStatus runs, so the response callback never meets a null adapter.
		adapter = new StatusListAdapter();
		statusView.setAdapter(adapter);
		
		getOrderStatus();
		setListener();
		
		// Any failure loading the font is swallowed; row drawing checks for null and then skips
		// setting the typeface.
		try {
			if (null == stxinwei) {
				stxinwei = Typeface.createFromAsset(context.getAssets(),
						"fonts/stxinwei.ttf");
			}
		} catch (Exception e) {
		}
	}

	private void setListener() {
		refreshBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getOrderStatus();
			}
		});
		
		statusView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				// getItemAtPosition goes through StatusListAdapter.getItem, so this is the Order
				// at that index of status.
				showOrderListDialog((Order) parent.getItemAtPosition(position));
			}
		});
	}

	
	/**
	 * Posts the device MAC to "GetFoodOrder" and replaces the whole order array with the reply.
	 * This runs on create and on every refresh press. On an error, the previous list stays on
	 * screen and a toast tells the user.
	 */
	private void getOrderStatus() {
		Map<String, String> params = new TreeMap<String, String>();
		params.put("mac", IptvUtil.getMacAddress(context));
		String url = sp.getUrl("GetFoodOrder");
		
		GsonRequest<Order[]> gsonRequest = new GsonRequest<Order[]>(Method.POST,
				url, Order[].class, params, new Response.Listener<Order[]>() {

					@Override
					public void onResponse(Order[] data) {
						status = data;
						adapter.notifyDataSetChanged();
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(OrderStatusActivity.this, R.string.error_get_data, Toast.LENGTH_SHORT).show();
					}
				});
		
		VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(
				gsonRequest);
	}
	
	private void showOrderListDialog(Order order) {
		final Dialog dialog = new Dialog(this);
		dialog.show();
		final Window window = dialog.getWindow();
		// The order layout is installed on the dialog's window, and the grid and button are looked
		// up from that window rather than from the activity.
		window.setContentView(R.layout.dialog_order_list);
		
		GridView orderView = (GridView) window.findViewById(R.id.order_grid_view);
		Button dialogPositiveBtn = (Button) window
				.findViewById(R.id.dialogEnterButton);
		
		// A null item array gives the adapter a count of zero, so the grid is simply empty.
		orderView.setAdapter(new OrderGridAdapter(order.getList()));

		dialogPositiveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * Backs the dialog grid with one cell per item of a single order; a null array counts as zero
	 * cells, so getView is never asked for a missing item.
	 */
	private class OrderGridAdapter extends BaseAdapter {
		
		private Order.Item[] items;

		public OrderGridAdapter(Order.Item[] items) {
			super();
			this.items = items;
		}

		@Override
		public int getCount() {
			return items == null ? 0 : items.length;
		}

		@Override
		public Order.Item getItem(int position) {
			return items == null ? null : items[position];
		}

		@Override
		public long getItemId(int position) {
			Order.Item item = getItem(position);
			return item == null ? 0 : item.getId();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Order.Item item = getItem(position);
			
			// A fresh cell is inflated on every call; convertView is not reused.
			View view = View.inflate(OrderStatusActivity.this, R.layout.list_item_order_dialog, null);
			TextView foodView = (TextView) view.findViewById(R.id.nameTextView);
			TextView priceView = (TextView) view
					.findViewById(R.id.priceTextView);
			
			// Name and count are joined with an asterisk, e.g. a food named Tea with count 2 shows
			// Tea*2.
			foodView.setText(item.getFood().getName() + "*" + item.getCount());
			// The line price is unit price times count after the currency symbol, e.g. price 12
			// and count 3 show the symbol followed by 36.
			priceView.setText(DataApplication.getInstance().getSettings().getSymbol()
					+ item.getFood().getPrice() * item.getCount());

			return view;
		}
		
	}
	
	/**
	 * Draws one row per entry of status; each row is built from scratch, so stages an order has
	 * not reached keep the look defined in the layout and need no resetting.
	 */
	private class StatusListAdapter extends BaseAdapter {
		
		/**
		 * Pixel width of the done mark that finished stages show to the right of their text,
		 * measured once per adapter.
		 */
		private int doneImageWidth;
		
		public StatusListAdapter() {
			BitmapFactory.Options options = new BitmapFactory.Options();
	        // inJustDecodeBounds makes the decode fill only outWidth and outHeight without
	        // allocating a bitmap.
	        options.inJustDecodeBounds = true;	        
	        BitmapFactory.decodeResource(getResources(), R.drawable.hotel_order_done, options);
	        doneImageWidth = options.outWidth;
		}

		@Override
		public int getCount() {
			return status == null ? 0 : status.length;
		}

		@Override
		public Order getItem(int position) {
			return status == null ? null : status[position];
		}

		@Override
		public long getItemId(int position) {
			Order item = getItem(position);
			return item == null ? 0 : item.getId();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Order item = getItem(position);

			View view = View.inflate(OrderStatusActivity.this,
					R.layout.list_item_order_status, null);
			final TextView nameView = (TextView) view
					.findViewById(R.id.order_name_view);
			final TextView submitView = (TextView) view
					.findViewById(R.id.order_status_submit);
			final TextView acceptView = (TextView) view
					.findViewById(R.id.order_status_accept);
			final TextView prepareView = (TextView) view
					.findViewById(R.id.order_status_prepare);
			final TextView deliverView = (TextView) view
					.findViewById(R.id.order_status_deliver);
			final TextView submitTimeView = (TextView) view
					.findViewById(R.id.order_time_submit);
			final TextView acceptTimeView = (TextView) view
					.findViewById(R.id.order_time_accept);
			final TextView prepareTimeView = (TextView) view
					.findViewById(R.id.order_time_prepare);
			final TextView deliverTimeView = (TextView) view
					.findViewById(R.id.order_time_deliver);

			final ImageView arrow1 = (ImageView) view
					.findViewById(R.id.status_arrow_1);
			final ImageView arrow2 = (ImageView) view
					.findViewById(R.id.status_arrow_2);
			final ImageView arrow3 = (ImageView) view
					.findViewById(R.id.status_arrow_3);

			// Each time label gets right padding equal to the done mark plus its gap, taken from
			// submitView for all four, so the time text lines up with status text that carries the
			// mark.
			submitTimeView.setPadding(0, 0,
					submitView.getCompoundDrawablePadding() + doneImageWidth, 0);
			acceptTimeView.setPadding(0, 0,
					submitView.getCompoundDrawablePadding() + doneImageWidth, 0);
			prepareTimeView.setPadding(0, 0,
					submitView.getCompoundDrawablePadding() + doneImageWidth, 0);
			deliverTimeView.setPadding(0, 0,
					submitView.getCompoundDrawablePadding() + doneImageWidth, 0);
			
			if (stxinwei != null) {
				submitView.setTypeface(stxinwei);
				acceptView.setTypeface(stxinwei);
				prepareView.setTypeface(stxinwei);
				deliverView.setTypeface(stxinwei);

				submitTimeView.setTypeface(stxinwei);
				acceptTimeView.setTypeface(stxinwei);
				prepareTimeView.setTypeface(stxinwei);
				deliverTimeView.setTypeface(stxinwei);
			}

			// Rows are numbered from 1, e.g. position 0 shows the order label followed by " 1".
			nameView.setText(getString(R.string.hotel_food_order_order) + " " + (position + 1));
			
			// The "kk" pattern gives hours 01 to 24, so a time just after midnight shows as 24:05;
			// each Date is built from the order's millisecond timestamp.
			SimpleDateFormat format = new SimpleDateFormat("kk:mm");

			// Status 1 marks submitted as done and shows accepting; 2 also marks accepted as done
			// and shows preparing; 3 marks all four stages done with their times. Each arrow
			// between two done stages switches to the done image. Any other value leaves every
			// stage as the layout draws it.
			switch (item.getStatus()) {
			case 1:
				submitView.setTextColor(Color.WHITE);
				submitView.setText(R.string.hotel_food_order_submitted);
				submitView.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.hotel_order_submitted,
						R.drawable.hotel_order_done, 0);

				acceptView.setTextColor(Color.WHITE);
				acceptView.setText(R.string.hotel_food_order_accepting);
				acceptView.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.hotel_order_accepted, 0, 0);

				submitTimeView.setText(format
						.format(new Date(item.getOrderTime())));

				arrow1.setImageResource(R.drawable.hotel_order_arrow_done);

				break;
			case 2:
				submitView.setTextColor(Color.WHITE);
				submitView.setText(R.string.hotel_food_order_submitted);
				submitView.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.hotel_order_submitted,
						R.drawable.hotel_order_done, 0);

				acceptView.setTextColor(Color.WHITE);
				acceptView.setText(R.string.hotel_food_order_accepted);
				acceptView.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.hotel_order_accepted,
						R.drawable.hotel_order_done, 0);

				prepareView.setTextColor(Color.WHITE);
				prepareView.setText(R.string.hotel_food_order_preparing);
				prepareView.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.hotel_order_prepared, 0, 0);

				submitTimeView.setText(format
						.format(new Date(item.getOrderTime())));
				acceptTimeView.setText(format.format(new Date(item
						.getResponseTime())));

				arrow1.setImageResource(R.drawable.hotel_order_arrow_done);
				arrow2.setImageResource(R.drawable.hotel_order_arrow_done);

				break;
			case 3:
				submitView.setTextColor(Color.WHITE);
				submitView.setText(R.string.hotel_food_order_submitted);
				submitView.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.hotel_order_submitted,
						R.drawable.hotel_order_done, 0);

				acceptView.setTextColor(Color.WHITE);
				acceptView.setText(R.string.hotel_food_order_accepted);
				acceptView.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.hotel_order_accepted,
						R.drawable.hotel_order_done, 0);

				prepareView.setTextColor(Color.WHITE);
				prepareView.setText(R.string.hotel_food_order_prepared);
				prepareView.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.hotel_order_prepared,
						R.drawable.hotel_order_done, 0);

				deliverView.setTextColor(Color.WHITE);
				deliverView.setText(R.string.hotel_food_order_delivered);
				deliverView.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.hotel_order_delivered,
						R.drawable.hotel_order_done, 0);

				submitTimeView.setText(format
						.format(new Date(item.getOrderTime())));
				acceptTimeView.setText(format.format(new Date(item
						.getResponseTime())));
				prepareTimeView.setText(format.format(new Date(item
						.getPreparedTime())));
				deliverTimeView.setText(format.format(new Date(item
						.getFinishTime())));

				arrow1.setImageResource(R.drawable.hotel_order_arrow_done);
				arrow2.setImageResource(R.drawable.hotel_order_arrow_done);
				arrow3.setImageResource(R.drawable.hotel_order_arrow_done);

				break;
			}
			
			// Debug output of the raw submit and accept timestamps behind the formatted times.
			Log.d(TAG, "submitTime " + item.getOrderTime() + " acceptTime "
					+ item.getResponseTime());
			return view;
		}
		
	}

}
