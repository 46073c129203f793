/*
 * Holds the chat layout sizes, scaled from the screen width, and the image getter that turns <img>
 * tags in chat HTML into drawables from the app's resources.
 */
package caltetec.android.view;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.hodo.quick.MainActivity;

import caltetec.android.main.ViewDraw;

public class ChatMessageView {
	public static int CHAT_X = ViewDraw.SCREEN_WIDTH * 4 / 320;
	public static int START_Y = ViewDraw.SCREEN_WIDTH * 96 / 320;
	public static int PER_ROW_WIDTH = ViewDraw.SCREEN_WIDTH * 240 / 320;
	public static int CHAT_TEXT_SIZE = ViewDraw.SCREEN_WIDTH * 12 / 320;

	/**
	 * An <img src="name"> in chat shows the drawable of that name, as tall as the chat text.
	 */
	public static Html.ImageGetter imgGetter = new Html.ImageGetter() {
		public Drawable getDrawable(String source) {
			int id = MainActivity.res.getIdentifier(source, "drawable",
					"com.hodo.quick");
			if (id == 0) {
				return null;
			}
			Drawable d = MainActivity.res.getDrawable(id);
			// Height is the text size and width keeps the aspect ratio: at width 320, a 32 by 16
			// image becomes 24 by 12.
			d.setBounds(0, 0, CHAT_TEXT_SIZE * d.getIntrinsicWidth()
					/ d.getIntrinsicHeight(), CHAT_TEXT_SIZE);
			return d;
		}
	};
}
