/*
 * Keeps a pending food order in two static maps keyed by food id, one holding the Food and one its
 * quantity, and shows that order in a grid. Public static methods let code outside this screen
 * add, read and remove items even before the screen opens. Tapping a grid item opens a quantity
 * dialog, and the clear, delete and submit dialogs change the maps and then call
 * notifyDataSetChanged so the grid redraws. Submitting posts the ids and counts with the device
 * MAC to "AddFoodOrder", and only a reply of 200 empties the order. The status button's label
 * shows how many orders "GetFoodOrder" returns, fetched on every resume.
 */
package com.rennolix.iptv.activity.hotel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.rennolix.frame.GsonRequest;
import com.rennolix.frame.VolleySingleton;
import com.rennolix.iptv.activity.TitleActivity;
import com.rennolix.iptv.application.DataApplication;
import com.rennolix.iptv.bean.Food;
import com.rennolix.iptv.bean.Order;
import com.rennolix.iptv.util.IptvUtil;
import com.rennolix.iptv2.R;

import java.util.Map;
import java.util.TreeMap;

public class FoodOrderActivity extends TitleActivity implements OnClickListener {
	/**
	 * Static, so the order outlives this activity instance. Both maps use the same food ids as
	 * keys and every write path here touches both. An id present in order but missing from count
	 * would make the grid row show "null" and would break the unboxing in showSubmitDialog.
	 * ArrayMap keeps keys sorted by hash, and an Integer's hash is its value, so positions follow
	 * ascending food id.
	 */
	private static ArrayMap<Integer, Food> order = new ArrayMap<>();
	private static ArrayMap<Integer, Integer> count = new ArrayMap<>();
	
	private GridView orderView;
	private OrderGridAdapter adapter;
	
	private Button clearBtn;
	private Button commitBtn;
	private Button statusBtn;
	
	public static void clearOrder() {
		order.clear();
		count.clear();
	}
	
	/**
	 * Returns 0 for a food not in the order; the quantity dialog starts from this value.
	 */
	public static int getCountFromOrder(Food food) {
		Integer c = count.get(food.getId());
		if (c != null)
			return c.intValue();
		else
			return 0;
	}
	
	/**
	 * Replaces any existing quantity rather than adding to it. Putting the same id twice keeps the
	 * last Food and count. The parameter shadows the count field, hence the class-qualified name
	 * below.
	 */
	public static void addToOrder(Food food, int count) {
		order.put(food.getId(), food);
		FoodOrderActivity.count.put(food.getId(), count);
	}
	
	/**
	 * Removing an id that is not in the order leaves both maps unchanged.
	 */
	public static void deleteFromOrder(Food food) {
		order.remove(Integer.valueOf(food.getId()));
		count.remove(Integer.valueOf(food.getId()));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_food_order);
		super.onCreate(savedInstanceState);
		
		orderView = (GridView) findViewById(R.id.order_grid_view);
		adapter = new OrderGridAdapter();
		orderView.setAdapter(adapter);
		
		clearBtn = (Button) findViewById(R.id.order_clear);
		commitBtn = (Button) findViewById(R.id.order_commit);
		statusBtn = (Button) findViewById(R.id.order_status);
		
		setListener();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the return from the status screen opened in onClick, so
		// the label count is fetched again each time.
		getOrderStatus();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_commit:
			showSubmitDialog();
			break;
		case R.id.order_clear:
			showClearDialog();
			break;
			
		case R.id.order_status:
			Intent intent = new Intent(this, OrderStatusActivity.class);
			startActivity(intent);
			break;
			
		default:
			break;
		}
	}
	
	private void setListener() {
		clearBtn.setOnClickListener(this);
		commitBtn.setOnClickListener(this);
		statusBtn.setOnClickListener(this);
		orderView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// getItemAtPosition goes through the adapter's getItem, so this is the Food stored
				// at that index of order.
				Food item = (Food) parent.getItemAtPosition(position);
				showChangeCountDialog(item);
			}
		});
	}
	
	/**
	 * For example, three orders in the reply give the status text followed by "(3)". A null or
	 * empty reply, or a request error, restores the plain label.
	 */
	private void getOrderStatus() {
		Map<String, String> params = new TreeMap<String, String>();
		params.put("mac", IptvUtil.getMacAddress(context));
		String url = sp.getUrl("GetFoodOrder");
		GsonRequest<Order[]> gsonRequest = new GsonRequest<Order[]>(Request.Method.POST, url, Order[].class, params, 
				new Listener<Order[]>() {

					@Override
					public void onResponse(Order[] data) {
						if (data != null && data.length > 0) {
							statusBtn.setText(getString(R.string.hotel_food_order_status) + "(" + data.length + ")");
						} else {
							statusBtn.setText(R.string.hotel_food_order_status);
						}
					}
		}, new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				statusBtn.setText(R.string.hotel_food_order_status);
			}
		});
		
		VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(gsonRequest);
	}
	
	
	private void showClearDialog() {
		 // show() comes first because AlertDialog installs its own layout when first shown.
		 // Setting the window content afterwards replaces it with layout_dialog.
		 final AlertDialog dialog = new AlertDialog.Builder(this).create();
	    	dialog.show();
	    	Window window = dialog.getWindow();
	          window.setContentView(R.layout.layout_dialog);
	          
	          //获取对象
	      	final Button dialogPositiveButton=(Button) window.findViewById(R.id.dialogEnterButton);
	      	final Button dialogNegativeButton=(Button) window.findViewById(R.id.dialogCancelButton);
	      	final TextView dialogContentTextView=(TextView) window.findViewById(R.id.dialogContentTextView);
	      	
	      	dialogPositiveButton.setText(R.string.yes);
	      	dialogNegativeButton.setText(R.string.no);
	      	dialogContentTextView.setText(R.string.hotel_food_order_clear_tips);
	      	
	          dialogPositiveButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// Empties both maps before the redraw, so the grid shows no rows.
					clearOrder();
					adapter.notifyDataSetChanged();
				}
			});
	          dialogNegativeButton.setOnClickListener(new OnClickListener() {
	        	  @Override
				public void onClick(View v) {
					dialog.dismiss();
				}
	          });
	}
	
	/**
	 * Confirms removal of a single food. On yes, it drops that id from both maps and redraws the
	 * grid.
	 */
	private void showDeleteDialog(final Food food) {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
    	dialog.show();
    	Window window = dialog.getWindow();
          window.setContentView(R.layout.layout_dialog);
          
          //获取对象
      	final Button dialogPositiveButton=(Button) window.findViewById(R.id.dialogEnterButton);
      	final Button dialogNegativeButton=(Button) window.findViewById(R.id.dialogCancelButton);
      	final TextView dialogContentTextView=(TextView) window.findViewById(R.id.dialogContentTextView);
      	
      	dialogPositiveButton.setText(R.string.yes);
      	dialogNegativeButton.setText(R.string.no);
      	dialogContentTextView.setText(R.string.hotel_food_order_delete_tips);
      	
          dialogPositiveButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				deleteFromOrder(food);
				adapter.notifyDataSetChanged();
			}
		});
          dialogNegativeButton.setOnClickListener(new OnClickListener() {
        	  @Override
			public void onClick(View v) {
				dialog.dismiss();
			}
          });
	}
	
	/**
	 * Builds the total and the request list in one pass. For example, id 3 with count 2 at price
	 * 5.5 and id 7 with count 1 at price 10 give a sum of 21.0 and the list "3_2,7_1,", keeping
	 * the trailing comma. An empty order gives 0 and an empty list, and the dialog still opens.
	 */
	private void showSubmitDialog() {
		float sum = 0;
		String list = "";
		for (int id : order.keySet()) {
			float price = order.get(id).getPrice();
			sum += count.get(id) * price;
			list += id + "_" + count.get(id) + ",";
		}
		// The loop reassigns list, so this final copy is what the click listener below can
		// capture.
		final String paraList = list;
		
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
    	dialog.show();
    	Window window = dialog.getWindow();
          window.setContentView(R.layout.layout_dialog);
          
          //获取对象
      	final Button dialogPositiveButton=(Button) window.findViewById(R.id.dialogEnterButton);
      	final Button dialogNegativeButton=(Button) window.findViewById(R.id.dialogCancelButton);
      	final TextView dialogContentTextView=(TextView) window.findViewById(R.id.dialogContentTextView);
      	
      	dialogPositiveButton.setText(R.string.ok);
      	dialogNegativeButton.setText(R.string.cancel);
      	
      	// Passes the currency symbol and then the float total to the format string.
      	dialogContentTextView.setText(String.format(getString(R.string.hotel_food_order_submit_tips), 
    			DataApplication.getInstance().getSettings().getSymbol(), sum));
      	
          dialogPositiveButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog closes at once; the result arrives later through the listener.
				dialog.dismiss();
				
				Map<String, String> params = new TreeMap<String, String>();
				params.put("countAndIds", paraList);
				params.put("mac", IptvUtil.getMacAddress(context));
				String url = sp.getUrl("AddFoodOrder");
				GsonRequest<Integer> gsonRequest = new GsonRequest<Integer>(Request.Method.POST, url, Integer.class, params, 
						new Listener<Integer>() {

							@Override
							public void onResponse(Integer data) {
								Log.d(TAG, "submit result " + data);
								// Only an Integer equal to 200 counts as success, and the null
								// check comes before unboxing. Any other reply or an error keeps
								// the items, so the order can be submitted again.
								if (data != null && data == 200) {
									clearOrder();
									adapter.notifyDataSetChanged();
									Toast.makeText(FoodOrderActivity.this, R.string.submit_success, Toast.LENGTH_SHORT).show();
									// Refetches the server list so the status count includes the
									// order just placed.
									getOrderStatus();
								} else {
									Toast.makeText(FoodOrderActivity.this, R.string.submit_failed, Toast.LENGTH_SHORT).show();
								}
							}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(FoodOrderActivity.this, R.string.submit_failed, Toast.LENGTH_SHORT).show();
					}
				});
				
				VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(gsonRequest);
			}
		});
          dialogNegativeButton.setOnClickListener(new OnClickListener() {
        	  @Override
			public void onClick(View v) {
				dialog.dismiss();
			}
          });
	}
	
	/**
	 * Edits one item's quantity. The dialog's count field starts from the item's current quantity.
	 */
	private void showChangeCountDialog(final Food food) {
		final Dialog dialog = new Dialog(this);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_order_food);
		
		TextView title = (TextView) window.findViewById(R.id.dialog_title_view);
		TextView foodName = (TextView) window.findViewById(R.id.food_name_view);
		TextView foodPrice = (TextView) window.findViewById(R.id.food_price_view);
		final ImageView foodImage = (ImageView) window.findViewById(R.id.food_image_view);
		
		Button okbtn = (Button) window.findViewById(R.id.food_order_ok);
		Button cancelbtn = (Button) window.findViewById(R.id.food_order_cancel);
		Button reduceBtn = (Button) window.findViewById(R.id.food_count_reduce);
		Button increaseBtn = (Button) window.findViewById(R.id.food_count_increase);
		
		final TextView foodCount = (TextView) window.findViewById(R.id.food_count_view);
		// Starts from the quantity already in the order, or 0 if the food has none.
		foodCount.setText("" + getCountFromOrder(food));
		
		title.setText(food.getName());
		foodName.setText(food.getName());
		// A price of zero or below shows the free label instead of a symbol and amount.
		if (food.getPrice() > 0) {
			foodPrice.setText(DataApplication.getInstance().getSettings().getSymbol() + food.getPrice());
		} else {
			foodPrice.setText(R.string.free);
		}
		
		// Passing 0 for both resource ids sets no placeholder or error image, so the view stays as
		// it was until the bitmap loads.
		ImageListener listener = ImageLoader.getImageListener(foodImage, 0, 0);
		String imagePath = sp.getImagePath(food.getImagePath());
		VolleySingleton.getVolleySingleton(this).getImageLoader().get(imagePath, listener);
		
		android.view.View.OnClickListener onClicklistener = new OnClickListener() {
			public void onClick(View v) {
				switch(v.getId()) {
				case R.id.food_count_reduce:
				{
					int r = 0;
					try {
						// Text that fails to parse counts as 0. The count never drops below 0: "1"
						// becomes "0" and "0" stays.
						r = Integer.parseInt((String)foodCount.getText());
					} catch (NumberFormatException e) {

					}
					if (r > 0) {
						foodCount.setText("" + (r - 1));
					}
					break;
				}
				case R.id.food_count_increase:
				{
					int i = 0;
					try {
						i = Integer.parseInt((String)foodCount.getText());
					} catch (NumberFormatException e) {
						
					}
					// There is no upper bound, and unparsable text restarts the count at 1.
					foodCount.setText("" + (i + 1));
					break;
				}
				case R.id.food_order_ok:
					int n;
					try {
						n = Integer.parseInt((String)foodCount.getText());
						// Confirming a count of 0 deletes the item, so reducing to zero and
						// pressing OK removes it from the order. If parsing fails, neither the
						// change nor the redraw happens, but the dialog still closes.
						if (n > 0) {
							addToOrder(food, n);
						} else {
							deleteFromOrder(food);
						}
						adapter.notifyDataSetChanged();
					} catch (NumberFormatException e) {
						
					}
					dialog.dismiss();
					break;
				case R.id.food_order_cancel:
					// Discards any edits, because the maps are written only on OK.
					dialog.dismiss();
					break;
				default:
					break;
				}
			};
		};
		
		okbtn.setOnClickListener(onClicklistener);
		cancelbtn.setOnClickListener(onClicklistener);
		reduceBtn.setOnClickListener(onClicklistener);
		increaseBtn.setOnClickListener(onClicklistener);
	}
	
	
	/**
	 * Reads the static maps directly and keeps no copy. Calling notifyDataSetChanged after each
	 * map change is what keeps the grid current. Positions are ArrayMap indices.
	 */
	private class OrderGridAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return order.size();
		}

		@Override
		public Food getItem(int position) {
			return order.valueAt(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is the food id, not the position.
			return order.valueAt(position).getId();
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			final Food item = getItem(position);
			// Inflates a new row on every call and ignores the recycled view passed in.
			View view_list = View.inflate(FoodOrderActivity.this,R.layout.list_item_order, null);
			
			TextView nameTextView = (TextView) view_list.findViewById(R.id.typeTextView);
			TextView countTextView = (TextView) view_list.findViewById(R.id.countTextView);
			TextView priceTextView = (TextView) view_list.findViewById(R.id.priceTextView);
			
			nameTextView.setBackgroundResource(R.drawable.bg_item_list_play);
			nameTextView.setText(item.getName());
			// The quantity comes from the second map under the same food id.
			countTextView.setText("" + count.get(item.getId()));
			// Shows the unit price, not the price multiplied by the count.
			priceTextView.setText(DataApplication.getInstance().getSettings().getSymbol() + item.getPrice());
			
			return view_list;
		}
		
	}
}
