/*
 * Keeps one fragment at a time in R.id.container. The action bar menu lists the names in
 * R.array.sections, and the chosen item's index goes to showSection, which clears the back stack
 * and swaps in the image viewer or the downloads list. DownloadsFragment reports a tapped row
 * through onDwnldItemSelected, and the activity stacks a DwnldIVFrag over the list so that Back
 * returns to it.
 */
package com.dalrolia.arjit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

/**
 * Hosts the two sections, Images and Downloads, switched from the action bar's menu, and opens a
 * tapped download in DwnldIVFrag.
 */
public class MainActivity extends FragmentActivity implements DownloadsFragment.OnDwnldItemSelectedListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// On recreation the fragment manager restores the shown fragment itself; without this
		// check every recreation would jump back to the image viewer.
		if (savedInstanceState == null) {
			showSection(0);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		String[] sections = getResources().getStringArray(R.array.sections);
		for (int i = 0; i < sections.length; i++) {
			// Each item's id is its index in R.array.sections, and that index is the section
			// number onOptionsItemSelected passes on, so the array's order decides which item
			// opens which section.
			menu.add(Menu.NONE, i, i, sections[i]).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		showSection(item.getItemId());
		return true;
	}

	/**
	 * Section 0 is the image viewer at the first image, section 1 the downloads list, which sets
	 * the title itself when it attaches. An open download is dropped from the back stack first.
	 */
	private void showSection(int number) {
		// A null name with INCLUSIVE pops every entry, so an open download is discarded and Back
		// from the new section finishes the activity.
		getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		Fragment fragment;
		if (number == 0) {
			fragment = new ImageViewFragment();
			Bundle args = new Bundle();
			args.putInt(ImageViewFragment.ARG_POSITION, 0);
			fragment.setArguments(args);
			onSectionAttached(number);
		} else {
			fragment = new DownloadsFragment(number);
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
	}

	public void onSectionAttached(int number) {
		// The number must be a valid index into R.array.sections, or the array lookup throws.
		setTitle(getResources().getStringArray(R.array.sections)[number]);
	}

	@Override
	public void onDwnldItemSelected(ArrayList<String> dList, int position) {
		DwnldIVFrag fragment = new DwnldIVFrag();
		Bundle args = new Bundle();
		args.putString(DwnldIVFrag.ARG_FILE_NAME, dList.get(position));
		fragment.setArguments(args);
		// Unlike a section switch, this transaction is put on the back stack, so Back undoes it
		// and shows the list again.
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment)
				.addToBackStack(null).commit();
	}
}
