/*
 * Keeps a list of named entries, each stamped with the time it was added, in the "list_date"
 * preferences under consecutive keys from "0" (oldest) upward, and shows them newest first. Adding
 * an entry stores it under next_key and opens AdcActivity with its text, tapping an entry opens
 * AdcActivity too, and a long press offers deletion, which shifts the later keys down so they stay
 * consecutive. A side panel (linear5) and a bottom input bar (linear9) slide in and out with
 * ObjectAnimators. Their state lives in the double flags cbl, diga, edict and dianji, which the
 * click handlers, the back button and the animation end listeners all read and change.
 */
package com.dalmerex.coffee;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class Key2Activity extends Activity {
	
	/**
	 * Next free key in list_date: _load_list sets it by counting keys, adding an entry raises it
	 * and deleting one lowers it.
	 */
	private double next_key = 0.0d;
	private double clear_int = 0.0d;
	private double get_position_store = 0.0d;
	/**
	 * Side panel state: 2 while closed, 0 while open, passing through 1 during button1's opening
	 * branch.
	 */
	private double cbl = 0.0d;
	/**
	 * Back presses left before exit: starts at 2, and a timer task puts it back to 2 one second
	 * after the first press.
	 */
	private double sjtc = 0.0d;
	private String diyici1 = "";
	private String diyici2 = "";
	private String fist1 = "";
	private double first2 = 0.0d;
	/**
	 * Edit box flag: the box is hidden only when this is 2 and shown again only when it is 1, so
	 * each change flips it between those two values.
	 */
	private double edict = 0.0d;
	/**
	 * 2 while a delete dialog is pending, which blocks the item click handler; 0 otherwise.
	 */
	private double dianji = 0.0d;
	/**
	 * Bottom bar state: 2 while linear9 is slid in, 0 while it is away.
	 */
	private double diga = 0.0d;
	private double t = 0.0d;
	private double f = 0.0d;
	private double kz = 0.0d;
	
	/**
	 * Entries newest first; the adapter set in initializeLogic is built over this same list, so
	 * changes show after notifyDataSetChanged.
	 */
	private ArrayList<String> list = new ArrayList<>();
	private ArrayList<Double> editcontrol = new ArrayList<>();
	private ArrayList<String> caidan = new ArrayList<>();
	
	/**
	 * A single Timer serves every back-press reset and is cancelled in onDestroy.
	 */
	private Timer _timer = new Timer();
	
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
	 * One Intent is reused for every launch, so extras and an action set earlier remain on it for
	 * later starts.
	 */
	private Intent bn = new Intent();
	private SharedPreferences list_date;
	private AlertDialog.Builder dialog;
	private AlertDialog.Builder xtc;
	/**
	 * Shared by the add button and button6, and its end listener hides linear9 after either use.
	 */
	private ObjectAnimator dibulanback = new ObjectAnimator();
	private SharedPreferences diyici01;
	private SharedPreferences diyici02;
	private ObjectAnimator cblopen = new ObjectAnimator();
	private ObjectAnimator dibugongzuolan = new ObjectAnimator();
	private ObjectAnimator cblback = new ObjectAnimator();
	private AlertDialog.Builder first;
	private ObjectAnimator dibulan = new ObjectAnimator();
	private Vibrator vibrator;
	private AlertDialog.Builder shanchu;
	
	private TimerTask yc;
	private Calendar time = Calendar.getInstance();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.key2);
		// initializeLogic uses the views found in initialize, so this order is required.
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
					// Worked through: from 2, one decrement gives 1 and the panel opens, and a
					// second brings cbl to 0. Pressed while open, 0 becomes -1, so the else branch
					// closes the panel and resets cbl to 2.
					cbl--; if (cbl == 1) { linear5.setVisibility(View.VISIBLE);
						linear12.setVisibility(View.GONE); 
						
						
						cblopen.setTarget(linear5);
						cblopen.setPropertyName("translationX");
						cblopen.setInterpolator(new DecelerateInterpolator());
						// Slides the panel from 800 px left of its laid-out place back to that
						// place.
						cblopen.setFloatValues(-800, 0);
						cblopen.setDuration(300);
						
						cblopen.start();
						cbl--; 
						
						
						
						
						// Clears any leftover delete state so taps on entries open them again.
						dianji = 0;
						
						
						if (edict == 2) { edittext1.setVisibility(View.GONE); edict--; }
						
						
						// The bar is also hidden by cblopen's end listener once the slide
						// finishes.
						linear9.setVisibility(View.GONE); 
						
						
						} else {
						// linear5 is hidden and linear12 restored only in cblback's end listener,
						// after the slide-out ends.
						cblback.setTarget(linear5);
						cblback.setPropertyName("translationX");
						cblback.setInterpolator(new DecelerateInterpolator());
						cblback.setFloatValues(0, -800);
						cblback.setDuration(300);
						
						cblback.start(); cbl = 2; 
						
						dianji = 0;
						
						if (edict == 1) { edittext1.setVisibility(View.VISIBLE); edict++; }
						// Brings the bar back only if it was showing before the panel opened.
						if (diga == 2) {
							linear9.setVisibility(View.VISIBLE); 
							
							
						}
						}
				}
			});
		
		button2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// Compares exactly with the empty string, so text made only of spaces is
					// accepted.
					if (edittext1.getText().toString().equals("")) {
						showMessage("请不要输入空白名");
					}
					else {
						// Taken once, so the stored entry and both extras carry the same
						// timestamp.
						time = Calendar.getInstance();
						// HH is the 24-hour clock, so 14:05:09 and 02:05:09 stay apart.
						list.add(0, edittext1.getText().toString().concat("\n时间".concat(new SimpleDateFormat("MM-dd").format(time.getTime()).concat("  ".concat(new SimpleDateFormat("HH:mm:ss").format(time.getTime()))))));
						((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
						// The new text is stored under next_key, the next free key, which then
						// advances. With keys "0" to "2" present, it goes under "3" and next_key
						// becomes 4. It is read back as list.get(0) because the entry was just
						// inserted at the front.
						list_date.edit().putString(String.valueOf((long)(next_key)), list.get(0)).commit();
						next_key++;
						
						// Slides the bar 800 px down; dibulanback's end listener then sets it
						// GONE.
						dibulanback.setTarget(linear9);
						dibulanback.setPropertyName("translationY");
						dibulanback.setInterpolator(new DecelerateInterpolator());
						dibulanback.setFloatValues(0, 800);
						dibulanback.setDuration(500);
						
						dibulanback.start();
						// Lets the next button6 press slide the bar in again.
						diga = 0;
						
						// "title" matches the stored entry text, while "fan" carries only the time
						// suffix.
						bn.putExtra("title", edittext1.getText().toString().concat("\n时间".concat(new SimpleDateFormat("MM-dd").format(time.getTime()).concat("  ".concat(new SimpleDateFormat("HH:mm:ss").format(time.getTime()))))));
						bn.putExtra("fan", "\n时间".concat(new SimpleDateFormat("MM-dd").format(time.getTime()).concat("  ".concat(new SimpleDateFormat("HH:mm:ss").format(time.getTime())))));
						// Cleared only after both extras were built, since they read the box text.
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
					// A long press sets dianji to 2 before this runs, so the tap that ends a long
					// press opens nothing.
					if (dianji == 0) {
						bn.setClass(getApplicationContext(), AdcActivity.class);
						// Passes the shown text, time suffix included.
						bn.putExtra("title", list.get(_position));
						startActivity(bn);
					}
				}
			});
		
		button6.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					if (diga == 0) {
						
						// Made visible first, because the last slide-out left it GONE.
						linear9.setVisibility(View.VISIBLE); 
						dibulan.setTarget(linear9);
						dibulan.setPropertyName("translationY");
						dibulan.setInterpolator(new DecelerateInterpolator());
						dibulan.setFloatValues(800, 0);
						dibulan.setDuration(500);
						
						dibulan.start();
						diga = 2;
						} else {
						dibulanback.setTarget(linear9);
						dibulanback.setPropertyName("translationY");
						dibulanback.setInterpolator(new DecelerateInterpolator());
						dibulanback.setFloatValues(0, 800);
						// dibulanback is shared with the add button, which uses 500 ms, so the
						// duration and values are set again before every start.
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
					// Returning false below leaves the long press unconsumed, so this flag is what
					// stops the item click from also opening the entry.
					dianji = 2;
					shanchu.setTitle("要删除么？");
					// Cancelling by button or by dismissing the dialog both reset dianji so taps
					// work again.
					shanchu.setNeutralButton("取消", new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface _dialog, int _which) {
							dianji = 0;
						}
					});
					shanchu.setPositiveButton("删除", new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface _dialog, int _which) {
							// stored keys run oldest-first, the list newest-first
							get_position_store = list.size() - _position - 1;
							// The key above uses the size from before this removal: with three
							// entries, position 0 maps to key 2 and position 2 to key 0.
							list.remove(_position);
							// next_key is also the entry count, so it drops by
							// one with each deletion to match the shifted keys.
							next_key = next_key - 1;
							_remove();
							dianji = 0;
							showMessage("已删除");
						}
					});
					shanchu.setOnCancelListener(new DialogInterface.OnCancelListener(){
						@Override
						public void onCancel(DialogInterface _dialog) {
							dianji = 0;
						}
					});
					// The same builder is reused, and its title and buttons are set again on every
					// long press before a new dialog is created.
					shanchu.create().show();
					return false;
				}
			});
		
		// Once the panel has slid in, the bottom bar is hidden so it does not show over it.
		cblopen.addListener(new Animator.AnimatorListener(){
				@Override
				public void onAnimationCancel(Animator _param1) {
					
				}
				@Override
				public void onAnimationRepeat(Animator _param1) {
					
				}
				@Override
				public void onAnimationStart(Animator _param1) {
					
				}
				@Override
				public void onAnimationEnd(Animator _param1) {
					linear9.setVisibility(View.GONE); 
					
					}
				});
		
		// Setting GONE after the slide keeps the bar from taking space or taps while off screen.
		dibulanback.addListener(new Animator.AnimatorListener(){
				@Override
				public void onAnimationCancel(Animator _param1) {
					
				}
				@Override
				public void onAnimationRepeat(Animator _param1) {
					
				}
				@Override
				public void onAnimationStart(Animator _param1) {
					
				}
				@Override
				public void onAnimationEnd(Animator _param1) {
					linear9.setVisibility(View.GONE); 
					
					}
				});
		
		// Swaps linear5 for linear12 only when the slide-out is done, so the panel stays visible
		// while it moves.
		cblback.addListener(new Animator.AnimatorListener(){
				@Override
				public void onAnimationCancel(Animator _param1) {
					
				}
				@Override
				public void onAnimationRepeat(Animator _param1) {
					
				}
				@Override
				public void onAnimationStart(Animator _param1) {
					
				}
				@Override
				public void onAnimationEnd(Animator _param1) {
					linear5.setVisibility(View.GONE); 
					
					linear12.setVisibility(View.VISIBLE);
				}
				});
		
		listview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> _parent, View _view, int _position, long _id) {
					// Menu entries are matched by their label text, and only these two labels
					// start an activity.
					if (caidan.get(_position).equals("关于")) {
						// The action is set on the shared Intent and stays on it for later
						// launches from this screen.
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
		// Must come before _load_list, which calls notifyDataSetChanged through
		// listview1.getAdapter().
		listview1.setAdapter(new ArrayAdapter(getBaseContext(), android.R.layout.simple_list_item_1, list));
		_load_list();
		// Starts closed: panel hidden with cbl 2, bar away with diga 0, two back presses to exit,
		// taps enabled.
		linear5.setVisibility(View.GONE); linear9.setVisibility(View.GONE); cbl = 2; sjtc = 2; linear1.setElevation(10); button6.setElevation(0); dianji = 0; diga = 0; {
			android.view.Window w = getWindow();
			// Clearing translucency lets the status bar color set next take effect.
			w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			w.setStatusBarColor(0xFF039BE5);
		}
		_firstopen();
		_sec();
	}
	
	@Override
	public void onBackPressed() {
		// cbl is 0 only while the side panel is open, so Back closes it instead of counting toward
		// exit.
		if (cbl == 0) {
			_back(); cbl = 2; if (edict == 1) { edittext1.setVisibility(View.VISIBLE); edict++; }
			if (diga == 2) { linear9.setVisibility(View.VISIBLE); }
			} else {
			// First press: 2 becomes 1 and a reset is scheduled. A second press within the second
			// reaches 0 and finishes.
			sjtc--;
			if (sjtc == 0) {
				finish();
				} else {
				showMessage("再次点击以退出");
				// A TimerTask can be scheduled only once, so a new one is made for each press.
				yc = new TimerTask() {
					@Override
					public void run() {
						// The task runs on the Timer's thread, so the reset is posted to the UI
						// thread where sjtc is otherwise used.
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
		// Stops any pending reset from running after the activity is gone.
		_timer.cancel();
	}
	
	
	// reads stored entries by consecutive keys until one is missing
	private void _load_list() {
		// Each older entry is inserted at the front, so the newest ends on top. Keys "0" to "2"
		// yield the list in the order 2, 1, 0 and leave next_key at 3. Each entry adds one call of
		// recursion through _loop.
		if (!list_date.getString(String.valueOf((long)(next_key)), "").equals("")) {
			list.add(0, list_date.getString(String.valueOf((long)(next_key)), ""));
			next_key++;
			((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
			_loop();
		}
	}
	
	
	/**
	 * Continues the load with the key just advanced to; ends when _load_list finds no entry.
	 */
	private void _loop() {
		_load_list();
	}
	
	
	private void _clear_list() {
		// Removes keys downward from clear_int and decrements next_key for each one, stopping
		// at the first missing key. Starting from 0, it removes at most key "0".
		if (!list_date.getString(String.valueOf((long)(clear_int)), "").equals("")) {
			// commit() writes at once, so the next recursive read sees the removal.
			list_date.edit().remove(String.valueOf((long)(clear_int))).commit();
			clear_int--;
			next_key--;
			((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
			_clear_loop();
		}
	}
	
	
	/**
	 * Re-enters _clear_list with the lowered clear_int.
	 */
	private void _clear_loop() {
		_clear_list();
	}
	
	
	// shifts the following stored entries down one key to close the gap
	private void _remove() {
		((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
		// Worked through with keys "0" to "2" and key 0 deleted: remove 0 and copy 1 to 0; remove
		// 1 and copy 2 to 1; remove 2, find no key 3 and stop, leaving keys "0" and "1".
		list_date.edit().remove(String.valueOf((long)(get_position_store))).commit();
		// The first missing key ends the shift, so only the consecutive run above the deleted key
		// moves.
		if (!list_date.getString(String.valueOf((long)(get_position_store + 1)), "").equals("")) {
			list_date.edit().putString(String.valueOf((long)(get_position_store)), list_date.getString(String.valueOf((long)(get_position_store + 1)), "")).commit();
			get_position_store++;
			_remove_loop();
		}
	}
	
	
	private void _remove_loop() {
		_remove();
	}
	
	
	/**
	 * Only slides the panel out; onBackPressed updates cbl, the edit box and the bar itself, and
	 * cblback's end listener hides linear5.
	 */
	private void _back() {
		cblback.setTarget(linear5);
		cblback.setPropertyName("translationX");
		cblback.setInterpolator(new DecelerateInterpolator());
		cblback.setFloatValues(0, -800);
		cblback.setDuration(300);
		
		cblback.start(); 
	}
	
	
	/**
	 * Closes the panel with the same steps as button1's closing branch, over 500 ms instead of
	 * 300.
	 */
	private void _sideLeft() {
		cblback.setTarget(linear5);
		cblback.setPropertyName("translationX");
		cblback.setInterpolator(new DecelerateInterpolator());
		cblback.setFloatValues(0, -800);
		cblback.setDuration(500);
		
		cblback.start(); cbl = 2; 
		
		dianji = 0;
		
		if (edict == 1) { edittext1.setVisibility(View.VISIBLE); edict++; }
		if (diga == 2) {
			linear9.setVisibility(View.VISIBLE); 
			
			
		}
	}
	
	
	/**
	 * Opens the panel with the same views and flags as button1's opening branch, over 500 ms.
	 */
	private void _sideRight() {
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
		
		if (edict == 2) { edittext1.setVisibility(View.GONE); edict--; }
		
		linear9.setVisibility(View.GONE); 
		
		
	}
	
	
	private void _firstopen() {
		// Shows the welcome dialog unless the value stored under the key in diyici1 equals
		// button2's current label.
		if (!diyici01.getString(diyici1, "").equals(button2.getText().toString())) {
			dialog.setTitle("欢迎来到我的咖啡厅");
			dialog.setMessage("欢迎使用Coffee:)\n这是一个可以在寒冷的冬天为你提供温暖的APP，我们会对Coffee进行持续不断地维护，以保证本软件的相对安全稳定\n(●'◡'●)ﾉ❤\n更新日志\n1.重做了登录界面，拥有了更加漂亮的设计\n2.主界面配图更改\n3.Bug fix");
			dialog.setPositiveButton("不再显示", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface _dialog, int _which) {
					// Storing the label means the dialog stays hidden on later launches until that
					// label text changes.
					diyici1 = diyici2;
					diyici01.edit().putString(diyici1, button2.getText().toString()).commit();
				}
			});
			dialog.setNegativeButton("取消", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface _dialog, int _which) {
					
				}
			});
			dialog.create().show();
		}
	}
	
	
	/**
	 * Each label is inserted at the front, so the menu reads 关于, 设置, 捐赠 from top to bottom.
	 */
	private void _sec() {
		listview2.setAdapter(new ArrayAdapter(getBaseContext(), android.R.layout.simple_list_item_1, caidan));
		caidan.add(0, "捐赠");
		caidan.add(0, "设置");
		caidan.add(0, "关于");
	}
	
	
	/**
	 * Short toast on the application context.
	 */
	private void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	
	/**
	 * Both ends are inclusive: min 1, max 6 gives nextInt(6) + 1, so 1 to 6; max must not be below
	 * min.
	 */
	private int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	
	/**
	 * Keeps only positions whose flag is true, in ascending order as SparseBooleanArray holds its
	 * keys, converted to doubles.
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
	 * Converts dp to pixels with the display density: 10 at density 2.0 gives 20.0.
	 */
	private float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	/**
	 * Pixel width from the current display metrics.
	 */
	private int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	
	/**
	 * Pixel height from the current display metrics.
	 */
	private int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
