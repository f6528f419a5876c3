/*
 * Handles location results for TabHost_Activity: a what-1 message carries a place name, which is
 * matched against the sub-cities of the activity's city list to set the application's current city
 * and the main fragment's place button.
 */
package com.bravenia.app;

import android.os.Handler;
import android.os.Message;

import com.bravenia.cc.entity.City;
import com.bravenia.cc.main.Main_Fragment;

import java.util.List;

class CityMessageHandler extends Handler {
    final TabHost_Activity activity;

    CityMessageHandler(TabHost_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {

        switch (msg.what) {
            case 1:
                String location = msg.obj.toString();
                for (int i = 0; i < activity.items.size(); i++) {
                    City c = (City) activity.items.get(i);
                    List cs = c.getSubCity();
                    for (int j = 0; j < cs.size(); j++) {
                        City city = (City) cs.get(j);
                        // A match copies the sub-city's name and id into the application and shows
                        // the name on the place button; the break leaves only the inner loop, so
                        // later parent cities are still scanned.
                        if (city.getSubName()
                                .equals(location)) {
                            activity.app
                                    .setCityName(city.getSubName());
                            activity.app
                                    .setCityId(city.getCityId());
                            Main_Fragment.placeButton
                                    .setText(activity.app
                                            .getCityName());
                            break;
                        }
                    }
                }
                activity.locationClient.stop();// 停止定位服务
                break;
            default:
                break;
        }
    }
}
