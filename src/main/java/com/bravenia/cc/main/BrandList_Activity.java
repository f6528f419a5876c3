/*
 * Brand-hall category screen. onCreate reads categoryId, level and title from the intent, builds
 * the views and sends one request to brandCategoryUrl. onResponse handles the reply under
 * requestId 0 and parses it into a OneObject holding SubList entries, each with its own ThridList
 * entries. The sub-categories fill the left ListView, the third-level entries of one chosen
 * sub-category fill the right one, and refreshHeader shows the brand icon and title. A progress
 * dialog stays up from the request until the reply is handled.
 */
package com.bravenia.cc.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bravenia.app.DHActivity;
import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.entity.OneObject;
import com.bravenia.cc.entity.SubList;
import com.bravenia.cc.entity.ThridList;
import com.bravenia.cc.imageservice.ImageFetcher;
import com.bravenia.cc.listener.ActivityCallback;
import com.bravenia.cc.view.Title_Dh;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 品牌馆列表
 */
public class BrandList_Activity extends DHActivity implements ActivityCallback {

    private Title_Dh titleBar;
    private ListView categoryList;
    /**
     * Id from the launching intent. It forms the request path and is also matched against
     * sub-category ids to pick orderNum.
     */
    private String categoryId;
    /**
     * Level string from the intent. "2" shows the third level of the sub-category matching
     * categoryId; any other value shows the first sub-category's.
     */
    private String level;
    private ImageView mallImage;
    BrandListAdapter subListAdapter;
    DHApplication application;
    BrandThirdListAdapter thirdListAdapter;
    private TextView mallTitle;
    private ImageFetcher imageLoader;
    private OneObject brandInfo;
    /**
     * subLists holds the parsed sub-categories. thirdLists ends up holding the entries shown in
     * the right-hand list.
     */
    List subLists, thirdLists;
    String title;
    private LinearLayout brandOneLayout;
    ListView subCategoryList;
    Context context = BrandList_Activity.this;

    /**
     * Closes the screen; it takes a View so it can serve as a click handler.
     */
    public void back(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_brandlist);
        // Kept for DisplayUtil scaling and handed to both adapters.
        application = (DHApplication) getApplicationContext();
        Intent intent = getIntent();
        categoryId = intent.getStringExtra("categoryId");
        level = intent.getStringExtra("level");
        title = intent.getStringExtra("title");
        System.out.println("categoryId : " + categoryId + "level: " + level);
        initViews();
    }

    private void initViews() {
        titleBar = (Title_Dh) findViewById(R.id.brandlist_title_dh);
        titleBar.configure(this, 0, R.string.brand_search_hints);
        imageLoader = new ImageFetcher(context);
        brandOneLayout = (LinearLayout) findViewById(R.id.brandOne);
        // Header height and icon size go through DisplayUtil.scaleForWidth with design values 110
        // and 80.
        brandOneLayout.getLayoutParams().height = DisplayUtil.scaleForWidth(application, 110);
        mallImage = (ImageView) findViewById(R.id.brandmallImg);
        mallImage.getLayoutParams().width = DisplayUtil.scaleForWidth(application, 80);
        mallImage.getLayoutParams().height = DisplayUtil.scaleForWidth(application, 80);
        mallTitle = (TextView) findViewById(R.id.brandmall_title);
        categoryList = (ListView) findViewById(R.id.listView);
        subCategoryList = (ListView) findViewById(R.id.subListView);
        // The dialog shown here is dismissed in onResponse. The path is level/categoryId, so level
        // "2" and id "15" give "2/15". Request id 0 routes the reply to case 0.
        showProgress("请稍等，正在加载数据...");
        request(ApiUrls.brandCategoryUrl, 1, 0, level + "/" + categoryId);
        // Both click listeners get this activity so they can act on its lists.
        categoryList.setOnItemClickListener(new BrandListItemClickListener(this));
        subCategoryList.setOnItemClickListener(new BrandThirdListItemClickListener(this));

    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void onResponse(JSONObject json, String remsg, int requestId) throws JSONException {
        switch (requestId) {
            case 0:
                if (remsg.equals("1")) {

                    JSONObject jsonObject = json.getJSONObject("datalist");
                    // Any failure from here on, including absent keys, null values or an adapter
                    // error, is caught and reported with the "no category info" toast.
                    try {
                        brandInfo = new OneObject();
                        brandInfo.setIcon(jsonObject.getString("icon"));
                        brandInfo.setTitle(jsonObject.getString("title"));
                        JSONArray array1 = jsonObject.getJSONArray("subCategory");
                        // The list is rebuilt on every reply, so nothing from an earlier load
                        // remains in it.
                        subLists = new ArrayList<>();
                        for (int i = 0; i < array1.length(); i++) {
                            JSONObject jj = array1.getJSONObject(i);
                            SubList subList = new SubList();
                            subList.setSubId(jj.getString("id"));
                            subList.setSubTitle(jj.getString("title"));
                            JSONArray array2 = jj.getJSONArray("thirdCategory");
                            // A fresh list is made for each sub-category. After the loop, the
                            // field holds the last sub-category's list until it is reassigned
                            // below.
                            thirdLists = new ArrayList<>();
                            for (int ii = 0; ii < array2.length(); ii++) {
                                JSONObject jjj = array2.getJSONObject(ii);
                                ThridList thridList = new ThridList();
                                thridList.setThirdId(jjj.getString("id"));
                                thridList.setThirdTitle(jjj.getString("title"));
                                thridList.setOrderNum(jjj.getString("orderNum"));
                                Log.d("1234", thridList.getThirdTitle());
                                thirdLists.add(thridList);
                            }
                            subList.setThridLists(thirdLists);
                            subLists.add(subList);
                        }

                        brandInfo.setSubList(subLists);
                        // The index of the last sub-category whose id equals categoryId,
                        // defaulting to 0. For ids [7, 15, 22] and categoryId "15" it is 1; with
                        // no match it stays 0.
                        int orderNum = 0;
                        for (int i = 0; i < subLists.size(); i++) {
                            SubList subList1 = (SubList) subLists.get(i);
                            if (subList1.getSubId().equals(categoryId)) {
                                orderNum = i;
                            }
                        }
                        // The adapter receives level and orderNum along with the parsed list.
                        subListAdapter = new BrandListAdapter(this, application, subLists, level, orderNum);
                        categoryList.setAdapter(subListAdapter);

                        // Every loop pass makes the same assignment, so the result is one list:
                        // subLists[orderNum] for level "2", otherwise subLists[0]. With no
                        // sub-categories the loop never runs and thirdLists keeps its earlier
                        // value. On a first load that value is null, so the size check throws into
                        // the catch.
                        if (level.equals("2")) {
                            SubList subList2;
                            for (int i = 0; i < subLists.size(); i++) {
                                subList2 = (SubList) subLists.get(orderNum);
                                thirdLists = subList2.getThridLists();
                            }
                        } else {
                            SubList subList2;
                            for (int i = 0; i < subLists.size(); i++) {
                                subList2 = (SubList) subLists.get(0);
                                thirdLists = subList2.getThridLists();
                            }
                        }
                        // The right-hand list gets an adapter only when at least one third-level
                        // entry exists. Otherwise its previous adapter, if any, stays.
                        if (thirdLists.size() >= 1) {
                            thirdListAdapter = new BrandThirdListAdapter(this, application, thirdLists
                            );
                            subCategoryList.setAdapter(thirdListAdapter);
                        }
                        // Runs inside the try, so a null icon or title also ends in the catch
                        // toast.
                        refreshHeader();
                    } catch (Exception e) {
                        showToast("目前无分类信息!");
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(context, json.getString("remsg"), Toast.LENGTH_SHORT).show();
                }
                // Reached on both the success and error replies, but not when datalist is missing.
                dismissProgress();
                break;
        }
    }

    private void refreshHeader() {
        // An empty icon is passed to the loader as ""; otherwise the icon value is. Both calls
        // pass "130" as the third argument.
        if (brandInfo.getIcon().equals("")) {
            imageLoader.loadImage("", mallImage, "130");
        } else {
            imageLoader.loadImage(brandInfo.getIcon(), mallImage, "130");
        }
        mallTitle.setText(brandInfo.getTitle());
    }

    @Override
    public void onReady() {

    }

}
