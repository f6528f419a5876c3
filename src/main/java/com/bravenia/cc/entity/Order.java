/*
 * Holds one order for display: identity, status, payment, consignee contact, shop and product
 * fields, all as strings. It also has a raw products list and a nested ShopsArray with shop
 * details. Both of these start non-null, so they can be read before any setter runs. Shop name and
 * type exist twice, on Order itself and inside ShopsArray, and the setters of one never touch the
 * other. All values are stored and returned unchanged.
 */
package com.bravenia.cc.entity;

import java.util.ArrayList;
import java.util.List;

public class Order {
	private String id;//			String	订单标识
	private String orderSn;//			String	订单编号
	private String orderStatus;//			String	订单状态
	private String payType;//			String	支付方式
	private String payedAt;//			String	支付时间
	private String orderConsignee;//		String	收货人
	private String orderTel;//			String	固定电话
	private String orderAddress;//			String	收货地址
	private String shopId;//			String	店铺标识
	private String shopName;//			String	店铺名称
	private String orderMobile;//		String	手机号
	/**
	 * payAmmount, payPoint and getPoint are text, so any sum needs parsing first. For example,
	 * Integer.parseInt("") throws NumberFormatException.
	 */
	private String payAmmount;//			String	实付款
	private String orderEmail;//			String	买家邮箱
	private String payPoint;//			String	支付的点
	private String productType;//		String	商品分类
	private String productNum;//	 		String	商品数量
	private String shopType;//                      String   店铺类型（自营店铺、招商店铺）
	private String payName; //				String	支付方式名称
	/**
	 * Because this field's name already starts with get, its bean getter is getGetPoint and its
	 * setter is setGetPoint.
	 */
	private String getPoint;
	private String orderType; //订单类型
	/**
	 * products is a raw ArrayList created empty. getProducts returns that same list. setProducts
	 * replaces it by reference, so passing null makes getProducts return null.
	 */
	private List products = new ArrayList<>();
	/**
	 * ShopsArray is an inner class, so this new ShopsArray() is bound to this Order. getShops is
	 * non-null until setShops replaces it.
	 */
	private ShopsArray shops = new ShopsArray(); //店铺信息
	public String getGetPoint() {
		return getPoint;
	}
	public String getId() {
		return id;
	}
	public String getOrderAddress() {
		return orderAddress;
	}
	public String getOrderConsignee() {
		return orderConsignee;
	}
	public String getOrderEmail() {
		return orderEmail;
	}
	public String getOrderMobile() {
		return orderMobile;
	}
	public String getOrderSn() {
		return orderSn;
	}
	public String getOrderStatus() {
		return orderStatus;
	}
	public String getOrderTel() {
		return orderTel;
	}
	public String getOrderType() {
		return orderType;
	}
	public String getPayAmmount() {
		return payAmmount;
	}
	public String getPayName() {
		return payName;
	}
	public String getPayPoint() {
		return payPoint;
	}
	public String getPayType() {
		return payType;
	}
	public String getPayedAt() {
		return payedAt;
	}
	public String getProductNum() {
		return productNum;
	}
	public String getProductType() {
		return productType;
	}
	public List getProducts() {
		return products;
	}
	public String getShopId() {
		return shopId;
	}
	public String getShopName() {
		return shopName;
	}
	public String getShopType() {
		return shopType;
	}
	public ShopsArray getShops() {
		return shops;
	}
	public void setGetPoint(String getPoint) {
		this.getPoint = getPoint;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setOrderAddress(String orderAddress) {
		this.orderAddress = orderAddress;
	}
	public void setOrderConsignee(String orderConsignee) {
		this.orderConsignee = orderConsignee;
	}
	
	public void setOrderEmail(String orderEmail) {
		this.orderEmail = orderEmail;
	}
	
	public void setOrderMobile(String orderMobile) {
		this.orderMobile = orderMobile;
	}
	
	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}
	
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
	
	public void setOrderTel(String orderTel) {
		this.orderTel = orderTel;
	}
	
	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}
	
	public void setPayAmmount(String payAmmount) {
		this.payAmmount = payAmmount;
	}
	
	public void setPayName(String payName) {
		this.payName = payName;
	}
	
	public void setPayPoint(String payPoint) {
		this.payPoint = payPoint;
	}
	
	public void setPayType(String payType) {
		this.payType = payType;
	}
	
	public void setPayedAt(String payedAt) {
		this.payedAt = payedAt;
	}
	
	public void setProductNum(String productNum) {
		this.productNum = productNum;
	}
	
	public void setProductType(String productType) {
		this.productType = productType;
	}
	
	public void setProducts(List products) {
		this.products = products;
	}
	
	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
	
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	
	public void setShopType(String shopType) {
		this.shopType = shopType;
	}
	
	public void setShops(ShopsArray shops) {
		this.shops = shops;
	}
	
	/**
	 * A non-static inner class. Creating one outside Order needs an enclosing instance, as in
	 * order.new ShopsArray(). It holds four string fields for a single shop.
	 */
	public class ShopsArray {
		private String serviceQQ; 		//String	店铺QQ
		private String shopLogo;	//String	店铺Logo
		/**
		 * shopName and shopType here are separate from Order's own fields of the same names.
		 * Setting one pair leaves the other unchanged.
		 */
		private String shopName; 	 	//String	店铺名称	
		private String shopType;	//String	店铺类型（自营店铺、招商店铺）
		
		public String getServiceQQ() {
			return serviceQQ;
		}
		public String getShopLogo() {
			return shopLogo;
		}
		public String getShopName() {
			return shopName;
		}
		public String getShopType() {
			return shopType;
		}
		public void setServiceQQ(String serviceQQ) {
			this.serviceQQ = serviceQQ;
		}
		public void setShopLogo(String shopLogo) {
			this.shopLogo = shopLogo;
		}
		public void setShopName(String shopName) {
			this.shopName = shopName;
		}
		public void setShopType(String shopType) {
			this.shopType = shopType;
		}
		
	}
	
}
