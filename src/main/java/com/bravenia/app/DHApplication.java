package com.bravenia.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.util.DisplayMetrics;

import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.http.DHNetworkStateReceiver;
import com.bravenia.cc.util.HttpResult;
import com.bravenia.cc.util.NetworkUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: the values that every request sends (channel, version, city, screen size), the
 * "bravenia.cc" preferences with the access token, and the state that screens share.
 */
public class DHApplication extends Application {

	private SharedPreferences preferences;
	private String channel = "bravenia";
	private String versionCode = "1";
	private String cityId = "1";
	private String cityName = "";
	private String cityStr = "";
	private int screenWidth = 720;
	private int screenHeight = 1280;
	private int statusBarHeight;
	private int densityState = -1;
	private boolean needRefresh;
	private boolean openedFromUri;
	private String launchUri;
	private HttpResult network;

	@Override
	public void onCreate() {
		super.onCreate();
		preferences = getSharedPreferences("bravenia.cc", Context.MODE_PRIVATE);
		cityId = preferences.getString("cityId", cityId);
		cityName = preferences.getString("cityName", cityName);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionCode = String.valueOf(info.versionCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		DHNetworkStateReceiver.addListener(new AppHttpListener(this));
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		}
	}

	public SharedPreferences getPreferences() {
		return preferences;
	}

	public String getChannel() {
		return channel;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
		preferences.edit().putString("cityId", cityId).commit();
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
		preferences.edit().putString("cityName", cityName).commit();
	}

	public String getCityStr() {
		return cityStr;
	}

	public void setCityStr(String cityStr) {
		this.cityStr = cityStr;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	/** Images are served beside the API. */
	public String getImageBaseUrl() {
		return ApiUrls.baseUrl;
	}

	public int getStatusBarHeight() {
		return statusBarHeight;
	}

	public void setStatusBarHeight(int statusBarHeight) {
		this.statusBarHeight = statusBarHeight;
	}

	/** The position of the list row whose delete button is showing, -1 for none. */
	public int getDensityState() {
		return densityState;
	}

	public void setDensityState(int densityState) {
		this.densityState = densityState;
	}

	public boolean isNeedRefresh() {
		return needRefresh;
	}

	public void setNeedRefresh(boolean needRefresh) {
		this.needRefresh = needRefresh;
	}

	public boolean isOpenedFromUri() {
		return openedFromUri;
	}

	public void setOpenedFromUri(boolean openedFromUri) {
		this.openedFromUri = openedFromUri;
	}

	public String getLaunchUri() {
		return launchUri;
	}

	public void setLaunchUri(String launchUri) {
		this.launchUri = launchUri;
	}

	public boolean isNetworkAvailable() {
		return NetworkUtil.isNetworkAvailable(this);
	}

	/** The network that the last connectivity broadcast reported, null while disconnected. */
	public HttpResult getNetwork() {
		return network;
	}

	void onSomethingLoaded(HttpResult event) {
		network = event;
	}

	void onSomethingStopped() {
		network = null;
	}
}
