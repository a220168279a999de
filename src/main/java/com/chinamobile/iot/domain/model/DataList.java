/*
 * Generic container pairing a public list, initially empty, with an int maxCount that nothing here
 * ties to the list's size.
 */
package com.chinamobile.iot.domain.model;

import java.util.ArrayList;

public class DataList<T> {

    public int maxCount;
    public ArrayList<T> data = new ArrayList<T>();

    @Override
    public String toString() {
        return "DataList{" +
                "maxCount=" + maxCount +
                ", data=" + data +
                '}';
    }
}
