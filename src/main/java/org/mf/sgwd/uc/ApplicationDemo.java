/*
 * A cocos2d-x host activity: it loads the native game library, keeps the screen on and passes the
 * Wi-Fi MAC address to DataIntent. It exposes itself and its GL view through static fields for
 * other code. exitGame ends both the activity and the process.
 */
package org.mf.sgwd.uc;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.ixvovex.DataIntent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

public class ApplicationDemo extends Cocos2dxActivity{


	static {  
		// Runs when the class loads, before onCreate, so the native methods are bound before the
		// cocos2d-x base class starts.
		System.loadLibrary("game");
	}  
	
	private static Cocos2dxGLSurfaceView mGLView;
	public static ApplicationDemo application;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		WifiManager wifim = (WifiManager) this.getSystemService(WIFI_SERVICE);
		WifiInfo wifiInfo = wifim.getConnectionInfo();
		String addr = wifiInfo.getMacAddress();

		// Copies the inherited view field after super.onCreate so that getGLView can hand it to
		// static callers.
		mGLView = mGLSurefaceView;
		DataIntent.macAddress = addr;
		application = this;
		
	}
	
	public static Cocos2dxGLSurfaceView getGLView(){
		return mGLView;
	}
	
	/**
	 * Calls finish, then terminates the process through the cocos2d-x helper, then System.exit.
	 */
	public void exitGame(){
		Log.w("cocos2dx-android", "exitGame()----------------");
		finish();
		Cocos2dxHelper.terminateProcess();
		System.exit(0);
	}
    
}
