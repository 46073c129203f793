/*
 * Maps each chat channel value to its icon and name resources by its position in VALUE_CHANNEL.
 */
package caltetec.android.view;

import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.hodo.quick.R;

import caltetec.android.main.Common;

/**
 * The chat channels. 109 is the private channel, which is not one of VALUE_CHANNEL.
 */
public class ChatView {
	public static final int[] VALUE_CHANNEL = { 101, 102, 103, 104 };
	public static final int[] RES_CHANNEL = { R.drawable.channel_world,
			R.drawable.channel_guild, R.drawable.channel_team,
			R.drawable.channel_trade };
	static final int[] NAME_CHANNEL = { R.string.channel_world,
			R.string.channel_guild, R.string.channel_team,
			R.string.channel_trade };
	public static final int BUTTON_HEIGHT = 35;
	public static final int PER_INTERVAL = 2;
	public static ImageView top;
	public static ImageView body;
	public static ImageView bottom;
	public static AbsoluteLayout.LayoutParams channelParams;

	static int indexOf(int type) {
		int i = VALUE_CHANNEL.length - 1;
		// Scans down from the last entry and stops at 0 without checking it. So 101 and any
		// unknown value, 109 included, give index 0, while 103 stops at 2.
		while (i > 0 && VALUE_CHANNEL[i] != type) {
			i--;
		}
		return i;
	}

	public static String getChannelString(int type) {
		return Common.getText(NAME_CHANNEL[indexOf(type)]);
	}

	public static void setChannel(int type, ImageView view) {
		view.setImageResource(RES_CHANNEL[indexOf(type)]);
	}
}
