package com.chinamobile.iot.domain.model;

/**
 * A hot port; it carries the same fields as ResPort.
 */
public class HotPort extends ResPort {
}
