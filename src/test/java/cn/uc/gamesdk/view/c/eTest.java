/*
 * Robolectric test that builds an e from a c holding two solid-colour PNGs written to the
 * activity's files dir. It checks the label text, the text colour and the icon's pixel colour
 * three times: as built, after a(true) and after a(false). After a(true) and a(false) it also
 * checks whether a background is set. It then gives the item a LinearLayout parent and checks the
 * layout width after a(4).
 */
package cn.uc.gamesdk.view.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import cn.uc.gamesdk.e.a.a.c;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mf.sgwd.uc.ApplicationDemo;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class eTest {

	/**
	 * Writes a 2×2 bitmap filled with one ARGB colour as a PNG, so any pixel, such as (0,0) read
	 * in assertLook, shows that colour; the path is returned because c takes image paths.
	 */
	private static String png(File dir, String name, int color) throws IOException {
		File file = new File(dir, name);
		Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}

	/**
	 * The icon colour is read from pixel (0,0) of the decoded bitmap; the cast fails with
	 * ClassCastException if b() holds anything but a BitmapDrawable.
	 */
	private static void assertLook(e item, int textColor, int iconColor) {
		assertEquals(textColor, item.c().getCurrentTextColor());
		assertEquals(iconColor, ((BitmapDrawable) item.b().getDrawable()).getBitmap().getPixel(0, 0));
	}

	@Test
	public void showsIconOverLabelAndSwitchesWhenSelected() throws IOException {
		Activity activity = Robolectric.buildActivity(ApplicationDemo.class).setup().get();
		String icon = png(activity.getFilesDir(), "icon.png", Color.GRAY);
		String selected = png(activity.getFilesDir(), "selected.png", Color.BLUE);
		// The same selected.png serves as both the selected icon and the selected background path,
		// so the background check only needs a file that decodes.
		e item = new e(activity, new c(4, 4, icon, selected, "首页", 12, Color.BLACK, Color.WHITE, selected));
		assertEquals("首页", item.c().getText().toString());
		assertLook(item, Color.BLACK, Color.GRAY);
		item.a(true);
		assertLook(item, Color.WHITE, Color.BLUE);
		assertNotNull(item.getBackground());
		item.a(false);
		assertLook(item, Color.BLACK, Color.GRAY);
		assertNull(item.getBackground());

		// Adding the item to a LinearLayout makes sure it has LayoutParams for the width check
		// below.
		new LinearLayout(activity).addView(item);
		item.a(4);
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		// The expected width is the shorter screen side divided by the 4 passed to a(4), in
		// integer division: a 480×800 screen gives 480 / 4 = 120.
		assertEquals(Math.min(dm.widthPixels, dm.heightPixels) / 4, item.getLayoutParams().width);
	}
}
