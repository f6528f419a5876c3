/*
 * Shows the signed-in member's profile, balance and points, and sends taps on its menu rows to
 * other screens. onCreateView inflates the layout, and initViews sizes the views with
 * DisplayUtil.scaleForWidth and wires their clicks. onStart and onHiddenChanged then call
 * requestUserInfo, whose reply arrives in onResponse with request code 0. That reply either fills
 * the logged-in header or, on code "-2", clears stored preferences and opens the login screen; in
 * both cases a follow-up request is sent with userInfoHandler. The static loginRequested flag, set
 * by startLogin, stops onStart from creating handlers or requesting again while it is nonzero.
 */
package com.bravenia.cc.bravenia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bravenia.app.DHApplication;
import com.bravenia.app.DHFragment;
import com.bravenia.app.R;
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.http.HttpHelper;
import com.bravenia.cc.ui.RoundImageView;
import com.bravenia.cc.view.Item_Dh;
import com.zxing.activity.CaptureActivity;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class Bravenia_Fragment extends DHFragment implements View.OnClickListener {

	private View rootView;
	private LinearLayout userInfoLayout, wiftLayout;
	private ScrollView contentScroll;
	private RelativeLayout noNetworkLayout;
	private Button retryButton;
	/**
	 * Created in initViews with the activity context, and used in onResponse to load the avatar
	 * URL into avatarImage.
	 */
	private com.bravenia.cc.imageservice.ImageFetcher imageLoader;
	/**
	 * Passed to the follow-up request in onResponse case 0. It is assigned only in initHandlers,
	 * which onStart calls only while loginRequested is 0.
	 */
	private Handler userInfoHandler;
	private LinearLayout loggedOutLayout;
	private RelativeLayout loggedInLayout;
	private RoundImageView avatarImage;
	private ImageView enterArrow;
	TextView nameText, bindMobileText, bindCardText;
	private TextView advanceText, integralText, editText;
	private LinearLayout moneyLayout, integralLayout;
	private Button quitButton, loginButton;
	private Item_Dh payItem, orderItem, activityItem, collectItem,
			addressItem, passwordItem, qrCodeItem, settingItem;
	private View spacerView, dividerLine;
	/**
	 * Static, so every instance of this fragment shares it. startLogin sets it to 1, and onStart
	 * skips its handler setup and profile request while it is nonzero.
	 */
	public static int loginRequested = 0;
	/**
	 * Holds the last "datalist" string of a request-code 3 reply, which is shown in bindMobileText
	 * whatever the reply code was.
	 */
	private String bindResult;
	RelativeLayout bindMobileLayout;
	RelativeLayout bindMemberLayout;
	private ImageView bindMobileIcon, bindMemberIcon, bindMobileArrow,
			bindCardArrow;
	/**
	 * Set to getActivity() in onCreateView before initViews runs, so every method here that builds
	 * intents or toasts depends on onCreateView having run first.
	 */
	Context activityContext;
	Handler ecardStatusHandler;
	DHApplication application;
	/**
	 * mobileBound becomes 1 when a request-code 3 reply has code "1", and cardBound when a
	 * request-code 4 reply does; nothing here sets either back to 0.
	 */
	int mobileBound;
	int cardBound;
	

	/**
	 * Looks up every view, resizes it relative to the screen width and registers click listeners.
	 * It reads rootView, activityContext and application, so onCreateView must set those first.
	 * Sizes are design-unit values passed through DisplayUtil.scaleForWidth, for example 215 for
	 * the logged-in header height and 130 for the avatar side.
	 */
	private void initViews() {
		userInfoLayout = (LinearLayout) rootView
				.findViewById(R.id.bravenia_linear);
		wiftLayout = (LinearLayout) rootView
				.findViewById(R.id.linear_wift);
		contentScroll = (ScrollView) rootView
				.findViewById(R.id.scroll_bravenia);
		noNetworkLayout = (RelativeLayout) rootView
				.findViewById(R.id.classs_bravenia);
		retryButton = (Button) rootView.findViewById(R.id.btn_bravenia);
		imageLoader = new com.bravenia.cc.imageservice.ImageFetcher(
				activityContext);
		loggedOutLayout = (LinearLayout) rootView
				.findViewById(R.id.bravenia_ll_unlog);
		loggedInLayout = (RelativeLayout) rootView
				.findViewById(R.id.bravenia_rl_login);
		// The cast requires the header's parent in the layout to be a LinearLayout; any other
		// parent type makes this line throw ClassCastException.
		LinearLayout.LayoutParams braveniaRlloginParams = (LinearLayout.LayoutParams) loggedInLayout
				.getLayoutParams();
		braveniaRlloginParams.height = DisplayUtil.scaleForWidth(application, 215);
		avatarImage = (RoundImageView) rootView
				.findViewById(R.id.bravenia_roundImage_photo);
		RelativeLayout.LayoutParams avatarImageParams = (RelativeLayout.LayoutParams) avatarImage
				.getLayoutParams();
		// Width and height are given one shared value so the round avatar stays square.
		avatarImageParams.height = avatarImageParams.width = DisplayUtil
				.scaleForWidth(application, 130);
		enterArrow = (ImageView) rootView.findViewById(R.id.bravenia_enter);
		RelativeLayout.LayoutParams enterParams = (RelativeLayout.LayoutParams) enterArrow
				.getLayoutParams();
		enterParams.rightMargin = DisplayUtil.scaleForWidth(application, 30);
		enterParams.width = DisplayUtil.scaleForWidth(application, 15);
		enterParams.height = DisplayUtil.scaleForWidth(application, 25);
		nameText = (TextView) rootView.findViewById(R.id.bravenia_tv_name);
		advanceText = (TextView) rootView.findViewById(R.id.bravenia_tv_advance);
		integralText = (TextView) rootView
				.findViewById(R.id.bravenia_tv_integral);
		moneyLayout = (LinearLayout) rootView
				.findViewById(R.id.bravenia_layout_money);
		integralLayout = (LinearLayout) rootView
				.findViewById(R.id.bravenia_layout_integral);
		payItem = ((Item_Dh) rootView
				.findViewById(R.id.bravenia_ll_advancepoint_pay));
		payItem.setIconText(R.drawable.bravenia_ll_advancepoint_pay,
				R.string.bravenia_advancepoint_pay);
		LinearLayout.LayoutParams payParams = (LinearLayout.LayoutParams) payItem
				.getLayoutParams();
		// This same params object is later handed to setLayoutParams of the activity, password,
		// QR-code and setting rows, so all five rows share its 20-unit top margin, and a change to
		// payParams affects every one of them.
		payParams.topMargin = DisplayUtil.scaleForWidth(application, 20);
		orderItem = ((Item_Dh) rootView
				.findViewById(R.id.bravenia_ll_myorder));
		orderItem.setIconText(R.drawable.bravenia_ll_myorder, R.string.bravenia_order);
		orderItem.hideDivider();
		activityItem = ((Item_Dh) rootView
				.findViewById(R.id.bravenia_ll_myactivity));
		activityItem.setIconText(R.drawable.bravenia_ll_myactivity,
				R.string.bravenia_myactivity);
		activityItem.setLayoutParams(payParams);
		collectItem = ((Item_Dh) rootView
				.findViewById(R.id.bravenia_ll_mycollect));
		collectItem.setIconText(R.drawable.bravenia_ll_mycollect,
				R.string.bravenia_collect);
		addressItem = ((Item_Dh) rootView
				.findViewById(R.id.bravenia_ll_myaddress));
		addressItem.setIconText(R.drawable.bravenia_ll_myaddress,
				R.string.bravenia_myaddress);
		addressItem.hideDivider();
		passwordItem = ((Item_Dh) rootView
				.findViewById(R.id.bravenia_ll_modifypass));
		passwordItem.setIconText(R.drawable.bravenia_ll_modifypass,
				R.string.bravenia_modifypass);
		passwordItem.setLayoutParams(payParams);
		passwordItem.hideDivider();
		qrCodeItem = ((Item_Dh) rootView
				.findViewById(R.id.bravenia_ll_two_code));
		qrCodeItem.setIconText(R.drawable.bravenia_ll_two_code,
				R.string.bravenia_twocode);
		qrCodeItem.setLayoutParams(payParams);
		qrCodeItem.hideDivider();
		settingItem = ((Item_Dh) rootView
				.findViewById(R.id.bravenia_ll_setting));
		settingItem.setIconText(R.drawable.bravenia_ll_setting,
				R.string.bravenia_setting);
		settingItem.hideDivider();
		settingItem.setLayoutParams(payParams);
		// Only the header uses a separate listener class; every row and button registered below is
		// handled by this fragment's onClick, which switches on the view id.
		loggedInLayout
				.setOnClickListener(new MemberCenterClickListener(this));
		editText = (TextView) rootView.findViewById(R.id.bravenia_tv_edit);
		loginButton = (Button) rootView.findViewById(R.id.bravenia_btn_login);
		quitButton = (Button) rootView.findViewById(R.id.bravenia_btn_quit);
		spacerView = rootView.findViewById(R.id.bravenia_views);
		spacerView.getLayoutParams().height = DisplayUtil.scaleForWidth(
				application, 20);
		bindMobileLayout = (RelativeLayout) rootView
				.findViewById(R.id.bravenia_ll_bindmobiless);
		bindMemberLayout = (RelativeLayout) rootView
				.findViewById(R.id.bravenia_ll_bindmember);
		bindMobileLayout.getLayoutParams().height = DisplayUtil
				.scaleForWidth(application, 90);
		bindMemberLayout.getLayoutParams().height = DisplayUtil
				.scaleForWidth(application, 90);
		bindMobileIcon = (ImageView) rootView.findViewById(R.id.bravenia_ll_imge);
		bindMobileIcon.getLayoutParams().width = DisplayUtil.scaleForWidth(
				application, 50);
		bindMobileIcon.getLayoutParams().height = DisplayUtil.scaleForWidth(
				application, 50);
		bindMemberIcon = (ImageView) rootView
				.findViewById(R.id.bravenia_ll_imges);
		bindMemberIcon.getLayoutParams().width = DisplayUtil.scaleForWidth(
				application, 50);
		bindMemberIcon.getLayoutParams().height = DisplayUtil.scaleForWidth(
				application, 50);
		bindMobileText = (TextView) rootView.findViewById(R.id.bravenia_ll_rlTv);
		bindCardText = (TextView) rootView.findViewById(R.id.bravenia_rlTv);
		bindMobileArrow = (ImageView) rootView
				.findViewById(R.id.bravenia_ll_rlIv);
		bindMobileArrow.getLayoutParams().width = DisplayUtil.scaleForWidth(
				application, 15);
		bindMobileArrow.getLayoutParams().height = DisplayUtil.scaleForWidth(
				application, 25);
		bindCardArrow = (ImageView) rootView
				.findViewById(R.id.bravenia_ll_rlIvs);
		bindCardArrow.getLayoutParams().width = DisplayUtil.scaleForWidth(
				application, 15);
		bindCardArrow.getLayoutParams().height = DisplayUtil.scaleForWidth(
				application, 25);
		View bindMobileVerticalLeft = rootView
				.findViewById(R.id.bravenia_ll_v1);
		View bindMobileVerticalMid = rootView
				.findViewById(R.id.bravenia_ll_v2);
		View bindMobileVerticalRight = rootView
				.findViewById(R.id.bravenia_ll_v3);
		View bindCardVerticalLeft = rootView.findViewById(R.id.bravenia_v1);
		View bindCardVerticalMid = rootView.findViewById(R.id.bravenia_v2);
		View bindCardVerticalRight = rootView.findViewById(R.id.bravenia_v3);
		// Both binding rows use the same spacer widths (20, 5 and 10 units) so their icons and
		// text line up.
		bindMobileVerticalLeft.getLayoutParams().width = DisplayUtil.scaleForWidth(
				application, 20);
		bindMobileVerticalMid.getLayoutParams().width = DisplayUtil.scaleForWidth(
				application, 5);
		bindMobileVerticalRight.getLayoutParams().width = DisplayUtil.scaleForWidth(
				application, 10);
		bindCardVerticalLeft.getLayoutParams().width = DisplayUtil.scaleForWidth(
				application, 20);
		bindCardVerticalMid.getLayoutParams().width = DisplayUtil.scaleForWidth(
				application, 5);
		bindCardVerticalRight.getLayoutParams().width = DisplayUtil.scaleForWidth(
				application, 10);
		dividerLine = rootView.findViewById(R.id.bravenia_wire);
		dividerLine.getLayoutParams().height = DisplayUtil.scaleForWidth(
				application, 1);
		moneyLayout.setOnClickListener(this);
		integralLayout.setOnClickListener(this);
		payItem.setOnClickListener(this);
		orderItem.setOnClickListener(this);
		qrCodeItem.setOnClickListener(this);
		activityItem.setOnClickListener(this);
		collectItem.setOnClickListener(this);
		passwordItem.setOnClickListener(this);
		addressItem.setOnClickListener(this);
		settingItem.setOnClickListener(this);
		editText.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		quitButton.setOnClickListener(this);
		
		// This first network check only toggles between the content and the no-network panel; the
		// profile itself is requested later from onStart.
		if (com.bravenia.cc.util.NetworkUtil.isNetworkAvailable(getActivity())) {
			noNetworkLayout.setVisibility(View.GONE);
			contentScroll.setVisibility(View.VISIBLE);
		} else {
			contentScroll.setVisibility(View.GONE);
			noNetworkLayout.setVisibility(View.VISIBLE);
			Toast.makeText(activityContext, "当前没有可用网络！", Toast.LENGTH_SHORT)
					.show();
		}
		// Retry clicks go to RefreshClickListener, which is given this fragment.
		retryButton.setOnClickListener(new RefreshClickListener(this));
	}

	/**
	 * Clears every key in the application's shared preferences, not just login fields. commit
	 * writes synchronously, so the store is empty before a following startLogin runs.
	 */
	private void clearLoginData() {
		SharedPreferences.Editor settingStore = this.application.getPreferences().edit();
		settingStore.clear();
		settingStore.commit();
	}

	/**
	 * Repeats the network check from initViews but also requests the profile when a network is
	 * available, and uses a long toast when none is.
	 */
	final void refreshData() {
		if (com.bravenia.cc.util.NetworkUtil.isNetworkAvailable(getActivity())) {
			requestUserInfo();
			noNetworkLayout.setVisibility(View.GONE);
			contentScroll.setVisibility(View.VISIBLE);
		} else {
			contentScroll.setVisibility(View.GONE);
			noNetworkLayout.setVisibility(View.VISIBLE);
			Toast.makeText(activityContext, "当前没有可用网络！", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Creates both handlers anew on each call; onStart calls this only while loginRequested is 0.
	 */
	private void initHandlers() {
		this.userInfoHandler = new CardStatusHandler(this);
		this.ecardStatusHandler = new EcardStatusHandler(this);
	}

	/**
	 * Dispatches replies by request code: 0 is the profile from requestUserInfo, 3 the
	 * mobile-binding status and 4 the card-binding status. A missing key makes getString throw
	 * JSONException out of this method.
	 */
	@Override
	public void onResponse(JSONObject json, String code, int requestCode)
			throws JSONException {
		switch (requestCode) {
		case 0: {
			// Code "1" means a valid profile, so the header switches from the logged-out panel to
			// the logged-in one and fills in name, balance and points.
			if (code.equals("1")) {
				userInfoLayout.setVisibility(View.VISIBLE);
				JSONObject localJSONObject;
				localJSONObject = json.getJSONObject("datalist");
				loggedOutLayout.setVisibility(View.GONE);
				loggedInLayout.setVisibility(View.VISIBLE);
				quitButton.setVisibility(View.VISIBLE);
				imageLoader.displayImage(localJSONObject.getString("avatar"),
						activityContext, avatarImage);
				this.nameText.setText(localJSONObject.getString("name"));
				// The deposit string is parsed as a float and shown with two decimals, e.g. "12.5"
				// becomes "12.50" and "0" becomes "0.00"; a non-numeric string throws
				// NumberFormatException.
				float f = Float.valueOf(localJSONObject.getString("deposit"))
						.floatValue();
				DecimalFormat localDecimalFormat = new DecimalFormat(
						"##0.00");
				String str = localDecimalFormat.format(f);
				this.advanceText.setText(str);
				this.integralText.setText(localJSONObject.getString("point"));
				this.application.isNetworkAvailable();
			}
			// Code "-2" wipes stored preferences, opens the login screen and resets the header to
			// its logged-out state, with "..." placeholders for balance and points.
			if (code.equals("-2")) {
				userInfoLayout.setVisibility(View.GONE);
				clearLoginData();
				startLogin();
				loggedOutLayout.setVisibility(View.VISIBLE);
				loggedInLayout.setVisibility(View.GONE);
				quitButton.setVisibility(View.GONE);
				advanceText.setText("...");
				integralText.setText("...");
			}
			// Runs after every code-0 reply, whatever its code, sending a getMobileUrl request
			// through HttpHelper with userInfoHandler rather than this method as the receiver.
			HttpHelper.startRequestWithContext(application,
					ApiUrls.getMobileUrl, 1, userInfoHandler,
					activityContext, new String[0]);
			return;
		}
		case 3:
			bindResult = json.getString("datalist");
			// On code "1" the mobile is marked bound; any other code opens BindMobile_Activity.
			// The server's datalist text is shown either way.
			if (code.equals("1")) {
				mobileBound = 1;
				bindMobileText.setText(bindResult);
			} else {
				Intent intent = new Intent(activityContext,
						BindMobile_Activity.class);
				startActivity(intent);
				bindMobileText.setText(bindResult);
			}
			break;
		case 4:
			String cardResult = json.getString("datalist");
			// Same pattern as case 3: code "1" marks the card bound, any other code opens
			// BindBraveniaCard_Activity, and the datalist text is shown in both cases.
			if (code.equals("1")) {
				cardBound = 1;
				bindCardText.setText(cardResult);
			} else {
				Intent intent1 = new Intent(activityContext,
						BindBraveniaCard_Activity.class);
				startActivity(intent1);
				bindCardText.setText(cardResult);
			}
		default:
			return;
		}

	}

	/**
	 * Sets the static loginRequested flag before starting Login_Activity with request code 2. The
	 * start goes through the host activity rather than through this fragment.
	 */
	public void startLogin() {
		Intent intent = new Intent(activityContext, Login_Activity.class);
		loginRequested = 1;
		getActivity().startActivityForResult(intent, 2);
	}

	/**
	 * Asks the base class to fetch minInfoUrl; the last argument 0 matches the case 0 branch of
	 * onResponse that handles the profile reply.
	 */
	public void requestUserInfo() {
		super.request(ApiUrls.minInfoUrl, 1, activityContext, 0);
	}

	/**
	 * Only request code 0 that returns RESULT_OK is treated as a scan result; 4 from the address
	 * screen is ignored. The returned intent must carry extras, and the "result" string is forwarded
	 * to BarCodePay_Activity.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
			String result = intent.getExtras().getString("result");
			Intent intent2 = new Intent(activityContext,
					BarCodePay_Activity.class);
			intent2.putExtra("result", result);
			startActivity(intent2);
		}
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		// Each case opens one screen. The money and points tiles open the same list screen and
		// differ only by the "style" extra: "1" for money and "2" for points.
		switch (view.getId()) {
		default:
			return;
		// Login and quit act the same: both clear every stored preference before opening the login
		// screen.
		case R.id.bravenia_btn_login:
			clearLoginData();
			startLogin();
			return;
		case R.id.bravenia_tv_edit:
			intent = new Intent(activityContext, Member_Activity.class);
			startActivity(intent);
			return;
		case R.id.bravenia_layout_money:
			intent = new Intent(activityContext,
					MoneyAndIntegralList_Activity.class);
			intent.putExtra("style", "1");
			startActivity(intent);
			return;
		case R.id.bravenia_layout_integral:
			intent = new Intent(activityContext,
					MoneyAndIntegralList_Activity.class);
			intent.putExtra("style", "2");
			startActivity(intent);
			return;
		case R.id.bravenia_ll_advancepoint_pay:
			intent = new Intent(activityContext,
					PayRechargeActivity.class);
			startActivity(intent);
			return;
		case R.id.bravenia_ll_myorder:
			intent = new Intent(activityContext, Myorder.class);
			intent.putExtra("style", "1");
			startActivity(intent);
			return;
		case R.id.bravenia_ll_myactivity:
			intent = new Intent(activityContext,
					Myactivity_Activity.class);
			startActivity(intent);
			return;
		case R.id.bravenia_ll_mycollect:
			intent = new Intent(activityContext,
					CollectTab_Activity.class);
			startActivity(intent);
			return;
		case R.id.bravenia_ll_myaddress:
			intent = new Intent(activityContext,
					AddressManage_Activity.class);
			startActivityForResult(intent, 4);
			return;
		case R.id.bravenia_ll_modifypass:
			intent = new Intent(activityContext, ModifyPass_Activity.class);
			startActivity(intent);
			return;
		case R.id.bravenia_ll_two_code:
			intent = new Intent(activityContext,
					CaptureActivity.class);
			// Request code 0 ties the scanner's reply to the branch in onActivityResult that
			// forwards it to BarCodePay_Activity.
			startActivityForResult(intent, 0);
			return;
		case R.id.bravenia_ll_setting:
			intent = new Intent(activityContext, Setting_Activity.class);
			startActivity(intent);
			return;
		case R.id.bravenia_btn_quit:
			clearLoginData();
			startLogin();
			return;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so layout params on the layout's root element are not resolved
		// against a container.
		this.rootView = inflater.inflate(R.layout.activity_bravenia, null);
		// The context and application must be set before initViews, which uses them for sizing,
		// the image loader and toasts.
		activityContext = getActivity();
		this.application = ((DHApplication) this.activityContext
				.getApplicationContext());
		initViews();
		return this.rootView;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Each time the fragment is shown again, the profile is reloaded, or a short toast reports
		// that no network is available.
		if (!hidden) {
			if (com.bravenia.cc.util.NetworkUtil.isNetworkAvailable(getActivity())) {
				requestUserInfo();
			} else {
				Toast.makeText(activityContext, "当前没有可用网络！", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// While a login started by startLogin is pending, loginRequested is nonzero and both the
		// handler creation and the profile request are skipped.
		if (loginRequested == 0) {
			initHandlers();
			if (com.bravenia.cc.util.NetworkUtil.isNetworkAvailable(getActivity())) {
				requestUserInfo();
			} else {
				Toast.makeText(activityContext, "当前没有可用网络！", Toast.LENGTH_SHORT).show();
			}
		}
	}

}
