package caltetec.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.AbsoluteLayout;

/**
 * Base of the game's layouts: one for each stage, shown over MainView.
 */
public abstract class MMO2LayOut extends AbsoluteLayout {
	public short stage;

	public MMO2LayOut(Context context, short stage) {
		super(context);
		this.stage = stage;
	}

	public abstract void drawLayout(Canvas canvas, int scrollX, int scrollY, Paint paint);

	public abstract void clean();

	public abstract String getActionText();
}
