/*
 * Downloads an update APK over HTTP and hands it to the system package installer. updateApk builds
 * a progress dialog on the UI thread. downFile shows the dialog and starts a worker thread that
 * picks a storage directory, checks free space against the reported content length, and streams
 * the body to disk while advancing the dialog. Back on the UI thread it then opens the installer
 * and exits the game. Every failure path goes through showAlert, whose only button also exits the
 * game.
 */
package com.ixvovex;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.mf.sgwd.uc.ApplicationDemo;

public class MFUpdate {

	/**
	 * Result codes that updateResult passes on to the native updateFinish.
	 */
	public static final int UPDATE_RESULT_CANCEL = 0;
	public static final int UPDATE_RESULT_FINISH = 1;

	public static void updateApk(final String address)
	{
		Log.d("cocos2dx-android", "MFUpdate updateApk address:" + address);
		ApplicationDemo.application.runOnUiThread(new Runnable()
		{
			public void run()
			{	
 				ProgressDialog pBar = new ProgressDialog(ApplicationDemo.application);
 			
 				pBar.setTitle("正在下载");
 				pBar.setMessage("请稍候...");
 				pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
 				// The dialog cannot be canceled, so the user cannot dismiss it while the download
 				// runs.
 				pBar.setCancelable(false);
 				// The file name is fixed, so a new download overwrites an earlier one in the same
 				// directory.
 				downFile(address, "sgwdand_update.apk",pBar);
			}
		});
	}

	private static void downFile(final String url, final String fileName,
			final ProgressDialog pBar) {
		// Called on the UI thread from updateApk; the network and file work moves to a new thread
		// because it blocks.
		pBar.show();
		new Thread() {
			public void run() {
				String path = "";
				boolean useSDcard = false;
				try {
					// Uses the external app-specific download directory, created if missing, when
					// storage is mounted, and otherwise the internal files directory. Both paths
					// end in a separator so that path + fileName forms the file path later.
					if (Environment.getExternalStorageState().equals(
							Environment.MEDIA_MOUNTED)) {
						path = ApplicationDemo.application.getExternalFilesDir(null)
								.getAbsolutePath() + "/download/";
						File pathF = new File(path);
						if (!pathF.exists()) {
							pathF.mkdirs();
						}
						useSDcard = true;
					} else {
						path = ApplicationDemo.application.getFilesDir().getPath() + "/";
						useSDcard = false;
					}
					System.out.println("path:  " + path);

					HttpClient client = new DefaultHttpClient();
					HttpGet get = new HttpGet(url);
					HttpResponse response = client.execute(get);
					if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
						throw new IOException(response.getStatusLine().toString());
					}
					HttpEntity entity = response.getEntity();
					// getContentLength returns -1 when the server does not report a size, and any
					// free space then passes the check below.
					long length = entity.getContentLength();
					// Fall back to internal storage when the SD card has too little room
					if (getDirFreeMemory(path) < length) {
						// If the download is already headed for internal storage, there is nowhere
						// else to try, so the alert ends the update. For example, a 40 MB file
						// with 25 MB free stops here.
						if(!useSDcard){
							showAlert("版本更新", "存储空间不足，请插入存储卡后再试。", pBar);
							return;
							
						}else{
							useSDcard = false;
							path = ApplicationDemo.application.getFilesDir().getPath() + "/";
							if (getDirFreeMemory(path) < length) {
								showAlert("版本更新", "存储空间不足，请清理存储卡后再试。", pBar);
								return;
							}
						}
					} 

					// Max and progress are both in bytes, so the bar fills as the byte count
					// reaches the content length.
					pBar.setMax((int) length);
					InputStream is = entity.getContent();
					FileOutputStream fileOutputStream = null;
					File file = null;
					// Copies in chunks of up to 1024 bytes, and count adds each read's length;
					// reads of 1024, 1024 and 300 bytes give a progress of 2348.
					if (is != null) {
						file = new File(path, fileName);
						fileOutputStream = new FileOutputStream(file);
						byte[] buf = new byte[1024];
						int count = 0;
						int ch = -1;
						try {
							while ((ch = is.read(buf)) != -1) {
								fileOutputStream.write(buf, 0, ch);
								count += ch;
								pBar.setProgress(count);
							}
						} finally {
							is.close();
							fileOutputStream.close();
						}
					}


					fileOutputStream.flush();
					fileOutputStream.close();
					// Files in internal storage must be readable by the package installer
					if(!useSDcard){
						// Runs chmod as a separate process and waitFor blocks this thread until it
						// exits; failing to start it or being interrupted ends with the
						// download-failed alert.
						try {
							String command = "chmod 644 " + file.getAbsolutePath();
							Log.i("zyl" ,"command = " + command);
							Runtime runtime = Runtime.getRuntime();
							runtime.exec(command).waitFor();
						} catch (IOException | InterruptedException e) {
							Log.i("zyl","chmod fail!!!!");
							e.printStackTrace();
							showAlert("版本更新", "下载失败！", pBar);
							return;
						}
					}
					// path is reassigned above, so it is copied into a final local that the UI
					// runnable can capture.
					final String filePath = path;
					ApplicationDemo.application.runOnUiThread(new Runnable() {
						public void run() {
							// Dismisses the dialog, opens the package installer on the saved file
							// and exits the game right after starting it.
							pBar.cancel();
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setDataAndType(Uri.fromFile(new File(filePath+fileName)),
									"application/vnd.android.package-archive");
							ApplicationDemo.application.startActivity(intent);
							ApplicationDemo.application.exitGame();
						}
					});
					return;

				} catch (IOException e) {
					e.printStackTrace();
					showAlert("版本更新", "下载失败！", pBar);
				}


			}
		}.start();
	}

	/**
	 * Posts to the UI thread so the worker thread can call it; pBar may be null. Pressing the only
	 * button exits the game, so confirming any alert ends the session.
	 */
	static void showAlert(final String title,final String message,
												final ProgressDialog pBar) {
		ApplicationDemo.application.runOnUiThread(new Runnable() 
		{
			public void run() 
			{
				if( pBar != null){
				pBar.cancel();
				}
				AlertDialog.Builder error = new AlertDialog.Builder(ApplicationDemo.application);
				error.setTitle(title);
				error.setMessage(message);
				
				error.setPositiveButton("确定", new  DialogInterface.OnClickListener() {
	                @Override  
	                public void onClick(DialogInterface dialog, int which) { 
	                ApplicationDemo.application.exitGame();
	                }  
	            });
			
				error.show();
				Log.w("cocos2dx-android", "showAlert:"+message);
			}
		});		
	}

	private static void updateResult(final int result) {
		// queueEvent runs updateFinish on the GL view's rendering thread, so the log line below
		// may print before it runs.
		ApplicationDemo.getGLView().queueEvent(new Runnable() {
			public void run() {
				updateFinish(result);
			}
		});
		Log.i("update", "------------------  result = " + result);
	}

	public static long getDirFreeMemory(String path) { // free bytes available at the given path
		// Free space is available blocks times block size, widened to long before multiplying;
		// 10,000 blocks of 4096 bytes give 40,960,000 bytes.
		StatFs sf = new StatFs(path);
		long blockSize = sf.getBlockSize();
		long availCount =sf.getAvailableBlocks();
		return availCount*blockSize ;
	}

	public static native void updateFinish(int result);

}
