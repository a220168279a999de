/*
 * Keeps search keys in insertion order; addKey accepts duplicates, and removeKey drops only the
 * first equal entry.
 */
package com.chinamobile.iot.data.entity;

import java.util.ArrayList;

public class StoredSearchKeysEntity {

	public final ArrayList<String> keys = new ArrayList<String>();

	public void addKey(String key) {
		this.keys.add(key);
	}

	public void removeKey(String key) {
		this.keys.remove(key);
	}

}
