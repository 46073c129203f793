/*
 * Connects to the game server on a background thread that reads UTF-8 lines, splits each into at
 * most three words and hands it to handle on the main looper, where it changes the battle or the
 * chat view. Sends go through a single-thread executor, so they leave in call order and off the UI
 * thread. A send is dropped while out is still null, before the socket opens.
 */
package caltetec.android.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;

import caltetec.android.battle.BattleAniEngine;
import caltetec.android.view.ChatMessageView;
import caltetec.android.view.OBLayout;

/**
 * The connection to the game server, one text line a message: "unit NAME HP MAX" and
 * "chat CHANNEL TEXT" come in, "chat CHANNEL TEXT" goes out.
 */
public class World {
	/**
	 * Written by the reader thread and read by the sender thread, hence volatile.
	 */
	static volatile PrintWriter out;
	static final ExecutorService sender = Executors.newSingleThreadExecutor();

	public static void connect(final String host, final int port) {
		final Handler ui = new Handler(Looper.getMainLooper());
		new Thread() {
			public void run() {
				try {
					Socket socket = new Socket(host, port);
					out = new PrintWriter(new OutputStreamWriter(
							socket.getOutputStream(), "UTF-8"), true);
					BufferedReader in = new BufferedReader(new InputStreamReader(
							socket.getInputStream(), "UTF-8"));
					String line;
					while ((line = in.readLine()) != null) {
						// A limit of 3 keeps the tail whole: "unit Knight 80 120" gives "unit",
						// "Knight" and "80 120".
						final String[] msg = line.split(" ", 3);
						ui.post(new Runnable() {
							public void run() {
								handle(msg);
							}
						});
					}
				} catch (Exception e) {
					Log.w("World", "connection to " + host + ":" + port + " ended", e);
				}
			}
		}.start();
	}

	static void handle(String[] msg) {
		if (msg[0].equals("unit")) {
			String[] hp = msg[2].split(" ");
			if (MainView.battleAni == null) {
				MainView.battleAni = new BattleAniEngine();
			}
			MainView.battleAni.addUnit(msg[1], Integer.parseInt(hp[0]),
					Integer.parseInt(hp[1]));
		} else if (msg[0].equals("chat")) {
			// The channel in msg[1] is not used here; the text is parsed as HTML, with chat icons.
			OBLayout.chatMessageView.setText(Html.fromHtml(msg[2],
					ChatMessageView.imgGetter, null));
		}
	}

	public static void sendMsg(String text) {
		final String line = "chat " + MainView.chatChannelType + " " + text;
		sender.execute(new Runnable() {
			public void run() {
				if (out != null) {
					out.println(line);
				}
			}
		});
	}
}
