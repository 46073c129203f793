/*
 * Builds the overlay for watching a battle. It has a leave button at the top left and a status
 * toggle at the top right. A chat bar can be opened from the bottom, with a face menu and a
 * channel picker. It also places a battle message line, a watching badge and a chat message line.
 * All positions are absolute and scaled as SCREEN_WIDTH*n/320. Listeners share views through
 * static fields and through popup layouts cached in MainView static fields, and attach or detach
 * those popups on MainActivity.mainLayout. When battleAni exists, drawLayout paints the top bar
 * and the status image, and forwards the pointer, cursor and isSeeStatus to the animation.
 */
package caltetec.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.StateListDrawable;
import android.text.Html;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hodo.quick.MainActivity;
import com.hodo.quick.R;

import caltetec.android.battle.BattleAniEngine;
import caltetec.android.main.Common;
import caltetec.android.main.MainView;
import caltetec.android.main.ViewDraw;
import caltetec.android.main.World;

/**
 * The static view fields are reassigned by each constructor call, and every listener reads them
 * through the class, so listeners from an older instance act on the views of the newest one.
 */
public class OBLayout extends MMO2LayOut {
	/**
	 * A scratch holder reassigned before almost every addView, including inside click listeners;
	 * its value outside those spots has no meaning.
	 */
	private LayoutParams params = null;
	public static EditText_MMO2 inputEditText;
	public static ImageView imchannelView;
	public static ImageView imfaceView;
	public static TextView battleMessageView;
	public static TextView chatMessageView;
	Context context;

	/**
	 * Flipped only by the status button; drawLayout copies it into battleAni on each call, so the
	 * toggle takes effect on the next draw.
	 */
	boolean isSeeStatus = false;

	Bitmap obTopBG = null;
	Bitmap statusOffImg = null;
	Bitmap statusOnImg = null;

	/**
	 * initImg runs before any view is added, so the three bitmaps are decoded before the first
	 * drawLayout. Sizes scale with width: on a 480-pixel-wide screen, 44/320 gives 66 pixels.
	 */
	public OBLayout(Context cxt) {
		super(cxt, (short) 58);
		context = cxt;
		initImg();
		setBackgroundColor(Color.TRANSPARENT);

		ImageView leaveButton = new ImageView(context);
		StateListDrawable backForbutton = new StateListDrawable();
		backForbutton.addState(View.PRESSED_ENABLED_STATE_SET, getResources()
				.getDrawable(R.drawable.but_8_2));
		backForbutton.addState(View.ENABLED_STATE_SET, getResources()
				.getDrawable(R.drawable.but_8_1));
		leaveButton.setBackgroundDrawable(backForbutton);
		leaveButton.setOnClickListener(new View.OnClickListener() {
			
			
			
			public void onClick(View v) {
				Common.play(1, 0);
				// Only records 45 as the next stage in the main view; nothing in this class
				// removes its own views here.
				MainActivity.mainView.layoutNextStage = 45;
			}
		});

		// A square 44/320 of the width, at x 2/320 and y 3/320; at width 320 that is 44x44 at
		// (2,3).
		addView(leaveButton, params = new LayoutParams(
				ViewDraw.SCREEN_WIDTH * 44 / 320, ViewDraw.SCREEN_WIDTH * 44
						/ 320, ViewDraw.SCREEN_WIDTH * 2 / 320,
				ViewDraw.SCREEN_WIDTH * 3 / 320));
		
		ImageView button_status = new ImageView(context);
		StateListDrawable backForbuttonStatus = new StateListDrawable();
		backForbuttonStatus.addState(View.SELECTED_STATE_SET, getResources()
				.getDrawable(R.drawable.mainlayout_button_bg));
		backForbuttonStatus.addState(View.ENABLED_STATE_SET, getResources()
				.getDrawable(R.drawable.mainlayout_button_bg));
		// Both states share one drawable. The on/off look comes from statusOffImg/statusOnImg, which
		// drawLayout paints at this button's own position (right edge, y 3).
		button_status.setBackgroundDrawable(backForbuttonStatus);
		
		isSeeStatus = false;
		// Starts unselected to match isSeeStatus, so the first tap turns the status display on.
		button_status.setSelected(isSeeStatus);

		button_status.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Common.play(1, 0);
				// The selected state mirrors the flag. Only switching on resets the cursor through
				// updateCursor(0); switching off leaves it as it is.
				isSeeStatus = !isSeeStatus;
				v.setSelected(isSeeStatus);
				
				if (isSeeStatus) {
					MainActivity.mainView.cursor = MainActivity.mainView
							.updateCursor(0);
				}
			}
		});
		
		// x is the width minus the button size, so the button sits flush with the right edge; at
		// width 480 that is 480-66=414.
		addView(button_status,params = new LayoutParams(ViewDraw.SCREEN_WIDTH * 44 / 320, ViewDraw.SCREEN_WIDTH * 44 / 320,
				ViewDraw.SCREEN_WIDTH - ViewDraw.SCREEN_WIDTH * 44 / 320, ViewDraw.SCREEN_WIDTH * 3 / 320));
		
		ImageView obBottomBG = new ImageView(context);
		obBottomBG.setImageResource(R.drawable.bg_bar_3);
		// Anchored so its top sits 26/320 of the width above the bottom of the screen.
		addView(obBottomBG, params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, 0, ViewDraw.SCREEN_HEIGHT
						- ViewDraw.SCREEN_WIDTH * 26 / 320));

		InputFilter[] filter = new InputFilter[1];
		// Limits chat input to 40 characters as typed or set.
		filter[0] = new InputFilter.LengthFilter(40);

		inputEditText = new EditText_MMO2(context);
		 inputEditText.setSingleLine();
		
		 inputEditText.setBackgroundResource(R.drawable.chat_bar_1);
		 inputEditText.setPadding(ViewDraw.SCREEN_WIDTH * 48 / 320,
		 ViewDraw.SCREEN_WIDTH * 5 / 320, ViewDraw.SCREEN_WIDTH * 42 /
		 320, ViewDraw.SCREEN_WIDTH * 5 / 320);
		 inputEditText.setFilters(filter);
		 inputEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.TEXT_SIZE_15);
		 // For channel type 109 the hint is the channel string followed by
		 // MainView.chatPrivateUser; any other type gets the channel string plus the CHAT text.
		 if (MainView.chatChannelType == 109) {
				inputEditText.setHint("<"+ChatView.getChannelString(MainView.chatChannelType)+">"+MainView.chatPrivateUser);
			}
			else{
				inputEditText.setHint("<"+ChatView.getChannelString(MainView.chatChannelType)+Common.getText(R.string.CHAT)+">");
			}
		// Shows a send action on the keyboard; sending itself is handled in the key listener
		// below, on Enter key-up.
		inputEditText.setImeOptions(EditorInfo.IME_ACTION_SEND);

		inputEditText.setOnKeyListener(new OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Enter and Back both close the bar on key-up; only Enter sends, and only text
				// that is not empty. Returning false lets the key event continue to default handling.
				if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK)
						&& event.getAction() == KeyEvent.ACTION_UP) {
					Common.hideKeyboard();
					// The text goes to HTML, through Common.htmlToString, and is parsed back to a
					// plain string, so the length check below looks at the converted text.
					String s = Common.htmlToString(Html.toHtml(((EditText_MMO2) v)
							.getText()));
					s = Html.fromHtml(s).toString();
					if (keyCode == KeyEvent.KEYCODE_ENTER && s.length() > 0) {
						World.sendMsg(s);
					}
					// Closing hides the bar together with the face and channel icons, and detaches
					// battleChannelLayout only if it exists and has a parent.
					inputEditText.setText("");
					inputEditText.setVisibility(View.INVISIBLE);
					imfaceView.setVisibility(View.INVISIBLE);
					imchannelView.setVisibility(View.INVISIBLE);
					if (MainView.battleChannelLayout != null
							&& MainView.battleChannelLayout.getParent() != null) {
						MainActivity.mainLayout
								.removeView(MainView.battleChannelLayout);
					}
				}
				return false;
			}
		});
		// Spans the full width, 41/320 tall, placed at y 44/320 so it falls just under the top
		// buttons.
		params = new LayoutParams(ViewDraw.SCREEN_WIDTH * 320 / 320,
				ViewDraw.SCREEN_WIDTH * 41 / 320, ViewDraw.SCREEN_WIDTH * 0
						/ 320, ViewDraw.SCREEN_WIDTH * 44 / 320);
		
		addView(inputEditText, params);
		inputEditText.setVisibility(View.INVISIBLE);
		imfaceView = new ImageView(context);
		imfaceView.setImageResource(R.drawable.icon_sys_07_1);
		imfaceView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Common.hideKeyboard();
				// obopHeight stacks the row backgrounds, and obopHeightOffset stacks the buttons
				// starting 22/320 lower.
				int obopHeight = 0;
				int obopHeightOffset = 22;
				if (MainView.obopLayout == null) {
					MainView.obopLayout = new AbsoluteLayout(context);
					// The first row is 58 tall, the last 44 and the rest 36. With three entries
					// the backgrounds sit at 0, 58 and 94, and the buttons at 22, 58 and 94. A
					// single entry takes only the first branch.
					for (int i = 0; i < Common.CHAT_OP_MENU.length; i++) {
						ImageView obopbg = new ImageView(context);
						int rowHeight = 36;
						if (i == 0) {
							obopbg.setBackgroundResource(R.drawable.window_4_3);
							rowHeight = 58;
						} else if (i == Common.CHAT_OP_MENU.length - 1) {
							obopbg.setBackgroundResource(R.drawable.window_4_1_1);
							rowHeight = 44;
						} else {
							obopbg.setBackgroundResource(R.drawable.window_4_2);
						}
						params = new LayoutParams(
								ViewDraw.SCREEN_WIDTH * 246 / 320,
								ViewDraw.SCREEN_WIDTH * rowHeight
										/ 320, 0, ViewDraw.SCREEN_WIDTH
										* obopHeight / 320);
						
						MainView.obopLayout.addView(obopbg, params);
						obopHeight += rowHeight;
						Button_MMO2 bt = new Button_MMO2(context);

						StateListDrawable backForbutton = new StateListDrawable();
						backForbutton.addState(PRESSED_ENABLED_STATE_SET,
								getResources().getDrawable(R.drawable.list_3_2));
						backForbutton.addState(ENABLED_STATE_SET, getResources()
								.getDrawable(R.drawable.list_3_1));
						bt.setBackgroundDrawable(backForbutton);

						bt.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								// The id is the menu index set by setId(i). The menu is removed
								// before Common.processOpButton runs.
								int id = v.getId();
								MainActivity.mainLayout
										.removeView(MainView.obopLayout);
								Common.processOpButton(id, (short) 92,
										inputEditText, context);
							}
						});
						bt.setTextColor(Color.BLACK);
						bt.setText(Common.CHAT_OP_MENU[i]);
						bt.setId(i);
						params = new LayoutParams(
								ViewDraw.SCREEN_WIDTH * 232 / 320,
								ViewDraw.SCREEN_WIDTH * 36 / 320,
								ViewDraw.SCREEN_WIDTH * 7 / 320,
								ViewDraw.SCREEN_WIDTH * obopHeightOffset / 320);

						MainView.obopLayout.addView(bt, params);
						obopHeightOffset += 36;
					}
				}
				// The menu is cached in MainView, so it is built only on the first tap and keeps
				// that build's context. Each later tap toggles it: detach if attached, otherwise
				// add at (75/320, 76/320).
				if (MainView.obopLayout != null) {
					if (MainView.obopLayout.getParent() != null) {
						MainActivity.mainLayout.removeView(MainView.obopLayout);
					} else {
						params = new LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT,
								ViewDraw.SCREEN_WIDTH * 75 / 320 ,
								ViewDraw.SCREEN_WIDTH * 76 / 320);
						MainActivity.mainLayout.addView(MainView.obopLayout,
								params);
					}
				}
			}
		});
		params = new LayoutParams(ViewDraw.SCREEN_WIDTH * 22 / 320,
				ViewDraw.SCREEN_WIDTH * 22 / 320, ViewDraw.SCREEN_WIDTH * 278
						/ 320, ViewDraw.SCREEN_WIDTH * 54 / 320);
		addView(imfaceView, params);
		imfaceView.setVisibility(View.INVISIBLE);
		imchannelView = new ImageView(context);
		ChatView.setChannel(MainView.chatChannelType, imchannelView);
		imchannelView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Four channels. With BUTTON_HEIGHT 30 and PER_INTERVAL 5, obcHeight would be
				// 4*30+4*5=160 pixels, and the body image spans that height.
				int obcSize = 4;
				int obcHeight = obcSize * ChatView.BUTTON_HEIGHT
						+ obcSize * ChatView.PER_INTERVAL;
				if (MainView.obChannelLayout == null) {
					MainView.obChannelLayout = new AbsoluteLayout(context);
					ChatView.top = new ImageView(context);
					ChatView.top.setImageResource(R.drawable.window_chat_1);
					ChatView.channelParams = new LayoutParams(
							ViewDraw.SCREEN_WIDTH * 41 / 320,
							ViewDraw.SCREEN_WIDTH * 13 / 320, 0, 0);
					MainView.obChannelLayout
							.addView(ChatView.top, ChatView.channelParams);

					ChatView.body = new ImageView(context);
					ChatView.body
							.setBackgroundResource(R.drawable.window_chat_2);
					ChatView.channelParams = new LayoutParams(
							ViewDraw.SCREEN_WIDTH * 41 / 320, obcHeight, 0,
							ViewDraw.SCREEN_WIDTH * 13 / 320);

					MainView.obChannelLayout
							.addView(ChatView.body, ChatView.channelParams);

					// Icon i sits at 13/320 of the width plus (PER_INTERVAL+BUTTON_HEIGHT)*i, and
					// its id i indexes VALUE_CHANNEL when tapped.
					for (int i = 0; i < obcSize; i++) {
						ImageView ivChannel = new ImageView(context);
						ivChannel.setImageResource(ChatView.RES_CHANNEL[i]);
						ivChannel.setId(i);
						ivChannel
								.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										// After picking, the hint is always set in the channel
										// plus CHAT form, even if the chosen value is 109.
										MainView.chatChannelType = ChatView.VALUE_CHANNEL[v
												.getId()];
										MainActivity.mainLayout
												.removeView(MainView.obChannelLayout);
										ChatView.setChannel(
												MainView.chatChannelType,
												imchannelView);

										inputEditText.setHint("<"+ChatView.getChannelString(MainView.chatChannelType)+Common.getText(R.string.CHAT)+">");
									}
								});

						ChatView.channelParams = new LayoutParams(
								ViewDraw.SCREEN_WIDTH * 29 / 320,
								ViewDraw.SCREEN_WIDTH * 35 / 320,
								ViewDraw.SCREEN_WIDTH * 6 / 320,
								ViewDraw.SCREEN_WIDTH * 13
										/ 320
										+ (ChatView.PER_INTERVAL + ChatView.BUTTON_HEIGHT)
										* i);
						MainView.obChannelLayout
								.addView(ivChannel, ChatView.channelParams);
					}
					ChatView.bottom = new ImageView(context);
					ChatView.bottom.setImageResource(R.drawable.window_chat_3);
					ChatView.channelParams = new LayoutParams(
							ViewDraw.SCREEN_WIDTH * 41 / 320,
							ViewDraw.SCREEN_WIDTH * 2 / 320,
							0,
							ViewDraw.SCREEN_WIDTH * 13 / 320
									+ obcHeight);

					MainView.obChannelLayout.addView(ChatView.bottom,
							ChatView.channelParams);
				}
				// Unlike the face menu, this is not a toggle: an attached picker is removed and
				// then added again, so every tap ends with it shown.
				if (MainView.obChannelLayout != null) {
					if (MainView.obChannelLayout.getParent() != null) {
						MainActivity.mainLayout
								.removeView(MainView.obChannelLayout);
					}
				}
				params = new LayoutParams(ViewDraw.SCREEN_WIDTH * 41 / 320,
						obcHeight + ViewDraw.SCREEN_WIDTH * 35
								/ 320, ViewDraw.SCREEN_WIDTH * 2 / 320,
						ViewDraw.SCREEN_WIDTH * 76 / 320);
				
				MainActivity.mainLayout.addView(MainView.obChannelLayout,
						params);
			}
		});
		params = new LayoutParams(ViewDraw.SCREEN_WIDTH * 29 / 320,
				ViewDraw.SCREEN_WIDTH * 35 / 320, ViewDraw.SCREEN_WIDTH * 6
						/ 320, ViewDraw.SCREEN_WIDTH * 49 / 320);
		addView(imchannelView, params);
		imchannelView.setVisibility(View.INVISIBLE);

		// Opens the chat bar. It shows the keyboard, the edit text and both icons, refreshes the
		// channel icon and rebuilds the hint with the same 109 rule as above.
		Button_MMO2 battlebutton = new Button_MMO2(context);
		StateListDrawable backForbuttonbattle = new StateListDrawable();
		backForbuttonbattle.addState(PRESSED_ENABLED_STATE_SET, getResources()
				.getDrawable(R.drawable.battle_icon_17_2));
		backForbuttonbattle.addState(ENABLED_STATE_SET, getResources()
				.getDrawable(R.drawable.battle_icon_17_1));
		battlebutton.setBackgroundDrawable(backForbuttonbattle);
		battlebutton.setOnClickListener(new View.OnClickListener() {
			
			
			
			public void onClick(View v) {
				Common.showKeyBoard();
				inputEditText.setVisibility(View.VISIBLE);
				imfaceView.setVisibility(View.VISIBLE);
				ChatView.setChannel(MainView.chatChannelType, imchannelView);
				imchannelView.setVisibility(View.VISIBLE);
				inputEditText.requestFocus();
				if (MainView.chatChannelType == 109) {
					inputEditText.setHint("<"+ChatView.getChannelString(MainView.chatChannelType)+">"+MainView.chatPrivateUser);
				}
				else{
					inputEditText.setHint("<"+ChatView.getChannelString(MainView.chatChannelType)+Common.getText(R.string.CHAT)+">");
				}
			}
		});
		addView(battlebutton, params = new LayoutParams(ViewDraw.SCREEN_WIDTH
				* 40 / 320, ViewDraw.SCREEN_WIDTH * 46 / 320,
				ViewDraw.SCREEN_WIDTH * 7 / 320, ViewDraw.SCREEN_HEIGHT
						- ViewDraw.SCREEN_WIDTH * 49 / 320));
		// The CHAT label opens the bar as well, but it leaves the channel icon hidden and keeps
		// the current hint.
		TextView tv = new TextView(context);
		tv.setTextColor(Color.WHITE);
		tv.setText(Common.getText(R.string.CHAT));
		tv.setOnClickListener(new View.OnClickListener() {
			
			
			
			public void onClick(View v) {
				Common.showKeyBoard();
				inputEditText.setVisibility(View.VISIBLE);
				imfaceView.setVisibility(View.VISIBLE);
				inputEditText.requestFocus();
			}
		});
		addView(tv, params = new LayoutParams(ViewDraw.SCREEN_WIDTH * 28 / 320,
				ViewDraw.SCREEN_WIDTH * 20 / 320, ViewDraw.SCREEN_WIDTH * 17
						/ 320, ViewDraw.SCREEN_HEIGHT - ViewDraw.SCREEN_WIDTH
						* 20 / 320));

		// 战斗聊天内容
		battleMessageView = new TextView(context);
		// Starts empty and is placed 10/320 of the width below the top of the battle leave area
		// measured from the screen bottom; other code fills it through the static field.
		battleMessageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BattleLayout.BATTLE_MESSAGE_TEXT_SIZE);
		battleMessageView.setTextColor(Color.WHITE);
		battleMessageView.setBackgroundColor(Color.TRANSPARENT);
		battleMessageView.setGravity(Gravity.CENTER);
		battleMessageView.setText(Html.fromHtml("", ChatMessageView.imgGetter,
				null));
		params = new LayoutParams(ChatMessageView.PER_ROW_WIDTH,
				LayoutParams.WRAP_CONTENT, ChatMessageView.CHAT_X,
				ViewDraw.SCREEN_HEIGHT - BattleAniEngine.BATTLE_LEAVE_HEIGHT
						+ ViewDraw.SCREEN_WIDTH * 10 / 320);
		addView(battleMessageView, params);
		//添加观战logo
		ImageView watchingbg = new ImageView(context);
		// The badge is 84x26 scaled, pinned to the bottom-right corner.
		watchingbg.setBackgroundResource(R.drawable.watchinging);
		addView(watchingbg, params = new LayoutParams(ViewDraw.SCREEN_WIDTH * 84 / 320, ViewDraw.SCREEN_WIDTH * 26 / 320,ViewDraw.SCREEN_WIDTH - ViewDraw.SCREEN_WIDTH * 84 / 320, ViewDraw.SCREEN_HEIGHT - ViewDraw.SCREEN_WIDTH * 26 / 320));
		// 聊天内容
		chatMessageView = new TextView(context);
		// Starts empty at ChatMessageView.START_Y; like the battle line, it is filled through the
		// static field.
		chatMessageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ChatMessageView.CHAT_TEXT_SIZE);
		chatMessageView.setTextColor(Color.WHITE);
		chatMessageView.setBackgroundColor(Color.TRANSPARENT);
		chatMessageView.setText(Html.fromHtml("", ChatMessageView.imgGetter,
				null));
		params = new LayoutParams(ChatMessageView.PER_ROW_WIDTH,
				LayoutParams.WRAP_CONTENT, ChatMessageView.CHAT_X,
				ChatMessageView.START_Y);
		addView(chatMessageView, params);
	}

	/**
	 * Each bitmap can come back null if decoding fails; drawLayout checks each one before drawing,
	 * so a missing image is simply skipped.
	 */
	public void initImg() {
		obTopBG = BitmapFactory.decodeResource(MainActivity.res,
				R.drawable.bg_bar);
		statusOffImg = BitmapFactory.decodeResource(MainActivity.res,
				R.drawable.but_12_1);
		statusOnImg = BitmapFactory.decodeResource(MainActivity.res,
				R.drawable.but_12_2);

	}

	/**
	 * Empty; this overlay does its work in view listeners and in drawLayout.
	 */
	public void logic() {

	}

	/**
	 * Empty; keys reach this overlay only through the edit text's own key listener.
	 */
	public void handleKey(int keyCode, int keyEventType) {

	}

	/**
	 * Does nothing while MainView.battleAni is null. Otherwise it draws the top bar and passes the
	 * stored pointer to pointSelectTarget before clearPointerKey, then hands the cursor to the
	 * animation.
	 */
	public void drawLayout(Canvas canvas, int scrollX, int scrollY, Paint paint) {
		if (MainView.battleAni != null) {
			if (obTopBG != null)
				canvas.drawBitmap(obTopBG, 0, 0, null);

			MainActivity.mainView.pointSelectTarget(MainView.point_x,
					MainView.point_y);
			MainActivity.mainView.clearPointerKey();
			MainView.battleAni.setCursor(MainActivity.mainView.cursor);

			MainView.battleAni.setShowStatus(isSeeStatus);

			// The flag is read back from battleAni after being set. Player state and status text
			// are drawn only when statusOnImg decoded, so if it is null the status stays hidden
			// even when switched on.
			if (MainView.battleAni.isShowStatus) {
				if (statusOnImg != null) {
					canvas.drawBitmap(statusOnImg, ViewDraw.SCREEN_WIDTH
							- ViewDraw.SCREEN_WIDTH * 44 / 320,
							ViewDraw.SCREEN_WIDTH * 3 / 320, null);
					MainView.battleAni.drawPlayerState(canvas, paint);
					MainView.battleAni.showStatusText();
				}
			} else {
				if (statusOffImg != null) {
					// Drawn at the status button's own spot (right edge, y 3/320), so the bitmap
					// covers the shared button background.
					canvas.drawBitmap(statusOffImg, ViewDraw.SCREEN_WIDTH
							- ViewDraw.SCREEN_WIDTH * 44 / 320,
							ViewDraw.SCREEN_WIDTH * 3 / 320, null);
				}
			}
		}
	}

	@Override
	public void clean() {

	}

	/**
	 * Returns null, so this overlay supplies no action text.
	 */
	@Override
	public String getActionText() {
		return null;
	}
}
