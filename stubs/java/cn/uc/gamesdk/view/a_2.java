// Stand-in for the UC game SDK's view helper: dp to pixels, and an image file to a Drawable.
package cn.uc.gamesdk.view;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class a_2 {
	public static int a(int dp) {
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
	}

	public static Drawable a(String path) {
		return path == null ? null : Drawable.createFromPath(path);
	}
}
