package com.chinamobile.iot.domain.model;

/**
 * A motor room; it carries the same fields as ResPort.
 */
public class MotorRoom extends ResPort {
}
