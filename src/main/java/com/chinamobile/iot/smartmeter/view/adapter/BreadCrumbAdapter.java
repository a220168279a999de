/*
 * Shows the entries of one breadcrumb level as rows, choosing one of three layouts per entry. An
 * entry with a non-null children list becomes a folder row, which has select and enter-child
 * buttons. An entry whose tag ends with "-1" becomes a plain row, and any other entry becomes a
 * selectable row. Each holder keeps the entry it is bound to, so a click hands that entry to the
 * shared click listener. The row whose id equals selectedId is drawn in the activated state.
 * setData and setSelectdId do not notify, so the caller must refresh the list.
 */
package com.chinamobile.iot.smartmeter.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.view.fragment.BreadCrumbFragment;

import java.util.List;

public class BreadCrumbAdapter<T extends BreadCrumbFragment.CrumbData>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "BreadCrumbAdapter";

    /**
     * Values returned by getItemViewType and matched in onCreateViewHolder; each picks one holder
     * class and layout.
     */
    private static final int VIEW_TYPE_NOR = 0;
    private static final int VIEW_TYPE_SEL = 1;
    private static final int VIEW_TYPE_FOLD = 2;

    /**
     * Must be set before the list is laid out, because getItemCount and the bind methods read it
     * without a null check.
     */
    private List<T> data;
    private BreadCrumbItemClickListener listener;
    /**
     * Compared with each entry's id. Because it starts as "-1", an entry whose id is "-1" shows as
     * selected before any selection is made.
     */
    private String selectedId = "-1";

    public void setItemClickListener(BreadCrumbItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list reference rather than a copy, and does not notify.
     */
    public void setData(List<T> data) {
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The holder class created here decides which branch of onBindViewHolder runs for the row.
        if (viewType == VIEW_TYPE_FOLD) {
            View view = layoutInflater.inflate(R.layout.crumb_folder_item_layout, parent, false);
            return new FolderViewHolder<T>(view);
        } else if (viewType == VIEW_TYPE_SEL) {
            View view = layoutInflater.inflate(R.layout.crumb_item_sel_layout, parent, false);
            return new SelItemViewHolder<T>(view);
        } else {
            View view = layoutInflater.inflate(R.layout.crumb_item_nor_layout, parent, false);
            return new NorItemViewHolder<T>(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every branch binds the entry and marks it selected only when selectedId is non-null and
        // equals the entry's id. A null selectedId therefore leaves every row unselected.
        T t = data.get(position);
        if (holder instanceof FolderViewHolder) {
            FolderViewHolder<T> holder1 = (FolderViewHolder<T>) holder;
            holder1.setData(t);
            boolean selected;
            if (selectedId != null && selectedId.equals(t.getId())) {
                selected = true;
            } else {
                selected = false;
            }
            holder1.setSelected(selected);
        } else if (holder instanceof NorItemViewHolder) {
            NorItemViewHolder<T> holder1 = (NorItemViewHolder<T>) holder;
            holder1.setData(t);
            boolean selected;
            if (selectedId != null && selectedId.equals(t.getId())) {
                selected = true;
            } else {
                selected = false;
            }
            holder1.setSelected(selected);
        } else if (holder instanceof SelItemViewHolder) {
            SelItemViewHolder<T> holder1 = (SelItemViewHolder<T>) holder;
            holder1.setData(t);
            boolean selected;
            if (selectedId != null && selectedId.equals(t.getId())) {
                selected = true;
            } else {
                selected = false;
            }
            holder1.setSelected(selected);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        T t = this.data.get(position);
        int viewType = VIEW_TYPE_NOR;
        // Any non-null children list, even an empty one, gives a folder row. Only entries without
        // children look at the tag, so those entries need a non-null tag.
        if (t.getChildren() != null) {
            viewType = VIEW_TYPE_FOLD;
        } else {
            // For example, the tag "12-1" gives a plain row and "12-3" gives a selectable row.
            if (t.getTag().endsWith("-1")) {
                viewType = VIEW_TYPE_NOR;
            } else {
                viewType = VIEW_TYPE_SEL;
            }
        }
        return viewType;
    }


    /**
     * Only the title is clickable, and it calls the listener without a null check, so the listener
     * must be set before a row can be tapped.
     */
    public class NorItemViewHolder<T extends BreadCrumbFragment.CrumbData>
            extends RecyclerView.ViewHolder {
        TextView title;
        T data;

        public NorItemViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.content);
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClickItem(data);
                }
            });
        }

        public void setData(T data) {
            this.data = data;
            title.setText(data.displayName());
        }

        /**
         * Selection is shown only through the view's activated state, leaving the look to the
         * layout's resources.
         */
        public void setSelected(boolean selected) {
            title.setActivated(selected);
        }
    }

    /**
     * The check button and the title report the same onClickItem. As in the plain row, the
     * listener is called unguarded, so it must be set first.
     */
    public class SelItemViewHolder<T extends BreadCrumbFragment.CrumbData>
            extends RecyclerView.ViewHolder {
        T data;
        View selBtn;
        TextView title;

        public SelItemViewHolder(View itemView) {
            super(itemView);
            selBtn = itemView.findViewById(R.id.check_btn);
            selBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClickItem(data);
                }
            });
            title = (TextView) itemView.findViewById(R.id.content);
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClickItem(data);
                }
            });
        }

        public void setData(T data) {
            this.data = data;
            title.setText(data.displayName());
        }

        public void setSelected(boolean selected) {
            selBtn.setActivated(selected);
            title.setActivated(selected);
        }
    }

    /**
     * The check button and the title select the entry. The more button asks to open the entry's
     * children through onEnterFolder. Every call is skipped while no listener is set.
     */
    public class FolderViewHolder<T extends BreadCrumbFragment.CrumbData>
            extends RecyclerView.ViewHolder {
        T data;
        View selBtn, enterChildBtn;
        TextView title;

        public FolderViewHolder(View itemView) {
            super(itemView);
            selBtn = itemView.findViewById(R.id.check_btn);
            selBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) {
                        listener.onClickItem(data);
                    }
                }
            });
            title = (TextView) itemView.findViewById(R.id.content);
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) {
                        listener.onClickItem(data);
                    }
                }
            });
            enterChildBtn = itemView.findViewById(R.id.more_btn);
            enterChildBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) {
                        listener.onEnterFolder(data);
                    }
                }
            });
        }

        public void setData(T data) {
            this.data = data;
            title.setText(data.displayName());
        }

        public void setSelected(boolean selected) {
            selBtn.setActivated(selected);
            title.setActivated(selected);
        }
    }

    /**
     * Does not redraw the rows; the caller has to notify for the change to show.
     */
    public void setSelectdId(String selectedId) {
        this.selectedId = selectedId;
    }

}
