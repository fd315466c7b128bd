package com.dalmerex.coffee;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Opened from the side menu's "设置". The app reads no setting, so it shows only its title.
 */
public class SettingsActivity extends Activity {
	
	private TextView textview1;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.settings);
		initialize();
		initializeLogic();
	}
	
	private void initialize() {
		textview1 = (TextView) findViewById(R.id.textview1);
	}
	
	private void initializeLogic() {
		textview1.setText("设置");
	}
	
}
