/*
 * Holds the battle message text size: 13 pixels per 320 of screen width.
 */
package caltetec.android.view;

import caltetec.android.main.ViewDraw;

public class BattleLayout {
	public static int BATTLE_MESSAGE_TEXT_SIZE = ViewDraw.SCREEN_WIDTH * 13 / 320;
}
