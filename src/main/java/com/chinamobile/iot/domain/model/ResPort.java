/*
 * Holds a port's sn, cid, name and address plus a selection flag. HotPort and MotorRoom reuse all
 * of it unchanged by extending this type.
 */
package com.chinamobile.iot.domain.model;

/**
 * A resource port: sn holds the server id and cid its code. selected is list state only.
 */
public class ResPort {

    private String sn;
    private String cid;
    private String name;
    private String address;
    private boolean selected;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * address has no getter in this class. It is read back only through toString.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        // getClass().getSimpleName() names the runtime class, so a HotPort prints as HotPort{...}
        // and a MotorRoom as MotorRoom{...}, with the same field list.
        return getClass().getSimpleName() + "{" +
                "sn='" + sn + '\'' +
                ", cid='" + cid + '\'' +
                ", name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", selected=" + selected +
                '}';
    }
}
