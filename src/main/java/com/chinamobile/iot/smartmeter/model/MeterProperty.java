/*
 * A named, numbered node in a tree of meter properties that the breadcrumb fragment can show and
 * select. It can be written to an Android Parcel and rebuilt from one, and two nodes count as
 * equal when their integer ids match.
 */
package com.chinamobile.iot.smartmeter.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chinamobile.iot.smartmeter.view.fragment.BreadCrumbFragment;

import java.util.ArrayList;
import java.util.List;

public class MeterProperty implements BreadCrumbFragment.CrumbData {

	private String name;
	private int id;
	private boolean selected;


	private ArrayList<MeterProperty> children;

	public MeterProperty() {
	}

	/**
	 * Must read the fields in exactly the order writeToParcel writes them: name, id, selected
	 * flag, then children.
	 */
	protected MeterProperty(Parcel in) {
		name = in.readString();
		id = in.readInt();
		selected = in.readByte() != 0;
		children = in.readArrayList(getClass().getClassLoader());
	}


	@Override
	public String displayName() {
		return name;
	}

	@Override
	public String getTag() {
		// Joins name and id with "@@", so name "Water" and id 7 give "Water@@7".
		return name + "@@" + id;
	}

	@Override
	public List<BreadCrumbFragment.CrumbData> getChildren() {
		// Null children stay null rather than becoming empty; otherwise a new list is returned, so
		// adding to it leaves this node's children unchanged.
		if (children == null){
			return null;
		}

		List<BreadCrumbFragment.CrumbData> d = new ArrayList<>(children.size());
		d.addAll(children);
		return d;
	}

	@Override
	public boolean isSelected() {
		return selected;
	}

	@Override
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getName() {
		return name;
	}

	public void setName(String text) {
		this.name = text;
	}

	@Override
	public String getId() {
		return String.valueOf(id);
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setChildren(ArrayList<MeterProperty> children) {
		this.children = children;
	}

	public static final Parcelable.Creator<MeterProperty> CREATOR = new Parcelable.Creator<MeterProperty>() {
		@Override
		public MeterProperty createFromParcel(Parcel in) {
			return new MeterProperty(in);
		}

		@Override
		public MeterProperty[] newArray(int size) {
			return new MeterProperty[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeInt(id);
		dest.writeInt(selected ? 1 : 0);
		dest.writeList(children);
	}

	/**
	 * Only the integer id is compared; name, selection and children are ignored.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null){
			return false;
		}

		if (this == obj){
			return true;
		}

		if (obj instanceof MeterProperty){
			return ((MeterProperty)obj).id == this.id;
		}

		return false;
	}
}
