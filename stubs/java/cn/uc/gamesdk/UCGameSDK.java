// Stand-in for the UC game SDK (sign-in, user centre, payment): no screens and no server. It answers
// at once on the caller's thread; what a player would type on the login screen is given beforehand
// with typeAccount. Payment always answers unpaid.
package cn.uc.gamesdk;

import android.content.Context;
import android.util.Log;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

public class UCGameSDK {
	private static final UCGameSDK sdk = new UCGameSDK();

	private boolean typed;
	private boolean gameAccount;
	private String name;
	private String password;
	private String sid;

	public static UCGameSDK defaultSDK() {
		return sdk;
	}

	public void initSDK(Context context, UCLogLevel logLevel, boolean debug, GameParamInfo info,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		if (info.getCpId() > 0 && info.getGameId() > 0 && info.getServerId() > 0) {
			listener.callback(0, "init ok");
		} else {
			listener.callback(-100, "init failed");
		}
	}

	/** What the player types on the next login screen: a game account or a UC account. */
	public void typeAccount(boolean gameAccount, String name, String password) {
		this.typed = true;
		this.gameAccount = gameAccount;
		this.name = name;
		this.password = password;
	}

	public void login(Context context, UCCallbackListener<String> listener, IGameUserLogin gameUserLogin,
			String gameAccountTitle) throws UCCallbackListenerNullException {
		check(listener);
		boolean wasTyped = typed;
		typed = false;
		if (!wasTyped || name == null || name.length() == 0) {
			listener.callback(-600, "login screen closed");
			return;
		}
		String newSid = "uc-" + name;
		if (gameAccount) {
			GameUserLoginResult result = gameUserLogin.process(name, password);
			if (result.getLoginResult() != 0) {
				listener.callback(-600, "login screen closed");
				return;
			}
			newSid = result.getSid();
		}
		sid = newSid;
		listener.callback(0, sid);
	}

	public String getSid() {
		return sid;
	}

	public void enterUserCenter(Context context, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		listener.callback(sid != null ? 0 : -11, null);
	}

	public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		Log.i("UCGameSDK", "pay " + info.getCustomInfo());
		listener.callback(-500, null);
	}

	private static void check(UCCallbackListener<?> listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException();
		}
	}
}
