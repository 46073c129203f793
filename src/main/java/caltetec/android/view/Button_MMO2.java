/*
 * A Button subclass that only passes its context to Button.
 */
package caltetec.android.view;

import android.content.Context;
import android.widget.Button;

public class Button_MMO2 extends Button {
	public Button_MMO2(Context context) {
		super(context);
	}
}
