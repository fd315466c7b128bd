/*
 * Drives the entry screen under Robolectric and checks what it shows and what it persists. Each
 * test opens AdcActivity with one fixed entry string as its "title" extra, sometimes after writing
 * an account and password under that entry. It then types into views or clicks them by id and
 * idles the main looper so that posted work and dialog listeners finish. Assertions read views,
 * toasts, dialogs, the clipboard and the "zhanghao" and "mima" preference files directly, so each
 * behaviour is checked on screen and in storage.
 */
package com.dalmerex.coffee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdcActivityTest {
	
	/**
	 * Serves both as the "title" extra and as the key in both preference files; its form, a name,
	 * a newline and a time stamp line, is the form Key2ActivityTest checks that a new list entry
	 * takes.
	 */
	private static final String ENTRY = "bank\n时间12-17  10:05:00";
	
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Opened on the same application the activity runs in, so values the test commits before
	 * open() are what the screen reads, and values the screen saves can be read back here.
	 */
	private final SharedPreferences accounts = app.getSharedPreferences("zhanghao", Activity.MODE_PRIVATE);
	private final SharedPreferences passwords = app.getSharedPreferences("mima", Activity.MODE_PRIVATE);
	
	/** Opens the entry screen as the main screen does, with the entry as "title". */
	private Activity open() {
		Intent intent = new Intent(app, AdcActivity.class).putExtra("title", ENTRY);
		// setup() takes the activity through create, start and resume; the idle that follows runs
		// anything it posted before the first assertion.
		Activity activity = Robolectric.buildActivity(AdcActivity.class, intent).setup().get();
		idle();
		return activity;
	}
	
	private Activity openSaved(String account, String password) {
		// Committed synchronously before the activity is built, so onCreate already finds a saved
		// account, the state that hides the input rows and both save buttons.
		accounts.edit().putString(ENTRY, account).commit();
		passwords.edit().putString(ENTRY, password).commit();
		return open();
	}
	
	private static void idle() {
		// Runs every main-looper task that is due, so a click handler's posted work and dialog
		// callbacks have finished before the next check.
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}
	
	private static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}
	
	/**
	 * Fills the account field and the masked password field, then presses button5, the save button
	 * that goes with the masked field.
	 */
	private static void saveWithButton5(Activity activity, String account, String password) {
		type(activity, R.id.zhanghao, account);
		type(activity, R.id.mima, password);
		click(activity, R.id.button5);
	}
	
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
	
	private static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}
	
	private String clipboard() {
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		// Reads only the first item of the primary clip; if nothing was ever copied this throws,
		// so a missing copy fails the test.
		return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
	}
	
	private static AlertDialog dialog() {
		// Always the latest dialog, so a test expecting a new dialog after answering one must
		// fetch it again instead of keeping the old reference.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}
	
	private static void answer(int which) {
		// which is one of the AlertDialog BUTTON_ constants; the idle lets its listener, and any
		// dialog that listener opens, run.
		dialog().getButton(which).performClick();
		idle();
	}
	
	/**
	 * Checks both save buttons together because in every state these tests reach, at most one
	 * shows: button5 while mima is visible, button6 while edittext1 is, and neither once an
	 * account is saved.
	 */
	private static void assertSaveButtons(Activity activity, boolean button5, boolean button6) {
		assertEquals(button5, shown(activity, R.id.button5));
		assertEquals(button6, shown(activity, R.id.button6));
	}
	
	@Test
	public void openShowsTheEntryAndItsInputRows() {
		Activity activity = open();
		assertEquals(ENTRY, text(activity, R.id.textview3));
		// name1 is empty because nothing is stored under the entry yet.
		assertEquals("", text(activity, R.id.name1));
		assertTrue(shown(activity, R.id.linear1) && shown(activity, R.id.linear2));
		assertTrue(shown(activity, R.id.mima));
		assertFalse(shown(activity, R.id.edittext1));
		assertSaveButtons(activity, true, false);
	}
	
	@Test
	public void saveStoresAccountAndPasswordUnderTheEntry() {
		Activity activity = open();
		saveWithButton5(activity, "me@example.org", "s3cret");
		assertEquals("me@example.org", accounts.getString(ENTRY, null));
		assertEquals("s3cret", passwords.getString(ENTRY, null));
		assertEquals("me@example.org", text(activity, R.id.name1));
		// After saving, password1 holds a fixed label instead of the password.
		assertEquals("密码已保存", text(activity, R.id.password1));
		// Concatenating the two fields checks in one assertion that the save cleared both.
		assertEquals("", text(activity, R.id.zhanghao) + text(activity, R.id.mima));
		assertSaveButtons(activity, false, false);
	}
	
	@Test
	public void showPasswordSwapsTheFieldsCarryingTheText() {
		Activity activity = open();
		type(activity, R.id.mima, "s3cret");
		// The checkbox swaps mima for the plain field edittext1 and carries the current text
		// across, in both directions, so an edit made while shown survives hiding it again.
		click(activity, R.id.checkbox1);
		assertTrue(shown(activity, R.id.edittext1));
		assertFalse(shown(activity, R.id.mima));
		assertEquals("s3cret", text(activity, R.id.edittext1));
		assertSaveButtons(activity, false, true);
		type(activity, R.id.edittext1, "n3w");
		click(activity, R.id.checkbox1);
		assertTrue(shown(activity, R.id.mima));
		assertFalse(shown(activity, R.id.edittext1));
		assertEquals("n3w", text(activity, R.id.mima));
		assertSaveButtons(activity, true, false);
	}
	
	@Test
	public void copyPutsTheSavedAccountAndPasswordOnTheClipboard() {
		Activity activity = openSaved("me@example.org", "s3cret");
		// Even indices (button8, name1, button8) copy the account and odd ones (button9,
		// textview2, password1) copy the password, so i % 2 picks the expected toast and clip;
		// button8 appears twice to check that a repeat copy still replaces the clip.
		int[] views = {R.id.button8, R.id.button9, R.id.name1, R.id.textview2, R.id.button8, R.id.password1};
		for (int i = 0; i < views.length; i++) {
			click(activity, views[i]);
			boolean account = i % 2 == 0;
			assertEquals(account ? "账号已复制到粘贴板" : "密码已复制到粘贴板", ShadowToast.getTextOfLatestToast());
			assertEquals(account ? "me@example.org" : "s3cret", clipboard());
		}
	}
	
	@Test
	public void generatedPasswordIsOfferedRegeneratedAndTaken() {
		Activity activity = open();
		click(activity, R.id.button3);
		AlertDialog first = dialog();
		assertEquals("随机密码已生成，要复制到粘贴板么？", shadowOf(first).getTitle());
		// Negative regenerates: the first dialog goes and a new one opens, which assertNotSame
		// tells apart from the same dialog shown again.
		answer(AlertDialog.BUTTON_NEGATIVE);
		AlertDialog second = dialog();
		assertNotSame(first, second);
		assertTrue(second.isShowing());
		// Neutral only dismisses, so mima stays empty.
		answer(AlertDialog.BUTTON_NEUTRAL);
		assertFalse(second.isShowing());
		assertEquals("", text(activity, R.id.mima));
		click(activity, R.id.button3);
		String offered = shadowOf(dialog()).getMessage().toString();
		answer(AlertDialog.BUTTON_POSITIVE);
		// Four digits, a v, then five digits, such as 1234v56789; the offered text is the failure
		// message, so a mismatch prints it.
		assertTrue(offered, offered.matches("\\d{4}v\\d{5}"));
		assertEquals(offered, clipboard());
		assertEquals(offered, text(activity, R.id.mima));
		assertEquals("随机密码已复制", ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void deleteRemovesAccountAndPasswordAfterConfirming() {
		Activity activity = openSaved("me@example.org", "s3cret");
		click(activity, R.id.button4);
		assertEquals("确认删除全部信息么？", shadowOf(dialog()).getTitle());
		// Negative cancels the delete, so the stored account must still be there.
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("me@example.org", accounts.getString(ENTRY, null));
		click(activity, R.id.button4);
		answer(AlertDialog.BUTTON_POSITIVE);
		// Confirming removes both keys rather than storing empty strings, clears the account label
		// and brings the input rows back.
		assertNull(accounts.getString(ENTRY, null));
		assertNull(passwords.getString(ENTRY, null));
		assertEquals("", text(activity, R.id.name1));
		assertTrue(shown(activity, R.id.linear1) && shown(activity, R.id.linear2));
	}
	
	@Test
	public void backButtonClosesTheScreen() {
		Activity activity = open();
		assertEquals("＜ 返回", text(activity, R.id.button7));
		click(activity, R.id.button7);
		assertTrue(activity.isFinishing());
	}
	
	@Test
	public void emptyAccountIsRefusedButEmptyPasswordIsSaved() {
		Activity activity = open();
		type(activity, R.id.mima, "s3cret");
		// With an empty account the save is refused and neither file gets a key.
		click(activity, R.id.button5);
		assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
		assertTrue(accounts.getAll().isEmpty() && passwords.getAll().isEmpty());
		type(activity, R.id.zhanghao, "me@example.org");
		type(activity, R.id.mima, "");
		click(activity, R.id.button5);
		assertEquals("me@example.org", accounts.getString(ENTRY, null));
		// An empty password is still saved, stored as an empty string rather than left absent.
		assertEquals("", passwords.getString(ENTRY, null));
	}
	
	@Test
	public void withPasswordShownButton6SavesTheShownField() {
		Activity activity = open();
		click(activity, R.id.checkbox1);
		assertSaveButtons(activity, false, true);
		type(activity, R.id.zhanghao, "me@example.org");
		type(activity, R.id.edittext1, "visible");
		// With the password shown, button6 saves edittext1's text and then clears that field.
		click(activity, R.id.button6);
		assertEquals("visible", passwords.getString(ENTRY, null));
		assertEquals("", text(activity, R.id.edittext1));
		assertSaveButtons(activity, false, false);
	}
	
	@Test
	public void copyTakesThePasswordFromStorageNotTheLabel() {
		Activity activity = open();
		saveWithButton5(activity, "me@example.org", "s3cret");
		// password1 holds the label by now, so finding "s3cret" on the clipboard shows the copy
		// reads the stored password, not the view text.
		click(activity, R.id.password1);
		assertEquals("s3cret", clipboard());
	}
	
	@Test
	public void afterEachDeleteTheSaveButtonOfTheShownFieldReturns() {
		Activity activity = openSaved("me@example.org", "s3cret");
		// Two delete-and-save rounds check that each delete returns the screen to the masked state
		// with button5.
		for (String password : new String[] {"first", "second"}) {
			click(activity, R.id.button4);
			answer(AlertDialog.BUTTON_POSITIVE);
			assertSaveButtons(activity, true, false);
			saveWithButton5(activity, "again", password);
			assertEquals(password, passwords.getString(ENTRY, null));
		}
		// With the plain field showing when the delete happens, button6 comes back instead, so
		// delete restores the save button of whichever field is current.
		click(activity, R.id.checkbox1);
		click(activity, R.id.button4);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertSaveButtons(activity, false, true);
	}
	
	@Test
	public void savedAccountHidesInputRowsAndSaveButtons() {
		Activity activity = openSaved("me@example.org", "s3cret");
		assertEquals("me@example.org", text(activity, R.id.name1));
		assertFalse(shown(activity, R.id.linear1));
		assertFalse(shown(activity, R.id.linear2));
		assertSaveButtons(activity, false, false);
	}
	
}
