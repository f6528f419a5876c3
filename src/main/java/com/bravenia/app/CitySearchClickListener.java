/*
 * Handles the city search button. It hides the soft keyboard, then looks up the trimmed search
 * text among the activity's searchCities by exact subName match. A match returns the city and its
 * id to the caller with tab 0 and result code 3, then finishes. No match, or empty input, only
 * shows a toast.
 */
package com.bravenia.app;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CitySearchClickListener implements View.OnClickListener {
    final CopySelect_position_Activity activity;
    CitySearchClickListener(CopySelect_position_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.position = activity.searchEdit.getText().toString().trim();
		
		
		// peekDecorView returns null until the window's decor exists, so the keyboard is hidden
		// only when there is a view to take a window token from.
		View view = activity.getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(),0);
		}
		if(!activity.position.equals("")){
			boolean isExist = false;
			String subName="";
			String searchCityId = "";
			// The loop does not stop at a match, so when several entries share a subName, the last
			// matching cityId wins.
			for(int i=0; i<activity.searchCities.size();i++){
				subName = activity.searchCities.get(i).getSubName();
				String cityId = activity.searchCities.get(i).getCityId();
				System.out.println("searchCityId: " + cityId);
				if(activity.position.equals(subName)){
					isExist = true;
					searchCityId = cityId;
				}
			}
        	
        	if(isExist){
        		activity.positionCityText.setText(activity.position);
    			activity.intent = new Intent(activity.activityContext, TabHost_Activity.class);
    			activity.intent.putExtra("tab", 0);
    			activity.intent.putExtra("city", activity.position);
    			activity.intent.putExtra("cityId", searchCityId);
    			activity.setResult(3, activity.intent);
    			activity.finish();
        	}else{
        		activity.showToast("您输入城市不存在，请重新输入!");
        	}
		}else{
			activity.showToast("请输入要搜索的城市");
		}
	}
}
