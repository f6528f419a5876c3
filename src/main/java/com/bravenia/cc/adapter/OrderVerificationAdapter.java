/*
 * List adapter for order items that can be verified: each row shows the product, its validity
 * date, gift points and a total price, and carries a button that fetches that item's codes. The
 * row button (VerifyButtonListener) copies the row's product into the package-visible fields here,
 * opens progressDialog and sends a request to handler. OrderCodesHandler then fills verifications
 * from the reply and calls showVerificationDialog, whose exit button closes dialog through
 * DismissDialogListener. These fields are the state the helper classes share, so each click
 * overwrites the values the dialog shows.
 */
package com.bravenia.cc.adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.common.Base64Encoder;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.entity.OrderProducts;
import com.bravenia.cc.imageservice.ImageFetcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONStringer;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class OrderVerificationAdapter extends BaseAdapter
{
	Context context;
	List products;
	private ImageFetcher imageLoader;
	private VerificationViewHolder holder;
	DHApplication app;
	private TextView nameText;
	private TextView numText;
	private VerificationAdapter listAdapter;
	private ListView listView;
	AlertDialog dialog;
	// Codes for the clicked item, replaced with an empty list on every getView call and filled by
	// OrderCodesHandler before the dialog reads it.
	List verifications;
	// Recreated by initHandler on each getView call; VerifyButtonListener passes whichever
	// instance is current to the request.
	Handler handler;
	ProgressDialog progressDialog;
	String productId;
	String orderId;
	String imageUrl;
	String productName;
	String count;
	String usedNum;
	String detailId;
	public OrderVerificationAdapter(Context context, List products, String orderId)
	{
		this.context = context;
		this.products = products;
		this.app = (DHApplication)context.getApplicationContext();
		this.imageLoader = new ImageFetcher(context);
		this.orderId = orderId;
	}

	@Override
	public int getCount()
	{
		return products.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// A new holder is made on each call but kept only for freshly inflated rows; recycled rows
		// use the tagged one.
		holder = new VerificationViewHolder(this);
		if(convertView==null)
		{
			
			convertView = View.inflate(context, R.layout.item_shoporderprice2, null);
			holder.image = (ImageView) convertView.findViewById(R.id.orderImg);
			holder.name = (TextView) convertView.findViewById(R.id.productName);
			holder.member = (TextView) convertView.findViewById(R.id.productMember);
			holder.num = (TextView) convertView.findViewById(R.id.productNum);
			holder.time = (TextView) convertView.findViewById(R.id.Tv_time);
			holder.integral = (TextView) convertView.findViewById(R.id.productIntegral);
			holder.price = (TextView) convertView.findViewById(R.id.Tv_price);
			holder.payButton = (Button) convertView.findViewById(R.id.pay_button);
			convertView.setTag(holder);
		}
		else
		{
			holder = (VerificationViewHolder) convertView.getTag();
		}
		initHandler();
		// Drawing any row replaces verifications with an empty list; OrderCodesHandler fills
		// whatever list is current when its reply arrives.
		verifications = new ArrayList();
		imageLoader.displayImage(((OrderProducts)products.get(position)).getProImg(), context, holder.image);
		Log.d("-*-*-*-*-*-*-wewewe**-*-",((OrderProducts)products.get(position)).getProName());
		holder.name.setText(((OrderProducts)products.get(position)).getProName());
		holder.member.setText("会员价：￥" + ((OrderProducts)products.get(position)).getProPrice());
		holder.num.setText("数量：" + ((OrderProducts)products.get(position)).getProCounts());
		holder.time.setText("有效日期至："+ ((OrderProducts)products.get(position)).getDeadTime());
		holder.integral.setText("赠送积分：" + ((OrderProducts)products.get(position)).getProduct_getp()+"EP");
		// Price, count and points must be numeric strings or parsing throws. Totals are unit
		// values times count, money to two decimals, e.g. 12.5, 2 and 10 show "￥25.00/20EP".
		double price = Double.parseDouble(((OrderProducts)products.get(position)).getProPrice());
		int num = Integer.parseInt(((OrderProducts)products.get(position)).getProCounts());
		int integral = Integer.parseInt(((OrderProducts)products.get(position)).getProduct_getp());
		holder.price.setText("￥" + String.format(Locale.US, "%.2f", price*num) +"/"+ integral*num +"EP");
		holder.image.getLayoutParams().width=DisplayUtil.scaleForWidth(app, 130);
		holder.image.getLayoutParams().height=DisplayUtil.scaleForWidth(app, 130);
		
		// A new listener per bind captures this position, so a recycled row's button targets the
		// item it now shows.
		holder.payButton.setOnClickListener(new VerifyButtonListener(this, position));
		
		return convertView;
	}
	
	private void initHandler()
	{
		handler = new OrderCodesHandler(this);
	}
	// Builds a one-element JSON array holding an object with orderId, productId and detailId, then
	// Base64-encodes its default-charset bytes. For example, ids A, B and C give
	// [{"orderId":"A","productId":"B","detailId":"C"}] before encoding. If building the JSON
	// fails, the empty string is encoded instead.
	public String encodeSureMessage(String orderId, String productId, String detailId)
	{
		String sureMsg = "";
		try
		{
			JSONStringer stringer = new JSONStringer().array().object()
					.key("orderId").value(orderId).key("productId")
					.value(productId).key("detailId").value(detailId)
					.endObject();
			stringer.endArray();
			sureMsg = stringer.toString();
			System.out.println("sureMsg" + sureMsg);
		}
		catch (JSONException e)
		{
			System.out.println("sureMsg error" + e);
		}
		byte[] msgBytes = Base64Encoder.encode(sureMsg.getBytes());

		return new String(msgBytes);
	}
	public void showVerificationDialog()
	{
		View view = View.inflate(context, R.layout.dialog_verification, null);
		dialog = new AlertDialog.Builder(context).create();
		Window window = dialog.getWindow();
		dialog.setCanceledOnTouchOutside(true);
		// 设置窗口的属性 ， 位置
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.gravity = Gravity.BOTTOM;
		window.setAttributes(attributes);
		// The content view and the window size are applied after show(). The window spans the
		// screen width, has a height from DisplayUtil.scaleForWidth(app, 765) and is anchored to
		// the bottom by the gravity set above.
		dialog.show();
		dialog.setContentView(view);
		dialog.getWindow().setLayout(app.getScreenWidth(), DisplayUtil.scaleForWidth(app, 765));
		LinearLayout subject =  (LinearLayout)view.findViewById(R.id.subject);
		RelativeLayout top = (RelativeLayout)view.findViewById(R.id.dialog_tob);
		top.getLayoutParams().height = DisplayUtil.scaleForWidth(app, 75);
		Button exitButton = (Button)view.findViewById(R.id.exit);
		exitButton.getLayoutParams().width = DisplayUtil.scaleForWidth(app, 70);
		exitButton.getLayoutParams().height = DisplayUtil.scaleForWidth(app, 70);
		ImageView dialogImage = (ImageView)view.findViewById(R.id.dialog_verification_img);
		dialogImage.getLayoutParams().width = DisplayUtil.scaleForWidth(app, 130);
		dialogImage.getLayoutParams().height = DisplayUtil.scaleForWidth(app, 130);
		nameText = (TextView)view.findViewById(R.id.dialog_verification_name);
		numText = (TextView)view.findViewById(R.id.dialog_num);
		listView =(ListView)view.findViewById(R.id.dialog_list);
		subject.setPadding(DisplayUtil.scaleForWidth(app, 0), DisplayUtil.scaleForWidth(app, 0), DisplayUtil.scaleForWidth(app, 0), DisplayUtil.scaleForWidth(app, 0));
		subject.getLayoutParams().height = DisplayUtil.scaleForWidth(app, 765);
		nameText.setText(productName);
		// Shows the count and used count that VerifyButtonListener set, e.g. 3 and 1 give
		// "共3件,已消费1件".
		numText.setText("共" + count + "件,已消费" + usedNum + "件");
		imageLoader.displayImage(imageUrl, context, dialogImage);
		// The list is backed by the verifications list that OrderCodesHandler filled before
		// calling this method.
		listAdapter = new VerificationAdapter(context, verifications, app);
		listView.setAdapter(listAdapter);
		// Each call builds a new dialog and stores it in dialog, which is the one the exit
		// listener dismisses.
		exitButton.setOnClickListener(new DismissDialogListener(this));
	}
}
