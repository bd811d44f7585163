/*
 * Shows the details of one video-on-demand item and lets the user play it, pay for it, or add it
 * to or remove it from favourites. onCreate takes the item either from a position in a passed list
 * or straight from the intent. It fills the detail views and, when a list is present, shows that
 * list in an endless looping gallery; tapping a gallery item swaps which item is shown. Each time
 * an item is shown, showVodDetailInfo loads its playable URLs into the shared urls field and
 * refreshes the favourite state. The play button reads urls, asks for payment when the item is
 * priced and not yet in consumes, then plays directly or offers a picker. Server calls go through
 * Volley or OkHttp, and the OkHttp callbacks post their UI work back with runOnUiThread.
 */
package com.rennolix.iptv.activity.vod;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
import com.rennolix.frame.GsonArray;
import com.rennolix.frame.GsonRequest;
import com.rennolix.frame.VolleySingleton;
import com.rennolix.iptv.activity.TitleActivity;
import com.rennolix.iptv.application.DataApplication;
import com.rennolix.iptv.bean.Consume;
import com.rennolix.iptv.bean.Favorite;
import com.rennolix.iptv.bean.Vod;
import com.rennolix.iptv.bean.VodUrl;
import com.rennolix.iptv.util.HttpUtil;
import com.rennolix.iptv.util.IptvSP;
import com.rennolix.iptv.util.IptvUtil;
import com.rennolix.iptv.widget.GalleryFlow;
import com.rennolix.iptv2.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;

import org.json.JSONArray;

/**
 * Acts as the click and focus listener for both the play and favourite buttons.
 */
public class VodDetailActivity extends TitleActivity implements View.OnClickListener,
		View.OnFocusChangeListener {

	private Button playBtn, favBtn;
	private TextView nameView, areaView, typeView, directorView, actorView,
			screenTimeView, priceView, descriptionView;
	private ImageView imageView;
	private GalleryFlow vodListView;

	/**
	 * The item currently on screen; a gallery tap replaces it, so play and favourite always act on
	 * the last item shown.
	 */
	private Vod vod;
	private List<Vod> vods;
	/**
	 * This same list object is handed to the gallery adapter, which is why getConsumeFromServer
	 * refills it in place.
	 */
	private List<Consume> consumes;
	/**
	 * Stays null from the start of each GetVodUrl request until a readable reply arrives; the play
	 * button checks it before doing anything.
	 */
	private List<VodUrl> urls;
	/**
	 * Index into vods, or -1 when the intent carries no "position" extra.
	 */
	private int position = 0;

	/**
	 * Mirrors the last GetFavorite reply and decides whether the favourite button adds or removes.
	 */
	private boolean favorite;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_vod_detail);
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// With -1 the item comes from the single "vod" extra instead of the list.
		position = intent.getIntExtra("position", -1);
		vods = intent.getParcelableArrayListExtra("vod_list");
		consumes = intent.getParcelableArrayListExtra("consume_list");
		if (position >= 0) {
			vod = vods != null ? vods.get(position) : null;
		} else {
			vod = intent.getParcelableExtra("vod");
		}
		playBtn = findViewById(R.id.vod_play_button);
		favBtn = findViewById(R.id.vod_favorite_button);
		nameView = findViewById(R.id.vod_name_view);
		areaView = findViewById(R.id.vod_area_view);
		typeView = findViewById(R.id.vod_type_view);
		directorView = findViewById(R.id.vod_director_view);
		actorView = findViewById(R.id.vod_actor_view);
		screenTimeView = findViewById(R.id.vod_screen_time_view);
		priceView = findViewById(R.id.vod_price_view);
		descriptionView = findViewById(R.id.vod_description_view);
		imageView = findViewById(R.id.vod_image_view);
		vodListView = findViewById(R.id.vod_list_view);
		vodListView.setMinZoom(.9f);
		vodListView.setMinAlpha(1f);
		vodListView.setTransitionEffect(GalleryFlow.TransitionEffect.ZOOM_CENTER);
		// Only the exact label "Play" gets a space of padding on each side; any other label text
		// is left unchanged.
		if (playBtn.getText().equals("Play"))
			playBtn.setText("  Play  ");

		setListener();
		showVodDetailInfo(vod);
		// Without a list, the gallery's container is hidden and the info panel's top margin moves
		// to its bottom. For example, top 20 and bottom 0 become top 0 and bottom 20.
		if (vods == null || vods.isEmpty()) {
			((View) vodListView.getParent()).setVisibility(View.GONE);
			View vodInfoView = findViewById(R.id.vod_info_view);
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) vodInfoView
					.getLayoutParams();
			params.bottomMargin = params.topMargin;
			params.topMargin = 0;
			vodInfoView.setLayoutParams(params);
		} else {

			VodGalleryAdapter adapter = new VodGalleryAdapter(this, vods,
					consumes);
			vodListView.setAdapter(adapter);
			// start near the middle of the endless gallery, on the selected item
			vodListView.setSelection(1073741823 - (1073741823 % vods.size())
					+ position);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.vod_play_button:
			// If the GetVodUrl reply has not arrived yet, or could not be read, urls is null and
			// only the no-video toast is shown.
			if (urls != null && !urls.isEmpty()) {
				if (vod.getPrice() > 0 && !vod.isPaid(consumes)) {
					showSubmitDialog(vod);
				} else {
					selectOrPlay();
				}
			} else {
				Toast.makeText(this, R.string.vod_no_video, Toast.LENGTH_SHORT)
						.show();
			}
			// The click rate is reported on every play press, including when there is no video or
			// the payment dialog opens.
			updateClickRate(vod);
			break;
		case R.id.vod_favorite_button:
			if (favorite) {
				removeFromFavorite(vod);
			} else {
				addToFavorite(vod);
			}
			break;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Called whenever either button gains or loses focus. Once focus has left both buttons, it
		// is pushed to the gallery's centred item so D-pad focus lands on the selected poster.
		if (vodListView.getChildCount() > 0) {
			if (!playBtn.hasFocus() && !favBtn.hasFocus()) {
				vodListView.getSelectedView().requestFocus();
			}
		}
	}

	private void setListener() {
		playBtn.setOnClickListener(this);
		favBtn.setOnClickListener(this);
		playBtn.setOnFocusChangeListener(this);
		favBtn.setOnFocusChangeListener(this);
		vodListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// getItemAtPosition goes through the adapter's getItem, which wraps the
						// huge gallery position onto the list.
						Vod clicked = (Vod) parent.getItemAtPosition(position);
						if (clicked != null) {
							vod = clicked;
							showVodDetailInfo(vod);
						}
					}
				});
	}

	/**
	 * Loads the poster, asking for at most 280x420, and fills the text fields. It then starts the
	 * URL fetch and the favourite check; both are asynchronous, so urls and favorite lag behind
	 * until their replies arrive.
	 */
	private void showVodDetailInfo(Vod vod) {
		ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(imageView,
				0, R.drawable.image_default);
		String imagePath = sp.getImagePath(vod.getPosterImage());
		VolleySingleton.getVolleySingleton(context).getImageLoader()
				.get(imagePath, imageListener, 280, 420);
		nameView.setText(vod.getName());
		areaView.setText(vod.getArea());
		typeView.setText(vod.getTypeName());
		directorView.setText(vod.getDirector());
		actorView.setText(vod.getActors());
		screenTimeView.setText(vod.getScreenTime());
		// Shows the currency symbol from the app settings, a space, and then the price; for
		// example "$" and 5 give "$ 5".
		priceView.setText(DataApplication.getInstance().getSettings()
				.getSymbol()
				+ " " + vod.getPrice());
		descriptionView.setText(vod.getIntroduction());
		getVodUrls(vod.getId());
		isFavorite(vod);
	}

	private void getVodUrls(int id) {
		// Cleared first so that pressing play during the load gives the no-video toast instead of
		// playing the previous item's URLs.
		urls = null;
		String url = sp.getUrl("GetVodUrl?vodId=" + id);
		JsonArrayRequest request = new JsonArrayRequest(url,
				new Response.Listener<JSONArray>() {

			@Override
			public void onResponse(JSONArray response) {
				try {
					GsonArray<VodUrl> gsonArray = new GsonArray<VodUrl>(
							VodUrl.class);
					List<VodUrl> result = gsonArray.fromJSONArray(response);
					urls = result;
					if (urls != null) {
						// entries without a full url are served from the vod folder
						for (VodUrl u : urls) {
							if (u.getUrl() == null || u.getUrl().isEmpty()) {
								u.setUrl(sp.getUrl("vod/" + u.getVideoName()));
							}
						}
					}
				} catch (Exception e) {
					// A reply that cannot be parsed leaves urls null, so play falls back to the
					// no-video toast.
					urls = null;
					Log.e(TAG, "GetVodUrl response could not be read", e);
				}

			}
		}, new Response.ErrorListener() {

			// Network errors are ignored, and urls stays null.
			@Override
			public void onErrorResponse(VolleyError arg0) {
			}
		});
		VolleySingleton.getVolleySingleton(this).addToRequestQueue(request);
	}

	private void openPlayer(int index) {
		new Throwable().printStackTrace();
		Intent intent = new Intent(this, VodPlayerActivity.class);
		intent.putExtra("vod", vod);
		// Index into vod_urls of the entry the player should start with.
		intent.putExtra("index", index);
		// putParcelableArrayListExtra takes an ArrayList, so urls is cast to one.
		intent.putParcelableArrayListExtra("vod_urls", (ArrayList<VodUrl>) urls);
		startActivity(intent);
	}

	/**
	 * More than one URL opens the number picker; exactly one plays index 0 straight away.
	 */
	private void selectOrPlay() {
		if (urls.size() > 1) {
			showSelectNumDialog();
		} else {
			openPlayer(0);
		}
	}

	/**
	 * Sends AddConsume with the device MAC, the item id as consumeId and typeId 2, and reads the
	 * body as a JSON string code. "200" means paid now: it shows a toast, refreshes consumes, then
	 * plays. "100" means already paid, so it plays. "300" shows the no-money toast and "500" the
	 * submit-failed toast. Any other code shows the generic failure toast.
	 */
	protected void payForPlay(Vod vod) {
		String reference = "AddConsume";
		String url = sp.getUrl(reference) + "?mac="
				+ IptvUtil.getMacAddress(context) + "&consumeId="
				+ vod.getId() + "&typeId=2";
		HttpUtil.sendOkHttpRequest(url, new okhttp3.Callback() {

			@Override
			public void onResponse(Call call, okhttp3.Response response)
					throws IOException {
				try {
					String data = response.body().string();
					Gson gson = new Gson();
					@SuppressWarnings("serial")
					String result = gson.fromJson(data,
							new TypeToken<String>() {
							}.getType());
					if (result.equals("200")) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								Toast.makeText(VodDetailActivity.this,
										R.string.pay_success,
										Toast.LENGTH_SHORT).show();
							}
						});
						// The consume refresh is asynchronous, so the play below can run before it
						// lands; selectOrPlay does not check payment, so playback goes ahead
						// anyway.
						getConsumeFromServer();
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								selectOrPlay();
							}
						});
					} else if (result.equals("100")) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								Toast.makeText(VodDetailActivity.this,
										R.string.pay_has_paid,
										Toast.LENGTH_SHORT).show();
							}
						});
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								selectOrPlay();
							}
						});
					} else if (result.equals("300")) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								Toast.makeText(VodDetailActivity.this,
										R.string.pay_no_money,
										Toast.LENGTH_SHORT).show();

							}
						});
					} else if (result.equals("500")) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								Toast.makeText(VodDetailActivity.this,
										R.string.submit_failed,
										Toast.LENGTH_SHORT).show();

							}
						});
					} else {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								Toast.makeText(VodDetailActivity.this,
										R.string.pay_faild, Toast.LENGTH_SHORT)
										.show();
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(Call call, IOException e) {
				e.printStackTrace();

			}
		});
	}

	/**
	 * Sends a POST to UpdateVodClickRate with the item id; the integer reply is only logged, and a
	 * null item sends nothing.
	 */
	private void updateClickRate(final Vod vod) {
		if (vod != null) {
			Map<String, String> params = new TreeMap<String, String>();
			params.put("vodId", "" + vod.getId());
			String url = sp.getUrl("UpdateVodClickRate");
			final GsonRequest<Integer> gsonRequest = new GsonRequest<Integer>(
					Request.Method.POST, url, Integer.class, params,
					new Response.Listener<Integer>() {

				@Override
				public void onResponse(Integer data) {
					Log.d(TAG, "click rate " + data);
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
				}
			});
			VolleySingleton.getVolleySingleton(getApplicationContext())
			.addToRequestQueue(gsonRequest);
		}
	}

	/**
	 * Sends a POST to AddFavorite with the MAC and item id. On any non-null reply it asks
	 * GetFavorite again instead of flipping the flag locally, so the icon follows the server's
	 * state.
	 */
	private void addToFavorite(final Vod vod) {
		String url = sp.getUrl("AddFavorite");
		Map<String, String> params = new TreeMap<String, String>();
		params.put("mac", IptvUtil.getMacAddress(context));
		params.put("vodId", "" + vod.getId());
		Log.d(TAG, "mac " + params.get("mac") + " id " + params.get("vodId"));
		GsonRequest<String> request = new GsonRequest<String>(Request.Method.POST, url,
				String.class, params, new Response.Listener<String>() {

			@Override
			public void onResponse(String data) {
				if (data != null) {
					Log.i(TAG, "addToFavorite " + data);
					isFavorite(vod);
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

			}
		});
		VolleySingleton.getVolleySingleton(getApplicationContext())
		.addToRequestQueue(request);
	}

	/**
	 * Mirrors addToFavorite against RemoveFavorite, likewise re-reading GetFavorite afterwards to
	 * set the flag and icon.
	 */
	private void removeFromFavorite(final Vod vod) {
		String url = sp.getUrl("RemoveFavorite");
		Map<String, String> params = new TreeMap<String, String>();
		params.put("mac", IptvUtil.getMacAddress(context));
		params.put("vodId", "" + vod.getId());
		Log.d(TAG, "mac " + params.get("mac") + " id " + params.get("vodId"));
		GsonRequest<String> request = new GsonRequest<String>(Request.Method.POST, url,
				String.class, params, new Response.Listener<String>() {

			@Override
			public void onResponse(String data) {
				if (data != null) {
					Log.i(TAG, "addToFavorite " + data);
					isFavorite(vod);
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

			}
		});
		VolleySingleton.getVolleySingleton(getApplicationContext())
		.addToRequestQueue(request);
	}

	/**
	 * Fetches this MAC's favourites as one comma-separated id string and checks whether it holds
	 * the given item's id. For example, "3,17,42" with item 17 sets the flag, shows the favourited
	 * icon and returns early. With no match, the flag is cleared and the plain icon is shown. A
	 * null reply or null id string changes neither the flag nor the icon.
	 */
	private void isFavorite(final Vod vod) {
		Map<String, String> params = new TreeMap<String, String>();
		params.put("mac", IptvUtil.getMacAddress(context));
		GsonRequest<Favorite> request = new GsonRequest<Favorite>(
				Request.Method.POST, sp.getUrl("GetFavorite"), Favorite.class,
				params, new Response.Listener<Favorite>() {

			@Override
			public void onResponse(Favorite favorite) {
				if (favorite != null) {
					String ids = favorite.getVodIds();
					Log.i(TAG, "Favorite " + ids);
					if (ids != null) {
						String[] vodIds = ids.split(",");
						for (String str : vodIds) {
							Log.d(TAG, "favorite id " + str);
							try {
								// Tokens that are not integers, such as the empty one after a
								// trailing comma, are skipped through the NumberFormatException
								// catch.
								int id = Integer.parseInt(str);
								if (id == vod.getId()) {
									VodDetailActivity.this.favorite = true;
									favBtn.setCompoundDrawablesWithIntrinsicBounds(0,
											0, R.drawable.icon_vod_favorited,
											0);
									return;
								}
							} catch (NumberFormatException e) {
							}
						}
						VodDetailActivity.this.favorite = false;
						favBtn.setCompoundDrawablesWithIntrinsicBounds(0,
								0, R.drawable.icon_vod_favorite, 0);
					}

				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

			}
		});
		VolleySingleton.getVolleySingleton(getApplicationContext())
		.addToRequestQueue(request);
	}

	/**
	 * Sends a GET to GetConsume for this MAC and parses the reply as a list of Consume on the
	 * callback thread. Only the list swap and the adapter refresh are posted to the UI thread.
	 */
	private void getConsumeFromServer() {
		String reference = "GetConsume";
		String url = sp.getUrl(reference)
				+ "?mac=" + IptvUtil.getMacAddress(context);
		HttpUtil.sendOkHttpRequest(url, new okhttp3.Callback() {
			@Override
			public void onResponse(Call call, okhttp3.Response response)
					throws IOException {
				try {
					String data = response.body().string();
					Gson gson = new Gson();
					@SuppressWarnings("serial")
					final List<Consume> consumes = gson.fromJson(data,
							new TypeToken<List<Consume>>() {
							}.getType());
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// The adapter holds this same list object, so it is refilled in place
							// rather than replaced. The gallery adapter is set only when vod_list
							// was non-empty (not when opened from the search screen).
							VodDetailActivity.this.consumes.clear();
							VodDetailActivity.this.consumes.addAll(consumes);
							if (vodListView.getAdapter() != null)
								((BaseAdapter) vodListView.getAdapter())
								.notifyDataSetChanged();
						}
					});

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(Call call, IOException e) {
				e.printStackTrace();

			}
		});
	}

	/**
	 * Confirms a purchase. The message is built from the currency symbol and the item's price;
	 * confirming calls payForPlay and closes the dialog, and cancelling only closes it.
	 */
	private void showSubmitDialog(final Vod vod) {
		String string = getString(R.string.live_package_dialog_content,
				DataApplication.getInstance().getSettings().getSymbol(),
				vod.getPrice());
		final Dialog dialog = new Dialog(this);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.layout_dialog);
		Button dialogEnterButton = window
				.findViewById(R.id.dialogEnterButton);
		Button dialogCancelButton = window
				.findViewById(R.id.dialogCancelButton);

		TextView dialogContentTextView = window
				.findViewById(R.id.dialogContentTextView);

		dialogContentTextView.setText(string);

		dialogEnterButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				payForPlay(vod);
				dialog.dismiss();
			}
		});

		dialogCancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}

		});

	}

	/**
	 * Shows an empty AlertDialog whose window content is then replaced by a grid with one cell per
	 * URL. Tapping a cell opens the player at that cell's index.
	 */
	private void showSelectNumDialog() {
		AlertDialog dialog = new AlertDialog.Builder(this).show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialob_select_vod_num);
		GridView gridView = window.findViewById(R.id.num_grid_view);
		gridView.setAdapter(new VodNumGridAdapter());
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				openPlayer(position);
			}
		});
	}

	/**
	 * Reads the activity's urls field live rather than holding a copy, so it shows whatever list
	 * was loaded last.
	 */
	private class VodNumGridAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return urls != null ? urls.size() : 0;
		}

		@Override
		public VodUrl getItem(int position) {
			return urls != null ? urls.get(position % urls.size()) : null;
		}

		@Override
		public long getItemId(int position) {
			VodUrl item = getItem(position);
			return item != null ? item.getId() : 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			VodUrl item = getItem(position);
			TextView view = new TextView(VodDetailActivity.this);
			view.setSingleLine(true);
			view.setGravity(Gravity.CENTER);
			view.setTextColor(getResources().getColorStateList(
					R.color.color_list_item));
			view.setBackgroundResource(R.drawable.bg_num_item);
			// Vertical padding is a third of the text size; for example, 24px text gives 8px above
			// and below.
			int padding = (int) view.getTextSize() / 3;
			view.setPadding(0, padding, 0, padding);
			// Labels each cell with the URL entry's number, not with its index in the list.
			view.setText("" + item.getNumber());
			return view;
		}

	}

	/**
	 * Makes the gallery look endless by reporting Integer.MAX_VALUE items and mapping each
	 * position onto the list with a modulo. For example, with 3 items position 10 maps to item 1.
	 * getItemId returns the raw position.
	 */
	private class VodGalleryAdapter extends BaseAdapter {

		private Context context;
		private List<Vod> vods;
		private List<Consume> consumes;
		private IptvSP sp;

		public VodGalleryAdapter(Context context, List<Vod> vods,
				List<Consume> consumes) {
			super();
			this.context = context;
			this.vods = vods;
			this.consumes = consumes;
			sp = new IptvSP(context);
		}

		@Override
		public int getCount() {
			return vods != null && !vods.isEmpty() ? Integer.MAX_VALUE : 0;
		}

		@Override
		public Vod getItem(int position) {
			return vods != null && !vods.isEmpty() ? vods.get(position
					% vods.size()) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh view is inflated for each position, and each poster is requested at up to
			// 160x210.
			View view = LayoutInflater.from(context).inflate(
					R.layout.vod_gallery_item, parent, false);
			ImageView vodImageView = view
					.findViewById(R.id.vodImageView);
			ImageView markImageView = view
					.findViewById(R.id.markImageView);
			Vod item = getItem(position);
			ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(
					vodImageView, 0, R.drawable.image_default);
			String imagePath = sp.getImagePath(item.getPosterImage());
			VolleySingleton.getVolleySingleton(context).getImageLoader()
			.get(imagePath, imageListener, 160, 210);
			setMark(markImageView, item);
			return view;
		}

		/**
		 * Picks one badge, checked in this order: priced and unpaid shows the pay mark, then HD
		 * shows the HD mark, then paid shows the paid mark. So a paid HD item shows the HD mark. A
		 * free, non-HD item hides the badge while keeping its layout space.
		 */
		private void setMark(ImageView markImageView, Vod item) {
			boolean paid = item.isPaid(consumes);
			markImageView.setVisibility(View.VISIBLE);
			if (item.getPrice() > 0 && !paid) {
				markImageView.setImageResource(R.drawable.mark_pay);
			} else if (item.isHd()) {
				markImageView.setImageResource(R.drawable.mark_hd);
			} else if (paid) {
				markImageView.setImageResource(R.drawable.mark_paid);
			} else {
				markImageView.setVisibility(View.INVISIBLE);
			}
		}
	}
}
