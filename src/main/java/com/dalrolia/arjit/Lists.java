/*
 * Holds the app's static data: the base address for downloads, per-group tables of song title
 * resources, save names and download links, and drawable ids for group art and for the full-size
 * images that ImageViewFragment pages through. All members are static and filled when the class
 * loads.
 */
package com.dalrolia.arjit;

public class Lists {
	
	static String domain_name ; 
	static {
		// Static initializers run in textual order, so this block must stay above audio_links; if
		// it ran later, every link would start with "null" instead of the base address.
		domain_name = getDomain();
	}
	// Builds the base URL by shifting each lowercase letter of the name back by one
	public static String getDomain() {
		// The result is protocol, then the shifted name, then the suffix.
		String proto = "http" + "://";
		String name = "tpohtql320";
		String domain =  "z.com";
		String name_final = "";
		int i;
		char ch;
		int ch_ascii;
		// Each character from 97 to 122 ('a' to 'z') moves back one code point and every other
		// character is kept, e.g. "b2" becomes "a2".
		for(i=0;i<name.length();i++){
			ch = name.charAt(i);
			ch_ascii = (int) ch;
			if(ch_ascii>=97&&ch_ascii<=122){
				ch_ascii--;
				ch = (char) ch_ascii;
			}
			name_final+=ch;
		}
		return proto+name_final+domain;
	}
	static int[] gList = new int[]{};
	/**
	 * Six groups, and only the first has entries (10); audio_save_name and audio_links have the
	 * same shape, so [group][i] names the same song in all three tables.
	 */
	static int[][] audio_display = new int[][]{
		new int[] {R.string.song1,R.string.song2,R.string.song3,R.string.song4,
				R.string.song5,R.string.song6,R.string.song7,R.string.song8,R.string.song9,R.string.song10},
			new int[] {},
			new int[] {},
			new int[] {},
			new int[] {},
			new int[] {}
		
	};
	
	static String[][] audio_save_name = new String[][] {
		new String[]{"Manwa Laage","Aaj Phir","Mast Magan","Humdard","Kabhi Jo Baadal Barse"
					,"Tose Naina","Tum Hi Ho","Uska Hi Banana","Raabta","Suno Na Sangemarmar"},
			new String[]{},
			new String[]{},
			new String[]{},
			new String[]{},
			new String[]{}
	};
	/**
	 * Each link is domain_name followed by a URL-encoded path.
	 */
	static String[][] audio_links = new String[][] {
		new String[]{domain_name+"/Albums/Arijit%20Singh%20-%20Love%20Songs/01%20-%20Manwa%20Laage%20%5BSongspk.name%5D.mp3",
				domain_name+"/Albums/Arijit%20Singh%20-%20Love%20Songs/02%20-%20Aaj%20Phir%20%5BSongspk.name%5D.mp3",
				domain_name+"/Albums/Arijit%20Singh%20-%20Love%20Songs/03%20-%20Mast%20Magan%20%5BSongspk.name%5D.mp3",
				domain_name+"/Albums/Arijit%20Singh%20-%20Love%20Songs/04%20-%20Humdard%20%5BSongspk.name%5D.mp3",
				domain_name+"/Albums/Arijit%20Singh%20-%20Love%20Songs/05%20-%20%20Kabhi%20Jo%20Baadal%20Barse%20%5BSongspk.name%5D.mp3",
				domain_name+"/Albums/Arijit%20Singh%20-%20Love%20Songs/06%20-%20Tose%20Naina%20%5BSongspk.name%5D.mp3",
				domain_name+"/Albums/Arijit%20Singh%20-%20Love%20Songs/07%20-%20Tum%20Hi%20Ho%20%5BSongspk.name%5D.mp3",
				domain_name+"/Albums/Arijit%20Singh%20-%20Love%20Songs/08%20-%20Uska%20Hi%20Banana%20%5BSongspk.name%5D.mp3",
				domain_name+"/Albums/Arijit%20Singh%20-%20Love%20Songs/09%20-%20Raabta%20%5BSongspk.name%5D.mp3",
				domain_name+"/Albums/Arijit%20Singh%20-%20Love%20Songs/10%20-%20Suno%20Na%20Sangemarmar%20%5BSongspk.name%5D.mp3"},
			new String[]{},
			new String[]{},
			new String[]{},
			new String[]{},
			new String[]{}
	};
	static Integer[] genre_images = new Integer[]{
		R.drawable.genre1_75
	};
	static Integer[] audio_images_512 = new Integer[]{
		R.drawable.genre1
		};
	static Integer[] mThumbIds = new Integer[]{};
	
	/**
	 * Five drawable ids; ImageViewFragment's wraparound paging uses this length.
	 */
	static Integer[] images_full = new Integer[]{
		R.drawable.image0, R.drawable.image1, R.drawable.image2, R.drawable.image3, R.drawable.image4
	};
}
