/*
 * Room food-ordering screen: a horizontal list of food types above a grid of dishes, with text
 * views showing the focused dish. getFoodTypes puts a local order entry with id -1 ahead of the
 * server's types and loads the first real type's dishes. Clicking that entry opens
 * FoodOrderActivity; clicking any other type loads its dishes by POST. Clicking a dish opens a
 * quantity dialog that writes to FoodOrderActivity's static order calls, and grid cells read
 * counts back through getCountFromOrder. The types and foods arrays are shared with the two inner
 * adapters, which read them directly.
 */
package com.rennolix.iptv.activity.hotel;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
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
import com.rennolix.iptv.application.DataApplication;
import com.rennolix.iptv.bean.Food;
import com.rennolix.iptv.bean.FoodType;
import com.rennolix.iptv.util.IptvSP;
import com.rennolix.iptv.widget.HorizontalListView;
import com.rennolix.iptv2.R;

import java.util.Map;
import java.util.TreeMap;

/**
 * 叫餐.
 */
public class FoodActivity extends TitleActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

	private TypeListAdapter typeAdapter;
	private FoodGridAdapter foodAdapter;
	private HorizontalListView typeView;
	private GridView foodView;
	private TextView curNameView, curPriceView, curDescriView;
	/**
	 * Null until the first type response; after it, index 0 is always the local order entry and
	 * server types start at index 1.
	 */
	private FoodType[] types;
	private Food[] foods;
	private int currentTypePosition;
	/**
	 * Request code for FoodOrderActivity. onActivityResult ignores the result code and refreshes
	 * the grid on any return, so counts changed on the order screen show up.
	 */
	private static final int ACTIVITY_REQUEST_ORDER = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_food);
		super.onCreate(savedInstanceState);
		foodView = (GridView) findViewById(R.id.gridView);
		typeView = (HorizontalListView) findViewById(R.id.food_type_list);
		curNameView = (TextView) findViewById(R.id.food_name_view);
		curPriceView = (TextView) findViewById(R.id.food_price_view);
		curDescriView = (TextView) findViewById(R.id.food_desc_view);
		typeAdapter = new TypeListAdapter();
		foodAdapter = new FoodGridAdapter();
		typeView.setAdapter(typeAdapter);
		foodView.setAdapter(foodAdapter);
		getFoodTypes();
		setListener();
	}
	
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode) {
			case ACTIVITY_REQUEST_ORDER:
				foodAdapter.notifyDataSetChanged();
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch(parent.getId()) {
			case R.id.food_type_list:
				// Id -1 marks the order entry added in getFoodTypes, not a server type.
				if(types[position] != null && types[position].getId() == -1) {
					Intent intent = new Intent(this, FoodOrderActivity.class);
					startActivityForResult(intent, ACTIVITY_REQUEST_ORDER);
				} else {
					// The detail text is cleared at once; getFoods fills it with the new type's
					// first dish when the response arrives.
					showFoodDetail(null);
					currentTypePosition = position;
					// requestFocus is false here, so focus stays on the type list after a user
					// click.
					getFoods(types[currentTypePosition], false);
				}
				break;
			case R.id.gridView:
				// The grid adapter's getItem returns Food, so the cast matches the items it
				// serves.
				showOrderFoodDialog((Food) parent.getItemAtPosition(position));
				break;
		}
		
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		switch(parent.getId()) {
			case R.id.food_type_list:
				if(types[position] != null && types[position].getId() == -1) {
					
				}
				break;
			case R.id.gridView:
				// Moving focus through the grid (for example with a remote's arrow keys) updates
				// the detail text without a click.
				Food food = (Food) parent.getItemAtPosition(position);
				Log.d(TAG, "onItemSelected " + food);
				showFoodDetail(food);
				break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	
	/**
	 * 设置监听器.
	 */
	private void setListener() {
		typeView.setOnItemClickListener(this);
		foodView.setOnItemClickListener(this);
		typeView.setOnItemSelectedListener(this);
		foodView.setOnItemSelectedListener(this);
	}
	
	/**
	 * 读取菜品类别.
	 */
	private void getFoodTypes() {
		String url = sp.getUrl("GetFoodType");
		GsonRequest<FoodType[]> gsonRequest = new GsonRequest<FoodType[]>(url, FoodType[].class, 
				new Response.Listener<FoodType[]>() {
			@Override
			public void onResponse(FoodType[] response) {
				// One slot more than the server sent, for the order entry. For example, 3 server
				// types give an array of 4 with server type i at index i + 1; a null response
				// gives an array of 1 holding only the order entry.
				types = new FoodType[response != null ? response.length + 1 : 1];
				// add an order item
				types[0] = new FoodType();
				types[0].setId(-1);
				types[0].setName(getString(R.string.hotel_food_order));
				for(int i = 0; response != null && i < response.length; i++) {
					types[i + 1] = response[i];
				}
				typeAdapter.notifyDataSetChanged();
				if(response != null && response.length > 0) {
					// default set curType
					currentTypePosition = 1;
					// requestFocus is true only on this first load, moving focus into the dish
					// grid.
					getFoods(response[0], true);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e(TAG, "GetFoodType failed", error);
				Toast.makeText(FoodActivity.this, R.string.error_get_data, Toast.LENGTH_SHORT).show();
			}
		});
		VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(gsonRequest);
	}
	
	/**
	 * 读取菜品.
	 */
	private void getFoods(FoodType foodType, final boolean requestFocus) {
		if(foodType != null) {
			Map<String, String> params = new TreeMap<String, String>();
			// The type id is sent as a string form parameter.
			params.put("typeId", "" + foodType.getId());
			String url = sp.getUrl("GetFood");
			GsonRequest<Food[]> gsonRequest = new GsonRequest<Food[]>(Method.POST, url, Food[].class, params, 
					new Response.Listener<Food[]>() {
				@Override
				public void onResponse(Food[] response) {
					// The array is replaced as a whole. A null response makes getCount return 0,
					// so the grid becomes empty.
					foods = response;
					foodAdapter.notifyDataSetChanged();
					if(requestFocus) {
						foodView.requestFocus();
					}
					if(response != null && response.length > 0) {
						// Shows the first dish of the new list in the detail area.
						showFoodDetail(response[0]);
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					Log.e(TAG, "GetFood failed", error);
					Toast.makeText(FoodActivity.this, R.string.error_get_data, Toast.LENGTH_SHORT).show();
				}
			});
			VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(gsonRequest);
		}
	}
	
	/**
	 * 显示当前菜品的详细信息
	 * @param food 当前菜品
	 */
	private void showFoodDetail(Food food) {
		if(food != null) {
			curNameView.setText(food.getName());
			curDescriView.setText(food.getContent());
			// Only a price above zero is shown with the currency symbol; zero or a negative price
			// shows the free string.
			if(food.getPrice() > 0) {
				curPriceView.setText(DataApplication.getInstance().getSettings().getSymbol() + food.getPrice());
			} else {
				curPriceView.setText(R.string.free);
			}
		} else {
			curNameView.setText("");
			curPriceView.setText("");
			curDescriView.setText("");
		}
	}

	/**
	 * 显示订餐的窗口,可以选择数量.
	 */
	private void showOrderFoodDialog(final Food food) {
		final Dialog dialog = new Dialog(this);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_order_food);
		TextView title = (TextView) window.findViewById(R.id.dialog_title_view);
		final TextView foodPrice = (TextView) window.findViewById(R.id.food_price_view);
		final ImageView foodImage = (ImageView) window.findViewById(R.id.food_image_view);
		Button okbtn = (Button) window.findViewById(R.id.food_order_ok);
		Button cancelbtn = (Button) window.findViewById(R.id.food_order_cancel);
		Button reduceBtn = (Button) window.findViewById(R.id.food_count_reduce);
		Button increaseBtn = (Button) window.findViewById(R.id.food_count_increase);
		final TextView foodCount = (TextView) window.findViewById(R.id.food_count_view);
		String imagePath;
		title.setText(food.getName());
		// Starts from the dish's existing order count when it is above 1, otherwise from 1. For
		// example, an ordered count of 3 shows "3", and a count of 0 or 1 shows "1".
		foodCount.setText((FoodOrderActivity.getCountFromOrder(food) > 1 ? FoodOrderActivity.getCountFromOrder(food) : 1) + "");
		if(food.getPrice() > 0) {
			foodPrice.setText(DataApplication.getInstance().getSettings().getSymbol() + food.getPrice());
		} else {
			foodPrice.setText(R.string.free);
		}
		ImageLoader.ImageListener listener = ImageLoader.getImageListener(foodImage, 0, 0);
		imagePath = sp.getImagePath(food.getImagePath());
		VolleySingleton.getVolleySingleton(this).getImageLoader().get(imagePath, listener);
		View.OnClickListener onClicklistener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int value;
				switch(view.getId()) {
					case R.id.food_count_reduce:
						value = 0;
						try {
							// Text that fails to parse counts as 0, and the count never goes below
							// 0.
							value = Integer.parseInt((String) foodCount.getText());
						} catch(NumberFormatException e) {}
						if(value > 0) {
							foodCount.setText("" + (value - 1));
						}
						break;
					case R.id.food_count_increase:
						value = 0;
						try {
							value = Integer.parseInt((String) foodCount.getText());
						} catch(NumberFormatException e) {}
						// Increasing has no upper limit.
						foodCount.setText("" + (value + 1));
						break;
					case R.id.food_order_ok:
						try {
							// A positive count is passed to addToOrder and a count of 0 removes
							// the dish through deleteFromOrder. If the text cannot be parsed, the
							// order is left unchanged but the dialog still closes.
							value = Integer.parseInt((String) foodCount.getText());
							if(value > 0) {
								FoodOrderActivity.addToOrder(food, value);
							} else {
								// delete
								FoodOrderActivity.deleteFromOrder(food);
							}
							// Redraws the grid so the dish's count badge reflects the new order.
							foodAdapter.notifyDataSetChanged();
						} catch(NumberFormatException e) {}
						dialog.dismiss();
						break;
					case R.id.food_order_cancel:
						dialog.dismiss();
						break;
				}
			}
		};
		okbtn.setOnClickListener(onClicklistener);
		cancelbtn.setOnClickListener(onClicklistener);
		reduceBtn.setOnClickListener(onClicklistener);
		increaseBtn.setOnClickListener(onClicklistener);
	}
	
	public class FoodGridAdapter extends BaseAdapter {
		
		/**
		 * This adapter has its own IptvSP, used to turn each dish's image path into a full image
		 * path.
		 */
		private IptvSP sp = new IptvSP(FoodActivity.this);

		@Override
		public int getCount() {
			return foods != null ? foods.length : 0;
		}

		@Override
		public Food getItem(int position) {
			return foods != null ? foods[position] : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Food food = getItem(position);
			View view = View.inflate(context, R.layout.grid_item_food, null);
			String imagePath;
			ImageView imageView = (ImageView) view.findViewById(R.id.food_image_view);
			TextView nameView = (TextView) view.findViewById(R.id.food_name_view);
			TextView priceView = (TextView) view.findViewById(R.id.food_price_view);
			TextView countView = (TextView) view.findViewById(R.id.food_count_view);
			nameView.setText(food.getName());
			// Each cell is inflated fresh, so hiding the badge for an unordered dish cannot carry
			// over to another cell.
			if(FoodOrderActivity.getCountFromOrder(food) > 0) {
				countView.setText(FoodOrderActivity.getCountFromOrder(food) + "");
			} else {
				countView.setVisibility(View.GONE);
			}
			if(food.getPrice() > 0) {
				priceView.setText(DataApplication.getInstance().getSettings().getSymbol() + food.getPrice());
			} else {
				priceView.setText(R.string.free);
			}
			// Zero for both resource ids means no placeholder and no error image are set.
			ImageLoader.ImageListener listener = ImageLoader.getImageListener(imageView, 0, 0);
			imagePath = sp.getImagePath(food.getImagePath());
			VolleySingleton.getVolleySingleton(FoodActivity.this).getImageLoader().get(imagePath, listener);
			return view;
		}
		
	}
	
	public class TypeListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The count includes the order entry at index 0.
			return types != null ? types.length : 0;
		}

		@Override
		public FoodType getItem(int position) {
			return types != null ? types[position] : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FoodType type = getItem(position);
			View view = View.inflate(FoodActivity.this, R.layout.grid_item_type, null);
			TextView nameTextView = (TextView) view.findViewById(R.id.nameTextView);
			nameTextView.setText(type.getName());
			return view;
		}
		
	}
}
