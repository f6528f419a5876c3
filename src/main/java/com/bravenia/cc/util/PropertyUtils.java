/*
 * Moves product property data between JSON and lists of ProperPrice. parsePrices turns a JSON
 * array of properties, each with a value list, into ProperPrice objects whose current and new
 * selection start at the first value. buildPropertyString joins such a list into a propId_valueId
 * key. encodePurchase writes a product, its chosen properties and an activity type as JSON and
 * Base64-encodes the text.
 */
package com.bravenia.cc.util;

import com.bravenia.cc.common.Base64Encoder;
import com.bravenia.cc.entity.Product;
import com.bravenia.cc.entity.Proper;
import com.bravenia.cc.entity.ProperPrice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class PropertyUtils {

	/**
	 * 编码购买请求信息
	 * @param product
	 *            购买的商品信息
	 * @param values
	 *            购买属性
	 * @param activityType
	 *            购买类型
	 * @return 编码请求信息
	 * 
	 */
	public static String encodePurchase(Product product, List values,
			int activityType) {
		String activityTypeString = String.valueOf(activityType);
		JSONArray jsonArrayAttr;
		String sureMsg = "";
		try {
			jsonArrayAttr = new JSONArray();
			// attr is filled only when the product's props string is not the literal "[]";
			// otherwise it goes out empty even if values has entries.
			if (!"[]".equals(product.getProps())) {
				for (int i = 0; i < values.size(); i++) {
					JSONObject jsonObj = new JSONObject();
					jsonObj.put("k_id", ((ProperPrice) values.get(i))
							.getPropId());
					jsonObj.put("k_title", ((ProperPrice) values.get(i))
							.getPropName());
					jsonObj.put("v_id", ((ProperPrice) values.get(i))
							.getValueId());
					jsonObj.put("v_title", ((ProperPrice) values.get(i))
							.getValueName());
					System.out.println(((ProperPrice)values.get(i)).getPropId());
					// put(i, ...) writes at index i, so the array keeps the order of the values
					// list.
					jsonArrayAttr.put(i, jsonObj);
				}
			}

			// The key names, including "activceType", are part of the encoded message; the
			// activity type is sent as a string.
			sureMsg = new JSONStringer()
					.object()
					.key("activceType")
					.value(activityTypeString)
					.key("productId")
					.value(product.getId())
					.key("buyNums")
					.value(product.getBuyNums())
					.key("attr")
					.value(jsonArrayAttr)
					.endObject().toString();
			System.out.println("sureMsg"+sureMsg);
		} catch (JSONException e) {
			// On a JSON error sureMsg stays empty, and that empty text is still encoded and
			// returned instead of an exception.
			System.out.println("sureMsg"+" error"+e);
		}

		// getBytes uses the platform default charset before the bytes are Base64-encoded.
		byte[] b = Base64Encoder.encode(sureMsg.getBytes());
		String encodeStr = new String(b);

		return encodeStr;
	}

	/**
	 * 加载属性，生成属性字符串
	 * @param values
	 *            属性列表
	 * @param isRetSort
	 *            是否先按属性Id排序
	 * @param is_new_value
	 *            是否使用newvalueid
	 * @return 生成属性字符串
	 * 
	 */
	public static String buildPropertyString(List values, boolean isRetSort,
			boolean is_new_value) {
		String result = "";
		// An empty list returns the fixed text "空列表" rather than an empty key.
		if (values.isEmpty()) {
			result = "空列表";
			return result;
		}
		// Sorting reorders the caller's list in place.
		if (isRetSort)
			Collections.sort(values, new PropIdComparator());

		if (!is_new_value) {
			// 默认属性值的组合
			for (int i = 0; i < values.size(); i++) {
				// For propIds 3 and 5 with valueIds 10 and 20 this gives "3_10_5_20"; only the
				// last pair has no trailing underscore.
				if (i == values.size() - 1) {
					result += ((ProperPrice) values.get(i)).getPropId() + "_"
							+ ((ProperPrice) values.get(i)).getValueId();
				} else {
					result += ((ProperPrice) values.get(i)).getPropId() + "_"
							+ ((ProperPrice) values.get(i)).getValueId() + "_";
				}
			}
			System.out.println("result : "+result);
		} else {
			// newvalueid的组合
			for (int i = 0; i < values.size(); i++) {
				// Same layout, but with each property's newly selected value id.
				if (i == values.size() - 1) {
					result += ((ProperPrice) values.get(i)).getPropId() + "_"
							+ ((ProperPrice) values.get(i)).getNewvalueId();
				} else {
					result += ((ProperPrice) values.get(i)).getPropId() + "_"
							+ ((ProperPrice) values.get(i)).getNewvalueId()
							+ "_";
				}
			}
		}
		return result;

	}

	/**
	 * 商品有属性，将json数组解析为数组集合
	 * 
	 * @param forSellProps
	 *            待解析属性
	 * @param curProps
	 *            当前属性
	 * @return 解析属性后的属性列表
	 * @throws JSONException
	 *             JSON解析异常
	 * 
	 */
	public static List parsePrices(String forSellProps, String curProps)
			throws JSONException {

		List props = new ArrayList();
		// Throws JSONException on malformed text or when any propid, propname, vlist, valueid or
		// valuename key is missing.
		JSONArray jsonArray = new JSONArray(forSellProps);
		for (int i = 0; i < jsonArray.length(); i++) {
			ProperPrice properPrice = new ProperPrice();
			List values = new ArrayList();
			JSONObject json = jsonArray.getJSONObject(i);

			String propId = json.getString("propid");
			String propName = json.getString("propname");
			properPrice.setPropId(propId);
			properPrice.setPropName(propName);

			JSONArray propValues = json.getJSONArray("vlist");// 获得价格属性值
			System.out.println(" propValues.length() : "+propValues.length());
			for (int j = 0; j < propValues.length(); j++) {
				JSONObject json2 = propValues.getJSONObject(j);
				Proper proper = new Proper();
				proper.setId(json2.getString("valueid"));
				proper.setName(json2.getString("valuename"));
				values.add(proper);
			}

			// 取第一个属性值作为默认值
			String defaultValueId = propValues.getJSONObject(0).getString(
					"valueid");
			String defaultValueName = propValues.getJSONObject(0).getString(
					"valuename");

			// Current and new selection both start at the first listed value; an empty vlist makes
			// getJSONObject(0) above throw JSONException, so each property needs at least one
			// value.
			properPrice.setValueId(defaultValueId);
			properPrice.setValueName(defaultValueName);
			properPrice.setNewvalueId(defaultValueId);
			properPrice.setNewvalueName(defaultValueName);

			// The full set of choices is kept as Proper objects next to the selection.
			properPrice.setProps(values);
			props.add(properPrice);
		}
		return props;

	}

}
