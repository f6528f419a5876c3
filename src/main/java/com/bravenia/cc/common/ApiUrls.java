/*
 * Holds the back-end endpoint addresses as string fields: one absolute root in baseUrl, two other
 * absolute addresses, and many relative paths. Nothing here builds or sends a request; other code
 * reads the fields. Every field is public, static and not final, so an assignment anywhere in the
 * process changes the value that all later readers see. Apart from biddingListSuffix, the relative
 * paths start without a slash while baseUrl ends with one, so joining the two by plain
 * concatenation gives exactly one separator.
 */
package com.bravenia.cc.common;

/**
 * Declares no instance members, so all use goes through its static fields.
 */
public class ApiUrls {

	/**
	 * Root for the relative paths below. Changing it moves every address built from it, but not
	 * wapChoujiangUrl or kuaidiQueryUrl. Those two are complete addresses of their own and must
	 * not be prefixed with it.
	 */
	public static String baseUrl = "http://m.mall.example/";

	/**
	 * Points at a different host than baseUrl and already ends with a slash, so it stands alone
	 * rather than being appended to baseUrl.
	 */
	public static String wapChoujiangUrl = "http://wap.mall.example/mActive/choujiang/";

	/**
	 * Prefixes are not uniform: some paths start with V2/ and others with v2/, and the same words
	 * appear in different letter case elsewhere. Java string comparison is case-sensitive, so
	 * match and edit these values with their exact case.
	 */
	public static String indexUrl = "V2/Index";

	public static String chooseCityUrl = "index/chooseCity";

	/**
	 * A trailing slash, as here, leaves the path open, so text appended by a caller forms a new
	 * path segment. Paths without one, such as chooseCityUrl above, join straight onto any
	 * appended text.
	 */
	public static String shopListUrl = "ShopList/";

	public static String activeListUrl = "ActiveList/";

	public static String brandProductUrl = "BrandProduct/";

	public static String appLoginUrl = "Member/appLogin";

	public static String minInfoUrl = "Member/mininfo";

	public static String accountUrl = "Account/";

	public static String thirdCategoryUrl = "ThirdCategory/";

	public static String filterShopListUrl = "filter/list/shop";

	public static String shopProductListUrl = "ShopProductList/";

	public static String expressListUrl = "order/express/list";

	public static String logoutUrl = "member/logout/";

	public static String registUrl = "member/regist";

	public static String memberInfoUrl = "Member/Memberinfo";

	public static String editInfoUrl = "Member/editinfo";

	public static String upImageUrl = "Member/upImage";

	public static String favoriteListUrl = "member/list/favorite/";

	public static String editFavoriteUrl = "member/edit/favorite/";

	public static String addFavoriteUrl = "Favorite/Add";

	public static String resetPasswordUrl = "Member/PassWord/Reset";

	public static String editPasswordUrl = "Member/PassWord/Edit";
	
	public static String sendSafeCodeUrl = "Safe/SendCode/";
	
	
	public static String sendEmailAuthCodeUrl ="safe/authCode/send/email/";
	
	public static String checkMobileUrl ="safe/checkMobile/";
	
	public static String authCodeUrl = "Safe/authCode/";
	
	
	/**
	 * These three share the safe/validate/ prefix and differ only in their last segment, and each
	 * ends with a slash.
	 */
	public static String validateResetPasswordUrl = "safe/validate/resetPassword/";
	public static String validateUpdateMobileUrl =  "safe/validate/updateMobile/";
	public static String validateUpdateEmailUrl =  "safe/validate/updateEmail/";
	
	
	
	
	
	

	public static String addressListUrl = "Member/address/list/";

	public static String editAddressUrl = "Member/address/edit";
	
	public static String addAddressUrl = "Member/address/add";

	/**
	 * 添加地址并返回地址的id
	 */
	public static String addAddressBackIdUrl = "Member/address/addbackid";

	public static String productUrl = "product/";

	public static String actProInfoUrl = "ActProInfo/";

	public static String proPriceUrl = "Proprice/";

	/**
	 * This is the only cart path with a V2/ prefix; the other ShopCart paths have none.
	 */
	public static String addToCartUrl = "V2/ShopCart/add";

	public static String cartListUrl = "ShopCart/list/";

	public static String editCartUrl = "ShopCart/Edit";

	public static String deleteCartUrl = "ShopCart/delete/";

	public static String duobaoBiddingUrl = "Active/DuobaoBidding";

	public static String biddingListUrl = "Active/Bidding/List/";

	public static String payTypeListUrl = "pay/typeList";

	public static String orderListUrl = "Order/list/";

	public static String cancelOrderUrl = "Order/cancel/";

	public static String deleteOrderUrl = "Order/delete/";

	/**
	 * Differs from orderAddFromProductUrl only in letter case, and orderAddFromProductUrl2 adds a
	 * v2/ prefix to that one. The three fields are independent, so reassigning one leaves the
	 * others as they are.
	 */
	public static String addOrderByProductUrl = "order/addFromProduct";

	public static String paymentMoneyUrl = "Pay/Paymentmoney/";

	public static String payOrderUrl = "Pay/PayOrder_Bravenia/";

	/**
	 * This pair, like the auction pair below, differs only in the 1 or 2 segment before the
	 * trailing slash.
	 */
	public static String pointListUrl1 = "active/point/list/1/";

	public static String pointListUrl2 = "active/point/list/2/";

	public static String auctionListUrl1 = "active/auction/list/1/";

	public static String auctionListUrl2 = "active/auction/list/2/";

	public static String alipayFormUrl = "Pay/Alipayform/";

	public static String checkPayPasswordUrl = "pay/password/check";

	/**
	 * 夺宝列表地址的拼接后缀
	 */
	public static String biddingListSuffix = "/bidding/list/";
	/**
	 * 提交订单，在购物车提交订单
	 */
	public static String addOrderFromCartUrl = "Order/AddFromCart";
	public static String orderAddFromProductUrl = "Order/AddFromProduct";

	public static String expressUrl = "Order/express";

	/**
	 * 获取用户的夺宝币和积分
	 */
	public static String moneyPointUrl = "Member/moneypoint";

	/**
	 * 判断是否有支付密码
	 */
	public static String hasPayPassUrl = "Pay/IfHasPayPass";

	/**
	 * 获取支付信息
	 */
	public static String appPayInfoUrl = "Pay/apppayinfo/";

	/**
	 * 提交支付
	 */
	public static String appPayUrl = "Pay/apppay";

	public static String checkLoginUrl = "Member/CheckLogin";

	/**
	 * Not the same path as chooseCityUrl, which has an index/ segment and different letter case.
	 */
	public static String chooseCityPath = "ChooseCity";

	public static String cityAreaUrl = "CityArea/";

	public static String searchShopUrl = "SearchShop/";

	public static String payActiveUrl = "Pay/Active/";

	public static String favoriteIsExistUrl = "Favorite/IsExist/";

	public static String deleteFavoriteUrl = "Favorite/delete/";

	/**
	 * Same path as deleteFavoriteUrl with a v2/ prefix added in front.
	 */
	public static String deleteFavoriteUrl2 = "v2/Favorite/delete/";

	public static String favoriteProductUrl = "Favorite/Product/";

	public static String favoriteShopUrl = "Favorite/Shop/";

	public static String searchOrderBrandUrl = "SearchOrderBrand/";

	public static String prodCommentUrl = "ProdRelate/Comment/";

	public static String prodCommentCountUrl = "ProdRelate/Commentcount/";

	public static String addCommentUrl = "ProdRelate/AddComment";

	public static String searchListUrl = "Search/List/";

	/**
	 * 获取手机号
	 */
	public static String getMobileUrl = "Member/Getmobile";

	/**
	 * 绑定手机
	 */
	public static String bindMobileUrl = "Member/bindmobile/";

	/**
	 * 请求首页数据
	 */
	public static String mobileSiteUrl = "v2/MobileSite";
	
	
	
	/*************热门城市******************/
	
	public static String hotCityUrl = "v2/HotCity";
	/**
	 * Starts with V2/ while hotCityUrl just above starts with v2/.
	 */
	public static String cityNameUrl = "V2/CityName/";
	

	/**
	 * 充值的Url
	 */
	public static String rechargeUrl = "Pay/recharge";

	/**
	 * 默认地址
	 */
	public static String defaultAddressUrl = "Member/address/default/";

	/**
	 * 删除地址
	 */
	public static String deleteAddressUrl = "Member/address/delete/";

	// ++++++++++++++++分类+++++++++++++++++
	/**
	 * 精品推荐分类
	 */
	public static String firstCategoryUrl = "v2/FirstCategory";
	/**
	 * 品牌优惠分类
	 */
	public static String brandCategoryUrl = "v2/BrandCategory/";
	/**
	 * 本地好货分类
	 */
	public static String localFirstCategoryUrl = "v2/LocalFirstCategory";
	/**
	 * 本地好货各个分类
	 */
	public static String localCategoryUrl = "v2/LocalCategory/";
	// +++++++++++++++++++++++++++++++++++

	// ++++++++++++++++购物车+++++++++++++

	public static String cartCountsUrl = "ShopCart/counts";

	// ++++++++++++++++精品推荐+++++++++++++
	public static String mBrandProductUrl = "v2/Shop/MBrandProduct/";
	// ++++++++++++++++精品推荐分类+++++++++++++
	public static String mBrandShopUrl = "v2/Shop/MBrandShop/";
	// ++++++++++++++++品牌优惠分类推荐分类+++++++++++++
	public static String mNewBrandProductUrl = "v2/Shop/MNewBrandProduct/";
	// ++++++++++++++++品牌优惠分类推荐换领分类+++++++++++++
	public static String mBrandHlUrl = "v2/Shop/MBrandhl/";

	// ++++++++++++++++品牌优惠分类推荐免单分类+++++++++++++
	public static String mBrandMdUrl = "v2/Shop/MBrandmd/";

	// ++++++++++++++++品牌优惠分类推荐夺宝分类+++++++++++++
	public static String mBrandDbUrl = "v2/Shop/MBranddb/";

	// ++++++++++++++++品牌优惠分类推荐砍价分类+++++++++++++
	public static String mBrandKjUrl = "v2/Shop/MBrandkj/";

	// ++++++++++++++++品牌优惠分类推荐特卖分类+++++++++++++
	public static String mBrandTmUrl = "v2/Shop/MBrandtm/";

	// ++++++++++++++++商城列表+++++++++++++
	public static String productListUrl = "v2/Product/list";

	// ++++++++++++++++更多请求+++++++++++
	public static String shopCategoryUrl = "v2/shopcategory/";
	/**
	 * Holds the same text as productListUrl. The fields are independent, so reassigning one does
	 * not change the other.
	 */
	public static String productListUrl2 = "v2/Product/list";
	/**
	 * This list path and the four after it share the v2/Product/ prefix and, like productListUrl,
	 * end without a slash.
	 */
	public static String huanLingListUrl = "v2/Product/HuanLinglist";
	public static String mianDanListUrl = "v2/Product/Miandanlist";
	public static String duoBaoListUrl = "v2/Product/Duobaolist";
	public static String kanJiaListUrl = "v2/Product/Kanjialist";
	public static String temaiListUrl = "v2/Product/Temailist";

	// ++++++++++商品详情+++++++++++++++++++++
	public static String mProInfoUrl = "V2/Product/MProInfo/";
	public static String mMianDanInfoUrl = "V2/Product/MMiandanInfo/";
	public static String miandanPriceUrl = "v2/proprice/miandan/";
	public static String mHuanLingInfoUrl = "V2/Product/MHuanlingInfo/";
	public static String mTemaiInfoUrl = "V2/Product/MTemaiInfo/";
	public static String mDuoBaoInfoUrl = "V2/Product/MDuobaoInfo/";
	public static String duobaoPriceUrl = "v2/proprice/duobao/";
	public static String mKanJiaInfoUrl = "V2/Product/MKanjiaInfo/";
	public static String huanLingPriceUrl = "v2/proprice/huanling/";
	/**
	 * Same path as miandanPriceUrl except for V2 in place of v2; duobaoPriceUrl2 below holds
	 * exactly the same text as duobaoPriceUrl.
	 */
	public static String miandanPriceUrl2 = "V2/proprice/miandan/";
	public static String duobaoPriceUrl2 = "v2/proprice/duobao/";
	public static String temaiPriceUrl = "v2/proprice/temai/";
	public static String kanjiaPriceUrl = "v2/proprice/kanjia/";
	public static String activityParticipationUrl = "v2/Active/participation";
	public static String biddingUrl = "v2/Active/Bidding/";
	public static String orderAddFromProductUrl2 = "v2/Order/AddFromProduct";

	// ++++++++++++++++本地好货首页+++++++++++++++++++
	public static String mLocalShopUrl = "v2/Shop/MLocalShop/";
	// ++++++++++++++++本地好货首页商城列表++++++++++++++++++
	public static String shopCategoryUrl2 = "v2/shopcategory/";
	// +++++++++++++++++本地好货首页商品列表++++++++++++++++++
	public static String mLocalProductUrl = "v2/Shop/MLocalProduct/";

	/**
	 * This path and the five after it share the v2/Shop/ prefix and each ends with a slash.
	 */
	public static String mNewLocalPtUrl = "v2/Shop/MNewLocalpt/";

	public static String mLocalHlUrl = "v2/Shop/MLocalhl/";

	public static String mLocalMdUrl = "v2/Shop/MLocalmd/";

	public static String mLocalDbUrl = "v2/Shop/MLocaldb/";

	public static String mLocalKjUrl = "v2/Shop/MLocalkj/";

	public static String mLocalTmUrl = "v2/Shop/MLocaltm/";

	// +++++++++++++++++企业接口
	public static String shopOrderDetailUrl = "V2/shoporderdetail/";

	// ++++++++++++++我的收藏+++++++++++++
	public static String favoriteProductUrl2 = "v2/favorite/product/";

	// ++++++++++++++商城+++++++++++++++
	public static String shopListUrl2 = "v2/ShopList";

	// ++++++++++++++获取省份+++++++++++

	public static String getAreaUrl = "v2/GetArea/";

	/**
	 * 查看订单详情接口
	 */
	public static String userOrderDetailUrl = "V2/order/userorderdetail/";
	
	/**
	 * 物流信息
	 */
	public static String logisticsUrl = "V2/logistics/";
	
	
	/**
	 * Differs from expressUrl, which is Order/express with no V2/ prefix and no trailing slash.
	 */
	public static String orderExpressUrl = "V2/orderexpress/";
	
	/**
	 * 调用完成接口
	 */
	public static String setStatus5Url = "V2/order/setstatus5";
	
	/**
	 * 企业订单详情X
	 */
	public static String shopOrderDetailXUrl = "V2/shoporderdetailx/";
	
	
	/**
	 * 快递url
	 */
	public static String kuaidiQueryUrl = "http://www.kuaidi100.com/query?type=";
	/**
	 * 获取验证码的接口
	 */
	public static String orderCodesUrl = "V2/order/getordercodes/";
	
	/**
	 * 详情
	 */
	public static String orderDetailUrl = "Order/detail/";
	
	
	/**
	 * 发码的Url
	 */
	public static String sendOrderCodeUrl = "V2/order/sendcode/";
	
	/**
	 * 多购车值的请求
	 */
	public static String productCountsUrl = "v2/Product/productcounts/";
	
	/**
	 * 多购车电影票的请求
	 */
	public static String movieOrderUrl = "Order/MovieOrder/";
	
	/**
	 * 绑定银行卡
	 */
	public static String bindCardUrl = "Member/bindcard/";
	
	/**
	 * 获取绑定银行卡的信息
	 */
	public static String getCardUrl = "Member/Getcard";
	
	/**
	 * 砍价活动的信息
	 */
	public static String kanjiaActiveUrl="v2/active/Kanjia/";
	
	/**
	 * 免单的信息
	 */
	public static String miandanActiveUrl = "v2/active/Miandan/";
	
	/**
	 * 夺宝的信息
	 */
	public static String duobaoActiveUrl = "v2/active/Duobao/";
	
	/**
	 * 获取活动的信息
	 */
	public static String activeInfoUrl = "V2/active/ActiveInfo/";
	
	
	//获取活动积分信息的接口
	public static String activePointUrl ="V2/Active/ActivePoint/";
	//获取活动退款的信息接口
	public static String activeBackMoneyUrl ="V2/Active/ActiveBackMoney/";
	
	
	/**
	 * Differs from getLogisticsFeeUrl only by the final 2, and neither ends with a slash.
	 */
	public static String getLogisticsFee2Url = "Order/GetLogisticsFee2";
	
	public static String getLogisticsFeeUrl = "Order/GetLogisticsFee";
}
