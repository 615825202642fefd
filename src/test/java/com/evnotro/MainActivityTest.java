/*
 * Checks the launcher's start-up path while Robolectric's main looper is paused in time. On a
 * first start, or when the preference flag is set but the page file is missing, a toast is
 * expected. In that case the archive is unpacked into sxgs under external storage, the page is
 * written, and Content starts after 1000 ms. On a later start Content starts after 1500 ms and
 * nothing is extracted. ContentTest reuses the static helpers launchSetUp and started to reach
 * Content.
 */
package com.evnotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	static File sxgs(String name) {
		// Every path sits under the sxgs folder of external storage, the same root that Content
		// loads its page from.
		return new File(Environment.getExternalStorageDirectory(), "sxgs/" + name);
	}

	/** Starts the activity that the manifest names as the launcher, as the home screen would. */
	static Activity launch() throws Exception {
		// The launcher is looked up through the package manager rather than named, so the manifest
		// has to declare a launcher activity for intent to be non-null.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.evnotro");
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}

	/** Marks the extraction done, as save(1) does. */
	static void setFlag() {
		// Uses the preference file sxgs with key chushihua; the first-start test reads 1 back
		// after extraction, and commit writes synchronously so the activity sees the value at
		// once.
		RuntimeEnvironment.getApplication().getSharedPreferences("sxgs", 0).edit()
				.putInt("chushihua", 1).commit();
	}

	/** A later start: set up before, with the page in place. */
	static Activity launchSetUp() throws Exception {
		sxgs("index").mkdirs();
		// An empty index.html is enough, and together with the flag it marks a later start; the
		// flag alone leads to extraction again, as flagWithoutPageExtractsAgain shows.
		new FileOutputStream(sxgs("index/index.html")).close();
		setFlag();
		return launch();
	}

	static Intent started(Activity activity, long millis) {
		// Advances the paused main looper by millis and runs any delayed posts due in that window,
		// then returns the next started Intent or null. Successive calls add up, so 900 then 100
		// make 1000 ms in total.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void firstStartExtractsArchiveWritesPageAndOpensContent() throws Exception {
		Activity activity = launch();
		assertEquals("首次使用需要5秒钟初始化，请稍后...", ShadowToast.getTextOfLatestToast());
		// Nothing has started by 900 ms; the next 100 ms brings the total to 1000, when Content
		// must start.
		assertNull(started(activity, 900));

		Intent next = started(activity, 100);
		assertEquals(Content.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		assertTrue(sxgs("MathJax.js").isFile());
		assertTrue(sxgs("index/jquery.js").isFile());
		// The archive is expected to be deleted once it has been extracted.
		assertFalse(sxgs("sxgs.zip").exists());
		String page = new String(Files.readAllBytes(sxgs("index/index.html").toPath()),
				StandardCharsets.UTF_8);
		assertTrue(page.startsWith("<!DOCTYPE html>"));
		assertTrue(page.contains("<script type='text/javascript' src='../MathJax.js'></script>"));
		assertEquals(1, activity.getSharedPreferences("sxgs", 0).getInt("chushihua", 0));
	}

	@Test
	public void laterStartOpensContentAfterOneAndAHalfSeconds() throws Exception {
		Activity activity = launchSetUp();
		assertNull(ShadowToast.getLatestToast());
		// 1400 ms is too early, and the further 100 ms reaches the 1500 ms later-start delay.
		assertNull(started(activity, 1400));
		assertEquals(Content.class.getName(), started(activity, 100).getComponent().getClassName());
		assertFalse(sxgs("MathJax.js").exists());
	}

	@Test
	public void flagWithoutPageExtractsAgain() throws Exception {
		setFlag();
		Activity activity = launch();
		assertEquals("首次使用需要5秒钟初始化，请稍后...", ShadowToast.getTextOfLatestToast());
		assertEquals(Content.class.getName(), started(activity, 1000).getComponent().getClassName());
		assertTrue(sxgs("index/index.html").length() > 0);
	}

	@Test
	public void unZipOfNoArchiveFails() throws Exception {
		File dir = Files.createTempDirectory("unzip").toFile();
		Files.write(new File(dir, "sxgs.zip").toPath(), "no archive".getBytes());
		// Both paths end in a slash, and a file that is not a zip archive makes unZip return false
		// rather than throw.
		assertFalse(MainActivity.unZip(dir + "/", dir + "/", "sxgs.zip"));
	}

	@Test
	public void backIsConsumed() throws Exception {
		Activity activity = launchSetUp();
		// Returning true for Back means the key is consumed, so the activity keeps running.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(activity.isFinishing());
	}
}
