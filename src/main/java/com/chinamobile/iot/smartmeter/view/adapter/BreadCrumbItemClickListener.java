/*
 * Callbacks shared by both crumb adapters: rows report onClickItem or onEnterFolder, and header
 * entries report onClickHeader.
 */
package com.chinamobile.iot.smartmeter.view.adapter;

import com.chinamobile.iot.smartmeter.view.fragment.BreadCrumbFragment;

public interface BreadCrumbItemClickListener<T extends BreadCrumbFragment.CrumbData> {
    void onClickItem(T t);

    void onClickHeader(T t);

    void onEnterFolder(T t);
}
