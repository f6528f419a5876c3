/*
 * Describes one goods entry with fifteen fields: thirteen strings plus two Integer counts, sales
 * and moods. Each accessor reads or replaces a single field, and nothing is derived between them.
 */
package com.bravenia.cc.entity;

public class GoodsInfo {

	private String	id;
	private String	name;
	private String	pic;
	/**
	 * price, vprice, gift_ep, buy_ep and integral are strings, so a caller comparing prices must
	 * parse them; as text "100" sorts before "99".
	 */
	private String	price;
	private String	gift_ep;
	private String	buy_ep;
	private String	vprice;
	private String	integral;
	private String	type;
	/**
	 * sales and moods are boxed Integers that stay null until set, so unboxing them into int
	 * before a setter has run throws NullPointerException.
	 */
	private Integer	sales;
	private Integer	moods;
	private String	info;
	/**
	 * number and props are also free text with no format enforced here.
	 */
	private String	number;
	private String	props;
	private String cart_id;

	public String getBuy_ep() {
		return buy_ep;
	}

	public String getCart_id() {
		return cart_id;
	}

	public String getGift_ep() {
		return gift_ep;
	}

	public String getId() {
		return id;
	}

	public String getInfo() {
		return info;
	}

	public String getIntegral() {
		return integral;
	}

	public Integer getMoods() {
		return moods;
	}

	public String getName() {
		return name;
	}

	public String getNumber() {
		return number;
	}

	public String getPic() {
		return pic;
	}

	public String getPrice() {
		return price;
	}

	public String getProps() {
		return props;
	}

	public Integer getSales() {
		return sales;
	}

	public String getType() {
		return type;
	}

	public String getVprice() {
		return vprice;
	}

	public void setBuy_ep(String buy_ep) {
		this.buy_ep = buy_ep;
	}

	public void setCart_id(String cart_id) {
		this.cart_id = cart_id;
	}

	public void setGift_ep(String gift_ep) {
		this.gift_ep = gift_ep;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public void setMoods(Integer moods) {
		this.moods = moods;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProps(String props) {
		this.props = props;
	}

	public void setSales(Integer sales) {
		this.sales = sales;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setVprice(String vprice) {
		this.vprice = vprice;
	}

	/**
	 * toString prints fourteen fields in declaration order, leaving out cart_id, and shows unset
	 * values as "null".
	 */
	@Override
	public String toString() {
		return "GoodsInfo [id=" + id + ", name=" + name + ", pic=" + pic + ", price=" + price + ", gift_ep=" + gift_ep
				+ ", buy_ep=" + buy_ep + ", vprice=" + vprice + ", integral=" + integral + ", type=" + type + ", sales=" + sales
				+ ", moods=" + moods + ", info=" + info + ", number=" + number + ", props=" + props + "]";
	}

}
