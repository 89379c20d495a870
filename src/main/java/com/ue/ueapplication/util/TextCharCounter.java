/*
 * Counts a string's chars in two groups: ASCII letters, digits, space and ( ) 、 _ - . go in index
 * 0, all others in index 1. For example, "a-b!" gives {3, 1}.
 */
package com.ue.ueapplication.util;

public class TextCharCounter {
	/**
	 * 统计 -- charCount[0]：合法字符，charCount[1]：非法字符。
	 * 
	 * */
	public static int[] countAllowedChars(String content) {
		int charCount[] = { 0, 0 };
		// Counts UTF-16 chars, so a surrogate pair adds two to the second count; a null content
		// throws.
		char[] check = content.toCharArray();
		for (int i = 0; i < check.length; i++) {
			if ((check[i] >= 'a') && (check[i] <= 'z') || (check[i] >= 'A')
					&& (check[i] <= 'Z') || (check[i] >= '0')
					&& (check[i] <= '9') || (check[i] == ' ')
					|| (check[i] == '(') || (check[i] == ')')
					|| (check[i] == '、') || (check[i] == '_')
					|| (check[i] == '-') || (check[i] == '.'))
				charCount[0]++;
			else
				charCount[1]++;
		}
		return charCount;
	}
}
