/*
 * Keeps search keys in insertion order in a list that allows duplicates. removeKey drops only the
 * first matching entry, and getKeys hands back the live list, so changes the caller makes to it
 * change this object.
 */
package com.chinamobile.iot.domain.model;

import java.util.ArrayList;
import java.util.List;

public class StoredSearchKeys {

    private ArrayList<String> keys = new ArrayList<>();

    public void addKey(String key) {
        this.keys.add(key);
    }

    public void removeKey(String key) {
        this.keys.remove(key);
    }

    public ArrayList<String> getKeys() {
        return keys;
    }

    public void addKeys(List<String> list) {
        keys.addAll(list);
    }

    @Override
    public String toString() {
        return "StoredSearchKeys{" +
                "keys=" + keys +
                '}';
    }
}
