/*
 * Package-private Gson model of a menu entry whose JSON subMenu list is decoded as
 * UserMenuAuthority leaves, not as further items.
 */
package com.chinamobile.iot.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

class UserMenuItem {

	@SerializedName("id")
	public String itemMenuId;

	@SerializedName("menuName")
	public String itemMenuName;

	@SerializedName("menuType")
	public String itemMenuType;

	@SerializedName("subMenu")
	public List<UserMenuAuthority> authoritiesMenu;

}
