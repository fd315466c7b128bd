/*
 * Keeps a newest-first list of named, timestamped entries, mirrors it in the "list_date"
 * preferences under consecutive numeric keys, and opens AdcActivity for a new or tapped entry.
 * onCreate binds views and listeners in initialize, then initializeLogic attaches the adapter,
 * reloads saved entries and builds the side menu. Double-valued fields act as state flags shared
 * by the listeners: cbl for the sliding panel linear5, diga for the bottom input bar linear9,
 * dianji for gating item clicks and sjtc for the press-back-twice exit. Adding, loading and
 * deleting keep keys 0 to next_key-1 in step with list, where list index i holds key next_key-1-i.
 */
package com.zennemex;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.dalmerex.coffee.AboutActivity;
import com.dalmerex.coffee.SettingsActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class Key2Activity extends Activity {
	
	
	private LinearLayout linear1;
	private LinearLayout linear4;
	private Button button1;
	private LinearLayout linear21;
	private LinearLayout linear19;
	private Button button6;
	private LinearLayout linear5;
	private LinearLayout linear12;
	private LinearLayout linear3;
	private LinearLayout linear13;
	private LinearLayout linear22;
	private LinearLayout linear23;
	private ImageView imageview2;
	private ListView listview2;
	private ListView listview1;
	private LinearLayout linear25;
	private LinearLayout linear9;
	private LinearLayout linear20;
	private LinearLayout linear11;
	private EditText edittext1;
	private Button button2;
	
	/**
	 * Next free storage key, which also equals the number of stored entries; keys are built with a
	 * (long) cast so 3.0 becomes "3" rather than "3.0".
	 */
	private double next_key = 0;
	/**
	 * Cursor for _clear_list, which walks keys downward from this value.
	 */
	private double clear_int = 0;
	/**
	 * Storage key that _remove is currently overwriting; it moves upward one key per recursion.
	 */
	private double get_position_store = 0;
	/**
	 * Side panel state: 2 means closed and 0 means open; button1 decrements before testing, so 2
	 * becomes 1 and opens, while 0 becomes -1 and falls to the closing branch, which resets it to
	 * 2.
	 */
	private double cbl = 0;
	/**
	 * Back-press countdown starting at 2; it reaches 0 only if back is pressed twice before the
	 * timer restores it.
	 */
	private double sjtc = 0;
	private String diyici1 = "";
	private String diyici2 = "";
	private String fist1 = "";
	private double first2 = 0;
	/**
	 * Edit text toggle: 2 means visible and is switched to 1 when the panel opens; 1 is switched
	 * back to 2 when it closes; any other value leaves the edit text alone.
	 */
	private double edict = 0;
	/**
	 * 0 lets a tap on listview1 open AdcActivity; 2 blocks it while the delete dialog from a long
	 * press is pending.
	 */
	private double dianji = 0;
	/**
	 * Bottom bar state: 0 hidden, 2 shown.
	 */
	private double diga = 0;
	private double t = 0;
	private double f = 0;
	private double kz = 0;
	
	/**
	 * Entries shown by listview1's adapter, newest at index 0.
	 */
	private ArrayList<String> list = new ArrayList<>();
	private ArrayList<Double> editcontrol = new ArrayList<>();
	/**
	 * Side menu labels shown by listview2; its click handler matches on these exact strings.
	 */
	private ArrayList<String> caidan = new ArrayList<>();
	
	private SharedPreferences list_date;
	private AlertDialog.Builder dialog;
	private AlertDialog.Builder xtc;
	/**
	 * diyici01 and diyici02 both open the same "diyici02" preferences file.
	 */
	private SharedPreferences diyici01;
	private SharedPreferences diyici02;
	private AlertDialog.Builder first;
	private AlertDialog.Builder shanchu;
	private Vibrator vibrator;
	private TimerTask yc;
	
	/**
	 * Shared by the back-press reset task and cancelled in onDestroy.
	 */
	private Timer _timer = new Timer();
	/**
	 * One Intent reused for every launch, so extras put earlier (such as "fan") stay attached to
	 * later launches.
	 */
	private Intent bn = new Intent();
	private ObjectAnimator dibulanback = new ObjectAnimator();
	private ObjectAnimator cblopen = new ObjectAnimator();
	private ObjectAnimator dibugongzuolan = new ObjectAnimator();
	private ObjectAnimator cblback = new ObjectAnimator();
	private ObjectAnimator dibulan = new ObjectAnimator();
	private Calendar time = Calendar.getInstance();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// initialize must run first because initializeLogic uses the views and preferences it
		// looks up.
		setContentView(R.layout.key2);
		initialize();
		initializeLogic();
	}
	
	private void initialize() {
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		linear4 = (LinearLayout) findViewById(R.id.linear4);
		button1 = (Button) findViewById(R.id.button1);
		linear21 = (LinearLayout) findViewById(R.id.linear21);
		linear19 = (LinearLayout) findViewById(R.id.linear19);
		button6 = (Button) findViewById(R.id.button6);
		linear5 = (LinearLayout) findViewById(R.id.linear5);
		linear12 = (LinearLayout) findViewById(R.id.linear12);
		linear3 = (LinearLayout) findViewById(R.id.linear3);
		linear13 = (LinearLayout) findViewById(R.id.linear13);
		linear22 = (LinearLayout) findViewById(R.id.linear22);
		linear23 = (LinearLayout) findViewById(R.id.linear23);
		imageview2 = (ImageView) findViewById(R.id.imageview2);
		listview2 = (ListView) findViewById(R.id.listview2);
		listview1 = (ListView) findViewById(R.id.listview1);
		linear25 = (LinearLayout) findViewById(R.id.linear25);
		linear9 = (LinearLayout) findViewById(R.id.linear9);
		linear20 = (LinearLayout) findViewById(R.id.linear20);
		linear11 = (LinearLayout) findViewById(R.id.linear11);
		edittext1 = (EditText) findViewById(R.id.edittext1);
		button2 = (Button) findViewById(R.id.button2);
		list_date = getSharedPreferences("list_date", Activity.MODE_PRIVATE);
		dialog = new AlertDialog.Builder(this);
		xtc = new AlertDialog.Builder(this);
		diyici01 = getSharedPreferences("diyici02", Activity.MODE_PRIVATE);
		diyici02 = getSharedPreferences("diyici02", Activity.MODE_PRIVATE);
		first = new AlertDialog.Builder(this);
		shanchu = new AlertDialog.Builder(this);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Trace from closed: cbl 2 becomes 1, the panel opens and the second decrement
				// leaves 0; from open: 0 becomes -1, so the else branch closes the panel.
				cbl--;
				if (cbl == 1) {
					linear5.setVisibility(View.VISIBLE);
					linear12.setVisibility(View.GONE);
					cblopen.setTarget(linear5);
					cblopen.setPropertyName("translationX");
					cblopen.setInterpolator(new DecelerateInterpolator());
					cblopen.setFloatValues(-800, 0);
					cblopen.setDuration(300);
					cblopen.start();
					cbl--;
					dianji = 0;
					if (edict == 2) {
						edittext1.setVisibility(View.GONE);
						edict--;
					}
					linear9.setVisibility(View.GONE);
				}
				else {
					cblback.setTarget(linear5);
					cblback.setPropertyName("translationX");
					cblback.setInterpolator(new DecelerateInterpolator());
					cblback.setFloatValues(0, -800);
					cblback.setDuration(300);
					cblback.start();
					// Set directly rather than incremented because the decrement above left -1.
					cbl = 2;
					dianji = 0;
					if (edict == 1) {
						edittext1.setVisibility(View.VISIBLE);
						edict++;
					}
					// The panel's open animation hid the bottom bar, so it is shown again if it
					// was open before.
					if (diga == 2) {
						linear9.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// An empty name is rejected with a toast and nothing is saved.
				if (edittext1.getText().toString().equals("")) {
					showMessage("请不要输入空白名");
				}
				else {
					// One timestamp is taken and reused, so the stored entry and both extras show
					// the same time.
					time = Calendar.getInstance();
					list.add(0, edittext1.getText().toString().concat("\n时间").concat(new SimpleDateFormat("MM-dd").format(time.getTime()).concat("  ".concat(new SimpleDateFormat( "HH:mm:ss" ).format(time.getTime())))));
					((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
					// Saves the new entry under key next_key, then advances next_key, so stored
					// entries are always keys 0 to next_key-1.
					list_date.edit().putString(String.valueOf((long)(next_key)), list.get(0)).commit();
					next_key++;
					dibulanback.setTarget(linear9);
					dibulanback.setPropertyName("translationY");
					dibulanback.setInterpolator(new DecelerateInterpolator());
					dibulanback.setFloatValues(0, 800);
					dibulanback.setDuration(500);
					dibulanback.start();
					diga = 0;
					// "title" matches the stored entry exactly, while "fan" carries only the time
					// suffix.
					bn.putExtra("title", edittext1.getText().toString().concat("\n时间").concat(new SimpleDateFormat("MM-dd").format(time.getTime()).concat("  ".concat(new SimpleDateFormat( "HH:mm:ss" ).format(time.getTime())))));
					bn.putExtra("fan", "\n时间".concat(new SimpleDateFormat("MM-dd").format(time.getTime()).concat("  ".concat(new SimpleDateFormat( "HH:mm:ss" ).format(time.getTime())))));
					// Cleared only after both extras have read the text.
					edittext1.setText("");
					bn.setClass(getApplicationContext(), AdcActivity.class);
					startActivity(bn);
					showMessage("点击以编辑密码");
				}
			}
		});
		
		listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _parent, View _view, int _position, long _id) {
				// Ignored while a delete dialog from a long press is pending.
				if (dianji == 0) {
					bn.setClass(getApplicationContext(), AdcActivity.class);
					bn.putExtra("title", list.get(_position));
					startActivity(bn);
				}
			}
		});
		
		button6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// diga 0 slides the bar up from 800 px below; any other value slides it back down.
				if (diga == 0) {
					linear9.setVisibility(View.VISIBLE);
					dibulan.setTarget(linear9);
					dibulan.setPropertyName("translationY");
					dibulan.setInterpolator(new DecelerateInterpolator());
					dibulan.setFloatValues(800, 0);
					dibulan.setDuration(500);
					dibulan.start();
					diga = 2;
				}
				else {
					dibulanback.setTarget(linear9);
					dibulanback.setPropertyName("translationY");
					dibulanback.setInterpolator(new DecelerateInterpolator());
					dibulanback.setFloatValues(0, 800);
					// The down slide here lasts 1000 ms, twice the 500 ms used after saving.
					dibulanback.setDuration(1000);
					dibulanback.start();
					diga = 0;
				}
			}
		});
		
		listview1.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> _parent, View _view, final int _position, long _id) {
				vibrator.vibrate(50);
				// Returning false lets a normal item click follow the long click. Setting dianji
				// to 2 stops that click from opening AdcActivity, and both dialog buttons and
				// cancelling the dialog set it back to 0.
				dianji = 2;
				shanchu.setTitle("要删除么？");
				shanchu.setNeutralButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						dianji = 0;
					}
				});
				shanchu.setPositiveButton("删除", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						// Converts the list position to its storage key before the list shrinks;
						// with 3 entries, position 0 is key 2 and position 2 is key 0.
						get_position_store = list.size() - 1 - _position;
						list.remove(_position);
						// Decremented before _remove because one stored key is about to disappear
						// from the top.
						next_key--;
						_remove();
						dianji = 0;
						showMessage("已删除");
					}
				});
				shanchu.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface _dialog) {
						dianji = 0;
					}
				});
				shanchu.create().show();
				return false;
			}
		});
		
		// Once the panel finishes opening, the bottom bar is hidden, even if an earlier close of
		// the bar is still running.
		cblopen.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator _param1) {
			}
			
			@Override
			public void onAnimationEnd(Animator _param1) {
				linear9.setVisibility(View.GONE);
			}
			
			@Override
			public void onAnimationCancel(Animator _param1) {
			}
			
			@Override
			public void onAnimationRepeat(Animator _param1) {
			}
		});
		
		dibulanback.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator _param1) {
			}
			
			@Override
			public void onAnimationEnd(Animator _param1) {
				linear9.setVisibility(View.GONE);
			}
			
			@Override
			public void onAnimationCancel(Animator _param1) {
			}
			
			@Override
			public void onAnimationRepeat(Animator _param1) {
			}
		});
		
		cblback.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator _param1) {
			}
			
			@Override
			public void onAnimationEnd(Animator _param1) {
				// linear12 is swapped back in only after the slide-out ends, so the panel stays
				// visible while it moves.
				linear5.setVisibility(View.GONE);
				linear12.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onAnimationCancel(Animator _param1) {
			}
			
			@Override
			public void onAnimationRepeat(Animator _param1) {
			}
		});
		
		listview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _parent, View _view, int _position, long _id) {
				// Only "关于" and "设置" start an activity; both reuse bn with ACTION_VIEW.
				if (caidan.get(_position).equals("关于")) {
					bn.setAction(Intent.ACTION_VIEW);
					bn.setClass(getApplicationContext(), AboutActivity.class);
					startActivity(bn);
				}
				if (caidan.get(_position).equals("设置")) {
					bn.setAction(Intent.ACTION_VIEW);
					bn.setClass(getApplicationContext(), SettingsActivity.class);
					startActivity(bn);
				}
			}
		});
	}
	
	private void initializeLogic() {
		// The adapter must be set before _load_list, which casts listview1.getAdapter() to refresh
		// the view.
		listview1.setAdapter(new ArrayAdapter<String>(getBaseContext(),android.R.layout.simple_list_item_1,list));
		_load_list();
		linear5.setVisibility(View.GONE);
		linear9.setVisibility(View.GONE);
		// Starts with the panel closed and the exit countdown full.
		cbl = 2;
		sjtc = 2;
		linear1.setElevation(10);
		button6.setElevation(0);
		dianji = 0;
		diga = 0;
		Window window = getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); window.setStatusBarColor(0xff039BE5);
		_firstopen();
		_sec();
	}
	

	@Override
	public void onBackPressed() {
		// With the panel open, back closes it and restores the edit text and bottom bar instead of
		// leaving the screen.
		if (cbl == 0) {
			_back();
			cbl = 2;
			if (edict == 1) {
				edittext1.setVisibility(View.VISIBLE);
				edict++;
			}
			if (diga == 2) {
				linear9.setVisibility(View.VISIBLE);
			}
		}
		else {
			// First press: 2 becomes 1 and a toast is shown; a second press within 1000 ms makes
			// it 0 and finishes.
			sjtc--;
			if (sjtc == 0) {
				finish();
			}
			else {
				showMessage("再次点击以退出");
				// The reset runs on the UI thread because the click handlers read sjtc there.
				yc = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								sjtc = 2;
							}
						});
					}
				};
				_timer.schedule(yc, 1000);
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops any pending reset task once the activity is gone.
		_timer.cancel();
	}
	/**
	 * Reads keys 0,1,2,... from list_date, inserting each at index 0 so the highest key ends up
	 * first. It stops at the first key whose value is empty or missing. It recurses through _loop
	 * once per entry, so stack depth grows with the entry count. Afterwards next_key is the next
	 * free key.
	 */
	private void _load_list () {
		if (!list_date.getString(String.valueOf((long)(next_key)), "").equals("")) {
			list.add(0, list_date.getString(String.valueOf((long)(next_key)), ""));
			next_key++;
			((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
			// Example: with keys 0, 1 and 2 stored, three passes give list [v2, v1, v0] and
			// next_key 3; the fourth read finds key 3 empty and stops.
			_loop();
		}
	}
	
	
	/**
	 * Indirect recursion back into _load_list for the next key.
	 */
	private void _loop () {
		_load_list();
	}
	
	/**
	 * Removes keys clear_int, clear_int-1 and so on, downward until an empty or missing key, and
	 * decrements next_key for each one. The in-memory list is left unchanged.
	 */
	private void _clear_list () {
		// Each pass removes one key and moves the cursor down by one.
		if (!list_date.getString(String.valueOf((long)(clear_int)), "").equals("")) {
			list_date.edit().remove(String.valueOf((long)(clear_int))).commit();
			clear_int--;
			next_key--;
			((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
			_clear_loop();
		}
	}
	
	
	private void _clear_loop () {
		_clear_list();
	}
	
	
	/**
	 * Deletes key get_position_store and pulls each higher key down by one until an empty key is
	 * reached. Example with keys 0, 1, 2 and key 0 deleted: key 0 is removed and given key 1's
	 * value, key 1 is removed and given key 2's value, key 2 is removed, and key 3 is empty, so
	 * keys 0 and 1 remain. Recursion depth grows with the number of keys above the deleted one.
	 */
	private void _remove () {
		((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
		list_date.edit().remove(String.valueOf((long)(get_position_store))).commit();
		if (!list_date.getString(String.valueOf((long)(get_position_store + 1)), "").equals("")) {
			list_date.edit().putString(String.valueOf((long)(get_position_store)), list_date.getString(String.valueOf((long)(get_position_store + 1)), "")).commit();
			get_position_store++;
			_remove_loop();
		}
	}
	
	
	private void _remove_loop () {
		_remove();
	}
	
	
	/**
	 * Only animates the panel out; callers update cbl and the other flags themselves.
	 */
	private void _back () {
		cblback.setTarget(linear5);
		cblback.setPropertyName("translationX");
		cblback.setInterpolator(new DecelerateInterpolator());
		cblback.setFloatValues(0, -800);
		cblback.setDuration(300);
		cblback.start();
	}
	
	
	/**
	 * Same as button1's closing branch but with a 500 ms slide.
	 */
	private void _sideLeft () {
		cblback.setTarget(linear5);
		cblback.setPropertyName("translationX");
		cblback.setInterpolator(new DecelerateInterpolator());
		cblback.setFloatValues(0, -800);
		cblback.setDuration(500);
		cblback.start();
		cbl = 2;
		dianji = 0;
		if (edict == 1) {
			edittext1.setVisibility(View.VISIBLE);
			edict++;
		}
		if (diga == 2) {
			linear9.setVisibility(View.VISIBLE);
		}
	}
	
	
	/**
	 * Opens the panel like button1's opening branch but with a 500 ms slide, decrementing cbl once
	 * rather than twice.
	 */
	private void _sideRight () {
		linear5.setVisibility(View.VISIBLE);
		linear12.setVisibility(View.GONE);
		cblopen.setTarget(linear5);
		cblopen.setPropertyName("translationX");
		cblopen.setInterpolator(new DecelerateInterpolator());
		cblopen.setFloatValues(-800, 0);
		cblopen.setDuration(500);
		cblopen.start();
		cbl--;
		dianji = 0;
		if (edict == 2) {
			edittext1.setVisibility(View.GONE);
			edict--;
		}
		linear9.setVisibility(View.GONE);
	}
	
	
	/**
	 * Shows the welcome dialog unless the value stored under key diyici1 equals button2's current
	 * label.
	 */
	private void _firstopen () {
		if (!diyici01.getString(diyici1, "").equals(button2.getText().toString())) {
			dialog.setTitle("欢迎来到我的咖啡厅");
			dialog.setMessage("欢迎使用Coffee:)\n这是一个可以在寒冷的冬天为你提供温暖的APP，我们会对Coffee进行持续不断地维护，以保证本软件的相对安全稳定\n(●'◡'●)ﾉ❤\n更新日志\n1.重做了登录界面，拥有了更加漂亮的设计\n2.主界面配图更改\n3.Bug fix");
			dialog.setPositiveButton("不再显示", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface _dialog, int _which) {
					// Stores button2's label under the key, so the check above matches on later
					// launches until the label changes.
					diyici1 = diyici2;
					diyici01.edit().putString(diyici1, button2.getText().toString()).commit();
				}
			});
			dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface _dialog, int _which) {
				}
			});
			dialog.create().show();
		}
	}
	
	
	/**
	 * Each label is inserted at index 0, so the final order is "关于", "设置", "捐赠".
	 */
	private void _sec () {
		listview2.setAdapter(new ArrayAdapter<String>(getBaseContext(),android.R.layout.simple_list_item_1,caidan));
		caidan.add(0, "捐赠");
		caidan.add(0, "设置");
		caidan.add(0, "关于");
	}
	
	
	private void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Inclusive on both ends: min 1 and max 6 gives nextInt(6) + 1, so 1 to 6; if max is below min
	 * the bound is 0 or less and nextInt throws.
	 */
	private int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Positions in the sparse array whose value is false (checked, then unchecked) are skipped, so
	 * only currently checked positions are returned, as doubles.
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
	 * Converts dp to pixels using the screen density; at density 2.0, 10 dp becomes 20 px.
	 */
	private float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	private int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	private int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
