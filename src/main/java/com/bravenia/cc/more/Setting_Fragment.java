/*
 * Fragment that lists top-level brand categories fetched from the server. onCreateView inflates
 * the layout, then initViews wires the views and listeners. loadData either sends a request with
 * identifier 0 or, when offline, swaps the list for a retry layout. The reply arrives in
 * onResponse, which refills the shared brands list, binds a new BrandAdapter and stretches the
 * ListView to the full height of its rows. BrandItemClickListener reads the same brands list by
 * position.
 */
package com.bravenia.cc.more;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bravenia.app.DHApplication;
import com.bravenia.app.DHFragment;
import com.bravenia.app.R;
import com.bravenia.cc.adapter.BrandAdapter;
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.entity.MainBrand;
import com.bravenia.cc.util.NetworkUtil;
import com.bravenia.cc.view.Title_Dh;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Setting_Fragment extends DHFragment {
	
	/**
	 * Set from getActivity in onCreateView and used for toasts, requests and the brand screen
	 * intent.
	 */
	Context context;
	private DHApplication app;
	private View rootView;
	private final String appKey = "shop.example";
	private BrandAdapter brandAdapter;
	/**
	 * Raw list of MainBrand items, created once in initViews and reused on every reload;
	 * BrandItemClickListener casts each entry back to MainBrand.
	 */
	List brands ;
	private Title_Dh titleBar;
	private ListView listView;
	private RelativeLayout classifyLayout;
	private Button wifiButton;
	private View settingView;
	
	// 固定listview高度  
	public void fixListViewHeight(ListView listView) {  
	    // 如果没有设置数据适配器，则ListView没有子项，返回。  
		ListAdapter listAdapter = listView.getAdapter();   
		if (listAdapter == null) {  
	        return;  
	    }  
	    // Sums each row's natural height; measure(0, 0) passes UNSPECIFIED specs, so each row
	    // reports the size it wants.
	    int totalHeight = 0;  
	    for (int index = 0, len = listAdapter.getCount(); index < len; index++) {  
	        // No convertView is passed, so every row is inflated fresh just to be measured.
	        View listViewItem = listAdapter.getView(index, null, listView);  
	        // 计算子项View 的宽高  
	        listViewItem.measure(0, 0);   
	        // 计算所有子项的高度和  
	        totalHeight += listViewItem.getMeasuredHeight();   
	    }  
	    ViewGroup.LayoutParams params = listView.getLayoutParams();  
	    // Dividers sit only between rows, so n rows add n-1 divider heights: three rows of 60 px
	    // with a 2 px divider give 180 + 4 = 184 px.
	    params.height = totalHeight  
	            + (listView.getDividerHeight() * (listAdapter.getCount() - 1));  
	    // listView.getDividerHeight()获取子项间分隔符的高度  
	    // params.height设置ListView完全显示需要的高度   
	    listView.setLayoutParams(params);  
	}
	
	@Override
	public void onResponse(JSONObject response, String tag,
			int connectionIdentifier) throws JSONException {
		JSONArray datalist;
		// Identifier 0 is the value loadData passes to request, so the brand list reply lands in
		// this case.
		switch (connectionIdentifier) {
	        case 0:
		           // A tag of "1" means success; otherwise the server's remsg text is shown and
		           // the previous entries stay in brands.
		           if(tag.equals("1")){
		        	   // Clearing first makes a reload replace the earlier entries instead of
		        	   // appending to them.
		        	   brands.clear();
		        	   datalist = response.getJSONArray("datalist");
		        	   for(int i=0;i < datalist.length();i++){
		        		   // Each element must be an object with icon, id and title fields, or
		        		   // getString throws a JSONException out of this method.
		        		   JSONObject jsonObject = (JSONObject)datalist.get(i);
		        		   MainBrand brand = new MainBrand();
		    			   brand.setIcon(jsonObject.getString("icon"));
		    			   brand.setId(jsonObject.getString("id"));
		    			   brand.setTitle(jsonObject.getString("title"));
		    			   brands.add(brand);
		        	   }
		          }
		           else
		        	  Toast.makeText(context, response.getString("remsg"), Toast.LENGTH_SHORT).show(); 
		           // The adapter is rebuilt after every reply, success or not, and the height is
		           // fixed only after setAdapter, because fixListViewHeight returns early when
		           // there is no adapter.
		           brandAdapter = new BrandAdapter(context,brands);
		           listView.setAdapter(brandAdapter);
		           fixListViewHeight(listView);
		        	
		    } 
	}
	public void initViews(){
		brands = new ArrayList();	
		titleBar = (Title_Dh)rootView.findViewById(R.id.title_dh_add);
		titleBar.setView(R.string.fenlei); 
		listView = (ListView)rootView.findViewById(R.id.brandmall_lists);
		classifyLayout = (RelativeLayout)rootView.findViewById(R.id.classify_relat);
		wifiButton = (Button)rootView.findViewById(R.id.btn_wift);
		settingView = (View)rootView.findViewById(R.id.setting_view);
		ViewGroup.LayoutParams viewParam = settingView.getLayoutParams();
		// app must already be set here, which onCreateView does before it calls initViews.
		viewParam.height = DisplayUtil.scaleForWidth(app, 20);
		listView.setOnItemClickListener(new BrandItemClickListener(this));
		wifiButton.setOnClickListener(new ReloadClickListener(this));
	}
	public void loadData(){
		// On the online path, visibility switches at once, before any reply arrives, and
		// onResponse fills the list later.
		if(NetworkUtil.isNetworkAvailable(getActivity())){
			request(ApiUrls.firstCategoryUrl, 1, context, 0);
			classifyLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}else{
			classifyLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			Toast.makeText(context, "当前没有可用网络！", Toast.LENGTH_LONG).show();
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		System.out.println(".....setting");
		
		 // Inflating with a null parent ignores the container's layout params. rootView, context
		 // and app must all be set before initViews and loadData use them.
		 rootView = inflater.inflate(R.layout.activity_brandmall, null);
		 context = getActivity();
		 app = (DHApplication)context.getApplicationContext();
		 initViews();
		 loadData();
		 return rootView;
	}


}
