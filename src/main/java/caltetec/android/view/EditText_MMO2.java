/*
 * An EditText subclass; Common.processOpButton appends chat faces to it.
 */
package caltetec.android.view;

import android.content.Context;
import android.widget.EditText;

public class EditText_MMO2 extends EditText {
	public EditText_MMO2(Context context) {
		super(context);
	}
}
