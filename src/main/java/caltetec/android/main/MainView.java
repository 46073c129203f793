/*
 * Runs the game's frame loop on the UI thread. run() reposts itself every FRAME_MILLIS, swaps the
 * overlay layout whenever layoutNextStage differs from stage, and invalidates the view so onDraw
 * hands the canvas to that layout. Touches only record their position in point_x and point_y, for
 * drawing code to map to a unit with pointSelectTarget and clear with clearPointerKey. The static
 * fields are state shared with World and the layouts.
 */
package caltetec.android.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.hodo.quick.MainActivity;

import caltetec.android.battle.BattleAniEngine;
import caltetec.android.view.ChatView;
import caltetec.android.view.MMO2LayOut;
import caltetec.android.view.OBLayout;

/**
 * The game view under the current layout. Its frame loop changes the layout when
 * layoutNextStage asks for another stage, and has the layout draw each frame.
 */
public class MainView extends View implements Runnable {
	public static final int FRAME_MILLIS = 50;
	public static BattleAniEngine battleAni;
	public static AbsoluteLayout obopLayout;
	public static AbsoluteLayout obChannelLayout;
	public static View battleChannelLayout;
	public static int chatChannelType = ChatView.VALUE_CHANNEL[0];
	public static String chatPrivateUser = "";
	/** The last touch, -1 when there is none. */
	public static int point_x = -1;
	public static int point_y = -1;

	public int layoutNextStage;
	public int cursor;
	/**
	 * Starts at 0, so nothing is shown until layoutNextStage names a stage; MainActivity sets 58.
	 */
	int stage;
	MMO2LayOut layout;
	Paint paint = new Paint();

	public MainView(Context context) {
		super(context);
		post(this);
	}

	public void run() {
		if (stage != layoutNextStage) {
			if (layout != null) {
				// The old layout is cleaned and detached before a new one is built, so at most one
				// layout sits over MainView.
				layout.clean();
				MainActivity.mainLayout.removeView(layout);
				layout = null;
			}
			stage = layoutNextStage;
			// Only stage 58 has a layout, so any other stage, such as 45 from the leave button,
			// leaves MainView alone in mainLayout.
			if (stage == 58) {
				layout = new OBLayout(getContext());
				MainActivity.mainLayout.addView(layout,
						new AbsoluteLayout.LayoutParams(
								AbsoluteLayout.LayoutParams.MATCH_PARENT,
								AbsoluteLayout.LayoutParams.MATCH_PARENT, 0, 0));
			}
		}
		invalidate();
		postDelayed(this, FRAME_MILLIS);
	}

	protected void onDraw(Canvas canvas) {
		if (layout != null) {
			layout.drawLayout(canvas, 0, 0, paint);
		}
	}

	public boolean onTouchEvent(MotionEvent event) {
		// Only the press is kept. Returning true keeps the rest of the gesture coming to this
		// view.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			point_x = (int) event.getX();
			point_y = (int) event.getY();
		}
		return true;
	}

	/** A point on a unit of the battle makes it the cursor. */
	public void pointSelectTarget(int x, int y) {
		if (x >= 0 && battleAni != null) {
			int i = battleAni.unitAt(x, y);
			if (i >= 0) {
				cursor = i;
			}
		}
	}

	public void clearPointerKey() {
		point_x = -1;
		point_y = -1;
	}

	public int updateCursor(int i) {
		// An out-of-range index falls back to 0: with two units, 1 stays 1 while 2 and -1 give 0.
		return battleAni != null && i >= 0 && i < battleAni.names.size() ? i : 0;
	}
}
