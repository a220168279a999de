/*
 * Gson model of a menu node: the JSON id becomes menuId, and subMenu nests more UserMenu nodes to
 * any depth.
 */
package com.chinamobile.iot.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserMenu {

	@SerializedName("id")
	public String menuId;

	@SerializedName("menuName")
	public String menuName;

	@SerializedName("menuType")
	public String menuType;

	@SerializedName("subMenu")
	public List<UserMenu> subMenu;

}
