/*
 * Shows organisation nodes in a selection dialog, each row holding a name and a checkbox set from
 * the node's checked state. When a click listener is set, every checkbox shares it, and the tapped
 * node's OrganizationInfo is found through the checkbox tag.
 */
package com.chinamobile.iot.smartmeter.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chinamobile.iot.domain.model.OrganizationInfo;
import com.chinamobile.iot.smartmeter.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Function: 组织树对话框，组织节点
 */

public class OrgDialogSelectAdapter extends RecyclerArrayAdapter<OrganizationInfo> {
    /**
     * One listener shared by every checkbox. The row's OrganizationInfo is read back from the
     * checkbox tag.
     */
    private View.OnClickListener onClickListener;

    public OrgDialogSelectAdapter(Context context) {
        super(context);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.node_selectd_item, parent, false);
        return new OrganizeNodeViewHolder(view);
    }

    class OrganizeNodeViewHolder extends BaseViewHolder<OrganizationInfo> {
        private TextView nodeName;
        private CheckBox nodeChecked;

        public OrganizeNodeViewHolder(View itemView) {
            super(itemView);
            nodeName = (TextView) itemView.findViewById(R.id.organize_node_name);
            nodeChecked = (CheckBox) itemView.findViewById(R.id.org_checked);
        }

        @Override
        public void setData(OrganizationInfo data) {
            nodeName.setText(data.getOrgName());
            nodeChecked.setChecked(data.isNodeChecked());
            // The tag and listener are set only while a listener exists, so a listener set after
            // rows are bound reaches only rows bound later.
            if (onClickListener != null) {
                nodeChecked.setTag(data);
                nodeChecked.setOnClickListener(onClickListener);
            }
        }
    }
}
