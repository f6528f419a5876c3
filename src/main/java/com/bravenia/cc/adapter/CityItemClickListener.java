/*
 * Turns a tap in a province's sub-city grid into a callback with the sub-city's name and id,
 * looked up from the owner's cities.
 */
package com.bravenia.cc.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.bravenia.cc.entity.City;

/**
 * 城市列表的点击事件
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * This is the province row's position, fixed at bind time, while the tap's index picks the
	 * sub-city inside that row.
	 */
	private final int position;
	final CityAdapter owner;
	CityItemClickListener(CityAdapter _owner,int position){
		this.owner=_owner;
		this.position=position;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		//回调通过
		owner.selectedSubName=((City) ((City) owner.cities.get(position)).getSubCity().get(index)).getSubName();
		owner.selectedCityId=((City) ((City) owner.cities.get(position)).getSubCity().get(index)).getCityId();
		// Both owner fields are set before the callback, so the callback and any later reader see
		// the same pair.
		owner.listener.onPairSelected(owner.selectedSubName,owner.selectedCityId);
	}

    
}
