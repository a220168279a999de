package com.chinamobile.iot.imgselector.common;

import com.chinamobile.iot.imgselector.model.Folder;

/**
 * Receives a folder pick together with that folder's position in the list.
 */
public interface OnFolderChangeListener {
    /**
     * @param position listview item position
     * @param folder   target folder
     */
    void onChange(int position, Folder folder);
}
