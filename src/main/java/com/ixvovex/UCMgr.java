/*
 * Wraps the game SDK for a cocos2d-x activity, using only static state. init stores the Activity,
 * builds the progress dialog and starts SDK setup, and its callback sets isInit. login waits for
 * that flag, then runs the SDK login screen on the UI thread. Typed account logins go through
 * process(), which sets sgLogin; otherwise the login callback sends the SDK session id to
 * DataIntent.reqUCLogin. pay and user open the payment and user-center screens and depend on init
 * having run first.
 */
package com.ixvovex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import cn.uc.gamesdk.GameUserLoginResult;
import cn.uc.gamesdk.IGameUserLogin;
import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

public class UCMgr {
	// 等待初始化的开始时间
	private static long startTime;
	private static final int cpId = 593;
	private static final int gameId = 105174;
	private static final int serverId = 1247;
	private static final boolean isDebug = false;
	private static ProgressDialog sProgressDialog;
	static Activity sContext;

	/**
	 * Volatile because login() polls this flag in a loop while the init callback writes it;
	 * without it the loop might never see the change.
	 */
	public static volatile boolean isInit = false;
	public static boolean logined = false;
	public static boolean sgLogin = false;
	public static boolean logining = false;
	/**
	 * Last result from DataIntent.getUCLoginResult; 0 to 3 counts as success, and the login
	 * callback reads it to decide whether a -600 code reopens login.
	 */
	public static int prevResult = 0;

	/**
	 * isInit stays false until the callback reports code 0; login() waits for it 30 s at most.
	 */
	public static final void init(final Activity context) {
		// Reset so that a repeated init makes login wait for a fresh successful callback.
		UCMgr.isInit = false;
		Log.e("cocos2dx-android", "uc init go..............");
		UCMgr.sContext = context;
		
		// showProgressDialog checks only sContext before using this dialog, so init must run
		// before login or user.
		sProgressDialog = new ProgressDialog(sContext);
		sProgressDialog.setMessage("请稍候...");
		
		GameParamInfo gpi = new GameParamInfo();
		gpi.setCpId(cpId);
		gpi.setGameId(gameId);
		gpi.setServerId(serverId);
		
		try {
			UCGameSDK.defaultSDK().initSDK(sContext, UCLogLevel.ERROR, isDebug,
				gpi, new UCCallbackListener<String>() {
					// Init回调
					@Override
					public void callback(int code, String msg) {
						Log.e("cocos2dx-android", "uc init callback..............code:"+code);
						if (code == 0) {
							UCMgr.isInit = true;
						} else {
							UCMgr.toast("SDK初始化错误.");
							DataIntent.cancel91Check();
						}
					}
				});
		} catch (UCCallbackListenerNullException e1) {
			e1.printStackTrace();
		}
		Log.e("cocos2dx-android", "uc init end..............");
	}

	public static final void login() {
		UCMgr.logined = false;
		Log.e("cocos2dx-android", "go login start.............");

		if (sContext != null) {
			UCMgr.startTime = System.currentTimeMillis();
			// Blocks the caller until the init callback sets isInit, polling every 10 ms. Past
			// 30000 ms a toast is issued and login gives up.
			while (UCMgr.isInit != true) {
				try {
					if (System.currentTimeMillis() - UCMgr.startTime > 30000) {
						UCMgr.toast("SDK初始化错误.");
						return;
					}
					Thread.sleep(10);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}

			// Reset before the UI work is posted so that callbacks see only this attempt's state.
			// prevResult 0 is inside the success range, so a -600 arriving before a real result
			// does not reopen login.
			UCMgr.logining = true;
			UCMgr.sgLogin = false;
			UCMgr.prevResult = 0;
			sContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showProgressDialog();

					try {
						UCGameSDK.defaultSDK().login(sContext,
								new UCCallbackListener<String>() {
									// 登陆回调
									@Override
									public void callback(int code, String msg) {
										Log.e("cocos2dx-android", "login call back code:"+code +" sgLogin:"+sgLogin+" logined:"+logined);
										// Once logged in, a callback can only reopen login: code
										// -600 with prevResult 5 calls DataIntent.loginUC, while
										// prevResult 2 is ignored.
										if(UCMgr.logined){
											if (code == -600
													&& (UCMgr.prevResult<0 || UCMgr.prevResult>3) ) {
												Log.e("cocos2dx-android", " go uc ui again!!!!!!!!!");
												DataIntent.loginUC();
											}
										}else{
											if (code == 0) {
												UCMgr.logined = true;
												// When process() has already logged in with a typed
												// account, sgLogin is true and this request is
												// skipped; otherwise the sid is sent as both name
												// and password with mode 1.
												if(!UCMgr.sgLogin){
													String sid = UCGameSDK.defaultSDK().getSid();
													DataIntent.reqUCLogin(sid, sid, 1);
													int lresult = DataIntent.getUCLoginResult();
													// -100 means the result is still pending; this polls
													// every 100 ms with no time limit, blocking whatever
													// thread runs this callback.
													while (lresult == -100) {
														lresult = DataIntent.getUCLoginResult();
														try {
															Thread.sleep(100);
														} catch (InterruptedException e) {
															e.printStackTrace();
														}
													}
													// Results 0 to 3 and -200 pass silently; any other
													// value, e.g. 7 or -1, shows the retry toast, and
													// prevResult is still updated.
													if (!(lresult < 4 && lresult > -1) && lresult != -200) {
														UCMgr.toast("验证失败,请重新登录!");
													}
													UCMgr.prevResult = lresult;
													Log.e("cocos2dx-android", " uc sdk login lresult=" + lresult);
												}
												
											} else {
												DataIntent.cancel91Login();
											}
											// Only the first-login branch hides the dialog; later
											// callbacks leave it as it is.
											UCMgr.hideProgressDialog();
											}
									}
								}, new IGameUserLogin() {
									// 实现IGameUserLogin接口的处理函数,用于处理用户登陆,完成从用户
									// 输入帐号密码到登录游戏服务器并获取sid的过程
									private GameUserLoginResult glr = new GameUserLoginResult();
									
									@Override
									public GameUserLoginResult process(String name,
											String pass) {
										
										// Mode 0 sends the typed name and password, then polls the
										// -100 pending state exactly as the login callback does.
										DataIntent.reqUCLogin(name, pass, 0);
										int lresult = DataIntent.getUCLoginResult();
										while (lresult == -100) {
											Log.e("cocos2dx-android"
													, " mf lresult=" + lresult);
											lresult = DataIntent.getUCLoginResult();
											try {
												Thread.sleep(100);
											} catch (InterruptedException e) {
												e.printStackTrace();
											}
										}
										// A success marks sgLogin so that the later login callback
										// skips its sid request; any other result is reported to
										// the SDK as -203.
										if (lresult < 4 && lresult > -1) {
											sgLogin = true;
											glr.setLoginResult(0);
											glr.setSid(DataIntent.getUCSid());
										}else{
											glr.setLoginResult(-203);
										}
										
										Log.e("cocos2dx-android", " mf lresult=" + lresult);
										/**
										 * 将登陆结果封装到GameUserLoginResult中
										 */
										return glr;
									}
								}, "上古世界帐号");
					} catch (UCCallbackListenerNullException e) {
						e.printStackTrace();
					}
				}
			});
			Log.e("cocos2dx-android", "go login end.............");
		}
	}

	public static final void pay() {
		// 创建被购买的实体类
		PaymentInfo pi = new PaymentInfo();
		// 沿用上次选择的支付方式
		pi.setAllowContinuousPay(true);
		/**
		 * 透传信息,此字段在付款结束通知时会回传给游戏开发者服务器
		 */
		pi.setCustomInfo("serverip=sgmx#channel=" + DataIntent.getCOCODE()
				+ "#user=" + DataIntent.getUCUser());
		try {
			UCGameSDK.defaultSDK().pay(sContext, pi,
					new UCCallbackListener<OrderInfo>() {
						@Override
						public void callback(int code, OrderInfo info) {
						}
					});
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}
	}

	public static final void user() {
		Log.e("cocos2dx-android", "go user start.............");

		// The dialog is shown before the user center opens and hidden either in its callback or
		// when registration throws, so it does not stay on screen.
		sContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showProgressDialog();
				try {
					UCGameSDK.defaultSDK().enterUserCenter(sContext,
							new UCCallbackListener<String>() {
								@Override
								public void callback(int code, String msg) {
									hideProgressDialog();
									Log.e("cocos2dx-android", "go user ok.............statecode:" + code);
								}
							});
				} catch (UCCallbackListenerNullException e) {
					hideProgressDialog();
					e.printStackTrace();
				}

			}
		});
		Log.e("cocos2dx-android", "go user end.............");
	}

	/**
	 * Posts to the UI thread, so callers such as the polling loops and SDK callbacks can use it
	 * from other threads; it does nothing before init stores an Activity.
	 */
	static final void toast(final String msg) {
		if (sContext != null) {
			sContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(sContext, msg, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	final static void showProgressDialog() {
		if (sContext != null) {
			// Hidden first and then reconfigured, so that a dialog still open from an earlier call
			// is reset instead of shown twice; setting it non-cancelable keeps the user from
			// dismissing it while the SDK works.
			sProgressDialog.hide();
			sProgressDialog.setIndeterminate(true);
			sProgressDialog.setCancelable(false);
			sProgressDialog.show();
		}
	}

	final static void hideProgressDialog() {
		// Checks the dialog itself rather than sContext, so it does nothing before init creates
		// the dialog.
		if (sProgressDialog != null) {
			sProgressDialog.hide();
		}
	}
}
