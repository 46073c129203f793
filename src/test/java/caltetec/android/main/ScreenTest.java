/*
 * Base for the screen tests. Each test opens a loopback server on the app's configured port and
 * starts MainActivity so World connects to it, then feeds the battle's units. It then runs frames
 * and draws MainView by hand through the paused main looper.
 */
package caltetec.android.main;

import static org.robolectric.Shadows.shadowOf;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import com.hodo.quick.MainActivity;
import com.hodo.quick.R;

import caltetec.android.view.ChatView;
import caltetec.android.view.OBLayout;

/**
 * Starts MainActivity against a server socket of the test's own on the configured port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
	ServerSocket server;
	Socket client;
	PrintWriter toClient;
	BufferedReader fromClient;
	OBLayout ob;

	@Before
	public void reset() {
		MainView.battleAni = null;
		MainView.obopLayout = null;
		MainView.obChannelLayout = null;
		MainView.chatChannelType = ChatView.VALUE_CHANNEL[0];
	}

	/** Starts the program with a battle of the given units, "NAME HP MAX" each. */
	void start(String... units) throws Exception {
		// Bound before setup so that the connect made in onCreate finds the port open.
		server = new ServerSocket(RuntimeEnvironment.getApplication().getResources()
				.getInteger(R.integer.server_port), 5, InetAddress.getLoopbackAddress());
		Robolectric.buildActivity(MainActivity.class).setup();
		client = server.accept();
		toClient = new PrintWriter(client.getOutputStream(), true);
		fromClient = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
		for (String unit : units) {
			toClient.println("unit " + unit);
		}
		// Waits up to 100 times 20 ms for all units, idling the main looper so the posted handle
		// calls run.
		for (int i = 0; i < 100 && (MainView.battleAni == null ? 0
				: MainView.battleAni.names.size()) < units.length; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		frame();
		// Child 0 is MainView; the frame above added OBLayout as child 1.
		ob = (OBLayout) MainActivity.mainLayout.getChildAt(1);
	}

	/** Lets the frame loop run once. */
	static void frame() {
		// Advancing the clock by one frame period runs MainView's reposted run once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MainView.FRAME_MILLIS));
	}

	/** Draws MainView's next frame. */
	static Bitmap draw() {
		Bitmap bitmap = Bitmap.createBitmap(ViewDraw.SCREEN_WIDTH, ViewDraw.SCREEN_HEIGHT,
				Bitmap.Config.ARGB_8888);
		MainActivity.mainView.draw(new Canvas(bitmap));
		return bitmap;
	}

	@After
	public void close() throws Exception {
		if (client != null) {
			client.close();
		}
		server.close();
	}
}
