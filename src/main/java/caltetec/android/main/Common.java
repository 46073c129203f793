package caltetec.android.main;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.inputmethod.InputMethodManager;

import com.hodo.quick.MainActivity;
import com.hodo.quick.R;

import caltetec.android.view.EditText_MMO2;

public class Common {
	public static int TEXT_SIZE_15;
	/** Text faces that the chat op menu appends to the input. */
	public static String[] CHAT_OP_MENU;
	static Context context;
	static SoundPool soundPool;

	/**
	 * Called by MainActivity once the screen size is known. The click is loaded first, so it is
	 * sound 1.
	 */
	public static void init(Context c) {
		context = c;
		TEXT_SIZE_15 = ViewDraw.SCREEN_WIDTH * 15 / 320;
		CHAT_OP_MENU = c.getResources().getStringArray(R.array.chat_op_menu);
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		soundPool.load(c, R.raw.click, 1);
	}

	public static void play(int sound, int loop) {
		soundPool.play(sound, 1f, 1f, 1, loop, 1f);
	}

	public static String getText(int id) {
		return context.getString(id);
	}

	static InputMethodManager inputMethod() {
		return (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static void showKeyBoard() {
		inputMethod().toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}

	public static void hideKeyboard() {
		inputMethod().hideSoftInputFromWindow(
				MainActivity.mainView.getWindowToken(), 0);
	}

	/**
	 * Drops the paragraph that Html.toHtml wraps around the text, with its line break.
	 */
	public static String htmlToString(String html) {
		return html.replaceAll("</?p[^>]*>\n?", "");
	}

	/**
	 * Type 92 is the chat op menu: item id is appended to the chat input.
	 */
	public static void processOpButton(int id, short type, EditText_MMO2 edit,
			Context c) {
		if (type == 92) {
			edit.append(CHAT_OP_MENU[id]);
		}
	}
}
