/*
 * Checks what creating ApplicationDemo sets up: the keep-screen-on window flag, the Wi-Fi MAC
 * address that DataIntent reports, the static application field, and the GL view returned by
 * getGLView.
 */
package org.mf.sgwd.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.WindowManager;

import com.ixvovex.DataIntent;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class ApplicationDemoTest {

	@Test
	public void startsTheGameScreen() {
		ActivityController<ApplicationDemo> controller = Robolectric.buildActivity(ApplicationDemo.class);
		// The connection info is put on the WifiManager before setup(), so this MAC is in place
		// before the activity is created; controller.get() returns an activity that is not yet
		// created, which is enough to fetch the service.
		WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
		shadowOf(wifiInfo).setMacAddress("00:11:22:33:44:55");
		shadowOf((WifiManager) controller.get().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);

		ApplicationDemo activity = controller.setup().get();

		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		assertEquals("00:11:22:33:44:55", DataIntent.getMacAddress());
		assertSame(activity, ApplicationDemo.application);
		assertSame(Cocos2dxGLSurfaceView.getView(), ApplicationDemo.getGLView());
	}
}
