/*
 * Lists manual meter readings, each row showing the date text up to its first space and the
 * reading. The row layout is shared with the daily-quantity list, and its edit slot is reused as a
 * delete icon. setEditing shows or hides that icon on every row. A tap on it passes the row's data
 * position to the deleteClickListener, if one is set.
 */
package com.chinamobile.iot.smartmeter.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chinamobile.iot.domain.model.ManualMeterReading;
import com.chinamobile.iot.smartmeter.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ManualMeterReadingAdapter extends RecyclerArrayAdapter<ManualMeterReading> {
    private Context context;
    private boolean isEditing = false;
    private deleteClickListener deleteClick;

    public ManualMeterReadingAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.day_electric_quantify_layout, parent, false);
        return new MyHolder(view);
    }

    /**
     * Redraws all rows so each delete icon matches the new state.
     */
    public void setEditing(boolean isEditing) {
        this.isEditing = isEditing;
        notifyDataSetChanged();
    }

    public void setDeleteClickListener(deleteClickListener deleteClick) {
        this.deleteClick = deleteClick;
    }

    public interface deleteClickListener {
        void onDeleteClicked(int position);
    }

    /**
     * Keeps the text before the first space, so "ab cd" gives "ab". With no space, or a space at
     * index 0, the whole string is returned. A null argument would throw.
     */
    private static String getYear(String data) {
        int pos = data.indexOf(" ");
        if (pos > 0) {
            return data.substring(0, pos);
        } else {
            return data;
        }
    }


    private class MyHolder extends BaseViewHolder<ManualMeterReading> {
        private TextView meterDate;
        private TextView meterReading;
        private ImageView meterDelete;

        public MyHolder(View itemView) {
            super(itemView);
            meterDate = (TextView) itemView.findViewById(R.id.date);
            meterReading = (TextView) itemView.findViewById(R.id.value);
            meterDelete = (ImageView) itemView.findViewById(R.id.edit_btn);
        }

        @Override
        public void setData(ManualMeterReading data) {
            super.setData(data);
            // The layout's edit_btn slot is reused as the delete icon, so its image is replaced on
            // every bind.
            meterDelete.setImageResource(R.drawable.delete);
            if (!isEditing) {
                meterDelete.setVisibility(View.INVISIBLE);
            } else {
                meterDelete.setVisibility(View.VISIBLE);
            }
            meterDate.setText(getYear(data.getMeterData()));
            meterReading.setText(data.getMeterReading());
            meterDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteClick != null) {
                        // The position is looked up when the icon is tapped, not when the row is
                        // bound.
                        deleteClick.onDeleteClicked(getDataPosition());
                    }

                }
            });
        }
    }
}
