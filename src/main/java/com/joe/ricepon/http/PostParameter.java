/*
 * Keeps ordered key/value pairs in two parallel lists, where index i in keys matches index i in
 * values; every add, remove and clear here touches both lists together. Duplicate keys are
 * allowed, and lookups by key find the first match.
 */
package com.joe.ricepon.http;

import android.text.TextUtils;

import java.util.ArrayList;

public class PostParameter {
	
	public ArrayList keys = new ArrayList();
	public ArrayList values = new ArrayList();
	
	public final int indexOfKey(String key) {
		int i;
		if (!this.keys.contains(key)) {
			i = -1;
		} else {
			i = this.keys.indexOf(key);
		}
		return i;
	}

	public void add(String key, int value) {
		this.keys.add(key);
		this.values.add(String.valueOf(value));
	}
	
	public void add(String key, long value) {
		this.keys.add(key);
		this.values.add(String.valueOf(value));
	}
	
	/**
	 * Pairs with a null or empty key or value are dropped silently, unlike the numeric overloads,
	 * which accept any key.
	 */
	public void add(String key, String value) {
		if ((TextUtils.isEmpty(key)) || (TextUtils.isEmpty(value)))
		      return;
		this.keys.add(key);
		this.values.add(value);
	}

	/**
	 * Copies through the String overload, so each pair is filtered for empty key or value again.
	 */
	public void addAll(PostParameter parameter) {
		for (int i = 0; i < parameter.size(); i++)
			add(parameter.getKey(i), parameter.getValue(i));
	}

	public void clear() {
		this.keys.clear();
		this.values.clear();
	}

	public String getKey(int index) {
		String str;
		if ((index >= 0) && (index < this.keys.size())) {
			str = (String) this.keys.get(index);
		} else {
			// An out-of-range index yields an empty string here, while getValue(int) yields null
			// for the same case.
			str = "";
		}
		return str;
	}

	public String getValue(int index) {
		String str;
		if ((index >= 0) && (index < this.keys.size())) {
			str = (String) this.values.get(index);
		} else {
			str = null;
		}
		return str;
	}

	public String getValue(String key) {
		String str = null;
		int i = indexOfKey(key);
		if ((i >= 0) && (i < this.keys.size()))
			str = (String) this.values.get(i);
		return str;
	}

	public void remove(String key) {
		int i = this.keys.indexOf(key);
		if (i >= 0) {
			this.keys.remove(i);
			this.values.remove(i);
		}
	}

	public void remove(int index) {
		// Callers must pass a non-negative index; only the upper bound is checked, and a negative
		// one throws IndexOutOfBoundsException from the list.
		if (index < this.keys.size()) {
			this.keys.remove(index);
			this.values.remove(index);
		}
	}

	public int size() {
		return this.keys.size();
	}
}
