package caltetec.android.battle;

import java.util.ArrayList;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import caltetec.android.main.Common;
import caltetec.android.main.ViewDraw;
import caltetec.android.view.OBLayout;

/**
 * The battle being watched: its units as the server sends them, and their status rows.
 */
public class BattleAniEngine {
	/** Pixels kept free at the bottom of the screen. */
	public static int BATTLE_LEAVE_HEIGHT = ViewDraw.SCREEN_WIDTH * 80 / 320;
	public static int ROW_X = ViewDraw.SCREEN_WIDTH * 50 / 320;
	public static int ROW_Y = ViewDraw.SCREEN_WIDTH * 52 / 320;
	public static int ROW_WIDTH = ViewDraw.SCREEN_WIDTH * 220 / 320;
	public static int ROW_HEIGHT = ViewDraw.SCREEN_WIDTH * 24 / 320;

	public final ArrayList<String> names = new ArrayList<String>();
	/** hp and max hp of each unit. */
	public final ArrayList<int[]> hps = new ArrayList<int[]>();
	public boolean isShowStatus = false;
	int cursor = 0;

	public void addUnit(String name, int hp, int max) {
		names.add(name);
		hps.add(new int[] { hp, max });
	}

	public void setCursor(int cursor) {
		this.cursor = cursor;
	}

	public void setShowStatus(boolean show) {
		isShowStatus = show;
	}

	/** A row a unit: the name over an HP bar, the cursor's row in yellow. */
	public void drawPlayerState(Canvas canvas, Paint paint) {
		paint.setTextSize(Common.TEXT_SIZE_15);
		for (int i = 0; i < names.size(); i++) {
			int y = ROW_Y + ROW_HEIGHT * i;
			paint.setColor(i == cursor ? Color.rgb(200, 160, 0) : Color.rgb(40, 40, 60));
			canvas.drawRect(ROW_X, y, ROW_X + ROW_WIDTH, y + ROW_HEIGHT - 2, paint);
			paint.setColor(Color.rgb(120, 0, 0));
			canvas.drawRect(ROW_X + ROW_WIDTH / 2, y + 4, ROW_X + ROW_WIDTH - 4,
					y + ROW_HEIGHT - 6, paint);
			paint.setColor(Color.rgb(0, 200, 0));
			int[] hp = hps.get(i);
			canvas.drawRect(ROW_X + ROW_WIDTH / 2, y + 4, ROW_X + ROW_WIDTH / 2
					+ (ROW_WIDTH / 2 - 4) * hp[0] / hp[1], y + ROW_HEIGHT - 6, paint);
			paint.setColor(Color.WHITE);
			canvas.drawText(names.get(i), ROW_X + 4, y + Common.TEXT_SIZE_15, paint);
		}
	}

	public void showStatusText() {
		int[] hp = hps.get(cursor);
		OBLayout.battleMessageView.setText(names.get(cursor) + " " + hp[0] + "/"
				+ hp[1]);
	}

	/** The unit whose status row holds the point, or -1. */
	public int unitAt(int x, int y) {
		if (x < ROW_X || x >= ROW_X + ROW_WIDTH || y < ROW_Y) {
			return -1;
		}
		int i = (y - ROW_Y) / ROW_HEIGHT;
		return i < names.size() ? i : -1;
	}
}
