package com.chinamobile.iot.domain.model;

import java.util.List;

/**
 * A warn level with its warn types in typeList, or one warn type (typeList null).
 */
public class WarnMenu {

    private String dictId;
    private String dictName;
    private int deviceType;
    private List<WarnMenu> typeList;

    public String getDictId() {
        return dictId;
    }

    public void setDictId(String dictId) {
        this.dictId = dictId;
    }

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * The list itself, not a copy; null until setTypeList is called.
     */
    public List<WarnMenu> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<WarnMenu> typeList) {
        this.typeList = typeList;
    }

    /**
     * The name alone, as list adapters show it.
     */
    @Override
    public String toString() {
        return dictName;
    }
}
