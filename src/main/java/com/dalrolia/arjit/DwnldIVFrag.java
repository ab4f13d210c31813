/*
 * Shows one file from the app's external-storage folder in a TouchImageView and lets the user set
 * it as wallpaper after a yes/no dialog. The file name arrives in the arguments under
 * ARG_FILE_NAME. onStart decodes that file into the bitmap field, and setWallpaper later passes
 * that same bitmap to WallpaperManager, so the wallpaper is whatever onStart last loaded. Only the
 * set_wall button gets a listener here.
 */
package com.dalrolia.arjit;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import java.io.File;

public class DwnldIVFrag extends Fragment {

	
	private static final int btn_left = 1;
	private static final int btn_right = 2;
	private static int btn = 0;
	String file_name;
	/**
	 * Loaded in onStart and read by setWallpaper; it holds the last decoded file, or null if
	 * decoding failed.
	 */
	Bitmap bitmap;

	TouchImageView imgv;

	int mCurrentPosition = -1;

	View rootView;

	private ImageButton right_button;
	private ImageButton left_button;
	private ImageButton save_button;
	private ImageButton set_wall;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (savedInstanceState != null) {
			// Restore the saved position from the instance state
			mCurrentPosition = savedInstanceState.getInt(ARG_FILE_NAME);
		}

		rootView = inflater.inflate(R.layout.fragment_d_imageview, container,
				false);
		return rootView;

	}

	@Override
	public void onStart() {
		super.onStart();
		
		// Runs on every start; setting a click listener again replaces the previous one, so no
		// handlers pile up.
		initListeners();
		

		// From received file_name set corresponding display image
		Bundle args = getArguments();
		if (args != null) {

			// The name is joined to the external storage root and dir_name with separators, e.g.
			// "a.jpg" becomes root/dir_name/a.jpg.
			file_name = args.getString(ARG_FILE_NAME);	
			String file_path = Environment.getExternalStorageDirectory()+File.separator+getActivity().getString(R.string.dir_name)+File.separator+file_name;	
			// BitmapFactory.decodeFile returns null when the file is missing or not a decodable
			// image, and the view then shows no image.
			bitmap = BitmapFactory.decodeFile(file_path);
			// Looked up inside this fragment's own view, so it doesn't depend on the activity's
			// layout.
			imgv = (TouchImageView) rootView.findViewById(R.id.image_disp);
			imgv.setImageBitmap(bitmap);
		}
	
		
	}

	

	
	
	/**
	 * Argument key for the name of the file to display
	 */
	static final String ARG_FILE_NAME = "file_name";

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * Initialize Listeners for Buttons
	 */
	private void initListeners() {
		// rootView is set in onCreateView, which runs before onStart, so it is ready here.
		set_wall = (ImageButton) rootView.findViewById(R.id.set_wall);
		set_wall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog_setwall();
			}
		});
	}
	
	
	
	/**
	 * Ask before setting the loaded image as wallpaper
	 */
	public void dialog_setwall() {
		// Only the positive button leads to setWallpaper; the negative one just dismisses the
		// dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(R.string.dialog_setwall)
		       .setPositiveButton(R.string.choice_yes, new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		        	   setWallpaper();
		           }
		       })
		       .setNegativeButton(R.string.choice_no, new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		               // User cancelled the dialog
		           }
		       })
		       .setTitle(R.string.wall);

		// Create the AlertDialog
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}
	public void setWallpaper() {
		WallpaperManager myWallpaperManager = WallpaperManager
				.getInstance(getActivity());
		
		try {
			// The success toast appears only after setBitmap returns; any exception, including an
			// IOException from setBitmap, is logged and reported with err_wall_set instead.
			myWallpaperManager.setBitmap(bitmap);
			Toast.makeText(getActivity(),getActivity().getString(R.string.wall_set), Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getActivity(), getActivity().getString(R.string.err_wall_set), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Check if external memory is available
	 * @return true if external storage is mounted and writable
	 */
	public boolean ExtMemAvailable() {
		boolean mExternalStorageAvailable = false;
		// Returns true only for the writable mounted state; any other state, including read-only,
		// shows ext_storage_miss and returns false.
		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)
				&& !Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			// We can read and write the media
			mExternalStorageAvailable = true;

		} else {
			// Storage is missing or read-only
			Toast.makeText(getActivity(), R.string.ext_storage_miss,
					Toast.LENGTH_SHORT).show();
		}
		return mExternalStorageAvailable;
		

	}

}
