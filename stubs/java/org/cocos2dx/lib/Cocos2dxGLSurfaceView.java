// Stand-in for the Cocos2d-x engine's GL view: it holds the edit text the game types into; no renderer.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	private static Cocos2dxGLSurfaceView sView;
	private final Cocos2dxEditText mEditText;

	public Cocos2dxGLSurfaceView(Context context, Cocos2dxEditText editText) {
		super(context);
		mEditText = editText;
		sView = this;
	}

	public static Cocos2dxGLSurfaceView getView() {
		return sView;
	}

	public Cocos2dxEditText getCocos2dxEditText() {
		return mEditText;
	}
}
