/*
 * Lists spot type names, one per row, reusing the city item layout. Rows are inflated from the
 * context passed at construction, and list contents come through the RecyclerArrayAdapter base.
 */
package com.chinamobile.iot.smartmeter.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chinamobile.iot.domain.model.SportTypeInfo;
import com.chinamobile.iot.smartmeter.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SportTypeAdapter extends RecyclerArrayAdapter<SportTypeInfo>{

    public SportTypeAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Assigned in the constructor after super returns and used to inflate rows.
     */
    private Context context;

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so this call applies no parent layout params to the row root.
        View view = View.inflate(context, R.layout.city_item_layout,null);
        return new TypeHolder(view);
    }

    public static class TypeHolder extends BaseViewHolder<SportTypeInfo>{

        private TextView typeName;

        public TypeHolder(View itemView) {
            super(itemView);
            typeName = (TextView) itemView.findViewById(R.id.city_name);
        }

        @Override
        public void setData(SportTypeInfo data) {
            super.setData(data);
            typeName.setText(data.getSpotTypeName());
        }
    }
}
