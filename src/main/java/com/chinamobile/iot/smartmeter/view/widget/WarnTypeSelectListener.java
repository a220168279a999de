/*
 * Callback that receives the picked warning level's and type's ids and names.
 */
package com.chinamobile.iot.smartmeter.view.widget;

public interface WarnTypeSelectListener {
    void onWarnTypeSelect(String levelId, String levelName, String typeId, String typeName);
}
