/*
 * Checks how videos reach the player: from Home's video row, from the video screen behind its More
 * button, and from the player fragment's own list of uploads. Small helpers look up views by id,
 * click list items, and wait with idle or waitFor, since the feed and the player load
 * asynchronously. waitForPlaying is the common end point. It waits until NeweggTVPlayerFragment
 * sits in the main container with the expected title, then reads the VideoView's path from its
 * Robolectric shadow. Tests that use failAll switch failures on before the click and off before
 * Retry.
 */
package com.obratix.googletv.activities.youtube;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.obratix.googletv.AppHarness;
import com.obratix.googletv.R;
import com.obratix.googletv.activities.HomeFragment;
import com.obratix.googletv.activities.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video jobs: Home's video row, the video screen and the app's own player. */
public class VideoJobsTest extends AppHarness {

	private static Fragment shown(MainActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
	}

	private static ViewGroup videoRow(MainActivity activity) {
		return (ViewGroup) activity.findViewById(R.id.home_newegg_tv_container);
	}

	private static MainActivity homeWithVideos() {
		final MainActivity activity = launch(null);
		// The row may not exist yet when Home first shows, so the null check comes before its
		// children are counted.
		waitFor("Home's video row", () -> videoRow(activity) != null && videoRow(activity).getChildCount() > 0);
		return activity;
	}

	private static AbsListView list(MainActivity activity, int id) {
		return (AbsListView) activity.findViewById(id);
	}

	private static void choose(AbsListView list, int position) {
		// Passes the position as both position and row id, with no view; idle then runs what the
		// click started.
		list.performItemClick(null, position, position);
		idle();
	}

	/** Waits until the player shows this title, and returns the address it plays. */
	private static String waitForPlaying(final MainActivity activity, final String title) {
		waitFor("player showing " + title, () -> shown(activity) instanceof NeweggTVPlayerFragment
				&& ((TextView) activity.findViewById(R.id.neweggtv_player_title)).getText().toString().equals(title));
		return shadowOf((VideoView) activity.findViewById(R.id.neweggtv_player_videoview)).getVideoPath();
	}

	private static String playing(String videoId) {
		// Builds only the part of the path the test can predict; the signature value is left open,
		// so callers match with startsWith or contains.
		return "videos/" + videoId + ".mp4?itag=18&signature=";
	}

	@Test
	public void homeVideoPlaysInPlayer() {
		final MainActivity activity = homeWithVideos();
		// There are four videos in the row; the second, at index 1, is the one clicked next.
		assertEquals(4, videoRow(activity).getChildCount());
		assertTrue(shownText(videoRow(activity)).contains("6:52\nHow to install an NVMe SSD\n"));
		videoRow(activity).getChildAt(1).performClick();
		idle();
		String path = waitForPlaying(activity, "How to install an NVMe SSD");
		// The player must play the file from the test server's address.
		assertTrue(path, path.startsWith(server.url() + playing("vid-ssd-install")));
		// the player lists the row's uploads and pages on to the rest of them
		waitFor("all uploads", () -> list(activity, R.id.neweggtv_player_listview).getAdapter().getCount() == 6);
		activity.onBackPressed();
		idle();
		assertTrue(shown(activity) instanceof HomeFragment);
	}

	@Test
	public void videoScreenPagesPlaylistsAndVideos() {
		// Sets one entry per feed page before launch, so every list has to page to be complete.
		server.feedPageSize(1);
		final MainActivity activity = homeWithVideos();
		activity.findViewById(R.id.home_newegg_tv_more_btn).performClick();
		idle();
		// Two playlists appear only after two pages have loaded.
		waitFor("both playlists, a page each", () -> list(activity, R.id.listview_submenu).getAdapter().getCount() == 2);
		// the first playlist opens by itself, its videos a page at a time
		waitFor("first playlist's videos", () -> list(activity, R.id.gridview) != null
				&& list(activity, R.id.gridview).getAdapter().getCount() == 3);
		// The counts in parentheses are each playlist's total videos, three and four.
		assertTrue(shownText(activity.findViewById(R.id.listview_submenu)).startsWith("How-To Guides\n(3)\nProduct Reviews\n(4)\n"));
		choose(list(activity, R.id.listview_submenu), 1);
		waitFor("second playlist's videos", () -> list(activity, R.id.gridview).getAdapter().getCount() == 4);
		// Picks the third video of the second playlist.
		choose(list(activity, R.id.gridview), 2);
		String path = waitForPlaying(activity, "Choosing a monitor: size, resolution, refresh");
		assertTrue(path, path.contains(playing("vid-monitor-tips")));
		// The player list holds that playlist's four videos, not the six uploads.
		assertEquals(4, list(activity, R.id.neweggtv_player_listview).getAdapter().getCount());
	}

	@Test
	public void playerPlaysAnotherVideoFromItsList() {
		final MainActivity activity = homeWithVideos();
		videoRow(activity).getChildAt(0).performClick();
		idle();
		waitForPlaying(activity, "Setting up your new 4K TV");
		waitFor("all uploads", () -> list(activity, R.id.neweggtv_player_listview).getAdapter().getCount() == 6);
		// Index 5 is the last of the six uploads.
		choose(list(activity, R.id.neweggtv_player_listview), 5);
		String path = waitForPlaying(activity, "Choosing a monitor: size, resolution, refresh");
		assertTrue(path, path.contains(playing("vid-monitor-tips")));
	}

	/** A video whose page cannot be read shows "cannot be played"; a failed page of the list retries. */
	@Test
	public void playerUnplayableVideoAndListRetry() {
		final MainActivity activity = homeWithVideos();
		server.failAll(500);
		videoRow(activity).getChildAt(0).performClick();
		idle();
		final TextView cannotPlay = (TextView) activity.findViewById(R.id.neweggtv_player_container).findViewById(R.id.view_empty);
		waitFor("cannot be played", () -> cannotPlay.getVisibility() == View.VISIBLE);
		assertEquals("This video cannot be played.", cannotPlay.getText().toString());
		// The player's content stays hidden while the message shows.
		assertEquals(View.GONE, activity.findViewById(R.id.neweggtv_player_content).getVisibility());
		final AbsListView list = list(activity, R.id.neweggtv_player_listview);
		waitFor("error row", () -> ((NeweggTVPlayerFragment.ListAdapter) list.getAdapter()).hasError());
		// Scrolls to the end so the error row is the last child laid out.
		list.setSelection(4);
		idle();
		View errorRow = list.getChildAt(list.getChildCount() - 1);
		server.failAll(0);
		// Failures were turned off first, so this retry loads the rest of the uploads.
		errorRow.findViewById(R.id.retry).performClick();
		waitFor("rest of the uploads", () -> list.getAdapter().getCount() == 6);
	}

	/** Playlists that fail to load show the error view; Retry loads them and opens the first. */
	@Test
	public void videoScreenErrorAndRetry() {
		final MainActivity activity = homeWithVideos();
		server.failAll(500);
		activity.findViewById(R.id.home_newegg_tv_more_btn).performClick();
		idle();
		final View error = activity.findViewById(R.id.view_error);
		waitFor("error view", () -> error.getVisibility() == View.VISIBLE);
		server.failAll(0);
		error.findViewById(R.id.retry).performClick();
		waitFor("playlists", () -> list(activity, R.id.listview_submenu).getAdapter().getCount() == 2);
		waitFor("first playlist's videos", () -> list(activity, R.id.gridview) != null
				&& list(activity, R.id.gridview).getAdapter().getCount() == 3);
	}
}
