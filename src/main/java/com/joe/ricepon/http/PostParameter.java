package com.joe.ricepon.http;

import android.text.TextUtils;

import java.util.ArrayList;

public class PostParameter {
	
	public ArrayList keys = new ArrayList();
	public ArrayList values = new ArrayList();
	
	public final int indexOfKey(String paramString) {
		int i;
		if (!this.keys.contains(paramString)) {
			i = -1;
		} else {
			i = this.keys.indexOf(paramString);
		}
		return i;
	}

	public void add(String paramString1, int value) {
		this.keys.add(paramString1);
		this.values.add(String.valueOf(value));
	}
	
	public void add(String paramString1, long value) {
		this.keys.add(paramString1);
		this.values.add(String.valueOf(value));
	}
	
	public void add(String paramString1, String paramString2) {
		if ((TextUtils.isEmpty(paramString1)) || (TextUtils.isEmpty(paramString2)))
		      return;
		this.keys.add(paramString1);
		this.values.add(paramString2);
	}

	public void addAll(PostParameter parameter) {
		for (int i = 0; i < parameter.size(); i++)
			add(parameter.getKey(i), parameter.getValue(i));
	}

	public void clear() {
		this.keys.clear();
		this.values.clear();
	}

	public String getKey(int paramInt) {
		String str;
		if ((paramInt >= 0) && (paramInt < this.keys.size())) {
			str = (String) this.keys.get(paramInt);
		} else {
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

	public void remove(int paramInt) {
		if (paramInt < this.keys.size()) {
			this.keys.remove(paramInt);
			this.values.remove(paramInt);
		}
	}

	public int size() {
		return this.keys.size();
	}
}
