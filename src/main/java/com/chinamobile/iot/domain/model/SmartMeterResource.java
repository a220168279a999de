/*
 * Declares an empty model type with no fields, methods or Parcel support.
 */
package com.chinamobile.iot.domain.model;

public class SmartMeterResource {
}
