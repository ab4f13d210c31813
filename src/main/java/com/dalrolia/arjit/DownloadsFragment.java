/*
 * Shows the names of the files in the app's folder on external storage as a list and reports taps
 * to the host activity. On attach it binds the activity as OnDwnldItemSelectedListener and tells
 * MainActivity which section is showing. Each onStart rescans the folder, fills a ListAdapter and
 * sets the click listener, which hands the name list and the tapped index back through mCallback.
 */
package com.dalrolia.arjit;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

public class DownloadsFragment extends Fragment {
	/**
	 * Set in onAttach; every list click goes through it.
	 */
	OnDwnldItemSelectedListener mCallback;
	/**
	 * Rebuilt on each scan that finds the folder; the click listener reads this field at click
	 * time, so it always sees the latest scan.
	 */
	ArrayList<String> dList;
	int selected_frag;
	static final String ARG_SECTION = "selected_frag";
	View rootView;
	ListView listView;
	/**
	 * The system recreates fragments through this constructor and then restores the saved
	 * arguments, which onAttach reads back.
	 */
	public DownloadsFragment() {
	}
	/**
	 * selected_frag is handed to MainActivity.onSectionAttached each time the fragment attaches. It
	 * is kept in the arguments too, so a fragment that the system recreates reports it as well.
	 */
	public DownloadsFragment(int section) {
		selected_frag = section;
		Bundle args = new Bundle();
		args.putInt(ARG_SECTION, section);
		setArguments(args);
	}
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.fragment_downloads, container,
				false);
		return rootView;
	}

	public interface OnDwnldItemSelectedListener {
		public void onDwnldItemSelected(ArrayList<String> dList,int position);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host that doesn't implement the interface fails here, with a message naming the
			// activity.
			mCallback = (OnDwnldItemSelectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnDwnldItemSelectedListener");
		}

		// Saved arguments win over the field; with no arguments selected_frag keeps its current
		// value, 0 after the no-arg constructor. The host must also be a MainActivity for the cast
		// below.
		if (getArguments() != null) {
			selected_frag = getArguments().getInt(ARG_SECTION);
		}
		((MainActivity) activity).onSectionAttached(selected_frag);
	}
	@Override
	public void onStart() {
		super.onStart();
		// Rescanning on every start picks up files saved while the user was on another screen.
		list_Files();
		
	}

	public void list_Files() {

		try {
			// External storage root, a separator and the dir_name string, e.g. root "/sdcard" and
			// folder "x" give "/sdcard/x".
			String path = Environment.getExternalStorageDirectory()+File.separator+getActivity().getString(R.string.dir_name);
			
			File f = new File(path);
			if (f.exists()) {
				File[] file = f.listFiles();
				dList = new ArrayList<String>();
				// An empty folder shows the same no_dwnld message as a missing one, and the
				// ListView keeps whatever adapter it had.
				if (file.length > 0) {
					for (int i = 0; i < file.length; i++) {
						// Only bare names are kept, in the order listFiles returns them, which is
						// not guaranteed to be sorted.
						dList.add(file[i].getName());
						
					}

					TextView tv_path = (TextView) getActivity().findViewById(R.id.tv_path);
					
					// The label shows the full folder path followed by " :".
					tv_path.setText(path+" :");
					ListAdapter adapter = new ListAdapter(getActivity(),
							dList);
					listView = (ListView) getActivity().findViewById(R.id.list);
					listView.setAdapter(adapter);
					// The listener is attached to the ListView looked up in this scan.
					setListener();
				}
				else {

					((TextView) getActivity().findViewById(R.id.tv_path)).setText(R.string.no_dwnld);
				}
			} else {

				((TextView) getActivity().findViewById(R.id.tv_path)).setText(R.string.no_dwnld);

			}

		} catch (Exception e) {
			// Any exception from the view lookups or file access is only logged, so the screen
			// keeps its earlier state.
			e.printStackTrace();
		}

	}

	public void setListener() {

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				mCallback.onDwnldItemSelected(dList,
						position);

			}
		});

	}
}
