/*
 * Picks a hot city from the list. The tapped position indexes the activity's hotCities, and that
 * city's subName and cityId are shown, then returned to the caller with result code 1 before the
 * picker finishes.
 */
package com.bravenia.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CityItemClickListener implements AdapterView.OnItemClickListener{
       final CopySelect_position_Activity activity;
	    CityItemClickListener(CopySelect_position_Activity activity) {
		this.activity = activity;
	}
		@Override
		public void onItemClick(AdapterView arg0, View arg1,
				int positionInt, long arg3) {
			activity.position = activity.hotCities.get(positionInt).getSubName();
			String cityId = activity.hotCities.get(positionInt).getCityId();
			System.out.println(" cityId : "+cityId);
			activity.positionCityText.setText(activity.position);
			// The result intent carries the city and cityId extras; setResult has to run before
			// finish for the caller to receive them.
			activity.intent = new Intent(activity.activityContext, TabHost_Activity.class);
			activity.intent.putExtra("city", activity.position);
			activity.intent.putExtra("cityId", cityId);
			
			activity.setResult(1, activity.intent);
			activity.finish(); 
			
	    }
}
