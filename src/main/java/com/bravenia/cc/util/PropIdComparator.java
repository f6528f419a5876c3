/*
 * Orders ProperPrice objects by property id read as an integer, smallest first;
 * buildPropertyString uses it to sort before joining ids.
 */
package com.bravenia.cc.util;

import com.bravenia.cc.entity.ProperPrice;

import java.util.Comparator;

class PropIdComparator implements Comparator {

	/**
	 * 属性比较器 比较两个Object对象的属性Id的升降序
	 * 
	 * @return 数值比较升降序
	 */
	@Override
	public int compare(Object o1, Object o2) {

		// A non-ProperPrice argument throws ClassCastException, and a non-numeric id makes
		// Integer.valueOf throw NumberFormatException.
		ProperPrice s1 = (ProperPrice) o1;
		ProperPrice s2 = (ProperPrice) o2;
		if (Integer.valueOf(s1.getPropId()).intValue() < Integer.valueOf(
				s2.getPropId()).intValue()) {
			return -1;
		} else if (Integer.valueOf(s1.getPropId()) == Integer.valueOf(s2
				.getPropId())) {
			return 0;
		} else {
			if (Integer.valueOf(s1.getPropId()).intValue() > Integer.valueOf(
					s2.getPropId()).intValue())
				return 1;
			else {
				return 0;
			}
		}
	}
}
