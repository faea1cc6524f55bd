/*
 * Static helpers shared by the game: settings for text entry, a storage path, opening URLs, text
 * measuring, heap statistics and UC SDK entry points, plus methods implemented in native code.
 * Text measuring is a two-step call: getTextSize stores width and height in static fields, and
 * getCurrTextWidth and getCurrTextHeight read them back. The pair must therefore be read before
 * another measurement overwrites them. Most actions go through the global
 * ApplicationDemo.application instance or through UCMgr.
 */
package com.ixvovex;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Debug;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxBitmap;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.mf.sgwd.uc.ApplicationDemo;

public class DataIntent {

	/**
	 * Hold only the result of the most recent getTextSize call.
	 */
	public static int textWidth, textHeight;
	
	/**
	 * Start at 11 and plain text until the setters below change them.
	 */
	public static int editTextMaxLen = 11;
	public static int inputType = InputType.TYPE_CLASS_TEXT;
	
	public static String macAddress;
	
    public static int getSPType()
    {
        return 2;
    }

    public static void setEditTextMaxLen(int length) 
    {
    	Log.d("DataIntent", " setEditTextMaxLen : " + length);
    	// Lengths below 1 are ignored, so the previous limit stays in place.
    	if( length >= 1)
    	{
    		editTextMaxLen = length;
    	}
    }
    
    public static void setInputType(int type)
    {
    	Log.d("cocos2d-x android", "DataIntent setInputType type: " + type);
    	// Only code 1 selects numeric input; any other value, including 0 or a negative, falls
    	// back to plain text.
    	if(type == 1)
    	{
    		inputType = InputType.TYPE_CLASS_NUMBER;
    	}
    	else
    	{
    		inputType = InputType.TYPE_CLASS_TEXT;
    	}
    }
    
    public static String getFileDir()
    {
    	Log.d("cocos2dx-android", "getFileDir ---------------------- ");
		
		File sd_card_sg_dir;
		
		// Prefers the external storage root when it is mounted and otherwise uses the app's
		// private files directory; the returned absolute path has no trailing separator.
		boolean SDCARD = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (SDCARD) {
			sd_card_sg_dir = Environment.getExternalStorageDirectory();
			Log.d("cocos2dx-android", "sd_card_sg_dir : "
					+ sd_card_sg_dir.getAbsolutePath());
		} else {
			sd_card_sg_dir = ApplicationDemo.application.getFilesDir();

			Log.d("cocos2dx-android",
					"  the phone no sd card!!!!!!!!!! inter file dir : "
							+ sd_card_sg_dir.getAbsolutePath());
		}
		
		return sd_card_sg_dir.getAbsolutePath();
    	
    }
    
    public static void exitGame()
    {
    	ApplicationDemo.application.exitGame();
    }
    
    public static void getTextSize(String text, String fontFamily, int fontSize)
    {
    	// Uses the Cocos2d-x bitmap helper's paint for the font, aligned to the top and centered
    	// horizontally.
    	Paint mpaint = Cocos2dxBitmap.getFontPaint(fontFamily, fontSize, Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        // A null paint yields a 0x0 size instead of an exception.
        if (mpaint == null)
        {
        	textWidth = 0;
        	textHeight = 0;
        }
        else
        {
        	textWidth = (int)Math.ceil(mpaint.measureText(text));
        	Paint.FontMetrics fm = mpaint.getFontMetrics();
            // Height is the ascent-to-descent span rounded up, plus 2 px; ascent -18.3 and descent
            // 4.9 give ceil(23.2) = 24, so 26.
            textHeight = (int)(Math.ceil(fm.descent - fm.ascent)) + 2;
        }
    }
    
    public static int getCurrTextWidth()
    {
    	return textWidth;
    }
    
    public static int getCurrTextHeight()
    {
    	return textHeight;
    }
    
    //============ UC
    
    public static String getMacAddress() {
			return macAddress;
    }
    
    
    /**
     * Always true, so every caller is told that an update is needed.
     */
    public static boolean isNeedUpdate() {

        return true;
    }
    
    public static int getCooperate()
    {
    	return 0;
    }
    
    public static int isFullScreenEdit()
    {
    	// Needs the GL view and its edit text to exist already. The result is -1 when the input
    	// method manager reports no active view, otherwise 1 for fullscreen and 0 for not
    	// fullscreen.
    	InputMethodManager imm = (InputMethodManager)Cocos2dxGLSurfaceView.getView().getCocos2dxEditText().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    	int isFull = -1;
		if(imm.isActive())
		{
			boolean result = imm.isFullscreenMode();
			isFull = result ? 1:0; 
		}
		return isFull;
    }
    
    public static long getNativeHeapFreeSize()
    {
    	return Debug.getNativeHeapFreeSize();
    }
    
    public static long getNativeHeapUseSize()
    {
    	// Used size is the total native heap minus its free part, both read from android.os.Debug.
    	return Debug.getNativeHeapSize() - getNativeHeapFreeSize();
    }
    
    public static void initUC()
    {
        // Posts UCMgr.init to the main looper so it runs on the UI thread whatever thread calls
        // initUC. This method returns before init has run, so callers poll initState, which
        // reflects UCMgr.isInit.
        new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                UCMgr.init(ApplicationDemo.application);
                
            }
        }.sendEmptyMessage(0);
    }
    
    public static int initState()
    {
    	return UCMgr.isInit ? 1 : 0;
    }
    
    public static void loginUC()
   	{
   		UCMgr.login();
   	}
    
    public static void goUCCenter()
    {
    	UCMgr.user();
    }
    
    public static void goUCPay()
    {
    	UCMgr.pay();
    }
    
    ////============ UC end
    
    public static void OpenUrl(String url)
    {
    	Log.d("cocos2d-x android"," OpenUrl url:"+url);
    	
    	String turl = url;
    	if(!url.startsWith("http://") && !url.startsWith("https://"))
		{
    		StringBuffer sbuff = new StringBuffer("http://");
    		sbuff.append(url);
    		turl = sbuff.toString();
		}
    		
    	Uri content_url = Uri.parse(turl);   
		 
		Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
    	
    	ApplicationDemo.application.startActivity(intent);
    }
    
    
    //========== 91 功能
    public static native void req91Login(String userName, String password);
    /**
     * These methods are implemented in native code; calling any of them before the native library
     * is loaded throws UnsatisfiedLinkError.
     */
    public static native void reqUCLogin(String userName, String password,int code);
	public static native int get91LoginResult();
	public static native void cancel91Login();
	public static native void cancel91Check();
	public static native int getUCLoginResult();
	public static native void failure91Login();
	public static native String getUCSid();
	public static native String getUCUser();
	public static native int getCOCODE();
}
