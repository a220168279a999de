/*
 * Mirrors a domain OrganizationInfo tree as breadcrumb nodes: setOrgInfo copies the name, id,
 * parent details and checked flag and converts the children recursively. Nodes can be sent through
 * an Android Parcel and count as equal when their string ids are equal.
 */
package com.chinamobile.iot.smartmeter.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chinamobile.iot.domain.model.OrganizationInfo;
import com.chinamobile.iot.smartmeter.view.fragment.BreadCrumbFragment;

import java.util.ArrayList;
import java.util.List;

public class OrgInfo implements BreadCrumbFragment.CrumbData {
	private String name;
	private String id;
	private String parentId;
	private String parentName;
	private boolean checked;
	private ArrayList<OrgInfo> children;

	public OrgInfo() {

	}

	/**
	 * Overwrites the scalar fields, but if the source's children list is null, the existing
	 * children field is left as it is.
	 */
	public void setOrgInfo(OrganizationInfo organizationInfo) {
		this.name = organizationInfo.getOrgName();
		this.id = organizationInfo.getId();
		this.parentId = organizationInfo.getParentId();
		this.parentName = organizationInfo.getParentName();
		this.checked = organizationInfo.isNodeChecked();

		// Each child is converted by a new OrgInfo calling this same method, so the whole subtree
		// is copied to any depth.
		if (organizationInfo.getChildren() != null){
			children = new ArrayList<>(organizationInfo.getChildren().size());
			for (OrganizationInfo c :organizationInfo.getChildren()){
				OrgInfo child = new OrgInfo();
				child.setOrgInfo(c);

				children.add(child);
			}
		}

	}

	/**
	 * The field order must match writeToParcel: name, id, parentId, parentName, checked, then
	 * children.
	 */
	protected OrgInfo(Parcel in) {
		name = in.readString();
		id = in.readString();
		parentId = in.readString();
		parentName = in.readString();
		checked = in.readByte() != 0;
		children = in.readArrayList(getClass().getClassLoader());
	}


	@Override
	public String displayName() {
		return name;
	}

	@Override
	public String getTag() {
		// Joins name and id with "@@", so name "HQ" and id "12" give "HQ@@12".
		return name + "@@" + id;
	}

	@Override
	public List<BreadCrumbFragment.CrumbData> getChildren() {
		// Returns null when there are no children; otherwise returns a new list holding the same
		// child objects.
		if (children == null){
			return null;
		}

		List<BreadCrumbFragment.CrumbData> d = new ArrayList<>(children.size());
		d.addAll(children);
		return d;
	}

	@Override
	public boolean isSelected() {
		// The checked flag copied from OrganizationInfo also serves as the breadcrumb selection
		// state.
		return checked;
	}

	@Override
	public void setSelected(boolean selected) {
		this.checked = selected;
	}

	public static final Parcelable.Creator<OrgInfo> CREATOR = new Parcelable.Creator<OrgInfo>() {
		@Override
		public OrgInfo createFromParcel(Parcel in) {
			return new OrgInfo(in);
		}

		@Override
		public OrgInfo[] newArray(int size) {
			return new OrgInfo[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(id);
		dest.writeString(parentId);
		dest.writeString(parentName);
		dest.writeInt(checked ? 1 : 0);
		dest.writeList(children);
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public void setChildren(ArrayList<OrgInfo> children) {
		this.children = children;
	}

	@Override
	public String getId() {
		return id;
	}

	/**
	 * Compares only the string ids; all other fields are ignored.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null){
			return false;
		}

		if (this == obj){
			return true;
		}

		if (obj instanceof OrgInfo){
			return ((OrgInfo)obj).id.equals(this.id);
		}

		return false;

	}

	/**
	 * Includes the children, so printing walks the whole subtree through their toString.
	 */
	@Override
	public String toString() {
		return "OrgInfo{" +
				"name='" + name + '\'' +
				", id='" + id + '\'' +
				", parentId='" + parentId + '\'' +
				", parentName='" + parentName + '\'' +
				", checked=" + checked +
				", children=" + children +
				'}';
	}
}
