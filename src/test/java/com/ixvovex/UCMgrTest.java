/*
 * Robolectric tests of the UC login, user centre and payment flow through DataIntent and UCMgr,
 * driven by UCGameSDK.typeAccount, which sets what the next login sees. Before each test the
 * activity starts, initUC runs and the main looper is idled so that init completes. login() then
 * calls loginUC on a separate thread, joins it, and idles the looper so the posted work runs,
 * which the progress dialog checks rely on.
 */
package com.ixvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.uc.gamesdk.UCGameSDK;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mf.sgwd.uc.ApplicationDemo;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UCMgrTest {

	@Before
	public void startGameAndInitUC() {
		Robolectric.buildActivity(ApplicationDemo.class).setup();
		DataIntent.initUC();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** As the game does: loginUC from its own thread, then the main looper runs what it posted. */
	private static void login(boolean gameAccount, String name, String password) throws InterruptedException {
		// UCGameSDK.login clears what was typed, so each login needs its own typeAccount; without
		// it the login is refused with -600.
		UCGameSDK.defaultSDK().typeAccount(gameAccount, name, password);
		Thread game = new Thread(DataIntent::loginUC);
		game.start();
		game.join();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void assertProgressDialogShownThenHidden() {
		assertNotNull(ShadowDialog.getLatestDialog());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void initSucceeds() {
		assertEquals(1, DataIntent.initState());
	}

	@Test
	public void ucAccountSidIsVerifiedByTheGame() throws InterruptedException {
		// A UC account (gameAccount false) gets the sid "uc-player" from UCGameSDK.login, and both
		// the user and the sid getters are expected to return that sid.
		login(false, "player", "");
		String sid = UCGameSDK.defaultSDK().getSid();
		assertTrue(UCMgr.logined);
		assertEquals(sid, DataIntent.getUCUser());
		assertEquals(sid, DataIntent.getUCSid());
		assertNull(ShadowToast.getLatestToast());
		assertProgressDialogShownThenHidden();
	}

	@Test
	public void gameAccountIsLoggedInByTheGameOnce() throws InterruptedException {
		// For a game account, UCGameSDK.login passes the name and password to the game's
		// IGameUserLogin and keeps the sid it returns; this name and password are expected to be
		// accepted.
		login(true, "hero", "secret");
		assertTrue(UCMgr.logined);
		assertTrue(UCMgr.sgLogin);
		assertEquals("hero", DataIntent.getUCUser());
		assertEquals(DataIntent.getUCSid(), UCGameSDK.defaultSDK().getSid());
	}

	@Test
	public void refusedLoginLeavesNoUser() throws InterruptedException {
		// An empty password is expected to be refused by the game's login hook, so the SDK answers
		// -600 and the user stays empty.
		login(true, "hero", "");
		assertFalse(UCMgr.logined);
		assertEquals("", DataIntent.getUCUser());
		assertProgressDialogShownThenHidden();
	}

	@Test
	public void loginGivesUpWithAToastWhenInitDoesNotSucceedIn30Seconds() throws InterruptedException {
		// With isInit cleared, loginUC is expected to wait for init; join(40000) leaves 10 s
		// beyond the 30 s in the test name before isAlive is checked.
		UCMgr.isInit = false;
		Thread game = new Thread(DataIntent::loginUC);
		game.start();
		game.join(40000);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(game.isAlive());
		assertTrue(ShadowToast.showedToast("SDK初始化错误."));
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void userCentreHidesItsProgressDialog() {
		// UCGameSDK.enterUserCenter answers at once, with -11 when no sid is set, and the progress
		// dialog is still expected to be shown and then hidden.
		DataIntent.goUCCenter();
		assertProgressDialogShownThenHidden();
	}

	@Test
	public void payHandsTheGameUserToTheSdk() throws InterruptedException {
		login(true, "hero", "secret");
		// UCGameSDK.pay logs "pay " plus the custom info under the tag UCGameSDK, so the last log
		// line shows what the game packed: server, channel and user, joined by #.
		DataIntent.goUCPay();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UCGameSDK");
		assertEquals("pay serverip=sgmx#channel=2#user=hero", logs.get(logs.size() - 1).msg);
	}
}
