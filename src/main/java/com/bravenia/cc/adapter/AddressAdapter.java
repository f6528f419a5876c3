/*
 * Shows ReceiveAddress entries as list rows. getView inflates a new row on every call and looks
 * its views up into the public fields. It then fills them from the entry and attaches a
 * LookAddressClickListener built from this adapter and the position. The public view fields are
 * shared, so after each call they point at the row bound last.
 */
package com.bravenia.cc.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.entity.ReceiveAddress;

import java.util.List;

@SuppressLint("HandlerLeak")
public class AddressAdapter extends BaseAdapter{

	//数据源
	List addresses;
	Context context;
	public LinearLayout addressLayout;
	public TextView nameView;
	public TextView phoneView;
	public TextView defaultView;
	public TextView addressView;
	public TextView streetView;
	
	private DHApplication app;
	
	public AddressAdapter (Context context, List addresses){//传递的参数
		this.context = context;
		this.addresses = addresses;
		// The application context must be a DHApplication or this cast throws ClassCastException;
		// app feeds the scaled sizes below.
		this.app = (DHApplication)context.getApplicationContext();
	}

	@Override
	public int getCount() {
		System.out.println(addresses.size());
		return addresses.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		//解析每一个Item的布局 并查找相对应的控件
		//获取数据源的每一个对象，赋给相应的控件
		convertView = View.inflate(context, R.layout.copyofaddress_lv_item, null);
		//初始化layout布局
		addressLayout = (LinearLayout)convertView.findViewById(R.id.address_item_llayout);
		// Row height is 180 units scaled by DisplayUtil.scaleForWidth; padding is 30 units on
		// every side except the right.
		addressLayout.getLayoutParams().height = DisplayUtil.scaleForWidth(app,180);
		addressLayout.setPadding(DisplayUtil.scaleForWidth(app, 30),DisplayUtil.scaleForWidth(app, 30), 0, DisplayUtil.scaleForWidth(app, 30));
		
		//初始化名字
		nameView = (TextView)convertView.findViewById(R.id.address_tv_name);
		//初始化电话
		phoneView = (TextView)convertView.findViewById(R.id.address_tv_phone);
		//默认地址字样
		defaultView = (TextView)convertView.findViewById(R.id.address_tv_default);
		//获取具体地址
		addressView = (TextView)convertView.findViewById(R.id.address_tv_address);
		//获取街道
		streetView = (TextView)convertView.findViewById(R.id.address_tv_street);
		
		nameView.setText(((ReceiveAddress)addresses.get(position)).getName());
		//电话
		if(!"".equals(((ReceiveAddress)addresses.get(position)).getMobile())){
			phoneView.setText(((ReceiveAddress)addresses.get(position)).getMobile());
		}else{
			phoneView.setText(((ReceiveAddress)addresses.get(position)).getTel());
		}
		//是否默认地址
		if(((ReceiveAddress)addresses.get(position)).getIs_default().equals("1")){
			addressLayout.setBackgroundColor(Color.RED);
			nameView.setTextColor(Color.WHITE);
			phoneView.setTextColor(Color.WHITE);
			defaultView.setTextColor(Color.WHITE);
			addressView.setTextColor(Color.WHITE);
			streetView.setTextColor(Color.WHITE);
			defaultView.setText("默认地址");
		}else{
			defaultView.setText("");
		}
		
		//具体地址
		addressView.setText(((ReceiveAddress)addresses.get(position)).getProvince()+"  "+((ReceiveAddress)addresses.get(position)).getCity()+"  "+((ReceiveAddress)addresses.get(position)).getArea());
		//街道
		streetView.setText(((ReceiveAddress)addresses.get(position)).getStreet());
		
		//控件添加监听事件
		addressLayout.setOnClickListener(new LookAddressClickListener(this,position));
		
		return convertView;
	}
	
}
