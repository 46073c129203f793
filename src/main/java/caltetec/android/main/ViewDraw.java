package caltetec.android.main;

/**
 * Screen size in pixels, set by MainActivity from the display.
 */
public class ViewDraw {
	public static int SCREEN_WIDTH = 320;
	public static int SCREEN_HEIGHT = 480;
}
