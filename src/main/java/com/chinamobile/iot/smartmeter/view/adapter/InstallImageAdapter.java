/*
 * Shows install photos as SelectImage widgets, one per InstallImageInfo. The holder sets the
 * delete-button visibility, background image path and uploading text from the data. A tap on a
 * delete button goes to one View.OnClickListener set on the adapter, with the row's data placed in
 * the clicked view's tag.
 */
package com.chinamobile.iot.smartmeter.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.chinamobile.iot.domain.model.InstallImageInfo;
import com.chinamobile.iot.smartmeter.view.widget.SelectImage;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class InstallImageAdapter extends RecyclerArrayAdapter<InstallImageInfo> {
    private Context context;

    public InstallImageAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is a new SelectImage created in code. The holder casts itemView back to it.
        SelectImage image = new SelectImage(this.context);
        return new MyHolder(image);
    }

    /**
     * Shared by all rows and read at click time, so a listener set after binding still takes
     * effect.
     */
    private View.OnClickListener deleteBtnClickListener;

    public View.OnClickListener getDeleteBtnClickListener() {
        return deleteBtnClickListener;
    }

    public void setDeleteBtnClickListener(View.OnClickListener deleteBtnClickListener) {
        this.deleteBtnClickListener = deleteBtnClickListener;
    }

    public class MyHolder extends BaseViewHolder<InstallImageInfo> {
        private SelectImage selectImage;
        public MyHolder(View itemView) {
            super(itemView);
            selectImage = (SelectImage) itemView;
        }

        @Override
        public void setData(final InstallImageInfo data) {
            super.setData(data);
            selectImage.setDeleteBtnShow(data.isShowDeleteBtn());
            selectImage.setBgImage(data.getImagePath());
            selectImage.showUpLoadingText(data.isShowUploadingText());
            selectImage.setOnDeleteBtnClickedListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteBtnClickListener != null) {
                        // Tags the clicked view with this row's data, so the shared listener can
                        // read which image was meant through getTag.
                        v.setTag(data);
                        deleteBtnClickListener.onClick(v);
                    }
                }
            });
        }
    }


}
