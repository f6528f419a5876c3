/*
 * Three-level address picker whose province, city and district wheels are filled from the SQLite
 * tables province, city and district, where each child row's pcode holds its parent's code.
 * onCreate attaches the adapters and one shared fling listener, then initDefaults loads the first
 * lists. When a wheel stops, AddressWheelListener calls selectProvince, selectCity or
 * selectDistrict, which update the three indexes and reload the lower levels. The confirm listener
 * later reads the items at those indexes.
 */
package com.bravenia.cc.address;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.bravenia.app.R;
import com.bravenia.cc.entity.City;
import com.bravenia.cc.util.DatabaseHelper;
import com.bravenia.cc.view.OnSelectListener;
import com.bravenia.cc.view.WheelView;
import com.bravenia.cc.listener.AddressCallback;

import java.util.ArrayList;
import java.util.List;

public class AddressPickerDialog extends Dialog {
    private DatabaseHelper dbHelper;
    private SQLiteDatabase database;

    /**
     * Rows from the latest query at each level; each City's pcode holds that row's own code, which
     * then filters the next level down.
     */
    private List<City> provinces;
    private List<City> cities;
    private List<City> districts;

    /**
     * Codes of the loaded province and city, empty until a selection changes them; initDefaults
     * checks for the empty value.
     */
    private String provinceCode = "";
    private String cityCode = "";

    /**
     * Each list object is kept for the dialog's life and handed to its adapter, so clearing and
     * refilling it changes what the wheel shows.
     */
    ArrayList<AddressItem> provinceItems = new ArrayList<AddressItem>();
    ArrayList<AddressItem> cityItems = new ArrayList<AddressItem>();
    ArrayList<AddressItem> districtItems = new ArrayList<AddressItem>();

    WheelView provinceWheel = null;
    WheelView cityWheel = null;
    WheelView districtWheel = null;

    /**
     * Chosen positions on each wheel; they index the item lists and decide which item a reload
     * marks as selected.
     */
    int provinceIndex = 0;
    int cityIndex = 0;
    int districtIndex = 0;

    private Context context;

    private OnSelectListener scrollListener = new AddressWheelListener(this);
    AddressCallback listener;

    public AddressPickerDialog(Context context, AddressCallback listener, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Darkens the selected view and records the position; no lower level exists, so nothing
     * reloads.
     */
    void selectDistrict(int index) {
        TextView s = (TextView) districtWheel.getSelectedView();
        s.setTextColor(Color.rgb(48, 48, 48));
        if (index != districtIndex) {
            districtIndex = index;
        }
    }

    /**
     * Joins the three selected names with single spaces, e.g. "A", "B" and "C" give "A B C".
     */
    final String getSelectedAddress() {
        return String.format("%s %s %s", provinceItems.get(provinceIndex).name, cityItems.get(cityIndex).name, districtItems.get(districtIndex).name);
    }

    void selectProvince(int index) {
        TextView s = (TextView) provinceWheel.getSelectedView();
        s.setTextColor(Color.rgb(48, 48, 48));
        // The city and district positions are reset to 0 before the reloads, because loadCities
        // and loadDistricts mark the item whose index equals cityIndex or districtIndex as
        // selected.
        if (index != provinceIndex) {
            provinceIndex = index;
            cityIndex = 0;
            districtIndex = 0;

            provinceCode = provinces.get(index).getPcode();
            loadCities(provinceCode);

            // The districts follow the first city of the new province, so the province needs at
            // least one city.
            cityCode = cities.get(0).getPcode();
            loadDistricts(cityCode);

            //重置所有的颜色
            s = (TextView) cityWheel.getSelectedView();
            s.setTextColor(Color.rgb(48, 48, 48));
            s = (TextView) districtWheel.getSelectedView();
            s.setTextColor(Color.rgb(48, 48, 48));
        }
    }

    void selectCity(int index) {
        TextView s = (TextView) cityWheel.getSelectedView();
        s.setTextColor(Color.rgb(48, 48, 48));
        // Only the district position is reset, before loadDistricts, so the first district comes
        // back marked selected.
        if (index != cityIndex) {
            districtIndex = 0;
            cityIndex = index;

            cityCode = cities.get(index).getPcode();
            System.out.println(" cityPcode: " + cityCode);
            loadDistricts(cityCode);
        }
    }

    /**
     * Called from onCreate, before any selection, so all three branches run: every province is
     * loaded, then the cities and districts under the fixed codes 110000 and 110100.
     */
    private void initDefaults() {
        if (provinceIndex == 0) {
            loadProvinces();
        }
        if (provinceCode.equals("")) {
            loadCities(String.valueOf(110000));
        }
        if (cityCode.equals("")) {
            loadDistricts(String.valueOf(110100));
        }
    }

    /**
     * Rebuilds cityItems from the rows under the given code and passes the same list to the city
     * adapter, which redraws.
     */
    private void loadCities(String provinceCode) {
        cityItems.clear();

        cities = queryCities(provinceCode);
        for (int i = 0; i < cities.size(); i++) {
            cityItems.add(new AddressItem(this, i, cities.get(i).getName(), i == cityIndex));
        }
        CityAdapter adapter = (CityAdapter) cityWheel.getAdapter();
        adapter.setItems(cityItems);
    }

    /**
     * Appends one item per province, marking the one at provinceIndex as selected.
     */
    private void loadProvinces() {
        provinces = queryProvinces();
        for (int i = 0; i < provinces.size(); i++) {
            provinceItems.add(new AddressItem(this, i, provinces.get(i).getName(), i == provinceIndex));
        }

        ProvinceAdapter adapter = (ProvinceAdapter) provinceWheel.getAdapter();
        adapter.setItems(provinceItems);
    }

    private void loadDistricts(String cityCode) {
        districtItems.clear();
        districts = queryDistricts(cityCode);
        for (int i = 0; i < districts.size(); i++) {
            districtItems.add(new AddressItem(this, i, districts.get(i).getName(), i == districtIndex));
        }
        AreaAdapter adapter = (AreaAdapter) districtWheel.getAdapter();
        adapter.setItems(districtItems);
    }

    /**
     * Opens a fresh DatabaseHelper for each query and closes the helper and database afterwards;
     * the dbHelper and database fields only hold the latest pair.
     */
    public List<City> queryProvinces() {
        dbHelper = new DatabaseHelper(context);
        dbHelper.openDatabase();
        database = dbHelper.getDatabase();

        List<City> list = new ArrayList<City>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("select * from province", null);
            // The loop stops on the last row without reading it, and the cursor is still there
            // when the loop ends, so the block below reads that row; with one row only the block
            // below runs.
            for (cursor.moveToFirst();
                 !cursor.isLast();
                 cursor.moveToNext()) {
                // The code is read by column name, while the name is the third column's raw bytes
                // decoded as GBK and trimmed.
                String pcode = cursor.getString(cursor.getColumnIndex("code"));
                byte[] bs = cursor.getBlob(2);
                String name = new String(bs, "gbk");
                City city = new City();
                city.setName(name.toString().trim());
                city.setPcode(pcode);
                list.add(city);
            }
            String pcode = cursor.getString(cursor.getColumnIndex("code"));
            byte[] bs = cursor.getBlob(2);
            String name = new String(bs, "gbk");
            City city = new City();
            city.setName(name.toString().trim());
            city.setPcode(pcode);
            list.add(city);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        dbHelper.closeDatabase();
        database.close();
        return list;
    }

    /**
     * Same cursor pattern, restricted by a bound parameter to city rows under the given province
     * code.
     */
    public List<City> queryCities(String provinceCode) {
        dbHelper = new DatabaseHelper(context);
        dbHelper.openDatabase();
        database = dbHelper.getDatabase();
        List<City> list = new ArrayList<City>();
        Cursor cursor = null;
        try {
            String sql = "select * from city where pcode=?";
            cursor = database.rawQuery(sql, new String[]{provinceCode});
            for (cursor.moveToFirst();
                 !cursor.isLast();
                 cursor.moveToNext()) {
                String pcode = cursor.getString(cursor.getColumnIndex("code"));
                byte[] bs = cursor.getBlob(2);
                String name = new String(bs, "gbk");
                City city = new City();
                city.setName(name.toString().trim());
                city.setPcode(pcode);
                list.add(city);
            }
            String pcode = cursor.getString(cursor.getColumnIndex("code"));
            byte[] bs = cursor.getBlob(2);
            String name = new String(bs, "gbk");
            City city = new City();
            city.setName(name.toString().trim());
            city.setPcode(pcode);
            list.add(city);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        dbHelper.closeDatabase();
        database.close();
        return list;
    }

    /**
     * Same pattern for district rows under the given city code.
     */
    public List<City> queryDistricts(String cityCode) {
        dbHelper = new DatabaseHelper(context);
        dbHelper.openDatabase();
        database = dbHelper.getDatabase();

        List<City> list = new ArrayList<City>();
        Cursor cursor = null;
        try {
            String sql = "select * from district where pcode=?";
            cursor = database.rawQuery(sql, new String[]{cityCode});

            for (cursor.moveToFirst();
                 !cursor.isLast();
                 cursor.moveToNext()) {
                String pcode = cursor.getString(cursor.getColumnIndex("code"));
                byte[] bs = cursor.getBlob(2);
                String name = new String(bs, "gbk");
                City city = new City();
                city.setName(name.toString().trim());
                city.setPcode(pcode);
                list.add(city);
            }
            String pcode = cursor.getString(cursor.getColumnIndex("code"));
            byte[] bs = cursor.getBlob(2);
            String name = new String(bs, "gbk");
            City city = new City();
            city.setName(name.toString().trim());
            city.setPcode(pcode);
            list.add(city);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        dbHelper.closeDatabase();
        database.close();
        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_wheeladdress);

        provinceWheel = (WheelView) findViewById(R.id.wheel_province);
        cityWheel = (WheelView) findViewById(R.id.wheel_city);
        districtWheel = (WheelView) findViewById(R.id.wheel_area);
        // One listener serves all three wheels and tells them apart by reference.
        provinceWheel.setOnEndFlingListener(scrollListener);
        cityWheel.setOnEndFlingListener(scrollListener);
        districtWheel.setOnEndFlingListener(scrollListener);

        provinceWheel.setScrollCycle(false);
        cityWheel.setScrollCycle(false);
        districtWheel.setScrollCycle(false);

        // The adapters must be set before initDefaults, because the load methods cast each wheel's
        // adapter to its matching class.
        provinceWheel.setAdapter(new ProvinceAdapter(this, context));
        cityWheel.setAdapter(new CityAdapter(this, context));
        districtWheel.setAdapter(new AreaAdapter(this, context));

        initDefaults();

        findViewById(R.id.btn_cancle).setOnClickListener(new AddressCancelListener(this));
        findViewById(R.id.btn_sure).setOnClickListener(new AddressConfirmListener(this));

    }

}
