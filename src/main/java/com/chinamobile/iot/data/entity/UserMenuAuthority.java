/*
 * Package-private Gson model of a leaf menu entry that maps JSON id, menuName and menuType onto
 * prefixed fields.
 */
package com.chinamobile.iot.data.entity;

import com.google.gson.annotations.SerializedName;

class UserMenuAuthority {

	@SerializedName("id")
	public String authorityItemMenuId;

	@SerializedName("menuName")
	public String authorityItemMenuName;

	@SerializedName("menuType")
	public String authorityItemMenuType;

}
