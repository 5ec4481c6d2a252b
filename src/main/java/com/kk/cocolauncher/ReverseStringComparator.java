/*
 * Orders objects by their toString text in reverse, so "b" sorts before "a"; null arguments throw.
 */
package com.kk.cocolauncher;

import java.util.Comparator;

class ReverseStringComparator implements Comparator<Object> {

	public int compare(Object obj1, Object obj2) {
		String str1 = obj1.toString();
		String str2 = obj2.toString();

		return str2.compareTo(str1);
	}
}
