/*
 * Renders organization nodes as rows that show the node name. An arrow appears only for nodes
 * whose children list is non-null. The allFlag passed at construction decides where an arrow tap
 * goes. With it set, the tap calls the node-select listener with that row's node; otherwise it
 * goes to the shared load-next click listener, which can read the node back from the arrow's tag.
 * Both listeners are set after construction and read when a row is bound, so they should be set
 * before the list is filled.
 */
package com.chinamobile.iot.smartmeter.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chinamobile.iot.domain.model.OrganizationInfo;
import com.chinamobile.iot.smartmeter.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class OrganizeNodeAdapter extends RecyclerArrayAdapter<OrganizationInfo> {

    private OrganizeNodeSelectListener nodeSelectListener;
    private View.OnClickListener loadNextListener;

    /**
     * Chooses the arrow's click route for every row; it is fixed for the adapter's lifetime.
     */
    private boolean allFlag;

    /**
     * The Boolean is unboxed into the primitive field, so passing null throws a
     * NullPointerException.
     */
    public OrganizeNodeAdapter(Context context, Boolean allFlag) {
        super(context);
        this.allFlag = allFlag;
    }

    public void setNodeSelectListener(OrganizeNodeSelectListener nodeSelectListener) {
        this.nodeSelectListener = nodeSelectListener;
    }

    public void setLoadNextListener(View.OnClickListener loadNextListener) {
        this.loadNextListener = loadNextListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.organize_node_item_layout, parent, false);
        return new OrganizeNodeViewHolder(view);
    }

    class OrganizeNodeViewHolder extends BaseViewHolder<OrganizationInfo> {

        private TextView nodeName;
        private ImageView loadNext;

        public OrganizeNodeViewHolder(View view) {
            super(view);
            nodeName = (TextView) view.findViewById(R.id.organize_node_name);
            loadNext = (ImageView) view.findViewById(R.id.load_next);
        }

        @Override
        public void setData(final OrganizationInfo data) {
            nodeName.setText(data.getOrgName());
            // A non-null children list counts as having children even when it is empty, so an
            // empty list still shows the arrow.
            if (data.getChildren() != null) {
                loadNext.setVisibility(View.VISIBLE);
                if (allFlag) {
                    loadNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            nodeSelectListener.onNodeSelected(data);
                        }
                    });
                } else  {
                    loadNext.setOnClickListener(loadNextListener);
                }

                // The tag lets the shared loadNextListener, which receives only the clicked view,
                // find which node was tapped.
                loadNext.setTag(data);
            } else {
                // A recycled row must hide the arrow again, because the node bound to it before
                // may have shown it.
                loadNext.setVisibility(View.GONE);
            }
        }
    }

}
