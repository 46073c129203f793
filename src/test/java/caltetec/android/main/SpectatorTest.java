/*
 * Checks the spectator layout's controls against the battle: the leave button, the status toggle
 * with its drawn rows and message, and touch selection of a unit through MainView's pointer fields
 * and cursor.
 */
package caltetec.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;

import com.hodo.quick.MainActivity;
import com.hodo.quick.R;

import caltetec.android.battle.BattleAniEngine;
import caltetec.android.view.OBLayout;

public class SpectatorTest extends ScreenTest {
	static void touch(int x, int y) {
		// A press at x, y, which MainView stores for the next drawn frame to use.
		MainActivity.mainView.dispatchTouchEvent(
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	static int statusPixel(int resource) {
		// Pixel 2,2 of a button image, compared with the same spot of the drawn status button.
		return BitmapFactory.decodeResource(MainActivity.res, resource).getPixel(2, 2);
	}

	@Test
	public void leaveClicksAndRemovesTheLayoutNextFrame() throws Exception {
		start("Knight 80 120");
		ob.getChildAt(0).performClick();
		assertTrue(shadowOf(Common.soundPool).wasResourcePlayed(R.raw.click));
		// Stage 45 has no layout, so the next frame leaves only MainView in mainLayout.
		assertEquals(45, MainActivity.mainView.layoutNextStage);
		frame();
		assertNull(ob.getParent());
		assertEquals(1, MainActivity.mainLayout.getChildCount());
	}

	@Test
	public void statusShowsRowsAndCursorUnitUntilClickedAgain() throws Exception {
		start("Knight 80 120", "Mage 45 60");
		MainActivity.mainView.cursor = 1;
		View status = ob.getChildAt(1);
		status.performClick();
		assertTrue(status.isSelected());
		assertEquals(0, MainActivity.mainView.cursor);
		// The status button's left edge sits 44 pixels per 320 of width in from the right; the 2
		// added matches the pixel statusPixel reads.
		int statusX = ViewDraw.SCREEN_WIDTH - ViewDraw.SCREEN_WIDTH * 44 / 320 + 2;
		int rowX = BattleAniEngine.ROW_X + 1, rowY = BattleAniEngine.ROW_Y + 1;
		Bitmap frame = draw();
		assertEquals(statusPixel(R.drawable.but_12_2), frame.getPixel(statusX, 5));
		assertNotEquals(0, frame.getPixel(rowX, rowY));
		assertEquals("Knight 80/120", OBLayout.battleMessageView.getText().toString());

		status.performClick();
		assertTrue(!status.isSelected());
		frame = draw();
		assertEquals(statusPixel(R.drawable.but_12_1), frame.getPixel(statusX, 5));
		// A transparent pixel shows the rows are no longer drawn.
		assertEquals(0, frame.getPixel(rowX, rowY));
	}

	@Test
	public void touchOnSecondRowMakesItTheCursor() throws Exception {
		start("Knight 80 120", "Mage 45 60");
		ob.getChildAt(1).performClick();
		// At width 320, ROW_HEIGHT is 24 and unitAt gives (24 + 5) / 24 = 1, the second unit.
		touch(BattleAniEngine.ROW_X + 5, BattleAniEngine.ROW_Y + BattleAniEngine.ROW_HEIGHT + 5);
		draw();
		assertEquals(1, MainActivity.mainView.cursor);
		assertEquals("Mage 45/60", OBLayout.battleMessageView.getText().toString());
		// The drawn frame consumed the touch.
		assertEquals(-1, MainView.point_x);
	}

	@Test
	public void touchOutsideUnitsAndUnknownIndexKeepOrResetCursor() throws Exception {
		start("Knight 80 120", "Mage 45 60");
		MainActivity.mainView.cursor = 1;
		// An x of 1 lies left of ROW_X, so unitAt returns -1 and the cursor stays.
		touch(1, ViewDraw.SCREEN_HEIGHT / 2);
		draw();
		// The third row maps to index 2, past the two units, so it is ignored too.
		touch(BattleAniEngine.ROW_X + 5, BattleAniEngine.ROW_Y + BattleAniEngine.ROW_HEIGHT * 2 + 5);
		draw();
		assertEquals(1, MainActivity.mainView.cursor);
		assertEquals(1, MainActivity.mainView.updateCursor(1));
		assertEquals(0, MainActivity.mainView.updateCursor(2));
		assertEquals(0, MainActivity.mainView.updateCursor(-1));
	}
}
