package com.dalmerex.coffee;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Opened from the side menu's "关于": the app's name and what it is for.
 */
public class AboutActivity extends Activity {
	
	private TextView textview1;
	private TextView textview2;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.about);
		initialize();
		initializeLogic();
	}
	
	private void initialize() {
		textview1 = (TextView) findViewById(R.id.textview1);
		textview2 = (TextView) findViewById(R.id.textview2);
	}
	
	private void initializeLogic() {
		textview1.setText("Coffee");
		textview2.setText("一个保存账号和密码的小本子");
	}
	
}
