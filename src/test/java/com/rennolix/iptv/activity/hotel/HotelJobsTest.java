package com.rennolix.iptv.activity.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.rennolix.host.IptvServerForTests;
import com.rennolix.host.IptvStandInApplication;
import com.rennolix.iptv.activity.MainActivity;
import com.rennolix.iptv.application.DataApplication;
import com.rennolix.iptv.util.IptvUtil;
import com.rennolix.iptv.widget.GalleryFlow;
import com.rennolix.iptv2.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

/** The hotel jobs: food order with its status, the bill, the scenery guide. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IptvStandInApplication.class)
public class HotelJobsTest {

	/**
	 * Runs after each test, including one that failed partway, so the next test starts with an
	 * empty order and no server left running.
	 */
	@After
	public void tearDown() {
		// The order is reached through a static call, so without this a test would see foods that
		// an earlier test ordered.
		FoodOrderActivity.clearOrder();
		IptvServerForTests.stop();
	}

	/**
	 * The food screen's badge, the cart and the order status screen all read the same order, so
	 * each step checks what the previous one left.
	 */
	@Test
	public void orderTwoFoodsAndSeeTheOrderWithItsStatus() {
		FoodActivity food = fromMenu(R.id.menu_item_food_view, FoodActivity.class);
		GridView foods = food.findViewById(R.id.gridView);
		// The grid is filled from the server's answer, so its count is polled; the first type
		// shows two foods.
		waitFor(() -> foods.getCount() == 2);
		// First food twice and second food once; the order total asserted below (¥58.00) comes
		// from these two counts.
		order(foods, 0, 2);
		order(foods, 1, 1);
		// Builds a fresh row for the first food to read its badge, which must show the ordered
		// count and be visible.
		TextView badge = foods.getAdapter().getView(0, null, foods).findViewById(R.id.food_count_view);
		assertEquals("2 " + View.VISIBLE, badge.getText() + " " + badge.getVisibility());
		// the type list: the order, then the server's types
		ViewGroup types = (ViewGroup) ((ViewGroup) food.findViewById(R.id.food_type_list)).getChildAt(0);
		// Child 0 is the order entry, so child 2 is the server's second type; its list holds one
		// food.
		types.getChildAt(2).performClick();
		waitFor(() -> foods.getCount() == 1);
		// The detail fields sit in the activity's window outside the grid, so they are looked up
		// from the decor view.
		View detail = food.getWindow().getDecorView();
		assertEquals("绿茶 ¥12.5 一壶", text(detail, R.id.food_name_view) + " " + text(detail, R.id.food_price_view) + " "
				+ text(detail, R.id.food_desc_view));
		// Clicking the order entry starts the cart activity, which open then checks by class and
		// builds.
		types.getChildAt(0).performClick();

		FoodOrderActivity cart = open(FoodOrderActivity.class, food);
		GridView cartView = cart.findViewById(R.id.order_grid_view);
		// Two rows, one per distinct food, not one per unit.
		assertEquals(2, cartView.getCount());
		cart.findViewById(R.id.order_commit).performClick();
		Dialog submit = ShadowDialog.getLatestDialog();
		// ¥58.00 is 2 × ¥18 for the first food (the ¥36.0 asserted at the end) plus ¥22 for the
		// second.
		assertEquals("Submit the order? Total: ¥58.00", text(submit.getWindow().getDecorView(), R.id.dialogContentTextView));
		submit.findViewById(R.id.dialogEnterButton).performClick();
		Button status = cart.findViewById(R.id.order_status);
		// After the submit succeeds, the status button shows the number of orders, and the cart is
		// emptied.
		waitFor(() -> status.getText().toString().equals("Order status(1)"));
		assertEquals(0, cartView.getCount());

		status.performClick();
		OrderStatusActivity orders = open(OrderStatusActivity.class, cart);
		ListView list = orders.findViewById(R.id.order_status_view);
		waitFor(() -> list.getCount() == 1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Submitted", text(row, R.id.order_status_submit));
		assertEquals("Accepting", text(row, R.id.order_status_accept));
		// A click on the order's row opens a dialog listing the foods of that order.
		list.performItemClick(row, 0, 0);
		GridView items = ShadowDialog.getLatestDialog().findViewById(R.id.order_grid_view);
		assertEquals(2, items.getCount());
		// The first food's row reads as name*count, and its price is the row total: 2 × ¥18 =
		// ¥36.0.
		assertEquals("炒饭*2", text(items.getAdapter().getView(0, null, items), R.id.nameTextView));
		assertEquals("¥36.0", text(items.getAdapter().getView(0, null, items), R.id.priceTextView));
	}

	/**
	 * Opens the food screen directly, without the launcher menu, so the order is built with no
	 * wait for the guest's client.
	 */
	@Test
	public void aCountOfZeroRemovesTheFoodAFailedSubmitKeepsTheRestAndClearEmptiesIt() {
		FoodActivity food = open(FoodActivity.class, null);
		GridView foods = food.findViewById(R.id.gridView);
		waitFor(() -> foods.getCount() == 2);
		order(foods, 0, 1);
		order(foods, 1, 3);
		FoodOrderActivity cart = open(FoodOrderActivity.class, null);
		GridView cartView = cart.findViewById(R.id.order_grid_view);
		// Opens the count dialog for the first cart row, the food ordered once; reducing it to
		// zero and confirming removes that row.
		cartView.performItemClick(null, 0, 0);
		Dialog change = ShadowDialog.getLatestDialog();
		change.findViewById(R.id.food_count_reduce).performClick();
		change.findViewById(R.id.food_order_ok).performClick();
		assertEquals(1, cartView.getCount());
		// The row that remains is the second food, with its count of 3.
		assertEquals("3", text(cartView.getAdapter().getView(0, null, cartView), R.id.countTextView));

		// With the server stopped, the submit fails; the cart must keep its remaining row.
		IptvServerForTests.stop();
		cart.findViewById(R.id.order_commit).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogEnterButton).performClick();
		waitFor(() -> "Submit failed".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		assertEquals(1, cartView.getCount());
		// Clearing also asks for confirmation; only the dialog's enter button empties the cart.
		cart.findViewById(R.id.order_clear).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogEnterButton).performClick();
		assertEquals(0, cartView.getCount());
	}

	/**
	 * The dialog of an already-ordered food starts at its ordered quantity: 3, then one increase
	 * gives 4, not 2.
	 */
	@Test
	public void changingAnOrderedFoodsCountStartsFromItsQuantity() {
		FoodActivity food = open(FoodActivity.class, null);
		GridView foods = food.findViewById(R.id.gridView);
		waitFor(() -> foods.getCount() == 2);
		order(foods, 0, 3);
		FoodOrderActivity cart = open(FoodOrderActivity.class, null);
		GridView cartView = cart.findViewById(R.id.order_grid_view);
		cartView.performItemClick(null, 0, 0);
		Dialog change = ShadowDialog.getLatestDialog();
		change.findViewById(R.id.food_count_increase).performClick();
		change.findViewById(R.id.food_order_ok).performClick();
		assertEquals("4", text(cartView.getAdapter().getView(0, null, cartView), R.id.countTextView));
	}

	@Test
	public void billListsWhatWasBoughtAndItsTotal() throws Exception {
		// Two purchases made directly at the server for this device, before the app reloads its
		// client data.
		buy("AddConsume?typeId=1&consumeId=2");
		buy("AddFoodOrder?countAndIds=3_2,");
		// Reloads the guest's client so that its cost sum takes in both purchases; 35 = ¥10.0 for
		// the live channel + 2 × ¥12.5 for the tea.
		DataApplication.getInstance().getDataFromServer();
		waitFor(() -> DataApplication.getInstance().getClient() != null
				&& DataApplication.getInstance().getClient().getCostSum() == 35f);

		ConsumeActivity bill = fromMenu(R.id.menu_item_billing_view, ConsumeActivity.class);
		ListView rows = bill.findViewById(R.id.consumeListView);
		// The bill's adapter is set only after the data arrives, so its presence is polled before
		// rows are read.
		waitFor(() -> rows.getAdapter() != null);
		assertEquals(2, rows.getCount());
		View live = rows.getAdapter().getView(0, null, rows);
		assertEquals("Live TV 体育频道 1 ¥10.0", text(live, R.id.typeTextView) + " " + text(live, R.id.descriptionTextView)
				+ " " + text(live, R.id.countTextView) + " " + text(live, R.id.priceTextView));
		View tea = rows.getAdapter().getView(1, null, rows);
		assertEquals("Food 绿茶 2 ¥12.5", text(tea, R.id.typeTextView) + " " + text(tea, R.id.descriptionTextView)
				+ " " + text(tea, R.id.countTextView) + " " + text(tea, R.id.priceTextView));
		// The total covers the two rows: ¥10.0 × 1 + ¥12.5 × 2 = ¥35.0.
		assertEquals("Total: ¥35.0", text(bill.getWindow().getDecorView(), R.id.sumTextView));
	}

	@Test
	public void aSceneryPlaceOpensItsItemsAndTheyAdvanceByThemselves() {
		SceneryActivity places = fromMenu(R.id.menu_item_scenery_view, SceneryActivity.class);
		GalleryFlow gallery = places.findViewById(R.id.scenery_list_view);
		waitFor(() -> gallery.getCount() > 0);
		// Clicks whichever place the gallery has selected, passing its view, position and id the
		// way a real click would.
		int first = gallery.getSelectedItemPosition();
		gallery.performItemClick(gallery.getSelectedView(), first, gallery.getItemIdAtPosition(first));

		SceneryDetailActivity detail = open(SceneryDetailActivity.class, places);
		ViewPager pager = detail.findViewById(R.id.scenery_info_view);
		// The pager opens on its first item; the later wait needs it to reach item 1 with no
		// input, only by letting time and the looper run.
		assertEquals(0, pager.getCurrentItem());
		assertTrue(text(pager.getChildAt(0), R.id.item_text_view).endsWith("湖光山色"));
		waitFor(() -> pager.getCurrentItem() == 1);
	}

	/** Starts the launcher, enters its menu in English and opens the item once the guest's client is enabled. */
	private static <T extends Activity> T fromMenu(int item, Class<T> type) {
		// Waits for the connection and for an enabled client before using the menu; the menu item
		// is clicked only after that.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> DataApplication.getInstance().isConnected() && DataApplication.getInstance().getClient() != null
				&& DataApplication.getInstance().getClient().isEnable());
		// English is picked first so the texts the tests compare, such as "Submit failed", come
		// out in English.
		main.findViewById(R.id.btn_language_en).performClick();
		main.findViewById(item).performClick();
		return open(type, main);
	}

	/** Opens the activity that from started last, or a fresh one of that class when from is null. */
	private static <T extends Activity> T open(Class<T> type, Activity from) {
		// With from null there is no intent, and the activity is built bare; otherwise the started
		// intent must name the expected class.
		Intent intent = from == null ? null : shadowOf(from).getNextStartedActivity();
		if (from != null)
			assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Clicks the food at the position and sets the quantity in its dialog. */
	private static void order(GridView foods, int position, int count) {
		// The item is clicked with its child view and its position as the id, as the grid itself
		// would.
		foods.performItemClick(foods.getChildAt(position), position, position);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog starts at 1 for a food not yet ordered, so count − 1 increases give count;
		// with count 1 the loop does nothing.
		for (int i = 1; i < count; i++)
			dialog.findViewById(R.id.food_count_increase).performClick();
		dialog.findViewById(R.id.food_order_ok).performClick();
	}

	/** A purchase made by the guest at the server. */
	private static void buy(String call) throws Exception {
		// The purchase is tagged with this device's MAC so the server books it to the guest the
		// app later loads.
		String mac = IptvUtil.getMacAddress(DataApplication.getInstance());
		URL url = new URL("http://127.0.0.1:" + IptvServerForTests.current().port() + "/iptv2/" + call + "&mac=" + mac);
		HttpURLConnection c = (HttpURLConnection) url.openConnection();
		// The server answers a booked purchase with the body "200"; anything else fails the test.
		assertEquals("200", new String(c.getInputStream().readAllBytes()));
		c.disconnect();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Runs the main looper until done, for at most 20 s. */
	private static void waitFor(BooleanSupplier done) {
		// Twenty seconds of wall-clock time; each missed check fails with "timed out".
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				// Sleeps in real time so that work on other threads, such as network answers, can
				// post its results before the looper runs.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			// Runs what is due on the main looper, which is how posted answers reach the views
			// between checks.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
