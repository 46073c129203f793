/*
 * Drives the spectator screen's chat bar through clicks and key events on OBLayout's child views
 * and static fields. It checks the soft keyboard through Robolectric's InputMethodManager shadow
 * and outgoing chat through the test server's socket.
 */
package caltetec.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;

import com.hodo.quick.MainActivity;
import com.hodo.quick.R;

import caltetec.android.view.ChatView;
import caltetec.android.view.OBLayout;

public class ChatTest extends ScreenTest {
	static boolean keyboardShown() {
		return shadowOf((InputMethodManager) MainActivity.mainView.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible();
	}

	/**
	 * Checks the channel icon's resource and the input hint "<NAMEChat>" for channel index i.
	 */
	static void assertChannel(int i) {
		assertEquals(ChatView.RES_CHANNEL[i],
				shadowOf(OBLayout.imchannelView.getDrawable()).getCreatedFromResId());
		assertEquals("<" + ChatView.getChannelString(ChatView.VALUE_CHANNEL[i]) + "Chat>",
				OBLayout.inputEditText.getHint().toString());
	}

	@Test
	public void labelOpensInputAndFaceThenButtonAddsChannel() throws Exception {
		start();
		MainView.chatChannelType = ChatView.VALUE_CHANNEL[1];
		// Child 7 opens the input without the channel icon, and the hint names the world channel
		// even though channel 102 is set. Child 6 then shows the icon and switches to the set
		// channel.
		ob.getChildAt(7).performClick();
		assertTrue(keyboardShown());
		assertEquals(View.VISIBLE, OBLayout.inputEditText.getVisibility());
		assertEquals(View.VISIBLE, OBLayout.imfaceView.getVisibility());
		assertEquals(View.INVISIBLE, OBLayout.imchannelView.getVisibility());
		assertEquals("<WorldChat>", OBLayout.inputEditText.getHint().toString());
		ob.getChildAt(6).performClick();
		assertEquals(View.VISIBLE, OBLayout.imchannelView.getVisibility());
		assertChannel(1);
	}

	@Test
	public void channelPopupSetsTheChannel() throws Exception {
		start();
		OBLayout.imchannelView.performClick();
		OBLayout.imchannelView.performClick();
		AbsoluteLayout popup = MainView.obChannelLayout;
		assertEquals(3, MainActivity.mainLayout.getChildCount());
		assertEquals(popup, MainActivity.mainLayout.getChildAt(2));
		// Channel item i is at popup child 2 + i, so child 4 picks 103; picking also detaches the
		// popup.
		popup.getChildAt(2 + 2).performClick();
		assertEquals(ChatView.VALUE_CHANNEL[2], MainView.chatChannelType);
		assertNull(popup.getParent());
		assertChannel(2);
	}

	@Test
	public void opMenuTogglesAndAppendsItemWithinLimit() throws Exception {
		start();
		OBLayout.imfaceView.performClick();
		AbsoluteLayout menu = MainView.obopLayout;
		// Each face has two children, and face i is clicked at child 2i + 1, so child 3 appends
		// face 1.
		assertEquals(2 * Common.CHAT_OP_MENU.length, menu.getChildCount());
		OBLayout.imfaceView.performClick();
		assertNull(menu.getParent());
		OBLayout.imfaceView.performClick();
		OBLayout.inputEditText.setText("a");
		menu.getChildAt(3).performClick();
		assertNull(menu.getParent());
		assertEquals("a" + Common.CHAT_OP_MENU[1], OBLayout.inputEditText.getText().toString());
		OBLayout.inputEditText.setText("12345678901234567890123456789012345678");
		OBLayout.imfaceView.performClick();
		menu.getChildAt(1).performClick();
		// 38 characters plus face 0 must come out at 40.
		assertEquals(40, OBLayout.inputEditText.length());
	}

	@Test
	public void enterSendsTheTypedTextAndBackDoesNot() throws Exception {
		start();
		ob.getChildAt(6).performClick();
		OBLayout.inputEditText.setText("héllo wörld 你好");
		OBLayout.inputEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		// The line keeps its non-ASCII text through UTF-8 on both ends.
		assertEquals("chat 101 héllo wörld 你好", fromClient.readLine());
		assertFalse(keyboardShown());
		assertEquals("", OBLayout.inputEditText.getText().toString());
		assertEquals(View.INVISIBLE, OBLayout.inputEditText.getVisibility());
		assertEquals(View.INVISIBLE, OBLayout.imfaceView.getVisibility());
		assertEquals(View.INVISIBLE, OBLayout.imchannelView.getVisibility());
		OBLayout.inputEditText.setText("typed");
		OBLayout.inputEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		OBLayout.inputEditText.setText("next");
		OBLayout.inputEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		// Had Back sent "typed", that line would be read here first, so this shows Back sends
		// nothing.
		assertEquals("chat 101 next", fromClient.readLine());
	}

	@Test
	public void chatFromServerShowsWithIcons() throws Exception {
		start();
		toClient.println("chat 101 hi <img src=\"icon_sys_07_1\">");
		// Polls up to 100 times at 20 ms, running frames so the posted handle call and the redraw
		// happen.
		for (int i = 0; i < 100 && OBLayout.chatMessageView.length() == 0; i++) {
			Thread.sleep(20);
			frame();
		}
		Spanned text = (Spanned) OBLayout.chatMessageView.getText();
		assertEquals("hi", text.toString().substring(0, 2));
		ImageSpan icon = text.getSpans(0, text.length(), ImageSpan.class)[0];
		// The image span comes from the drawable named in src.
		assertEquals(R.drawable.icon_sys_07_1, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}
}
