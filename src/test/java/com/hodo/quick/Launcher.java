package com.hodo.quick;

import static org.robolectric.Shadows.shadowOf;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import caltetec.android.main.MainView;
import caltetec.android.view.OBLayout;

/**
 * Starts MainActivity under Robolectric against the server of res/values/strings.xml (run
 * stubs/GameServer.java first), waits for the battle's units and saves the screen to
 * target/screen.png. Run with: mvn -q test -Dtest=Launcher; -Dsay=TEXT sends TEXT on the chat
 * bar first, as typed there.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (int i = 0; i < 50 && MainView.battleAni == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		String say = System.getProperty("say");
		if (say != null) {
			((ViewGroup) MainActivity.mainLayout.getChildAt(1)).getChildAt(6).performClick();
			OBLayout.inputEditText.setText(say);
			OBLayout.inputEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,
					KeyEvent.KEYCODE_ENTER));
		}
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(MainView.FRAME_MILLIS));
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved target/screen.png: the spectator screen, "
				+ screen.getWidth() + "x" + screen.getHeight() + ", watching "
				+ (MainView.battleAni == null ? "no battle (is stubs/GameServer.java running?)"
						: MainView.battleAni.names) + ", chat: " + OBLayout.chatMessageView.getText());
	}
}
