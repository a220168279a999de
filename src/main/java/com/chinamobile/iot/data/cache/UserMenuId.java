/*
 * Fixed integer menu IDs; four are multiples of 1000, while MANUAL_METER_MENUID 105202 shares the
 * 105 prefix of SMARTMETER_MENUID.
 */
package com.chinamobile.iot.data.cache;

/**
 * 用户菜单的ID
 */

public class UserMenuId {
    public static final int SMARTMETER_MENUID = 105000;
    public static final int SPORT_MENUID = 104000;
    public static final int WARNING_MENUID = 103000; //用户预警主菜单ID
    public static final int MANUAL_METER_MENUID =  105202;
    public static final int USERINFO_MENUID =  108000;
}
