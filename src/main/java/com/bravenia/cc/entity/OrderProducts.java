/*
 * Holds one product line of an order: detail id, state, product id, name, image, price, count,
 * attributes and points, all as strings. Setters store and getters return values unchanged, so
 * unset fields read as null.
 */
package com.bravenia.cc.entity;

public class OrderProducts {
	/**
	 * Field names mix styles (Detail_Id, Product_id, Used_num, proName). The setters for the
	 * capitalised fields assign without this., which works because the lowercase parameter does
	 * not shadow the field.
	 */
	private String  Detail_Id;//             String  订单信息标识
	private String   orderState;//            String  订单状态
	private String   deadTime;
	/**
	 * proAttr and Product_prop are two independent fields. Setting one leaves the other as it was.
	 */
	private String   proAttr;//              String  产品属性
	private String   proCounts;//            String  产品数量
	private String   proImg;//               String  产品图片
	private String   proName;//              String  产品标题
	/**
	 * proPrice and proCounts stay strings, so a line total needs both parsed. For example, price
	 * "12.50" and count "2" give 25.00, and this class does no such arithmetic.
	 */
	private String   proPrice;//             String  产品价格
	private String   Product_getp;//         String  积分
	private String   Product_id;//           String  产品id
	private String   Product_prop;//         String  产品属性
	private String   Used_num;
	
	public String getDeadTime() {
		return deadTime;
	}
	public String getDetail_Id() {
		return Detail_Id;
	}
	public String getOrderState() {
		return orderState;
	}
	public String getProAttr() {
		return proAttr;
	}
	public String getProCounts() {
		return proCounts;
	}
	public String getProImg() {
		return proImg;
	}
	public String getProName() {
		return proName;
	}
	public String getProPrice() {
		return proPrice;
	}
	public String getProduct_getp() {
		return Product_getp;
	}
	public String getProduct_id() {
		return Product_id;
	}
	public String getProduct_prop() {
		return Product_prop;
	}
	public String getUsed_num() {
		return Used_num;
	}
	public void setDeadTime(String deadTime) {
		this.deadTime = deadTime;
	}
	public void setDetail_Id(String detail_Id) {
		Detail_Id = detail_Id;
	}
	public void setOrderState(String orderState) {
		this.orderState = orderState;
	}
	public void setProAttr(String proAttr) {
		this.proAttr = proAttr;
	}
	public void setProCounts(String proCounts) {
		this.proCounts = proCounts;
	}
	public void setProImg(String proImg) {
		this.proImg = proImg;
	}
	public void setProName(String proName) {
		this.proName = proName;
	}
	public void setProPrice(String proPrice) {
		this.proPrice = proPrice;
	}
	public void setProduct_getp(String product_getp) {
		Product_getp = product_getp;
	}
	public void setProduct_id(String product_id) {
		Product_id = product_id;
	}
	public void setProduct_prop(String product_prop) {
		Product_prop = product_prop;
	}
	public void setUsed_num(String used_num) {
		Used_num = used_num;
	}
	
}
