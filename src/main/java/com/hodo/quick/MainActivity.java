/*
 * Sets the game up on creation. The screen size comes first, since Common.init and the size fields
 * of the view classes scale from SCREEN_WIDTH when they first load. Then come the root
 * AbsoluteLayout with MainView filling it, the spectator stage and the server connection.
 */
package com.hodo.quick;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.AbsoluteLayout;

import caltetec.android.main.Common;
import caltetec.android.main.MainView;
import caltetec.android.main.ViewDraw;
import caltetec.android.main.World;

/**
 * The start: the game view in the root layout, opened on the spectator stage and connected to
 * the game server.
 */
public class MainActivity extends Activity {
	public static MainView mainView;
	public static AbsoluteLayout mainLayout;
	public static Resources res;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept statically for the chat image getter.
		res = getResources();
		DisplayMetrics metrics = res.getDisplayMetrics();
		ViewDraw.SCREEN_WIDTH = metrics.widthPixels;
		ViewDraw.SCREEN_HEIGHT = metrics.heightPixels;
		Common.init(this);
		mainLayout = new AbsoluteLayout(this);
		mainView = new MainView(this);
		mainLayout.addView(mainView, new AbsoluteLayout.LayoutParams(
				AbsoluteLayout.LayoutParams.MATCH_PARENT,
				AbsoluteLayout.LayoutParams.MATCH_PARENT, 0, 0));
		setContentView(mainLayout);
		// MainView's next frame reads this and builds OBLayout over the view.
		mainView.layoutNextStage = 58;
		World.connect(getString(R.string.server_host),
				res.getInteger(R.integer.server_port));
	}
}
