/*
 * Shows and edits one saved account and password pair, chosen by the "title" string in the
 * launching Intent. That string is the key in two private preference stores, "zhanghao" for the
 * account name and "mima" for the password. onCreate must run initialize, which sets up views,
 * stores and listeners, before initializeLogic reads the key. Save buttons write both stores and
 * hide the input rows, and the delete dialog removes both keys and shows the rows again. Copy
 * actions read stored values into the clipboard, and a dialog can put a random password into the
 * password field.
 */
package com.zennemex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.security.SecureRandom;
import java.util.ArrayList;

public class AdcActivity extends Activity {
	
	/**
	 * The raw "title" extra; it is only displayed in textview3 as the header.
	 */
	private String title = "";
	/**
	 * Key for the account name in the "zhanghao" preferences, read from the same extra as mimam.
	 */
	private String zhanghaoz = "";
	/**
	 * Key for the password in the "mima" preferences; the copy actions treat an empty key as
	 * having no password.
	 */
	private String mimam = "";
	private double a = 0;
	private double b = 0;
	/**
	 * Last generated password. It is a field because the dialog's confirm listener runs later and
	 * reads it then; each regeneration overwrites it before the new dialog shows.
	 */
	private String suiji = "";
	private String datee = "";
	private String fuck = "";
	private Intent fanhui = new Intent();
	
	private LinearLayout linear10;
	private LinearLayout linear3;
	private LinearLayout linear1;
	private LinearLayout linear2;
	private LinearLayout linear7;
	private LinearLayout linear11;
	private Button button7;
	private LinearLayout linear4;
	private LinearLayout linear12;
	private LinearLayout linear5;
	private LinearLayout linear6;
	private Button button10;
	private TextView textview3;
	private Button button8;
	private TextView name1;
	private Button button9;
	private TextView textview2;
	private TextView password1;
	private EditText zhanghao;
	private EditText edittext1;
	private EditText mima;
	private CheckBox checkbox1;
	private Button button4;
	private Button button5;
	private Button button6;
	private TextView textview1;
	private LinearLayout linear8;
	private Button button3;
	
	private SharedPreferences zhanghaozhanghao;
	private SharedPreferences mimamima;
	private AlertDialog.Builder tixing;
	private AlertDialog.Builder shanchu;
	private SharedPreferences date;
	private SharedPreferences f;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.adc);
		// initialize must run first, because it assigns the views and preference stores that
		// initializeLogic reads.
		initialize();
		initializeLogic();
	}
	
	private void initialize() {
		linear10 = (LinearLayout) findViewById(R.id.linear10);
		linear3 = (LinearLayout) findViewById(R.id.linear3);
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		linear2 = (LinearLayout) findViewById(R.id.linear2);
		linear7 = (LinearLayout) findViewById(R.id.linear7);
		linear11 = (LinearLayout) findViewById(R.id.linear11);
		button7 = (Button) findViewById(R.id.button7);
		linear4 = (LinearLayout) findViewById(R.id.linear4);
		linear12 = (LinearLayout) findViewById(R.id.linear12);
		linear5 = (LinearLayout) findViewById(R.id.linear5);
		linear6 = (LinearLayout) findViewById(R.id.linear6);
		button10 = (Button) findViewById(R.id.button10);
		textview3 = (TextView) findViewById(R.id.textview3);
		button8 = (Button) findViewById(R.id.button8);
		name1 = (TextView) findViewById(R.id.name1);
		button9 = (Button) findViewById(R.id.button9);
		textview2 = (TextView) findViewById(R.id.textview2);
		password1 = (TextView) findViewById(R.id.password1);
		zhanghao = (EditText) findViewById(R.id.zhanghao);
		edittext1 = (EditText) findViewById(R.id.edittext1);
		mima = (EditText) findViewById(R.id.mima);
		checkbox1 = (CheckBox) findViewById(R.id.checkbox1);
		button4 = (Button) findViewById(R.id.button4);
		button5 = (Button) findViewById(R.id.button5);
		button6 = (Button) findViewById(R.id.button6);
		textview1 = (TextView) findViewById(R.id.textview1);
		linear8 = (LinearLayout) findViewById(R.id.linear8);
		button3 = (Button) findViewById(R.id.button3);
		// Both stores are opened in private mode, and one entry's account and password sit under
		// the same key in the two files.
		zhanghaozhanghao = getSharedPreferences("zhanghao", Activity.MODE_PRIVATE);
		mimamima = getSharedPreferences("mima", Activity.MODE_PRIVATE);
		tixing = new AlertDialog.Builder(this);
		shanchu = new AlertDialog.Builder(this);
		date = getSharedPreferences("date", Activity.MODE_PRIVATE);
		f = getSharedPreferences("f", Activity.MODE_PRIVATE);
		
		button3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_keep();
			}
		});
		
		button4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				shanchu.setTitle("确认删除全部信息么？");
				shanchu.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						// Removes only this entry's keys. commit writes synchronously, and its
						// boolean result is ignored.
						zhanghaozhanghao.edit().remove(zhanghaoz).commit();
						mimamima.edit().remove(mimam).commit();
						name1.setText("");
						password1.setText("");
						// Shows the save button that matches the visible password field: button5
						// for mima, or button6 for edittext1 when the checkbox is on.
						if (!checkbox1.isChecked()) {
							button5.setVisibility(View.VISIBLE);
						}
						else {
							button6.setVisibility(View.VISIBLE);
						}
						linear2.setVisibility(View.VISIBLE);
						linear1.setVisibility(View.VISIBLE);
					}
				});
				// An empty handler, so this button only dismisses the dialog.
				shanchu.setNegativeButton("算了", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						
					}
				});
				shanchu.create().show();
			}
		});
		
		// mima and edittext1 hold the same password in two fields. Toggling copies the text across
		// so none is lost, then swaps which field is visible.
		checkbox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _isChecked) {
				if (_isChecked) {
					edittext1.setVisibility(View.VISIBLE);
					edittext1.setText(mima.getText().toString());
					mima.setVisibility(View.GONE);
					// The save button is swapped only when a save is pending: either field has
					// text or a save button is already showing. After a save clears both fields
					// and hides the button, toggling leaves both buttons hidden.
					if (!mima.getText().toString().equals("") || !edittext1.getText().toString().equals("") || button5.getVisibility() == View.VISIBLE || button6.getVisibility() == View.VISIBLE) {
						button6.setVisibility(View.VISIBLE);
						button5.setVisibility(View.GONE);
					}
				}
				else {
					edittext1.setVisibility(View.GONE);
					mima.setText(edittext1.getText().toString());
					mima.setVisibility(View.VISIBLE);
					if (!mima.getText().toString().equals("") || !edittext1.getText().toString().equals("") || button5.getVisibility() == View.VISIBLE || button6.getVisibility() == View.VISIBLE) {
						button5.setVisibility(View.VISIBLE);
						button6.setVisibility(View.GONE);
					}
				}
			}
		});
		
		button5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// An empty account is refused, but an empty password is stored as it is.
				if (zhanghao.getText().toString().equals("")) {
					showMessage("账号不能为空");
				}
				else {
					// Writes under the entry key, then clears the inputs. password1 shows a fixed
					// "saved" label, never the password itself.
					zhanghaozhanghao.edit().putString(zhanghaoz, zhanghao.getText().toString()).commit();
					name1.setText(zhanghao.getText().toString());
					zhanghao.setText("");
					mimamima.edit().putString(mimam, mima.getText().toString()).commit();
					password1.setText("密码已保存");
					mima.setText("");
					textview2.setVisibility(View.GONE);
					button5.setVisibility(View.GONE);
				}
			}
		});
		
		// Same as button5, but it reads edittext1, the field shown while the checkbox is checked.
		button6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (zhanghao.getText().toString().equals("")) {
					showMessage("账号不能为空");
				}
				else {
					zhanghaozhanghao.edit().putString(zhanghaoz, zhanghao.getText().toString()).commit();
					name1.setText(zhanghao.getText().toString());
					zhanghao.setText("");
					mimamima.edit().putString(mimam, edittext1.getText().toString()).commit();
					password1.setText("密码已保存");
					edittext1.setText("");
					textview2.setVisibility(View.GONE);
					button6.setVisibility(View.GONE);
				}
			}
		});
		
		button7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		button8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Only the key is checked. If nothing is stored under it, getString's empty
				// default is what reaches the clipboard.
				if (zhanghaoz.equals("")) {
					showMessage("无账号");
				}
				else {
					showMessage("账号已复制到粘贴板");
					((ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", zhanghaozhanghao.getString(zhanghaoz, "")));
				}
			}
		});
		
		button9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Same key-only check as the account copy; the value copied comes from the store,
				// not from a field.
				if (mimam.equals("")) {
					showMessage("无密码");
				}
				else {
					showMessage("密码已复制到粘贴板");
					((ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", mimamima.getString(mimam, "")));
				}
			}
		});
		
		name1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (zhanghaoz.equals("")) {
					showMessage("无账号");
				}
				else {
					showMessage("账号已复制到粘贴板");
					((ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", zhanghaozhanghao.getString(zhanghaoz, "")));
				}
			}
		});
		
		// Another copy trigger for the password, identical to button9.
		textview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (mimam.equals("")) {
					showMessage("无密码");
				}
				else {
					showMessage("密码已复制到粘贴板");
					((ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", mimamima.getString(mimam, "")));
				}
			}
		});
		
		// password1 shows only a label, so this handler also reads the password from the store.
		password1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (mimam.equals("")) {
					showMessage("无密码");
				}
				else {
					showMessage("密码已复制到粘贴板");
					((ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", mimamima.getString(mimam, "")));
				}
			}
		});
		
		// An empty listener; initializeLogic also disables this button.
		button10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
	}
	
	private void initializeLogic() {
		// Both keys come from one extra, so an entry's account and password share a key across the
		// two stores.
		zhanghaoz = getIntent().getStringExtra("title");
		mimam = getIntent().getStringExtra("title");
		// An empty result means no saved account, and the visibility checks below depend on it.
		name1.setText(zhanghaozhanghao.getString(zhanghaoz, ""));
		password1.setText("");
		button3.setBackgroundColor(0xFFFFFFFF);
		button4.setBackgroundColor(0xFFFFFFFF);
		zhanghao.setBackgroundColor(0xFFFFFFFF);
		mima.setBackgroundColor(0xFFFFFFFF);
		title = getIntent().getStringExtra("title");
		// Starts in the unchecked-checkbox state: edittext1 and button6 hidden, mima and button5
		// shown.
		edittext1.setVisibility(View.GONE);
		edittext1.setBackgroundColor(0xFFFFFFFF);
		button6.setVisibility(View.GONE);
		button7.setText("＜ ".concat("返回"));
		textview3.setText(title);
		// The translucent-status flag is cleared before the solid status bar colour is set.
		Window w = getWindow(); w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				w.setStatusBarColor(0xFF039BE5);
				linear10.setElevation(10);
		// A saved account hides both save buttons and the input rows. Without one, they stay
		// visible for a first save.
		if (!name1.getText().toString().equals("")) {
			button6.setVisibility(View.GONE);
			button5.setVisibility(View.GONE);
		}
		if (!name1.getText().toString().equals("")) {
			linear2.setVisibility(View.GONE);
			linear1.setVisibility(View.GONE);
		}
		button10.setEnabled(false);
	}
	
	/**
	 * Called by the regenerate button to build a new password and dialog. Each round reuses the
	 * same builder and resets its title, message and all three buttons.
	 */
	private void _keep_loop() {
		_keep();
	}
	
	// Generates a random password and offers to copy it to the clipboard
	private void _keep() {
		// Four digits, a literal "v", then five digits, so the result is always 10 characters; for
		// example, 4821 and 30517 give "4821v30517".
		suiji = String.valueOf(getRandom(1000, 9999)).concat("v".concat(String.valueOf(getRandom(10000, 99999))));
		tixing.setTitle("随机密码已生成，要复制到粘贴板么？");
		tixing.setMessage(suiji);
		// Confirm copies the password to the clipboard and puts it into mima, the field shown when
		// the checkbox is unchecked.
		tixing.setPositiveButton("好吧", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface _dialog, int _which) {
				((ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", suiji));
				showMessage("随机密码已复制");
				mima.setText(suiji);
			}
		});
		tixing.setNegativeButton("重新生成", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface _dialog, int _which) {
				_keep_loop();
			}
		});
		// An empty handler, so cancel just closes the dialog without touching suiji or the fields.
		tixing.setNeutralButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface _dialog, int _which) {
				
			}
		});
		tixing.create().show();
	}
	
	/**
	 * Shows a short toast using the application context rather than the activity.
	 */
	private void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Returns a value in the inclusive range. For 1000 to 9999, nextInt(9000) gives 0 to 8999, and
	 * adding 1000 gives 1000 to 9999.
	 */
	private int getRandom(int _start, int _end) {
		SecureRandom random = new SecureRandom();
		return random.nextInt(_end - _start + 1) + _start;
	}
	
	/**
	 * Collects the positions whose checked flag is true, as doubles in the array's key order.
	 * Entries kept with a false value are skipped by the valueAt test.
	 */
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	/**
	 * Converts dp to pixels using the screen density; for example, 10 dp at density 2.0 is 20 px.
	 */
	private float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	/**
	 * Screen width in pixels, taken from the current display metrics.
	 */
	private int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	/**
	 * Screen height in pixels, from the same display metrics as the width.
	 */
	private int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
}
