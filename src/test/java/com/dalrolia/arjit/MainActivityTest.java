/*
 * Robolectric tests that drive MainActivity through button clicks, menu actions and synthetic
 * touch events. They check the shown drawable, the image matrix, toasts, dialogs, the wallpaper
 * and the "Ads" log. Each helper that acts on the UI idles the main looper afterwards, so that
 * posted work and fragment commits run before the asserts read the result.
 */
package com.dalrolia.arjit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * JUnit creates a new instance for each test, so every test starts with a freshly created,
	 * resumed and visible activity.
	 */
	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
	private final MainActivity activity = controller.get();
	/**
	 * The save tests expect files to land here, and the downloads list shows this folder's path.
	 */
	private final File folder = new File(Environment.getExternalStorageDirectory(), "Wallpapers");

	private void press(int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	private void idle() {
		shadowOf(activity.getMainLooper()).idle();
	}

	private void yes() {
		// If no dialog was shown, getLatestAlertDialog gives null and this throws.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	private int shownImage() {
		TouchImageView image = (TouchImageView) activity.findViewById(R.id.image_disp);
		// This reads the resource the drawable was created from, so it works only for images set
		// from resources; downloads are checked through their bitmap instead.
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	private String toast() {
		return ShadowToast.getTextOfLatestToast().toString();
	}

	private void openSection(int item) {
		// Menu item ids equal section numbers, as onCreateOptionsMenu assigns them.
		shadowOf(activity).getOptionsMenu().performIdentifierAction(item, 0);
		idle();
	}

	private String pathLabel() {
		return ((TextView) activity.findViewById(R.id.tv_path)).getText().toString();
	}

	@Test
	public void startsOnTheViewerAtTheFirstImage() {
		assertEquals("Images", activity.getActionBar().getTitle());
		assertEquals(R.drawable.image0, shownImage());
	}

	@Test
	public void pagingWrapsAtBothEnds() {
		// Left from image0 shows image4 and right from image4 shows image0, so paging cycles
		// through image0 to image4.
		press(R.id.left_button);
		assertEquals(R.drawable.image4, shownImage());
		press(R.id.right_button);
		assertEquals(R.drawable.image0, shownImage());
		press(R.id.right_button);
		assertEquals(R.drawable.image1, shownImage());
	}

	/**
	 * xy holds one x, y pair per pointer, and each pointer's id is its index.
	 */
	private void touch(int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		// The trailing arguments set meta state and button state 0, precisions 1, and device, edge
		// flags, source and flags 0.
		activity.findViewById(R.id.image_disp).dispatchTouchEvent(
				MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	private float[] matrix() {
		float[] values = new float[9];
		((TouchImageView) activity.findViewById(R.id.image_disp)).getImageMatrix().getValues(values);
		return values;
	}

	@Test
	public void pinchZoomsDragPansAndPagingFitsAgain() {
		float[] fitted = matrix();
		touch(MotionEvent.ACTION_DOWN, 60, 200);
		// Pointer index 1 is shifted into the action, so this adds the second finger.
		touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 60, 200, 260, 200);
		touch(MotionEvent.ACTION_MOVE, 40, 200, 280, 200);
		// The span between the fingers grows from 240 on the first move to 480 on this one, a
		// factor of 2, which the assert checks; the first move serves to start the gesture.
		touch(MotionEvent.ACTION_MOVE, -80, 200, 400, 200);
		float[] zoomed = matrix();
		assertEquals(2 * fitted[Matrix.MSCALE_X], zoomed[Matrix.MSCALE_X], 0.01f);

		// Lifting pointer 1 leaves pointer 0 at (-80, 200) as the last position.
		touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), -80, 200, 400, 200);
		// One finger moves by (+30, +20) at zoom 2, so the translation grows by exactly that.
		touch(MotionEvent.ACTION_MOVE, -50, 220);
		touch(MotionEvent.ACTION_UP, -50, 220);
		assertEquals(zoomed[Matrix.MTRANS_X] + 30, matrix()[Matrix.MTRANS_X], 0.01f);
		assertEquals(zoomed[Matrix.MTRANS_Y] + 20, matrix()[Matrix.MTRANS_Y], 0.01f);

		// Paging must refit the image, restoring the fitted matrix.
		press(R.id.right_button);
		assertArrayEquals(fitted, matrix(), 0.01f);
	}

	@Test
	public void saveWithoutStorageOnlyToasts() {
		// No storage state is set here, and the test expects that to count as missing or
		// read-only.
		press(R.id.save_button);
		assertEquals("Storage is missing or read-only", toast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	private void saveShownImage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		press(R.id.save_button);
		yes();
	}

	@Test
	public void saveWritesTheShownImage() throws Exception {
		press(R.id.right_button);
		saveShownImage();
		// The saved file must match the resource byte for byte under the name image1.JPEG. The
		// resource path is resolved against the working directory.
		assertArrayEquals(Files.readAllBytes(Paths.get("src/main/res/drawable/image1.jpg")),
				Files.readAllBytes(new File(folder, "image1.JPEG").toPath()));
		assertEquals("Saved to/Wallpapers", toast());
	}

	@Test
	public void setsTheShownImageAsWallpaper() {
		press(R.id.right_button);
		press(R.id.set_wall);
		yes();
		assertTrue(WallpaperManager.getInstance(activity).hasResourceWallpaper(R.drawable.image1));
		assertEquals("Wallpaper set", toast());
	}

	@Test
	public void eachStartOfTheViewerRequestsAnInterstitial() {
		// setup() has already started the viewer once; a stop and start cycle must add exactly one
		// more request.
		assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
		controller.pause().stop().restart().start().resume();
		assertEquals(2, ShadowLog.getLogsForTag("Ads").size());
	}

	@Test
	public void downloadsWithoutFilesShowNoDownloads() {
		openSection(1);
		assertEquals("Downloads", activity.getActionBar().getTitle());
		assertEquals("No downloads yet", pathLabel());
		// An existing empty folder must show the same label as a missing one.
		folder.mkdirs();
		openSection(1);
		assertEquals("No downloads yet", pathLabel());
		// After recreate the activity field refers to the old instance, so the new one is read
		// from controller.get().
		controller.recreate();
		assertEquals("Downloads", controller.get().getActionBar().getTitle());
	}

	@Test
	public void aSavedImageIsListedAndOpens() {
		saveShownImage();
		openSection(1);
		assertEquals("Downloads", activity.getActionBar().getTitle());
		assertEquals(folder.getPath() + " :", pathLabel());
		ListView list = (ListView) activity.findViewById(R.id.list);
		assertEquals("image0.JPEG", list.getAdapter().getItem(0));

		shadowOf(list).performItemClick(0);
		idle();
		TouchImageView image = (TouchImageView) activity.findViewById(R.id.image_disp);
		// A downloaded file is shown as a decoded bitmap rather than a resource.
		assertEquals(240, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		// DwnldIVFrag replaced the list in the container.
		assertNull(activity.findViewById(R.id.list));

		activity.onBackPressed();
		idle();
		assertEquals(folder.getPath() + " :", pathLabel());

		shadowOf((ListView) activity.findViewById(R.id.list)).performItemClick(0);
		idle();
		// Opening a section clears the back stack, so Back now finishes the activity instead of
		// returning to the download.
		openSection(0);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void setsTheShownDownloadAsWallpaper() {
		saveShownImage();
		openSection(1);
		shadowOf((ListView) activity.findViewById(R.id.list)).performItemClick(0);
		idle();
		press(R.id.set_wall);
		yes();
		// A download's wallpaper is set from its bitmap, so this reads the stored bitmap rather
		// than a resource id.
		assertEquals(240, shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
		assertEquals("Wallpaper set", toast());
	}
}
