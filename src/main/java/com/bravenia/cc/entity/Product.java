/*
 * Holds one record of string fields covering goods, shops, orders, comments and campaigns, and
 * moves it between Android components as a Parcelable. The plain getters and setters read and
 * write fields with no checks or conversion, so every price, count, time and flag stays a string
 * exactly as it was set. writeToParcel and the CREATOR's createFromParcel form a pair: the writer
 * emits values in one fixed sequence and the reader assigns them back in that same sequence, so
 * the two bodies must be edited together. Only the boolean favorite flag and activeType are left
 * out of the parcel.
 */
package com.bravenia.cc.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A new instance starts with every field null and the boolean flag false. Nothing has to be set
 * before parceling, because writeString accepts null and the banner branch handles a null array.
 */
public class Product implements Parcelable{ 

	/**
	 * These fields are package-private, so the CREATOR below and other classes in this package can
	 * assign them directly and bypass the setters. Identifiers, prices and counts are all kept as
	 * strings.
	 */
	String id,name,icon,catId,srcId,cartId,fid,memberPrice,marketPrice,giftEp,buyEp,sales;
	String actId,actName,channelId,shopId,shopAddress,shopMobile;
	/**
	 * Every field from address through nopoint, on this line and the ones that follow, is written
	 * twice by writeToParcel and read twice by createFromParcel. The second read overwrites each
	 * field with the value written from that same field.
	 */
	String address,area,starttime,endtime,applynum,cityArea,cost,exitcost,initprice,isapply,nowprice,percent,discount,buynum,productCode,buyprice,buytime,expiry,recode,feedbackrate,name_price,buy_price,buy_time,cityArea_name,act1,act2,act3;
	String pid,sid,registep,typeid,anonymous,contentText,createTime,memeberName;
	String starNumber,badcomment,fircomment,midcomment,skus,isActive,did,hid,kid,mid,tid,shopname,shopType,proParams,endAt,telPhone,huanlingEp;
	String k_id,k_name,v_id,v_name;
	String counts;
	String money,returnmoney,unlocktime,mytime,person;
	String memberId,orderId,shopLogo,status,point,backstatus,  nopoint;
	/**
	 * Unlike the scalar fields, this array is parceled as a count followed by the elements. A null
	 * array and a zero-length array both send a count of 0, and both come back as null.
	 */
	String banner[];//广告图片
	String content;
	/**
	 * This string field is separate from the boolean isFavorite below. setFavorite is overloaded:
	 * a String argument updates this field, and a boolean argument updates the flag.
	 */
	String Favorite;
	String popularity;
	String commentType;
	String stock,changeStock;
	String moduleId; //模块id
	String fareType;
	String buyNums;//商品购买数量
	String cartIcon;//商品购物车图片
	String attr;
	String attrKey;
	String props;
	String prices;
	/**
	 * Not written to the parcel, so a Product rebuilt by CREATOR has activeType null whatever the
	 * sender held.
	 */
	private String activeType;
	/**
	 * Also absent from the parcel, so after a round trip through CREATOR this flag is false.
	 */
	private boolean isFavorite;//收藏状态
	/**
	 * Returns the same CREATOR instance the Parcelable machinery uses. It is typed as a raw
	 * Creator, so callers must cast createFromParcel results to Product.
	 */
	public static Parcelable.Creator getCreator() {
		return CREATOR;
	}
	public String getFareType() {
		return fareType;
	}
	public void setFareType(String fareType) {
		this.fareType = fareType;
	}
	public String getModuleId() {
		return moduleId;
	}
	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}
	public String getPopularity() {
		return popularity;
	}
	public void setPopularity(String popularity) {
		this.popularity = popularity;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getFavorite() {
		return Favorite;
	}
	/**
	 * Assigns the string field Favorite, not the boolean flag that isFavorite() reads.
	 */
	public void setFavorite(String favorite) {
		Favorite = favorite;
	}
	/**
	 * Returns the stored array itself, not a copy. Changes a caller makes to its elements show up
	 * in this Product and in anything a later writeToParcel sends.
	 */
	public String[] getBanner() {
		return banner;
	}
	/**
	 * Keeps the caller's array reference. A null or empty array is accepted and parcels as a count
	 * of 0.
	 */
	public void setBanner(String[] banner) {
		this.banner = banner;
	}
	public String getNopoint() {
		return nopoint;
	}
	public void setNopoint(String nopoint) {
		this.nopoint = nopoint;
	}
	public String getPoint() {
		return point;
	}
	public void setPoint(String point) {
		this.point = point;
	}
	public String getBackstatus() {
		return backstatus;
	}
	public void setBackstatus(String backstatus) {
		this.backstatus = backstatus;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getMemberId() {
		return memberId;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getShopLogo() {
		return shopLogo;
	}
	public void setShopLogo(String shopLogo) {
		this.shopLogo = shopLogo;
	}
	public String getMytime() {
		return mytime;
	}
	public void setMytime(String mytime) {
		this.mytime = mytime;
	}
	public String getPerson() {
		return person;
	}
	public void setPerson(String person) {
		this.person = person;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public String getReturnmoney() {
		return returnmoney;
	}
	public void setReturnmoney(String returnmoney) {
		this.returnmoney = returnmoney;
	}
	public String getUnlocktime() {
		return unlocktime;
	}
	public void setUnlocktime(String unlocktime) {
		this.unlocktime = unlocktime;
	}
	public String getCounts() {
		return counts;
	}
	public void setCounts(String counts) {
		this.counts = counts;
	}
	public String getK_id() {
		return k_id;
	}
	public void setK_id(String k_id) {
		this.k_id = k_id;
	}
	public String getK_name() {
		return k_name;
	}
	public void setK_name(String k_name) {
		this.k_name = k_name;
	}
	public String getV_id() {
		return v_id;
	}
	public void setV_id(String v_id) {
		this.v_id = v_id;
	}
	public String getV_name() {
		return v_name;
	}
	public void setV_name(String v_name) {
		this.v_name = v_name;
	}
	public String getTelPhone() {
		return telPhone;
	}
	public void setTelPhone(String telPhone) {
		this.telPhone = telPhone;
	}
	public String getHuanlingEp() {
		return huanlingEp;
	}
	public void setHuanlingEp(String huanlingEp) {
		this.huanlingEp = huanlingEp;
	}
	public String getEndAt() {
		return endAt;
	}
	public void setEndAt(String endAt) {
		this.endAt = endAt;
	}
	public String getProParams() {
		return proParams;
	}
	public void setProParams(String proParams) {
		this.proParams = proParams;
	}
	public String getShopType() {
		return shopType;
	}
	public void setShopType(String shopType) {
		this.shopType = shopType;
	}
	public String getShopname() {
		return shopname;
	}
	public void setShopname(String shopname) {
		this.shopname = shopname;
	}
	public String getDid() {
		return did;
	}
	public void setDid(String did) {
		this.did = did;
	}
	public String getHid() {
		return hid;
	}
	public void setHid(String hid) {
		this.hid = hid;
	}
	public String getKid() {
		return kid;
	}
	public void setKid(String kid) {
		this.kid = kid;
	}
	public String getMid() {
		return mid;
	}
	public void setMid(String mid) {
		this.mid = mid;
	}
	public String getTid() {
		return tid;
	}
	public void setTid(String tid) {
		this.tid = tid;
	}
	public String getSkus() {
		return skus;
	}
	public void setSkus(String skus) {
		this.skus = skus;
	}
	public String getIsActive() {
		return isActive;
	}
	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}
	public String getAct1() {
		return act1;
	}
	public void setAct1(String act1) {
		this.act1 = act1;
	}
	public String getAct2() {
		return act2;
	}
	public void setAct2(String act2) {
		this.act2 = act2;
	}
	public String getAct3() {
		return act3;
	}
	public void setAct3(String act3) {
		this.act3 = act3;
	}
	public String getBadcomment() {
		return badcomment;
	}
	public void setBadcomment(String badcomment) {
		this.badcomment = badcomment;
	}
	public String getFircomment() {
		return fircomment;
	}
	public void setFircomment(String fircomment) {
		this.fircomment = fircomment;
	}
	public String getMidcomment() {
		return midcomment;
	}
	public void setMidcomment(String midcomment) {
		this.midcomment = midcomment;
	}
	public String getStarNumber() {
		return starNumber;
	}
	public void setStarNumber(String starNumber) {
		this.starNumber = starNumber;
	}
	public String getMemeberName() {
		return memeberName;
	}
	public void setMemeberName(String memeberName) {
		this.memeberName = memeberName;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getContentText() {
		return contentText;
	}
	public void setContentText(String contentText) {
		this.contentText = contentText;
	}
	public String getAnonymous() {
		return anonymous;
	}
	public void setAnonymous(String anonymous) {
		this.anonymous = anonymous;
	}
	public String getTypeid() {
		return typeid;
	}
	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}
	public String getRegistep() {
		return registep;
	}
	public void setRegistep(String registep) {
		this.registep = registep;
	}
	public String getSid() {
		return sid;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getCityArea_name() {
		return cityArea_name;
	}
	public void setCityArea_name(String cityArea_name) {
		this.cityArea_name = cityArea_name;
	}
	/**
	 * name_price, buy_price and buy_time are fields distinct from buyprice and buytime further
	 * down. Each pair is set and parceled on its own, and nothing here keeps them in sync.
	 */
	public String getName_price() {
		return name_price;
	}
	public void setName_price(String name_price) {
		this.name_price = name_price;
	}
	public String getBuy_price() {
		return buy_price;
	}
	public void setBuy_price(String buy_price) {
		this.buy_price = buy_price;
	}
	public String getBuy_time() {
		return buy_time;
	}
	public void setBuy_time(String buy_time) {
		this.buy_time = buy_time;
	}
	public String getFeedbackrate() {
		return feedbackrate;
	}
	public void setFeedbackrate(String feedbackrate) {
		this.feedbackrate = feedbackrate;
	}
	public String getRecode() {
		return recode;
	}
	public void setRecode(String recode) {
		this.recode = recode;
	}
	public String getExpiry() {
		return expiry;
	}
	public void setExpiry(String expiry) {
		this.expiry = expiry;
	}
	public String getBuytime() {
		return buytime;
	}
	public void setBuytime(String buytime) {
		this.buytime = buytime;
	}
	public String getBuyprice() {
		return buyprice;
	}
	public void setBuyprice(String buyprice) {
		this.buyprice = buyprice;
	}
	public String getProductCode() {
		return productCode;
	}
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	public String getBuynum() {
		return buynum;
	}
	public void setBuynum(String buynum) {
		this.buynum = buynum;
	}
	public String getDiscount() {
		return discount;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public String getPercent() {
		return percent;
	}
	public void setPercent(String percent) {
		this.percent = percent;
	}
	public String getNowprice() {
		return nowprice;
	}
	public void setNowprice(String nowprice) {
		this.nowprice = nowprice;
	}
	public String getIsapply() {
		return isapply;
	}
	public void setIsapply(String isapply) {
		this.isapply = isapply;
	}
	public String getInitprice() {
		return initprice;
	}
	public void setInitprice(String initprice) {
		this.initprice = initprice;
	}
	public String getExitcost() {
		return exitcost;
	}
	public void setExitcost(String exitcost) {
		this.exitcost = exitcost;
	}
	public String getCost() {
		return cost;
	}
	public void setCost(String cost) {
		this.cost = cost;
	}
	public String getCityArea() {
		return cityArea;
	}
	public void setCityArea(String cityArea) {
		this.cityArea = cityArea;
	}
	public String getApplynum() {
		return applynum;
	}
	public void setApplynum(String applynum) {
		this.applynum = applynum;
	}
	public String getEndtime() {
		return endtime;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	public String getStarttime() {
		return starttime;
	}
	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getShopMobile() {
		return shopMobile;
	}
	public void setShopMobile(String shopMobile) {
		this.shopMobile = shopMobile;
	}
	public String getShopAddress() {
		return shopAddress;
	}
	public void setShopAddress(String shopAddress) {
		this.shopAddress = shopAddress;
	}
	public String getShopId() {
		return shopId;
	}
	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
	public String getChannelId() {
		return channelId;
	}
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
	public String getActName() {
		return actName;
	}
	public void setActName(String actName) {
		this.actName = actName;
	}
	public String getActId() {
		return actId;
	}
	public void setActId(String actId) {
		this.actId = actId;
	}
	public String getSales() {
		return sales;
	}
	public void setSales(String sales) {
		this.sales = sales;
	}
	public String getBuyEp() {
		return buyEp;
	}
	public void setBuyEp(String buyEp) {
		this.buyEp = buyEp;
	}
	public String getGiftEp() {
		return giftEp;
	}
	public void setGiftEp(String giftEp) {
		this.giftEp = giftEp;
	}
	public String getMarketPrice() {
		return marketPrice;
	}
	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}
	public String getMemberPrice() {
		return memberPrice;
	}
	public void setMemberPrice(String memberPrice) {
		this.memberPrice = memberPrice;
	}
	public String getFid() {
		return fid;
	}
	public void setFid(String fid) {
		this.fid = fid;
	}
	public String getCartId() {
		return cartId;
	}
	public void setCartId(String cartId) {
		this.cartId = cartId;
	}
	public String getSrcId() {
		return srcId;
	}
	public void setSrcId(String srcId) {
		this.srcId = srcId;
	}
	public String getCatId() {
		return catId;
	}
	public void setCatId(String catId) {
		this.catId = catId;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCommentType() {
		return commentType;
	}
	public void setCommentType(String commentType) {
		this.commentType = commentType;
	}
	
	/**
	 * stock and changeStock are two independent strings, and neither setter touches the other.
	 */
	public String getStock() {
		return stock;
	}
	public void setStock(String stock) {
		this.stock = stock;
	}
	public String getChangeStock() {
		return changeStock;
	}
	public void setChangeStock(String changeStock) {
		this.changeStock = changeStock;
	}
	/**
	 * buyNums is a different field from buynum (getBuynum). Both are parceled, but buynum goes out
	 * twice because it sits in the repeated address-to-nopoint run.
	 */
	public String getBuyNums() {
		return buyNums;
	}
	public void setBuyNums(String buyNums) {
		this.buyNums = buyNums;
	}
	public String getCartIcon() {
		return cartIcon;
	}
	public void setCartIcon(String cartIcon) {
		this.cartIcon = cartIcon;
	}
	public String getAttr() {
		return attr;
	}
	public void setAttr(String attr) {
		this.attr = attr;
	}
	public String getAttrKey() {
		return attrKey;
	}
	public void setAttrKey(String attrKey) {
		this.attrKey = attrKey;
	}
	public String getProps() {
		return props;
	}
	public void setProps(String props) {
		this.props = props;
	}
	public String getPrices() {
		return prices;
	}
	public void setPrices(String prices) {
		this.prices = prices;
	}
	public String getActiveType() {
		return activeType;
	}
	public void setActiveType(String activeType) {
		this.activeType = activeType;
	}

	
	/**
	 * Reads only the boolean flag. getFavorite() returns the unrelated string field.
	 */
	public boolean isFavorite() {
		return isFavorite;
	}
	/**
	 * Overload of setFavorite(String); the argument's static type decides which field changes. For
	 * example, setFavorite(true) sets this flag, while setFavorite("1") sets the Favorite string
	 * and leaves the flag alone.
	 */
	public void setFavorite(boolean isFavorite) {
		this.isFavorite = isFavorite;
	}
	@Override
	public int describeContents() {
		// Returns 0 because nothing written is a file descriptor. Only strings, one int and one
		// string array go into the parcel.
		return 0;
	}
	/**
	 * Appends values in a sequence that createFromParcel mirrors one for one: 87 strings from id
	 * to nopoint, then the banner count and optional array, then 14 strings from content to
	 * prices, then the 69 strings from address to nopoint again. Parcel values carry no field
	 * names, so inserting, removing or reordering one write without the matching read shifts every
	 * later field. The flags argument is not consulted.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {

        // id leads the parcel and the reader's first readString assigns it, so this must stay the
        // first write.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeString(this.catId);
        dest.writeString(this.srcId);
        dest.writeString(this.cartId);
        dest.writeString(this.fid);
        dest.writeString(this.memberPrice);
        dest.writeString(this.marketPrice);
        dest.writeString(this.giftEp);
        dest.writeString(this.buyEp);
        dest.writeString(this.sales);
        dest.writeString(this.actId);
        dest.writeString(this.actName);
        dest.writeString(this.channelId);
        dest.writeString(this.shopId);
        dest.writeString(this.shopAddress);
        dest.writeString(this.shopMobile);
        // address starts the 69-field run that is written a second time after prices.
        dest.writeString(this.address);
        dest.writeString(this.area);
        dest.writeString(this.starttime);
        dest.writeString(this.endtime);
        dest.writeString(this.applynum);
        dest.writeString(this.cityArea);
        dest.writeString(this.cost);
        dest.writeString(this.exitcost);
        dest.writeString(this.initprice);
        dest.writeString(this.isapply);
        dest.writeString(this.nowprice);
        dest.writeString(this.percent);
        dest.writeString(this.discount);
        dest.writeString(this.buynum);
        dest.writeString(this.productCode);
        dest.writeString(this.buyprice);
        dest.writeString(this.buytime);
        dest.writeString(this.expiry);
        dest.writeString(this.recode);
        dest.writeString(this.feedbackrate);
        dest.writeString(this.name_price);
        dest.writeString(this.buy_price);
        dest.writeString(this.buy_time);
        dest.writeString(this.cityArea_name);
        dest.writeString(this.act1);
        dest.writeString(this.act2);
        dest.writeString(this.act3);
        dest.writeString(this.pid);
        dest.writeString(this.sid);
        dest.writeString(this.registep);
        dest.writeString(this.typeid);
        dest.writeString(this.anonymous);
        dest.writeString(this.contentText);
        dest.writeString(this.createTime);
        dest.writeString(this.memeberName);
        dest.writeString(this.starNumber);
        dest.writeString(this.badcomment);
        dest.writeString(this.fircomment);
        dest.writeString(this.midcomment);
        dest.writeString(this.skus);
        dest.writeString(this.isActive);
        dest.writeString(this.did);
        dest.writeString(this.hid);
        dest.writeString(this.kid);
        dest.writeString(this.mid);
        dest.writeString(this.tid);
        dest.writeString(this.shopname);
        dest.writeString(this.shopType);
        dest.writeString(this.proParams);
        dest.writeString(this.endAt);
        dest.writeString(this.telPhone);
        dest.writeString(this.huanlingEp);
        dest.writeString(this.k_id);
        dest.writeString(this.k_name);
        dest.writeString(this.v_id);
        dest.writeString(this.v_name);
        dest.writeString(this.counts);
        dest.writeString(this.money);
        dest.writeString(this.returnmoney);
        dest.writeString(this.unlocktime);
        dest.writeString(this.mytime);
        dest.writeString(this.person);
        dest.writeString(this.memberId);
        dest.writeString(this.orderId);
        dest.writeString(this.shopLogo);
        dest.writeString(this.status);
        dest.writeString(this.point);
        dest.writeString(this.backstatus);
        dest.writeString(this.nopoint);
        // The count goes out first so the reader can size its array, and a null array is sent as
        // 0, the same as an empty one. Example: a banner holding two image strings writes 2 and
        // then the array; a null banner writes 0 and no array.
        if(banner == null){
        	 dest.writeInt(0);
        }else{
        dest.writeInt(this.banner.length);
        }
        // the reader only reads the array when the count is positive
        if (this.banner != null && this.banner.length > 0)
            dest.writeStringArray(this.banner);
        // content follows the banner data directly. The banner block must leave exactly what the
        // reader consumes for this value and everything after it to line up.
        dest.writeString(this.content);
        dest.writeString(this.Favorite);
        dest.writeString(this.popularity);
        dest.writeString(this.commentType);
        dest.writeString(this.stock);
        dest.writeString(this.changeStock);
        dest.writeString(this.moduleId);
        dest.writeString(this.fareType);
        dest.writeString(this.buyNums);
        dest.writeString(this.cartIcon);
        dest.writeString(this.attr);
        dest.writeString(this.attrKey);
        dest.writeString(this.props);
        dest.writeString(this.prices);
        
        
        // Repeats address through nopoint in the same order as the first block. createFromParcel
        // reads this repeat into the same fields after prices, so removing it here without
        // removing the matching reads, or the reverse, would leave the reader out of step.
        dest.writeString(this.address);
        dest.writeString(this.area);
        dest.writeString(this.starttime);
        dest.writeString(this.endtime);
        dest.writeString(this.applynum);
        dest.writeString(this.cityArea);
        dest.writeString(this.cost);
        dest.writeString(this.exitcost);
        dest.writeString(this.initprice);
        dest.writeString(this.isapply);
        dest.writeString(this.nowprice);
        dest.writeString(this.percent);
        dest.writeString(this.discount);
        dest.writeString(this.buynum);
        dest.writeString(this.productCode);
        dest.writeString(this.buyprice);
        dest.writeString(this.buytime);
        dest.writeString(this.expiry);
        dest.writeString(this.recode);
        dest.writeString(this.feedbackrate);
        dest.writeString(this.name_price);
        dest.writeString(this.buy_price);
        dest.writeString(this.buy_time);
        dest.writeString(this.cityArea_name);
        dest.writeString(this.act1);
        dest.writeString(this.act2);
        dest.writeString(this.act3);
        dest.writeString(this.pid);
        dest.writeString(this.sid);
        dest.writeString(this.registep);
        dest.writeString(this.typeid);
        dest.writeString(this.anonymous);
        dest.writeString(this.contentText);
        dest.writeString(this.createTime);
        dest.writeString(this.memeberName);
        dest.writeString(this.starNumber);
        dest.writeString(this.badcomment);
        dest.writeString(this.fircomment);
        dest.writeString(this.midcomment);
        dest.writeString(this.skus);
        dest.writeString(this.isActive);
        dest.writeString(this.did);
        dest.writeString(this.hid);
        dest.writeString(this.kid);
        dest.writeString(this.mid);
        dest.writeString(this.tid);
        dest.writeString(this.shopname);
        dest.writeString(this.shopType);
        dest.writeString(this.proParams);
        dest.writeString(this.endAt);
        dest.writeString(this.telPhone);
        dest.writeString(this.huanlingEp);
        dest.writeString(this.k_id);
        dest.writeString(this.k_name);
        dest.writeString(this.v_id);
        dest.writeString(this.v_name);
        dest.writeString(this.counts);
        dest.writeString(this.money);
        dest.writeString(this.returnmoney);
        dest.writeString(this.unlocktime);
        dest.writeString(this.mytime);
        dest.writeString(this.person);
        dest.writeString(this.memberId);
        dest.writeString(this.orderId);
        dest.writeString(this.shopLogo);
        dest.writeString(this.status);
        dest.writeString(this.point);
        dest.writeString(this.backstatus);
        // nopoint is the last value written, and the reader's final readString takes it.
        dest.writeString(this.nopoint);
        
        
	}
	/**
	 * Raw-typed Creator that the Parcelable framework looks up by the name CREATOR to rebuild
	 * Product objects. Its two methods build either one instance from a parcel or an empty array.
	 */
	public static final Parcelable.Creator	CREATOR	= new Parcelable.Creator()	{

		@Override
		public Product createFromParcel(Parcel source)
		{
			Product d = new Product();
			 // The first read takes id, matching the first write.
			 d.id = source.readString();
		     d.name = source.readString();
		     d.icon = source.readString();
		     d.catId = source.readString();
		     d.srcId = source.readString();
		     d.cartId = source.readString();
		     d.fid = source.readString();
		     d.memberPrice = source.readString();
		     d.marketPrice = source.readString();
		     d.giftEp = source.readString();
		     d.buyEp = source.readString();
		     d.sales = source.readString();
		     d.actId = source.readString();
		     d.actName = source.readString();
		     d.channelId = source.readString();
		     d.shopId = source.readString();
		     d.shopAddress = source.readString();
		     d.shopMobile = source.readString();
		     d.address = source.readString();
		     d.area = source.readString();
		     d.starttime = source.readString();
		     d.endtime = source.readString();
		     d.applynum = source.readString();
		     d.cityArea = source.readString();
		     d.cost = source.readString();
		     d.exitcost = source.readString();
		     d.initprice = source.readString();
		     d.isapply = source.readString();
		     d.nowprice = source.readString();
		     d.percent = source.readString();
		     d.discount = source.readString();
		     d.buynum = source.readString();
		     d.productCode = source.readString();
		     d.buyprice = source.readString();
		     d.buytime = source.readString();
		     d.expiry = source.readString();
		     d.recode = source.readString();
		     d.feedbackrate = source.readString();
		     d.name_price = source.readString();
		     d.buy_price = source.readString();
		     d.buy_time = source.readString();
		     d.cityArea_name = source.readString();
		     d.act1 = source.readString();
		     d.act2 = source.readString();
		     d.act3 = source.readString();
		     d.pid = source.readString();
		     d.sid = source.readString();
		     d.registep = source.readString();
		     d.typeid = source.readString();
		     d.anonymous = source.readString();
		     d.contentText = source.readString();
		     d.createTime = source.readString();
		     d.memeberName = source.readString();
		     d.starNumber = source.readString();
		     d.badcomment = source.readString();
		     d.fircomment = source.readString();
		     d.midcomment = source.readString();
		     d.skus = source.readString();
		     d.isActive = source.readString();
		     d.did = source.readString();
		     d.hid = source.readString();
		     d.kid = source.readString();
		     d.mid = source.readString();
		     d.tid = source.readString();
		     d.shopname = source.readString();
		     d.shopType = source.readString();
		     d.proParams = source.readString();
		     d.endAt = source.readString();
		     d.telPhone = source.readString();
		     d.huanlingEp = source.readString();
		     d.k_id = source.readString();
		     d.k_name = source.readString();
		     d.v_id = source.readString();
		     d.v_name = source.readString();
		     d.counts = source.readString();
		     d.money = source.readString();
		     d.returnmoney = source.readString();
		     d.unlocktime = source.readString();
		     d.mytime = source.readString();
		     d.person = source.readString();
		     d.memberId = source.readString();
		     d.orderId = source.readString();
		     d.shopLogo = source.readString();
		     d.status = source.readString();
		     d.point = source.readString();
		     d.backstatus = source.readString();
		     d.nopoint = source.readString();
		   
		     
		     // This int is the banner count, written right after nopoint. A value of 0 covers both
		     // a null and an empty array on the sending side.
		     int	N	= source.readInt();
		     
		     
		     // Stays null unless the count is positive, so an empty array on the sending side
		     // becomes null here rather than an empty array.
		     String[] banners = null;
		     
				if (N > 0) {
					// The array is allocated with the count just read, and readStringArray then
					// fills these slots from the array the writer sent after the count. Example: a
					// count of 3 gives three slots filled in order.
					banners = new String[N];
					source.readStringArray(banners);
				} 
		      // Assigned even when the count was 0, so banner ends up null in that case.
		      d.banner = banners;
		      // Reading resumes with content only after the banner block, mirroring the write
		      // order.
		      d.content =source.readString();
		      d.Favorite = source.readString();
		      d.popularity = source.readString();
		      d.commentType = source.readString();
		      d.stock = source.readString();
		      d.changeStock = source.readString();
		      d.moduleId = source.readString();
		      d.fareType = source.readString();
		      d.buyNums = source.readString();
		      d.cartIcon = source.readString();
		      d.attr = source.readString();
		      d.attrKey = source.readString();
		      d.props = source.readString();
		      d.prices = source.readString();
		      // Second read of address through nopoint. Each assignment replaces the value read
		      // into the same field earlier; since the writer's repeat came from the same source
		      // fields, the final values equal the first ones.
		      d.address = source.readString();
		      d.area = source.readString();
		      d.starttime = source.readString();
		      d.endtime = source.readString();
		      d.applynum = source.readString();
		      d.cityArea = source.readString();
		      d.cost = source.readString();
		      d.exitcost = source.readString();
		      d.initprice = source.readString();
		      d.isapply = source.readString();
		      d.nowprice = source.readString();
		      d.percent = source.readString();
		      d.discount = source.readString();
		      d.buynum = source.readString();
		      d.productCode = source.readString();
		      d.buyprice = source.readString();
		      d.buytime = source.readString();
		      d.expiry = source.readString();
		      d.recode = source.readString();
		      d.feedbackrate = source.readString();
		      d.name_price = source.readString();
		      d.buy_price = source.readString();
		      d.buy_time = source.readString();
		      d.cityArea_name = source.readString();
		      d.act1 = source.readString();
		      d.act2 = source.readString();
		      d.act3 = source.readString();
		      d.pid = source.readString();
		      d.sid = source.readString();
		      d.registep = source.readString();
		      d.typeid = source.readString();
		      d.anonymous = source.readString();
		      d.contentText = source.readString();
		      d.createTime = source.readString();
		      d.memeberName = source.readString();
		      d.starNumber = source.readString();
		      d.badcomment = source.readString();
		      d.fircomment = source.readString();
		      d.midcomment = source.readString();
		      d.skus = source.readString();
		      d.isActive = source.readString();
		      d.did = source.readString();
		      d.hid = source.readString();
		      d.kid = source.readString();
		      d.mid = source.readString();
		      d.tid = source.readString();
		      d.shopname = source.readString();
		      d.shopType = source.readString();
		      d.proParams = source.readString();
		      d.endAt = source.readString();
		      d.telPhone = source.readString();
		      d.huanlingEp = source.readString();
		      d.k_id = source.readString();
		      d.k_name = source.readString();
		      d.v_id = source.readString();
		      d.v_name = source.readString();
		      d.counts = source.readString();
		      d.money = source.readString();
		      d.returnmoney = source.readString();
		      d.unlocktime = source.readString();
		      d.mytime = source.readString();
		      d.person= source.readString();
		      d.memberId = source.readString();
		      d.orderId = source.readString();
		      d.shopLogo = source.readString();
		      d.status = source.readString();
		      d.point = source.readString();
		      d.backstatus = source.readString();
		      // Last read; nothing further is written after nopoint.
		      d.nopoint = source.readString();
		      
			// activeType and isFavorite were never written, so the returned object keeps null and
			// false for them.
			return d;

		}

		@Override
		public Product[] newArray(int size)
		{
			// Returns an array of the requested size with every slot null, for the framework to
			// fill when unparceling an array of Product.
			return new Product[size];
		}

	};

}
