/*
 * An empty model class with no fields or methods of its own.
 */
package com.chinamobile.iot.smartmeter.model;

public class PhotoItem {
}
