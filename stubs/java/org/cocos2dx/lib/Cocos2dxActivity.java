// Stand-in for the Cocos2d-x engine's activity (Java side): it makes the engine view with its edit text
// and shows it; no renderer runs.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
	protected Cocos2dxGLSurfaceView mGLSurefaceView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout layout = new FrameLayout(this);
		Cocos2dxEditText editText = new Cocos2dxEditText(this);
		layout.addView(editText);
		mGLSurefaceView = new Cocos2dxGLSurfaceView(this, editText);
		layout.addView(mGLSurefaceView);
		setContentView(layout);
	}
}
