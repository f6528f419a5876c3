/*
 * Shows a dialog where the user picks one value for each product property and a quantity, then
 * passes the product and a cart JSON object to a ProductActionListener. The constructor runs
 * initViews, which sets up the buttons by mode and calls bindData. bindData parses the property
 * price table into the static properPrices list, adds one grid per property, attaches a
 * BuyNumsWatcher and shows the dialog. Grid choices come back through onTextSelected, which
 * updates properPrices and the product and then calls updatePrice to load the price and stock of
 * the chosen combination. The plus and minus buttons and the watcher keep buyCount in step with
 * the input field.
 */
package com.bravenia.cc.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.adapter.PropAdapter;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.entity.Product;
import com.bravenia.cc.entity.ProperPrice;
import com.bravenia.cc.listener.ProductActionListener;
import com.bravenia.cc.listener.TextIntCallback;
import com.bravenia.cc.ui.ProperGridView;
import com.bravenia.cc.util.PropertyUtils;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseDialog extends Dialog implements View.OnClickListener,TextIntCallback{

	private LinearLayout titleLayout ;
	/**
	 * A raw list of ProperPrice, and bindData pairs entry i with the i-th property of the props
	 * array. Because it is static, it is shared by every instance and the last bindData to run
	 * replaces it.
	 */
	public static List properPrices;
	private Button reductionButton ,addButton ,sureButton,addToCartButton;
	/**
	 * buyNumsInput, context, priceView, product, mode and buyCount are package-private so that
	 * BuyNumsWatcher can read and write them.
	 */
	EditText buyNumsInput;
	Context context;
	TextView priceView;
	private TextView inventoryView ,title;
	Product product;
	private ProductActionListener listener;
	/**
	 * Mode 5 shows prices rounded to whole EP, and any other value shows two decimals in yuan.
	 * initViews also uses 0, 2, 3 and 4 to choose the button setup.
	 */
	int mode;
	private View popupView;
	private DHApplication app;
	/**
	 * The current quantity. bindData sets it to 0, and the watcher then takes it from the initial
	 * text. It stays 0 when that text is "0" or empty.
	 */
	int buyCount;
	private Button exitButton;
	private LinearLayout bottomLayout;

	/*mode 参数：5.价格以EP显示*/
	 public PurchaseDialog(Context context, ProductActionListener listener, Product product,int mode) {
	        super(context);
	        this.context = context;
	        app = (DHApplication) this.context.getApplicationContext();
	        this.product = product;
	        this.listener = listener;
	        this.mode = mode;
	        System.out.println(" addprop :  " + this.mode);
	        // initViews ends by showing the dialog, so construction alone puts it on screen.
	        initViews();
	    }
	 
	public void initViews(){
        popupView = View.inflate(context, R.layout.layout_popup, null);

		// Window features must be requested before setContentView, and Android throws if the order
		// is swapped.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(popupView);

		titleLayout = (LinearLayout) popupView.findViewById(R.id.title_layout);
        exitButton = (Button)popupView.findViewById(R.id.exit);
        addToCartButton = (Button)popupView.findViewById(R.id.add_btn);
        addToCartButton.getLayoutParams().width = DisplayUtil.scaleForWidth(app, 185);
        addToCartButton.getLayoutParams().height = DisplayUtil.scaleForWidth(app, 68);
        priceView = (TextView) popupView.findViewById(R.id.pricesd);
        sureButton = (Button) popupView.findViewById(R.id.action_sure);
        sureButton.getLayoutParams().width = DisplayUtil.scaleForWidth(app, 185);
        sureButton.getLayoutParams().height = DisplayUtil.scaleForWidth(app, 68);
        inventoryView = (TextView) popupView.findViewById(R.id.inventory);
		title = (TextView)popupView.findViewById(R.id.title);
		addButton = (Button) popupView.findViewById(R.id.add);
        reductionButton = (Button) popupView.findViewById(R.id.reduction);
        buyNumsInput = (EditText) popupView.findViewById(R.id.buynums);
        // This is looked up on the dialog rather than on popupView. It resolves because
        // setContentView has already installed popupView.
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_linear);
        bottomLayout.getLayoutParams().height = DisplayUtil.scaleForWidth(app, 80);

        buyNumsInput.setFocusable(true);
        buyNumsInput.setEnabled(true);
        Log.d("---/-/-**-*-**-", mode+"");
        // Modes 0 and 5 hide the separate cart button and reset the quantity to "1". Modes 2 and 3
        // do the same and relabel the confirm button, with 2 also getting a cart background. Mode
        // 4 hides the cart button and relabels but keeps the product's own buyNums. Any other mode
        // keeps both buttons and leaves buyNums unchanged.
        if(mode == 0||mode == 5){
        	addToCartButton.setVisibility(View.GONE);
        	product.setBuyNums("1");
        }
        if (mode == 2) {
            addToCartButton.setVisibility(View.GONE);
            sureButton.setBackgroundResource(R.drawable.addcart);
            sureButton.setText("加入购物车");
            product.setBuyNums("1");
        }
        if (mode == 3) {
            addToCartButton.setVisibility(View.GONE);
            sureButton.setText("加入购物车");
            product.setBuyNums("1");
        }
        if (mode == 4) {
            addToCartButton.setVisibility(View.GONE);
            sureButton.setText("确认");
        }
        // bindData has to come after every view is found, since it sizes and fills them.
        bindData();
    }

	/**
	 * Receives the chosen value for property posion, which indexes properPrices just like the
	 * index each ProperGridView got in bindData. Every entry, not only the changed one, copies its
	 * new value into its current one. Each entry must therefore already carry a newvalue id and
	 * name.
	 */
	@Override
	public void onTextSelected(String k_id, String k_name, int posion) {
		int i,j;
		System.out.println("id : " + k_id + "  name : " + k_name +"   posion: " + posion);
		System.out.println("propPrices" + properPrices.size());
		((ProperPrice)properPrices.get(posion)).setNewvalueId(k_id);
		((ProperPrice)properPrices.get(posion)).setNewvalueName(k_name);

		for(i = 0;i <properPrices.size() ; i++){
			((ProperPrice)properPrices.get(i)).setValueId(((ProperPrice)properPrices.get(i)).getNewvalueId());
			((ProperPrice)properPrices.get(i)).setValueName(((ProperPrice)properPrices.get(i)).getNewvalueName());
			System.out.println("proid : " + ((ProperPrice)properPrices.get(i)).getNewvalueId() + " provalue : " + ((ProperPrice)properPrices.get(i)).getNewvalueName());
		}
		// attr gets "name:value" items, stored through Arrays.toString. attrKey gets the value ids
		// in the same form, for example "[12, 34]".
		String[] attr = new String[properPrices.size()];
        String[] attrKey = new String[properPrices.size()];
        for(j = 0; j < properPrices.size(); j++){
			 attr[j] = ((ProperPrice)properPrices.get(j)).getPropName()+":" + ((ProperPrice)properPrices.get(j)).getValueName();
			 attrKey[j] = ((ProperPrice)properPrices.get(j)).getValueId();
     	}
		System.out.println(Arrays.toString(attr));
		System.out.println(Arrays.toString(attrKey));
		product.setAttr(Arrays.toString(attr));
		product.setAttrKey(Arrays.toString(attrKey));
		// If the chosen combination has no entry in the price table, getJSONObject throws before
		// any product field changes. The price and stock shown then stay as they were.
		try {
			updatePrice();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void bindData(){
        int height = DisplayUtil.scaleForWidth(app, 500);
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams)titleLayout.getLayoutParams();
        param.height = height;

        RelativeLayout.LayoutParams exitParam = (RelativeLayout.LayoutParams)exitButton.getLayoutParams();
		exitParam.width = exitParam.height = DisplayUtil.scaleForWidth(app, 60);

        int sidePadding = DisplayUtil.scaleForWidth(app, 30);
        int verticalPadding = DisplayUtil.scaleForWidth(app, 40);
        
        titleLayout.setPadding(sidePadding, verticalPadding, sidePadding, verticalPadding);
        exitButton.setOnClickListener(this);
        reductionButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        addToCartButton.setOnClickListener(this);
        buyNumsInput.addTextChangedListener(new BuyNumsWatcher(this));
        int i;
		try {
			// On a parse error the trace is printed and properPrices keeps its previous value,
			// which may come from an earlier dialog.
			properPrices = PropertyUtils.parsePrices(product.getProps(), product.getPrices());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
    	// buyCount starts at 0, and the setText below goes through the watcher added above. Text
    	// "1" with stock 10 sets buyCount to 1, while "0" or empty leaves it at 0.
    	buyCount = 0;
    	System.out.println("product.getbuynums : " + product.getBuyNums());
    	buyNumsInput.setText(product.getBuyNums());
    	// A quantity of "0" disables the field, so nothing can be typed into it.
    	if(buyNumsInput.getText().toString().trim().equals("0")){
    		buyNumsInput.setFocusable(false);
            buyNumsInput.setEnabled(false);
    	}
        Editable etext;
        etext = buyNumsInput.getText();
        if (etext instanceof Spannable) {
			System.out.println("text.length: " + etext.length());
			Selection.setSelection((Spannable) etext, etext.length());
		}

        inventoryView.setText("库存"+product.getStock()+"件");
        title.setText("商品名称："+product.getName());
        Log.d("-**-*-product.getName()-**-*-",	product.getName());
        // The first price shown is one unit's member price, whatever buyCount is.
        float price =Float.valueOf(product.getMemberPrice());
        if (mode == 5) {
            DecimalFormat df = new DecimalFormat("##0");
            String fs = df.format(price);
            priceView.setText(fs + "EP");
        } else {
            DecimalFormat df = new DecimalFormat("##0.00");
            String fs = df.format(price);
            priceView.setText(fs + "元");
        }

        String props = product.getProps();
        TextView textPropName;
        try {
			// Only the exact string "[]" counts as having no properties. Other text that is not a
			// JSON array makes the JSONArray constructor throw, and the catch below handles it.
			if("[]".equals(props)){
				textPropName = new TextView(context);
				textPropName.setText("该商品无可选信息");
				titleLayout.addView(textPropName);
			}else{
				JSONArray propArray = new JSONArray(props);
				for (i = 0; i < propArray.length(); i++) {
					JSONObject propObject = propArray.getJSONObject(i);
					String propName = propObject.getString("propname");
					textPropName = new TextView(context);
					textPropName.setText(propName);
					titleLayout.addView(textPropName);
					// Grid i is paired with properPrices entry i, so properPrices needs at least
					// as many entries as the props array. Each grid gets this dialog as its
					// TextIntCallback and shows three values per row.
					ProperGridView properGridView = new ProperGridView(context,i,this);
					properGridView.setNumColumns(3);
					properGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
					PropAdapter adapter = new PropAdapter(context, ((ProperPrice)PurchaseDialog.properPrices.get(i)).getProps());
					properGridView.setAdapter(adapter);
					titleLayout.addView(properGridView);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

    	this.show();
        
	}


	
	/**
	 * Looks up the chosen combination in the product's prices JSON, keyed by the string
	 * PropertyUtils builds from properPrices. It copies market_price, member_price, gift_ep,
	 * buy_ep and skus (as stock) into the product. The displayed total is buyCount times the new
	 * member price, e.g. 3 × "19.90" shows "59.70元", or "60EP" in mode 5. It throws JSONException
	 * when the key or a field is missing, and fields set before the failing one keep their new
	 * values.
	 */
	public void updatePrice() throws JSONException{
		String prices = product.getPrices();
		JSONObject priceObject = new JSONObject(prices) ;
		JSONObject object = priceObject.getJSONObject(PropertyUtils.buildPropertyString(properPrices, false, true)) ;
		product.setMarketPrice(object.getString("market_price")) ;
		product.setMemberPrice(object.getString("member_price")) ;
		product.setGiftEp(object.getString("gift_ep")) ;
		product.setBuyEp(object.getString("buy_ep")) ;
		product.setStock(object.getString("skus")) ;
		
		float price =  buyCount*Float.valueOf(product.getMemberPrice());
        if (mode == 5) {
            DecimalFormat df = new DecimalFormat("##0");
            String fs = df.format(price);
            priceView.setText(fs+"EP");
        } else {
            DecimalFormat df = new DecimalFormat("##0.00");
            String fs = df.format(price);
            priceView.setText(fs+"元");
        }
		inventoryView.setText("库存"+product.getStock()+"件") ;
		
	}


	/**
	 * Handles exit, minus, plus, add-to-cart and confirm. Minus and plus change buyCount by one
	 * and write it to the field, which also runs BuyNumsWatcher. The two cart actions pack the
	 * selection into params and hand it to the listener.
	 */
	@Override
	public void onClick(View v) {
		EditText buy_edit;
		Toast toast;
		JSONObject params = new JSONObject();
        JSONArray cart_props = new JSONArray();
        int i;
		switch(v.getId()){
		case R.id.exit:
			
			// Only notifies the listener; the dialog does not dismiss itself here.
			listener.onPurchaseDialogExit();
			break;
		case R.id.reduction: 
			// The minimum is 1. At buyCount 1, or 0 when the initial text was "0", a toast is
			// shown and nothing changes.
			if(buyCount > 1){
				buy_edit = buyNumsInput;
				buyCount--;
				buy_edit.setText(Integer.toString(buyCount));
				Editable etext = buy_edit.getText();
				if (etext instanceof Spannable) {
					
					System.out.println("text.length: " + etext.length());
					Selection.setSelection((Spannable) etext, etext.length());
				}
				product.setBuyNums(Integer.toString(buyCount));

				float price =buyCount*Float.valueOf(product.getMemberPrice());
                if (mode == 5) {
                    DecimalFormat df = new DecimalFormat("##0");
                    String fs = df.format(price);
                    priceView.setText(fs+"EP");
                } else {
                    DecimalFormat df = new DecimalFormat("##0.00");
                    String fs = df.format(price);
                    priceView.setText(fs+"元");
                }
			}else
			{
				toast=Toast.makeText(context, "数量不能小于1", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 100);
				toast.show();
			}
			break;
		
		case R.id.add:
			// Plus stops at 50 first and then at the stock. With stock 3 and buyCount 3 it toasts
			// and breaks without changing anything.
			if(buyCount<50){
				if(buyCount>=Integer.parseInt(product.getStock())) {
					toast=Toast.makeText(context, "没有库存了！", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 100);
					toast.show();
					break;
				}
			buyCount++;
			buy_edit = buyNumsInput;
			buy_edit.setText(Integer.toString(buyCount));
			Editable etext;
			etext = buy_edit.getText();
			if (etext instanceof Spannable) {
				System.out.println("text.length: " + etext.length());
				Selection.setSelection((Spannable) etext, etext.length());
			}

			product.setBuyNums(Integer.toString(buyCount));

			float price1 =buyCount*Float.valueOf(product.getMemberPrice());
            if (mode == 5) {
                DecimalFormat df = new DecimalFormat("##0");
                String fs = df.format(price1);
                priceView.setText(fs+"EP");
            } else {
                DecimalFormat df = new DecimalFormat("##0.00");
                String fs = df.format(price1);
                priceView.setText(fs+"元");
            }
			}else{
				toast=Toast.makeText(context, "单件商品购买数量不能超过50件", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 100);
				toast.show();
			}
			break;
			/*加入数量到购物车*/
		case R.id.add_btn:
			
            for(int i1 = 0;i1 <properPrices.size() ;i1++){
                System.out.println(((ProperPrice)properPrices.get(i1)).getValueName()  + " /n " + "----------------" + ((ProperPrice)properPrices.get(i1)).getValueId());

            }
            String[] attr = new String[properPrices.size()];
            String[] attrKey = new String[properPrices.size()];
            String[] k_id_num = new String[properPrices.size()];
            String[] k_title = new String[properPrices.size()];
            String[] v_id_num = new String[properPrices.size()];
            String[] v_title = new String[properPrices.size()];

            // Here attr joins property name and value with no separator, unlike the "name:value"
            // form onTextSelected stores. The other arrays hold ids and titles per property in
            // properPrices order.
            for(i = 0; i < properPrices.size(); i++){
	           	attr[i] = ((ProperPrice)properPrices.get(i)).getPropName()+((ProperPrice)properPrices.get(i)).getValueName();
	           	attrKey[i] =  ((ProperPrice)properPrices.get(i)).getValueId();
	           	k_id_num[i] = ((ProperPrice)properPrices.get(i)).getPropId();
	           	k_title[i] = ((ProperPrice)properPrices.get(i)).getPropName();
	           	v_id_num[i] = ((ProperPrice)properPrices.get(i)).getValueId();
	           	v_title[i] = ((ProperPrice)properPrices.get(i)).getValueName();
	           	System.out.println("attr[i]: " + attr[i]);
	        	System.out.println("attrKey[i] : " + attrKey[i]);
	     	}
	        // params holds cartId, buyNums and an attr array with one {k_id, k_title, v_id,
	        // v_title} object per property. A JSONException leaves it partly filled, and the click
	        // still carries on.
	        try {
				params.put("cartId", product.getId());
				params.put("buyNums", product.getBuyNums());
				System.out.println("cart_props: " + properPrices.size());
				for(i = 0; i < properPrices.size(); i++){
					JSONObject cart_prop = new JSONObject();
					cart_prop.put("k_id", ((ProperPrice)properPrices.get(i)).getPropId());
					cart_prop.put("k_title", ((ProperPrice)properPrices.get(i)).getPropName());
					cart_prop.put("v_id", ((ProperPrice)properPrices.get(i)).getValueId());
					cart_prop.put("v_title", ((ProperPrice)properPrices.get(i)).getValueName());
					System.out.println("k_id :" + ((ProperPrice)properPrices.get(i)).getPropId() + "  k_title :"+
							((ProperPrice)properPrices.get(i)).getPropName() + " v_id" + ((ProperPrice)properPrices.get(i)).getValueId()+ 
							"v_title :" + ((ProperPrice)properPrices.get(i)).getValueName());
					cart_props.put(i, cart_prop);
				}
				params.put("attr", cart_props);
			} catch (JSONException e) {
				e.printStackTrace();
			}

            product.setK_id(Arrays.toString(k_id_num));
            product.setK_name(Arrays.toString(k_title));
            product.setV_id(Arrays.toString(v_id_num));
            product.setV_name(Arrays.toString(v_title));
			product.setAttr(Arrays.toString(attr));
			product.setAttrKey(Arrays.toString(attrKey));
			// Reloads price and stock for the selection. If this fails and there is at least one
			// property, a toast is shown and the click stops before the listener is called. With
			// an empty properPrices the listener is still called.
			try {
				updatePrice();
			} catch (JSONException e) {
				e.printStackTrace();
				if (!properPrices.isEmpty()) {
					toast=Toast.makeText(context, "所选规格暂不可购买", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 100);
					toast.show();
					break;
				}
			}	
			listener.onProductUpdated(product,properPrices,params);
			break;
			
			
		// In mode 2 this button is the add-to-cart action. It passes null params and skips the
		// quantity check and the attribute fields.
		case R.id.action_sure:
            if(mode ==2){
                listener.onProductUpdated(product,properPrices,null);
                break;
            }
			// Only an empty field or exactly "0" is refused here.
			if(buyNumsInput.getText().toString().equals("") || buyNumsInput.getText().toString().equals("0")){
				toast=Toast.makeText(context, "购买数量至少为1件", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 100);
				toast.show();
			}else{
                for(int i1 = 0;i1 <properPrices.size() ;i1++){
                    System.out.println(((ProperPrice)properPrices.get(i1)).getValueName()  + " /n " + "----------------" + ((ProperPrice)properPrices.get(i1)).getValueId());

                }
                String[] attr1 = new String[properPrices.size()];
		        String[] attrKey1 = new String[properPrices.size()];
                String[] k_id_num1 = new String[properPrices.size()];
                String[] k_title1 = new String[properPrices.size()];
                String[] v_id_num1 = new String[properPrices.size()];
                String[] v_title1 = new String[properPrices.size()];

                for(i = 0; i < properPrices.size(); i++){
		           	attr1[i] = ((ProperPrice)properPrices.get(i)).getPropName()+((ProperPrice)properPrices.get(i)).getValueName();
		           	attrKey1[i] =  ((ProperPrice)properPrices.get(i)).getValueId();
		           	k_id_num1[i] = ((ProperPrice)properPrices.get(i)).getPropId();
		           	k_title1[i] = ((ProperPrice)properPrices.get(i)).getPropName();
		           	v_id_num1[i] = ((ProperPrice)properPrices.get(i)).getValueId();
		           	v_title1[i] = ((ProperPrice)properPrices.get(i)).getValueName();
		           	System.out.println("attr[i]: " + attr1[i]);
		        	System.out.println("attrKey[i] : " + attrKey1[i]);
		     	}
		        try {
					params.put("cartId", product.getId());
					params.put("buyNums", product.getBuyNums());
					System.out.println("cart_props: " + properPrices.size());
					for(i = 0; i < properPrices.size(); i++){
						JSONObject cart_prop = new JSONObject();
						cart_prop.put("k_id", ((ProperPrice)properPrices.get(i)).getPropId());
						cart_prop.put("k_title", ((ProperPrice)properPrices.get(i)).getPropName());
						cart_prop.put("v_id", ((ProperPrice)properPrices.get(i)).getValueId());
						cart_prop.put("v_title", ((ProperPrice)properPrices.get(i)).getValueName());
						System.out.println("k_id :" + ((ProperPrice)properPrices.get(i)).getPropId() + "  k_title :"+
								((ProperPrice)properPrices.get(i)).getPropName() + " v_id" + ((ProperPrice)properPrices.get(i)).getValueId()+ 
								"v_title :" + ((ProperPrice)properPrices.get(i)).getValueName());
						cart_props.put(i, cart_prop);
					}
					params.put("attr", cart_props);
				} catch (JSONException e) {
					e.printStackTrace();
				}


				product.setK_id(Arrays.toString(k_id_num1));
                product.setK_name(Arrays.toString(k_title1));
                product.setV_id(Arrays.toString(v_id_num1));
                product.setV_name(Arrays.toString(v_title1));
				product.setAttr(Arrays.toString(attr1));
				product.setAttrKey(Arrays.toString(attrKey1));
				try {
					updatePrice();
				} catch (JSONException e) {
					e.printStackTrace();
					if (!properPrices.isEmpty()) {
						toast=Toast.makeText(context, "所选规格暂不可购买", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 100);
						toast.show();
						break;
					}
				}	
			
				// Uses the same packing and price check as add-to-cart, but the result goes to
				// onProductLoaded rather than onProductUpdated.
				listener.onProductLoaded(product,properPrices,params);
			}
			break;

		}
		
	}

	/** The chosen specs as a note for the order, e.g. "[Color:Red, Size:L]". */
	public String getRemark() {
		// Returns whatever attr was last stored. onTextSelected writes it with a colon between
		// name and value, while the add-to-cart and confirm clicks write it without one.
		return product.getAttr();
	}

}
