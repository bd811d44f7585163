/*
 * Walks the video-on-demand screens against the test IPTV server: browsing types with paging, the
 * search keyboard, paying for a title, picking an episode and favourites. VodSteps opens each
 * screen and follows started intents. The checks read adapters, intent extras, toasts, drawables
 * and the room's balance on the server. The counts, ids and amounts assume that server's catalogue
 * and prices, and the server is stopped after each test.
 */
package com.rennolix.iptv.activity.vod;

import static com.rennolix.iptv.activity.vod.VodSteps.detailOfHot;
import static com.rennolix.iptv.activity.vod.VodSteps.launcher;
import static com.rennolix.iptv.activity.vod.VodSteps.next;
import static com.rennolix.iptv.activity.vod.VodSteps.pressPlay;
import static com.rennolix.iptv.activity.vod.VodSteps.searchScreen;
import static com.rennolix.iptv.activity.vod.VodSteps.vodScreen;
import static com.rennolix.iptv.activity.vod.VodSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.rennolix.host.IptvServerForTests;
import com.rennolix.host.IptvStandInApplication;
import com.rennolix.iptv.activity.MainActivity;
import com.rennolix.iptv.activity.hotel.FavoriteActivity;
import com.rennolix.iptv.bean.Vod;
import com.rennolix.iptv.bean.VodUrl;
import com.rennolix.iptv.util.IptvUtil;
import com.rennolix.iptv2.R;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = IptvStandInApplication.class)
public class VodActivityTest {

	@After
	public void stopServer() {
		IptvServerForTests.stop();
	}

	@Test
	public void browsesTypeAndPagesOn() {
		VodActivity activity = vodScreen();
		ListView types = activity.findViewById(R.id.typeListView);
		GridView grid = activity.findViewById(R.id.vodGridView);
		// Lists load from the server in the background, so counts are polled rather than read
		// once.
		waitFor(() -> types.getCount() == 6);
		assertEquals(2, ((Vod) grid.getItemAtPosition(0)).getId()); // hot: most clicked first

		types.setSelection(3); // the server's first type, 11 films
		// A page holds ten of the type's eleven films; moving down from item 6 asks for the rest,
		// and the count reaches 11.
		waitFor(() -> grid.getCount() == 10);
		grid.requestFocus();
		grid.setSelection(6);
		grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
		waitFor(() -> grid.getCount() == 11);
	}

	@Test
	public void searchesByLetters() {
		SearchActivity search = searchScreen();
		GridView keys = search.findViewById(R.id.keyboardGridView);
		GridView grid = search.findViewById(R.id.vodGridView);
		EditText keyword = search.findViewById(R.id.keywordEditText);

		keys.performItemClick(null, 7, 7); // H
		// Each key refilters the grid: H gives two titles, HY one (vod 5), and deleting the Y
		// brings back the two.
		waitFor(() -> grid.getCount() == 2);
		keys.performItemClick(null, 24, 24); // Y
		waitFor(() -> grid.getCount() == 1);
		assertEquals("HY", keyword.getText().toString());
		assertEquals(5, ((Vod) grid.getItemAtPosition(0)).getId());
		keys.performItemClick(null, 26, 26); // delete
		waitFor(() -> grid.getCount() == 2);
		assertEquals("H", keyword.getText().toString());
	}

	@Test
	public void buysAndPlaysTitleFoundBySearch() {
		SearchActivity search = searchScreen();
		GridView grid = search.findViewById(R.id.vodGridView);
		((GridView) search.findViewById(R.id.keyboardGridView)).performItemClick(null, 18, 18); // S
		waitFor(() -> grid.getCount() == 1);
		grid.performItemClick(null, 0, 0);
		VodDetailActivity detail = next(search, VodDetailActivity.class); // vod 2 costs 5, the room has 50
		pressPlay(detail);
		// Confirming the purchase dialog charges the room, and the player starts only after the
		// server answers, hence the wait.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogEnterButton).performClick();
		waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);

		Intent play = shadowOf(detail).getNextStartedActivity();
		assertEquals(VodPlayerActivity.class.getName(), play.getComponent().getClassName());
		assertEquals(2, ((Vod) play.getParcelableExtra("vod")).getId());
		ArrayList<VodUrl> urls = play.getParcelableArrayListExtra("vod_urls");
		assertTrue(urls.get(0).getUrl().endsWith("/iptv2/vod/2.mp4"));
		// The balance falls from 50 to 45, that is 50 minus the price of 5.
		assertEquals(45.0, IptvServerForTests.current().client(IptvUtil.getMacAddress(detail)).get("money").getAsDouble(), 0);
		// once the bill is read back, play goes straight to the player
		Button playButton = detail.findViewById(R.id.vod_play_button);
		// Each poll presses play again until a press starts the player, because the bill is read
		// back asynchronously.
		waitFor(() -> {
			playButton.performClick();
			return shadowOf(detail).getNextStartedActivity() != null;
		});
	}

	@Test
	public void refusesTitleTheRoomCannotPay() {
		SearchActivity search = searchScreen();
		GridView keys = search.findViewById(R.id.keyboardGridView);
		GridView grid = search.findViewById(R.id.vodGridView);
		keys.performItemClick(null, 24, 24); // Y
		waitFor(() -> grid.getCount() == 2);
		keys.performItemClick(null, 7, 7); // H
		waitFor(() -> grid.getCount() == 1);
		grid.performItemClick(null, 0, 0);
		VodDetailActivity detail = next(search, VodDetailActivity.class); // vod 3 costs 80, the room has 50
		pressPlay(detail);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogEnterButton).performClick();
		// The refusal shows as a toast; no player starts and the balance stays at 50.
		waitFor(() -> detail.getString(R.string.pay_no_money).equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(detail).getNextStartedActivity());
		assertEquals(50.0, IptvServerForTests.current().client(IptvUtil.getMacAddress(detail)).get("money").getAsDouble(), 0);
	}

	@Test
	public void picksEpisode() {
		VodDetailActivity detail = detailOfHot(2); // vod 4, two parts
		pressPlay(detail);
		// A title with parts opens a picker instead of playing straight away, and its grid lists
		// both parts.
		GridView parts = ShadowDialog.getLatestDialog().findViewById(R.id.num_grid_view);
		assertEquals(2, parts.getCount());
		parts.performItemClick(null, 1, 1);

		Intent play = shadowOf(detail).getNextStartedActivity();
		// The player gets the picked part's index, 1, together with every URL of the title.
		assertEquals(1, play.getIntExtra("index", -1));
		assertEquals(2, play.<VodUrl>getParcelableArrayListExtra("vod_urls").size());
	}

	@Test
	public void favouriteOnAndOffShowsOnFavouritesScreen() {
		MainActivity launcher = launcher();
		launcher.findViewById(R.id.menu_item_favorite_view).performClick();
		// The favourites screen is built from the intent the launcher started.
		ActivityController<FavoriteActivity> favorites = Robolectric
				.buildActivity(FavoriteActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
		GridView grid = favorites.get().findViewById(R.id.favorite_grid_view);

		VodDetailActivity detail = detailOfHot(1); // vod 1
		toggleFavourite(detail, R.drawable.icon_vod_favorited);
		// Pausing and resuming the favourites screen makes it reload, and the test waits for the
		// new count.
		favorites.pause().resume();
		waitFor(() -> grid.getCount() == 1);

		grid.performItemClick(null, 0, 0);
		VodDetailActivity fromFavorites = next(favorites.get(), VodDetailActivity.class);
		toggleFavourite(fromFavorites, R.drawable.icon_vod_favorite);
		favorites.pause().resume();
		waitFor(() -> grid.getCount() == 0);
	}

	/** Waits for the favourite mark, presses the button and waits for the mark to turn into the given one. */
	private static void toggleFavourite(VodDetailActivity detail, int after) {
		// Index 2 of getCompoundDrawables() is the right-hand drawable. The first wait makes sure
		// the mark is shown before the click, and the second waits for a drawable created from the
		// expected resource.
		Button favorite = detail.findViewById(R.id.vod_favorite_button);
		waitFor(() -> favorite.getCompoundDrawables()[2] != null);
		favorite.performClick();
		waitFor(() -> shadowOf(favorite.getCompoundDrawables()[2]).getCreatedFromResId() == after);
	}
}
