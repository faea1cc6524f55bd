/*
 * Robolectric tests of MFUpdate.updateApk against a local HttpServer that serves a fixed byte
 * array at /update.apk. Each test sets the storage state and the free-space stats, then runs the
 * update while pumping the main looper. Afterwards it checks where the file landed, the installer
 * intent or the alert shown, with ExitTrap telling whether the update ended in System.exit.
 */
package com.ixvovex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.concurrent.locks.LockSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mf.sgwd.uc.ApplicationDemo;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class MFUpdateTest {
	private static final byte[] APK = "the new version".getBytes();
	private ApplicationDemo activity;
	private HttpServer server;
	private String url;

	@Before
	public void startGameAndServer() throws IOException {
		activity = Robolectric.buildActivity(ApplicationDemo.class).setup().get();
		// Port 0 lets the OS choose a free port; the chosen one is read back into url below.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/update.apk", exchange -> {
			// The declared length equals the body, so the client reads exactly these bytes.
			exchange.sendResponseHeaders(200, APK.length);
			exchange.getResponseBody().write(APK);
			exchange.close();
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/update.apk";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/** Starts the update (it shows its progress) and runs the main looper until it alerts, exits, or ten seconds pass. */
	private void update() {
		MFUpdate.updateApk(url);
		// 1000 rounds of 10 ms give the ten seconds; idling the main looper each round runs what
		// the download posts there, until the latest alert is no longer a ProgressDialog.
		for (int i = 0; i < 1000 && ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog; i++) {
			LockSupport.parkNanos(10_000_000);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private void assertInstallerStartedFor(File apk) throws IOException {
		assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// The installer intent must point at the file whose bytes were just checked, with the APK
		// MIME type.
		assertEquals(Uri.fromFile(apk), intent.getData());
		assertEquals("application/vnd.android.package-archive", intent.getType());
	}

	private static String alertMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void downloadsToTheSdCardThenInstallsAndExits() throws IOException {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// registerStats with 100 total, free and available blocks gives the dir room for the
		// download; a dir with no registered stats reports no room.
		ShadowStatFs.registerStats(activity.getExternalFilesDir(null), 100, 100, 100);
		assertTrue(ExitTrap.exits(this::update));
		assertInstallerStartedFor(new File(activity.getExternalFilesDir(null), "download/sgwdand_update.apk"));
	}

	@Test
	public void withoutSdCardDownloadsToTheFilesDirReadableByAll() throws IOException {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		ShadowStatFs.registerStats(activity.getFilesDir(), 100, 100, 100);
		File apk = new File(activity.getFilesDir(), "sgwdand_update.apk");
		// A pre-existing empty file readable only by its owner checks that the download replaces
		// its content and widens it to rw-r--r--, so other apps can read it.
		Files.write(apk.toPath(), new byte[0]);
		Files.setPosixFilePermissions(apk.toPath(), PosixFilePermissions.fromString("rw-------"));
		assertTrue(ExitTrap.exits(this::update));
		assertInstallerStartedFor(apk);
		assertEquals("rw-r--r--", PosixFilePermissions.toString(Files.getPosixFilePermissions(apk.toPath())));
	}

	@Test
	public void tooLittleRoomAnywhereWritesNothing() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// No stats are registered, so neither the external files dir nor the files dir has room;
		// the update must alert about the lack of storage instead of exiting, and leave neither
		// file behind.
		assertFalse(ExitTrap.exits(this::update));
		assertEquals("存储空间不足，请清理存储卡后再试。", alertMessage());
		assertFalse(new File(activity.getExternalFilesDir(null), "download/sgwdand_update.apk").exists());
		assertFalse(new File(activity.getFilesDir(), "sgwdand_update.apk").exists());
	}

	@Test
	public void missingUpdateIsAFailedDownload() {
		// The URL now names /missing.apk, which has no context on the server, so HttpServer
		// answers 404.
		url = url.replace("update", "missing");
		ShadowStatFs.registerStats(activity.getFilesDir(), 100, 100, 100);
		assertFalse(ExitTrap.exits(this::update));
		assertEquals("下载失败！", alertMessage());
	}

	@Test
	public void failedDownloadAlertsAndItsButtonExits() {
		// Stopping the server first makes the connection fail, and the same download-failed alert
		// is expected as for a 404.
		server.stop(0);
		assertFalse(ExitTrap.exits(this::update));
		assertEquals("下载失败！", alertMessage());
		// The alert's positive button is expected to end the process; the button click is handled
		// through a posted message, so the looper is idled inside the trap to catch System.exit.
		assertTrue(ExitTrap.exits(() -> {
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}));
	}
}
