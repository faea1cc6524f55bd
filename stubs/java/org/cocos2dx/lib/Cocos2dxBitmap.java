// Stand-in for the Cocos2d-x engine's text bitmaps: only the font paint that text is measured with.
package org.cocos2dx.lib;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;

public class Cocos2dxBitmap {
	public static Paint getFontPaint(String fontName, int fontSize, int gravity) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTypeface(Typeface.create(fontName, Typeface.NORMAL));
		paint.setTextSize(fontSize);
		switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
		case Gravity.CENTER_HORIZONTAL:
			paint.setTextAlign(Paint.Align.CENTER);
			break;
		case Gravity.RIGHT:
			paint.setTextAlign(Paint.Align.RIGHT);
			break;
		default:
			paint.setTextAlign(Paint.Align.LEFT);
		}
		return paint;
	}
}
