/*
 * Fragment that shows the activity_successful layout. Its progress dialog is shown and cancelled
 * within the same onCreateView call, so it is closed before the view is returned.
 */
package com.bravenia.cc.bravenia;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravenia.app.R;

public class Successful_Activity extends Fragment {

	private ProgressDialog progressDialog;
	private View rootView;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null root the inflated view is not attached here; the fragment manager adds it to
		// the container.
		rootView = inflater.inflate(R.layout.activity_successful, null);
		progressDialog = ProgressDialog.show(getActivity(), "", "请稍等，正在加载数据...",
				true, true);
		progressDialog.cancel();
		return rootView;
	}
}
