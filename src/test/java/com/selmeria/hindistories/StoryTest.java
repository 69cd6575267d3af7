/*
 * Opens the story screens the way a user does. openList stores the animation setting, opens
 * Category through CategoryTest.open, skips the overlay, taps the first tile and builds
 * SubCategory from the intent Category started. openStory continues by tapping the third title and
 * building Description from that intent. story reads the expected text straight from the asset, so
 * the assertions compare against the file's exact content.
 */
package com.selmeria.hindistories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StoryTest {

	/** Two paragraphs, one a line. */
	private static final String AKBAR_BIRBAL_STORY_3 = "a_two.txt";

	/** Category, skip, tap the first tile (Akbar-Birbal), as a user does. */
	private SubCategory openList(String animation) {
		// Stored before any screen opens, so every screen built afterwards reads this value.
		new AppSession(RuntimeEnvironment.getApplication()).storeAnimation(animation);
		Category category = CategoryTest.open();
		category.findViewById(R.id.btn_skip).performClick();
		GridView grid = category.findViewById(R.id.gridview_category);
		// Tile 0 is Akbar-Birbal, the first category in the grid order.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent intent = shadowOf(category).getNextStartedActivity();
		return Robolectric.buildActivity(SubCategory.class, intent).setup().get();
	}

	/** The list, then its third title. */
	private Description openStory(String animation) {
		SubCategory list = openList(animation);
		ListView listView = list.findViewById(R.id.listview_category);
		// Position 2 is the third title; SubCategory passes that position as the string "2" under
		// "From".
		listView.performItemClick(null, 2, 2);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals("2", intent.getStringExtra("From"));
		assertEquals(list.getString(R.string.s_three), intent.getStringExtra("Name"));
		return Robolectric.buildActivity(Description.class, intent).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String story(String fileName) throws Exception {
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(fileName)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			// Decoded as UTF-8 so the Hindi text matches what the TextView shows character for
			// character.
			return out.toString(StandardCharsets.UTF_8.name());
		}
	}

	@Test
	public void listShowsTheCategorysTenNumberedTitlesSlidingIn() {
		SubCategory list = openList("true");
		assertEquals(list.getString(R.string.akbar_birbal), text(list, R.id.category_heading));
		// The heading takes the category's colour, compared as the int that parseColor gives.
		assertEquals(Color.parseColor("#79beff"), ((TextView) list.findViewById(R.id.category_heading)).getCurrentTextColor());
		assertEquals(R.drawable.back_blue, shadowOf(list.findViewById(R.id.back_btn).getBackground()).getCreatedFromResId());

		ListView listView = list.findViewById(R.id.listview_category);
		ListAdapter adapter = listView.getAdapter();
		int[] titles = {R.string.s_one, R.string.s_two, R.string.s_three, R.string.s_four, R.string.s_five,
				R.string.s_six, R.string.s_seven, R.string.s_eight, R.string.s_nine, R.string.s_ten};
		assertEquals(10, adapter.getCount());
		for (int i = 0; i < 10; i++) {
			// A null convertView makes the adapter inflate a fresh row, so all ten rows are
			// checked without the list laying them out.
			View row = adapter.getView(i, null, listView);
			// Numbering starts at one: position 0 shows "1.".
			assertEquals((i + 1) + ".", ((TextView) row.findViewById(R.id.tv_category_number)).getText().toString());
			assertEquals(list.getString(titles[i]), ((TextView) row.findViewById(R.id.tv_category_item)).getText().toString());
			View rlImage = row.findViewById(R.id.rl_image);
			assertEquals(R.drawable.blue_list_bg, shadowOf(rlImage.getBackground()).getCreatedFromResId());
			// With animation "true", each row's image area has an animation set.
			assertNotNull(rlImage.getAnimation());
		}
	}

	@Test
	public void backFinishesTheListAndTheStory() {
		SubCategory list = openList("false");
		list.findViewById(R.id.back_btn).performClick();
		assertTrue(list.isFinishing());

		Description description = openStory("false");
		// The back button finishes whichever screen it is on.
		description.findViewById(R.id.back_btn).performClick();
		assertTrue(description.isFinishing());
	}

	@Test
	public void storyShowsWholeWhenAnimationIsOff() throws Exception {
		Description description = openStory("false");
		assertEquals(description.getString(R.string.s_three), text(description, R.id.heading));
		assertEquals(Color.parseColor("#79beff"), ((TextView) description.findViewById(R.id.heading)).getCurrentTextColor());
		assertEquals(story(AKBAR_BIRBAL_STORY_3), text(description, R.id.tv_description));
		// A ScrollingMovementMethod lets a long story scroll inside the TextView.
		assertTrue(((TextView) description.findViewById(R.id.tv_description)).getMovementMethod() instanceof ScrollingMovementMethod);
	}

	@Test
	public void storyIsTypedOneCharacterAtATimeWhenAnimationIsOn() throws Exception {
		Description description = openStory("true");
		String whole = story(AKBAR_BIRBAL_STORY_3);
		String shown = text(description, R.id.tv_description);
		// Right after setup with animation on, only a prefix of the story is shown.
		assertTrue(shown.length() < whole.length());

		// Advancing the clock one millisecond makes exactly one more character appear, as the
		// substring of length shown+1 checks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(whole.substring(0, shown.length() + 1), text(description, R.id.tv_description));

		// Ten seconds is long enough for this two-line story to be typed out in full.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(whole, text(description, R.id.tv_description));
	}
}
