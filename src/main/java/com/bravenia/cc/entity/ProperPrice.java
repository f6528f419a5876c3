/*
 * Holds one product property choice: a property id and name, a value id and name, a newvalue id
 * and name, and a raw Props list.
 */
package com.bravenia.cc.entity;

import java.util.List;

public class ProperPrice {
	private String newvalueId; //----产品属性价格主键（用户还选择属性）新的属性
	private String newvalueName;//----产品属性价格名称（用户还选择属性）新的属性
	/**
	 * PropId, PropName and Props are capitalised. Their setters assign without this. because the
	 * lowercase parameters do not shadow them.
	 */
	private String PropId; //------热销属性
	private String PropName;//------热销属性
	/**
	 * Unlike the list fields of Order, OrderDetails and OneObject, Props starts null. getProps
	 * returns null until setProps is called, so check it before iterating.
	 */
	private List Props;
	private String valueId; //------热销属性值
	private String valueName; //------热销属性值
	public String getNewvalueId() {
		return newvalueId;
	}
	public String getNewvalueName() {
		return newvalueName;
	}
	public String getPropId() {
		return PropId;
	}
	public String getPropName() {
		return PropName;
	}
	public List getProps() {
		return Props;
	}
	public String getValueId() {
		return valueId;
	}
	public String getValueName() {
		return valueName;
	}
	public void setNewvalueId(String newvalueId) {
		this.newvalueId = newvalueId;
	}
	public void setNewvalueName(String newvalueName) {
		this.newvalueName = newvalueName;
	}
	public void setPropId(String propId) {
		PropId = propId;
	}
	public void setPropName(String propName) {
		PropName = propName;
	}
	public void setProps(List props) {
		Props = props;
	}
	public void setValueId(String valueId) {
		this.valueId = valueId;
	}
	public void setValueName(String valueName) {
		this.valueName = valueName;
	}
	
	
}
