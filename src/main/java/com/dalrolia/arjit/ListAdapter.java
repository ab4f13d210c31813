/*
 * Adapts a list of strings to a list view, one row of the platform's single-line text layout per
 * string.
 */
package com.dalrolia.arjit;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Shows each file name of the download folder as one row.
 */
public class ListAdapter extends ArrayAdapter<String> {
	public ListAdapter(Context context, ArrayList<String> dList) {
		super(context, android.R.layout.simple_list_item_1, dList);
	}
}
