/*
 * Robolectric tests of DataIntent's static calls, run against an ApplicationDemo set up fresh
 * before each test. They cover exiting, edit-box settings, the choice of storage dir, text
 * measuring, the input-method query, heap and channel answers, and URL opening. DataIntent is
 * given no activity, so the activity from startGame is what the checks compare against: its files
 * dir and the activities it started.
 */
package com.ixvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.text.InputType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mf.sgwd.uc.ApplicationDemo;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class DataIntentTest {
	private ApplicationDemo activity;

	@Before
	public void startGame() {
		activity = Robolectric.buildActivity(ApplicationDemo.class).setup().get();
	}

	@Test
	public void exitGameFinishesAndEndsTheProcess() {
		// ExitTrap turns System.exit into a caught SecurityException, so true here means exitGame
		// reached System.exit; finishing and the killed pid are checked after it returns.
		assertTrue(ExitTrap.exits(DataIntent::exitGame));
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void editBoxSettings() {
		DataIntent.setEditTextMaxLen(20);
		// A max length of 0 is expected to be ignored, so the 20 set just before stays.
		DataIntent.setEditTextMaxLen(0);
		assertEquals(20, DataIntent.editTextMaxLen);
		// The codes are expected to map 1 to numeric input and 2 to text input.
		DataIntent.setInputType(1);
		assertEquals(InputType.TYPE_CLASS_NUMBER, DataIntent.inputType);
		DataIntent.setInputType(2);
		assertEquals(InputType.TYPE_CLASS_TEXT, DataIntent.inputType);
	}

	@Test
	public void fileDirIsTheSdCardWhenMountedElseTheFilesDir() {
		// Only the storage state changes between the two checks, and the same call is expected to
		// switch from the external storage dir to the app's files dir.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(), DataIntent.getFileDir());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertEquals(activity.getFilesDir().getAbsolutePath(), DataIntent.getFileDir());
	}

	@Test
	public void measuresTextWithTheEngineFont() {
		// Width and height are read back from separate getters after getTextSize, so each
		// measuring call must come before its reads.
		DataIntent.getTextSize("ab", "sans-serif", 20);
		int shortWidth = DataIntent.getCurrTextWidth();
		int height = DataIntent.getCurrTextHeight();
		// Eight letters at size 20 must measure wider than two, while the height is expected to
		// stay the same because font and size are unchanged.
		DataIntent.getTextSize("abcdefgh", "sans-serif", 20);
		assertTrue(shortWidth > 0 && DataIntent.getCurrTextWidth() > shortWidth);
		assertTrue(height > 2);
		assertEquals(height, DataIntent.getCurrTextHeight());
	}

	@Test
	public void noFullScreenEditWithoutAnActiveInputMethod() {
		// Robolectric has no active input method, so -1 is the expected answer.
		assertEquals(-1, DataIntent.isFullScreenEdit());
	}

	@Test
	public void deviceAndChannelAnswers() {
		assertEquals(android.os.Debug.getNativeHeapSize() - DataIntent.getNativeHeapFreeSize(),
				DataIntent.getNativeHeapUseSize());
		// A fixed SP type of 2 and a cooperate value of 0 are expected, and an update is expected
		// to be needed.
		assertEquals(2, DataIntent.getSPType());
		assertEquals(0, DataIntent.getCooperate());
		assertTrue(DataIntent.isNeedUpdate());
	}

	@Test
	public void openUrlPutsHttpBeforeAUrlWithNoScheme() {
		// getNextStartedActivity removes the intent it returns, so the second call sees only the
		// intent from the URL with no scheme.
		DataIntent.OpenUrl("https://example.org/a");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://example.org/a", intent.getDataString());
		DataIntent.OpenUrl("example.org/b");
		assertEquals("http://example.org/b", shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
