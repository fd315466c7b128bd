package com.dalmerex.coffee;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Key2ActivityTest {
	
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences listDate = app.getSharedPreferences("list_date", Activity.MODE_PRIVATE);
	
	/** Starts the activity that the launcher would start. */
	private Activity launch() throws Exception {
		Intent intent = app.getPackageManager().getLaunchIntentForPackage("com.dalmerex.coffee");
		Class<? extends Activity> main = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(main, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}
	
	private static List<String> rows(Activity activity) {
		ListView list = (ListView) activity.findViewById(R.id.listview1);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++) {
			rows.add((String) list.getItemAtPosition(i));
		}
		return rows;
	}
	
	@Test
	public void startListsSavedEntriesNewestOnTop() throws Exception {
		listDate.edit().putString("0", "mail").putString("1", "bank").putString("2", "game").commit();
		Activity activity = launch();
		assertEquals(Key2Activity.class, activity.getClass());
		assertEquals(Arrays.asList("game", "bank", "mail"), rows(activity));
	}
	
}
