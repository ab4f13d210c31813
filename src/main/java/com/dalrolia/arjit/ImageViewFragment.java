/*
 * Displays one of the bundled images in Lists.images_full and lets the user page through them,
 * save the current one to the app's folder on external storage, or set it as wallpaper, each of
 * the last two after a yes/no dialog. The arguments hold the index under ARG_POSITION. onStart
 * reads it into position, the left and right buttons move position with wraparound and write it
 * back into the arguments, and save and wallpaper act on whatever position holds when the user
 * confirms. Each onStart also creates and loads a new interstitial ad.
 */
package com.dalrolia.arjit;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class ImageViewFragment extends Fragment {

	
	private static final int btn_left = 1;
	private static final int btn_right = 2;
	private static int btn = 0;
	/**
	 * Index into Lists.images_full; the paging methods keep it between 0 and length - 1.
	 */
	int position;
	/**
	 * Replaced by a new instance on every onStart.
	 */
	private InterstitialAd interstitial;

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
			mCurrentPosition = savedInstanceState.getInt(ARG_POSITION);
		}

		rootView = inflater.inflate(R.layout.fragment_imageview, container,
				false);
		return rootView;

	}

	@Override
	public void onStart() {
		super.onStart();
		
		initListeners();
		 
		

		// From received position set corresponding display image. Paging keeps the position in the
		// arguments, so a later start shows the same image again.
		Bundle args = getArguments();
		if (args != null) {

			// Bundle.getInt returns 0 for a missing key, so arguments without a position show the
			// first image.
			position = args.getInt(ARG_POSITION);
			imgv = (TouchImageView) rootView.findViewById(R.id.image_disp);
			imgv.setImageResource(Lists.images_full[position]);
		}
		
		// The ad unit id comes from the inter_ad_unit_id string, and the request uses the
		// builder's defaults.
		interstitial = new InterstitialAd(getActivity());
	    interstitial.setAdUnitId(getString(R.string.inter_ad_unit_id));
	    AdRequest adRequest_INTER = new AdRequest.Builder().build();
	    interstitial.loadAd(adRequest_INTER);
	}

	
	/**
	 * Move the current position forward or back through the image array,
	 * wrapping around at the ends, and display the new image
	 */
	
	public void right_btn_click() {
		// Wraps past the end, e.g. with five images position 4 goes to 0; any other position goes
		// up by one.
		if (this.position + 1 == Lists.images_full.length) {
			this.position = 0;
		}

		else {
			this.position++;
		}
		// The view's zoom is reset before the next image is set, so the new image doesn't open at
		// the old zoom.
		imgv.resetZoom();
		imgv.setImageResource(Lists.images_full[this.position]);
		// getArguments() is dereferenced directly, so paging needs a fragment created with
		// arguments.
		getArguments().putInt(ARG_POSITION, this.position);

		
	}

	public void left_btn_click() {
		// Wraps before the start, e.g. with five images position 0 goes to 4.
		if (this.position == 0) {
			this.position = Lists.images_full.length - 1;
		}

		else {
			this.position--;
		}
		imgv.resetZoom();
		imgv.setImageResource(Lists.images_full[this.position]);
		getArguments().putInt(ARG_POSITION, this.position);

		
	}
	
	
	/**
	 * Argument key for the image position
	 */
	static final String ARG_POSITION = "position";

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * Initialize Listeners for Buttons
	 */
	private void initListeners() {
		// All four buttons are looked up in rootView, which onCreateView set before onStart calls
		// this.
		right_button = (ImageButton) rootView.findViewById(R.id.right_button);
		right_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				right_btn_click();
								
			}
		});
		
		
		left_button = (ImageButton) rootView.findViewById(R.id.left_button);
		left_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				left_btn_click();

			}
		});
		
		save_button = (ImageButton) rootView.findViewById(R.id.save_button);
		save_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog opens only when storage is writable; otherwise ExtMemAvailable has
				// already shown the ext_storage_miss toast.
				if (ExtMemAvailable()) {
					
					dialog_copyImage();
				}
			}
		});
		
		set_wall = (ImageButton) rootView.findViewById(R.id.set_wall);
		set_wall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog_setwall();
			}
		});
	}
	
	
	
	/**
	 * Copy regarding image to SD Card
	 */
	
	public void dialog_copyImage() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(R.string.dialog_save_image)
		       .setPositiveButton(R.string.choice_yes, new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
				       copyImageToSD();
		           }
		       })
		       .setNegativeButton(R.string.choice_no, new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		           }
		       })
		       .setTitle(R.string.save);

		// Create the AlertDialog
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}
	

	private void copyImageToSD() {
	InputStream in;
		try {
			String StorageDirectory = Environment.getExternalStorageDirectory()
					.toString()+File.separator+getActivity().getString(R.string.dir_name);
			File file = new File(StorageDirectory);
			
			// Creates the folder and any missing parents; its return value isn't checked, and a
			// folder that can't be created makes the FileOutputStream below throw, which the catch
			// reports.
			file.mkdirs();

			// The name comes from the index, e.g. position 3 gives image3.JPEG; saving the same
			// image again truncates and overwrites that file.
			FileOutputStream outStream = new FileOutputStream(file.getPath() + File.separator + "image" +  position + ".JPEG");
			in = this.getResources().openRawResource(
				Lists.images_full[position]);
			// Copies the raw resource bytes unchanged in 1024-byte chunks; the loop ends when read
			// returns -1 at the end of the stream.
			byte[] buff = new byte[1024];
			int read = 0;
		
				try {
					while ((read = in.read(buff)) > 0) {
						outStream.write(buff, 0, read);
					}
				} finally {
					// The finally block closes both streams even when a read or write throws.
					in.close();
					outStream.close();
				}
				// Success text is the saved string, a separator and the folder name.
				Toast.makeText(getActivity(), getActivity().getString(R.string.saved)+File.separator+
						getActivity().getString(R.string.dir_name), Toast.LENGTH_SHORT).show();
			}
		catch (Exception e) {
				// Any failure, from opening the file to copying, is logged and reported with
				// err_saved.
				e.printStackTrace();
				Toast.makeText(getActivity(), getActivity().getString(R.string.err_saved), Toast.LENGTH_SHORT).show();
		}
	}

	
	
	/**
	 * Set wallpaper with regarding image from resources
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
			// setResource takes the resource id itself, so the wallpaper is the full bundled image
			// at position, whatever zoom the view currently shows.
			myWallpaperManager.setResource(Lists.images_full[position]);
			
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
		// Same state test as the save path relies on: true only for writable mounted storage,
		// otherwise a toast and false.
		boolean mExternalStorageAvailable = false;
		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)
				&& !Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			// We can read and write the media
			mExternalStorageAvailable = true;

		} else {
			// Storage is missing or read-only, so we can't write
			Toast.makeText(getActivity(), R.string.ext_storage_miss,
					Toast.LENGTH_SHORT).show();
		}
		return mExternalStorageAvailable;
		

	}

}
