/*
 * Launches the app from its launcher intent under Robolectric and checks the list screen: the
 * welcome dialog, entries backed by the "list_date" preference file, adding, opening and deleting
 * entries, the side and bottom panels, the side menu and exiting with back pressed twice. Entries
 * live under keys "0", "1" and upward in order of creation and are listed newest first, so row i
 * of n holds key n-1-i. Helpers click by view id, answer dialogs by button label, and either idle
 * the main looper or advance its clock so that posted work and panel animations finish before each
 * assertion.
 */
package com.dalmerex.coffee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Key2ActivityTest {
	
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Tests seed this file with save() before launching and read it back afterwards to check what
	 * the screen stored.
	 */
	private final SharedPreferences listDate = app.getSharedPreferences("list_date", Activity.MODE_PRIVATE);
	
	/** Starts the activity that the launcher would start. */
	private Activity launch() throws Exception {
		Intent intent = app.getPackageManager().getLaunchIntentForPackage("com.dalmerex.coffee");
		// The class comes from the launcher intent rather than being named, so the first test can
		// also assert that the launcher starts Key2Activity.
		Class<? extends Activity> main = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(main, intent).setup().get();
		idle();
		return activity;
	}
	
	/** Starts the app and closes the welcome dialog with "取消". */
	private Activity launchPastWelcome() throws Exception {
		Activity activity = launch();
		// The welcome dialog comes up at launch unless "不再显示" was chosen before; "取消" closes it
		// without keeping it away next time.
		answer("取消");
		return activity;
	}
	
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	/** Lets the panels' animations run to their end. */
	private static void settle() {
		// Moves the looper clock two seconds forward instead of only running due tasks, so delayed
		// work such as panel animations completes before visibility is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}
	
	/** Clicks the button of the showing dialog that reads {@code label}. */
	private static void answer(String label) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Finds the button by its text across the three slots, so tests need not know which slot a
		// dialog uses; if no slot matches, the failure names the missing label.
		for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
			if (dialog.getButton(which).getText().toString().equals(label)) {
				dialog.getButton(which).performClick();
				idle();
				return;
			}
		}
		throw new AssertionError("no button " + label);
	}
	
	private static CharSequence dialogTitle() {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Null when no dialog was shown or the latest one is closed, which lets a test assert that
		// no welcome appeared.
		return dialog != null && dialog.isShowing() ? shadowOf(dialog).getTitle() : null;
	}
	
	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}
	
	private static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}
	
	private static List<String> rows(Activity activity) {
		ListView list = (ListView) activity.findViewById(R.id.listview1);
		List<String> rows = new ArrayList<>();
		// Reads through the adapter, so every row counts, not only those laid out on screen.
		for (int i = 0; i < list.getCount(); i++) {
			rows.add((String) list.getItemAtPosition(i));
		}
		return rows;
	}
	
	private void save(String... entries) {
		SharedPreferences.Editor editor = listDate.edit();
		for (int i = 0; i < entries.length; i++) {
			// entries[i] goes under key i, the stored order; because the screen lists newest
			// first, save("mail", "bank", "game") shows as game, bank, mail.
			editor.putString(String.valueOf(i), entries[i]);
		}
		editor.commit();
	}
	
	/** Long-presses a row and answers the delete dialog. */
	private static void delete(Activity activity, int position, String answer) {
		ListView list = (ListView) activity.findViewById(R.id.listview1);
		// getChildAt takes an index among laid-out children, so the adapter position is offset by
		// the first visible position.
		list.getChildAt(position - list.getFirstVisiblePosition()).performLongClick();
		idle();
		assertEquals("要删除么？", dialogTitle());
		answer(answer);
	}
	
	private static void addEntry(Activity activity, String name) {
		// Opens the bottom panel with button6, types the name and confirms with button2, without
		// settling, so animations may still be running afterwards.
		click(activity, R.id.button6);
		((EditText) activity.findViewById(R.id.edittext1)).setText(name);
		click(activity, R.id.button2);
	}
	
	private static Intent nextStarted(Activity activity) {
		// Takes the next recorded start request, or null when none is pending, which is how tests
		// check that nothing opened.
		return shadowOf(activity).getNextStartedActivity();
	}
	
	@Test
	public void startListsSavedEntriesNewestOnTopWithWelcome() throws Exception {
		save("mail", "bank", "game");
		Activity activity = launch();
		assertEquals(Key2Activity.class, activity.getClass());
		assertEquals(Arrays.asList("game", "bank", "mail"), rows(activity));
		assertEquals("欢迎来到我的咖啡厅", dialogTitle());
	}
	
	@Test
	public void addEntryPutsItOnTopSavesItAndOpensIt() throws Exception {
		save("mail");
		Activity activity = launchPastWelcome();
		click(activity, R.id.button6);
		settle();
		assertTrue(shown(activity, R.id.linear9));
		((EditText) activity.findViewById(R.id.edittext1)).setText("bank");
		click(activity, R.id.button2);
		String entry = rows(activity).get(0);
		// The new row is the name, a newline, then a time stamp line such as 时间12-17  10:05:00,
		// with two spaces between date and time.
		assertTrue(entry, entry.matches("bank\n时间\\d\\d-\\d\\d  \\d\\d:\\d\\d:\\d\\d"));
		// The one seeded entry holds key "0", so the new entry takes key "1".
		assertEquals(entry, listDate.getString("1", null));
		Intent opened = nextStarted(activity);
		assertEquals(AdcActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(entry, opened.getStringExtra("title"));
		assertEquals("点击以编辑密码", ShadowToast.getTextOfLatestToast());
		settle();
		assertFalse(shown(activity, R.id.linear9));
	}
	
	@Test
	public void tappingAnEntryOpensIt() throws Exception {
		save("mail", "bank");
		Activity activity = launchPastWelcome();
		ListView list = (ListView) activity.findViewById(R.id.listview1);
		// Position 1 is the second row, the older of the two entries, "mail".
		list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
		Intent opened = nextStarted(activity);
		assertEquals(AdcActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("mail", opened.getStringExtra("title"));
	}
	
	@Test
	public void longPressDeletesAfterConfirmingAndCancelKeeps() throws Exception {
		save("mail", "bank", "game");
		Activity activity = launchPastWelcome();
		ListView list = (ListView) activity.findViewById(R.id.listview1);
		list.getChildAt(1).performLongClick();
		// the click that follows an unconsumed long press opens nothing
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertNull(nextStarted(activity));
		answer("取消");
		assertEquals(Arrays.asList("game", "bank", "mail"), rows(activity));
		// a delete dialog closed with back leaves taps opening entries
		list.getChildAt(1).performLongClick();
		// Dismissed with back rather than a button, which must still leave taps opening entries,
		// as the next lines check.
		ShadowAlertDialog.getLatestDialog().onBackPressed();
		idle();
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals("game", nextStarted(activity).getStringExtra("title"));
		delete(activity, 1, "删除");
		assertEquals(Arrays.asList("game", "mail"), rows(activity));
		assertEquals("已删除", ShadowToast.getTextOfLatestToast());
		// A fresh launch reads the file again, so the deletion is checked as stored, not only as
		// shown.
		assertEquals(Arrays.asList("game", "mail"), rows(launch()));
	}
	
	@Test
	public void menuButtonOpensAndClosesTheSidePanel() throws Exception {
		Activity activity = launchPastWelcome();
		// button1 toggles the side panel linear5; linear12 is hidden exactly while it is open.
		click(activity, R.id.button1);
		settle();
		assertTrue(shown(activity, R.id.linear5));
		assertFalse(shown(activity, R.id.linear12));
		click(activity, R.id.button1);
		settle();
		assertFalse(shown(activity, R.id.linear5));
		assertTrue(shown(activity, R.id.linear12));
	}
	
	@Test
	public void sideMenuOpensAboutAndSettings() throws Exception {
		Activity activity = launchPastWelcome();
		click(activity, R.id.button1);
		settle();
		ListView menu = (ListView) activity.findViewById(R.id.listview2);
		// Three items: the first two each open a screen, checked through its first text view and
		// closed with back; the third starts nothing.
		assertEquals(3, menu.getCount());
		String[][] screens = {{"关于", AboutActivity.class.getName(), "Coffee"}, {"设置", SettingsActivity.class.getName(), "设置"}};
		for (int i = 0; i < screens.length; i++) {
			assertEquals(screens[i][0], menu.getItemAtPosition(i));
			menu.performItemClick(menu.getChildAt(i), i, i);
			Intent opened = nextStarted(activity);
			assertEquals(screens[i][1], opened.getComponent().getClassName());
			Activity screen = Robolectric.buildActivity(Class.forName(screens[i][1]).asSubclass(Activity.class), opened).setup().get();
			assertEquals(screens[i][2], ((TextView) screen.findViewById(R.id.textview1)).getText().toString());
			screen.onBackPressed();
			assertTrue(screen.isFinishing());
		}
		assertEquals("捐赠", menu.getItemAtPosition(2));
		menu.performItemClick(menu.getChildAt(2), 2, 2);
		assertNull(nextStarted(activity));
	}
	
	@Test
	public void backTwiceExits() throws Exception {
		Activity activity = launchPastWelcome();
		// The first back only shows a toast; the second one finishes the activity.
		activity.onBackPressed();
		assertEquals("再次点击以退出", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
	
	@Test
	public void storedKeysStayGaplessWhateverRowIsDeleted() throws Exception {
		// Stored keys 0 to 4 hold a to e, shown as e, d, c, b, a.
		save("a", "b", "c", "d", "e");
		Activity activity = launchPastWelcome();
		// a middle row, the first row, the last row
		for (int position : new int[] {2, 0, 2}) {
			delete(activity, position, "删除");
			List<String> shown = rows(activity);
			for (int key = 0; key < shown.size(); key++) {
				// Key k must hold the row shown at n-1-k and key n must be absent, so every delete
				// renumbers the keys without a gap.
				assertEquals(shown.get(shown.size() - 1 - key), listDate.getString(String.valueOf(key), null));
			}
			assertNull(listDate.getString(String.valueOf(shown.size()), null));
			assertEquals(shown, rows(launch()));
		}
		assertEquals(Arrays.asList("d", "b"), rows(activity));
		addEntry(activity, "f");
		// Two entries remain, so the added one takes key "2".
		assertTrue(listDate.getString("2", "").startsWith("f\n"));
	}
	
	@Test
	public void welcomeStaysAwayOnlyAfterDoNotShowAgain() throws Exception {
		launch();
		answer("取消");
		launch();
		assertEquals("欢迎来到我的咖啡厅", dialogTitle());
		answer("不再显示");
		// Forgets earlier dialogs so the check below cannot see the one just answered.
		ShadowAlertDialog.reset();
		launch();
		assertNull(dialogTitle());
	}
	
	@Test
	public void backClosesAnOpenSidePanelWithoutCountingTowardExit() throws Exception {
		Activity activity = launchPastWelcome();
		click(activity, R.id.button1);
		settle();
		// Back closes the open side panel and is not counted as the first of the two exit presses,
		// so the next back only shows the toast.
		activity.onBackPressed();
		settle();
		assertFalse(shown(activity, R.id.linear5));
		assertTrue(shown(activity, R.id.linear12));
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		assertEquals("再次点击以退出", ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void bottomPanelReturnsAfterSidePanelOnlyIfItWasOpen() throws Exception {
		Activity activity = launchPastWelcome();
		click(activity, R.id.button1);
		// Two presses with no settle between them, with the bottom panel closed, must not leave it
		// shown.
		click(activity, R.id.button1);
		settle();
		assertFalse(shown(activity, R.id.linear9));
		click(activity, R.id.button6);
		settle();
		// Opening the side panel hides the open bottom panel; closing the side panel, with button1
		// or with back, brings it back.
		click(activity, R.id.button1);
		settle();
		assertFalse(shown(activity, R.id.linear9));
		click(activity, R.id.button1);
		settle();
		assertTrue(shown(activity, R.id.linear9));
		click(activity, R.id.button1);
		settle();
		activity.onBackPressed();
		settle();
		assertTrue(shown(activity, R.id.linear9));
	}
	
	@Test
	public void emptyNameAddsNothing() throws Exception {
		Activity activity = launchPastWelcome();
		// An empty name shows a toast and neither adds a row, writes a key nor opens the entry
		// screen.
		addEntry(activity, "");
		assertEquals("请不要输入空白名", ShadowToast.getTextOfLatestToast());
		assertTrue(rows(activity).isEmpty());
		assertTrue(listDate.getAll().isEmpty());
		assertNull(nextStarted(activity));
	}
	
}
