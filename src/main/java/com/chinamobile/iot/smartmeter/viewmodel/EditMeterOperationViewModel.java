/*
 * Backs an edit-meter screen. It keeps a grid of install photos in step with two path collections
 * from the base class, and writes rate and address text into the meter. When OK is clicked and
 * checkParams passes, it sends the meter and the newly added photo paths to InstallMeterService.
 * The three-column EasyRecyclerView shows an InstallImageAdapter holding image entries, followed,
 * while there is room, by a path-less placeholder that opens the image selector. setInstallImages
 * and setGridView may be called in either order, since each attaches the adapter once both exist,
 * but removePhotos and addPhotoes use gridView without a null check, so it must be set first.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.chinamobile.iot.domain.model.InstallImageInfo;
import com.chinamobile.iot.domain.model.SmartMeterDetail;
import com.chinamobile.iot.smartmeter.Constant;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.service.InstallMeterService;
import com.chinamobile.iot.smartmeter.util.Utils;
import com.chinamobile.iot.smartmeter.view.activity.FetchGpsInMapActivity;
import com.chinamobile.iot.smartmeter.view.adapter.InstallImageAdapter;
import com.chinamobile.iot.smartmeter.view.fragment.SingleChooseDialogFragment;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class EditMeterOperationViewModel extends BaseMeterOpViewModel {

    private static final String TAG = "EMOperationVM";

    public boolean meterEnable;
    public boolean isSmartMeterEnable;

    protected int meterTypeIndex;

	/**
	 * Any edit made through this class turns this on: interval, photo add or remove, rate or
	 * address. No code here turns it off, so it stays true once set.
	 */
	public ObservableBoolean okEnabledObs = new ObservableBoolean(false);

    /**
     * Set, together with the canDeletedNum count, only when a removed photo's path starts with
     * "http", meaning it came from the server rather than a local pick.
     */
    protected boolean hasDeletedImg = false;

    /**
     * Paths picked in this session. removePhotos drops them again, and saveToServer passes exactly
     * this list to editMeter, so server photos are not resent.
     */
    protected ArrayList<String> newAddImages = new ArrayList<>(6);

    private int canDeletedNum = 0;

    protected InstallImageAdapter adapter;

    /**
     * Initial entries handed to the adapter by setInstallImages; later adds and removals go to the
     * adapter directly, not to this list.
     */
    protected List<InstallImageInfo> ImageInfos = new ArrayList<>();

    protected EasyRecyclerView gridView;

    public EditMeterOperationViewModel(Activity activity) {
        super(activity);
    }

    /**
     * 设置读取间隔项
     */
    public View.OnClickListener getClickReadInterval() {

        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Preselects the current readIntervalIndex among readIntervalStrs; the cast below
                // requires the activity to be an AppCompatActivity.
                SingleChooseDialogFragment fragment = SingleChooseDialogFragment.newInstance
                        (readIntervalIndex, readIntervalStrs);

                AppCompatActivity act = (AppCompatActivity) activity;
                FragmentManager fm = act.getSupportFragmentManager();
                fragment.show(fm, SingleChooseDialogFragment.class.getSimpleName());
            }
        };
    }

    /**
     * 设置读取间隔value,辅助设置confirm按钮是否可用
     */
    public final void setReadIntervalValue(int which) {
        super.setReadIntervalIndex(which);
        // Any interval choice enables confirm, even reselecting the current one.
        okEnabledObs.set(true);
    }

    //设置安装图片及添加图片入口
    public void setInstallImages(ArrayList<String> urls) {

        // With no saved photos the grid shows only the add placeholder (null path, false flag).
        if (urls == null || urls.size() == 0) {
            InstallImageInfo info = new InstallImageInfo(null,false);
            ImageInfos.add(info);
        } else {
            for (String url : urls) {
                //判断图片路径是否以“http”开头，如果是则代表是网络图片
                InstallImageInfo info = new InstallImageInfo(url,true,!url.startsWith("http"));
                // Each saved URL goes into both path collections so that addPhotoes later rejects
                // it as a duplicate.
                imgArrayLists.add(url);
                imagePathSet.add(url);
                ImageInfos.add(info);
            }
            // The placeholder is appended only while fewer than MAX_IMG_PAGES entries exist, so a
            // full grid has no add slot.
            if (ImageInfos.size() < MAX_IMG_PAGES) {
                InstallImageInfo info1 = new InstallImageInfo(null,false);
                ImageInfos.add(info1);
            }
        }

        Log.e(TAG, "ImageInfos size = " + (urls == null ? 0 : urls.size()));
        adapter = new InstallImageAdapter(activity);
        adapter.addAll(ImageInfos);

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the placeholder lies past the recorded paths: with 3 paths, positions 0-2
                // are images and position 3 opens the selector; tapping an image does nothing.
                if (position > imagePathSet.size() - 1) {
                    startImageSelectorActivity(null);
                }
            }
        });


        adapter.setDeleteBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Relies on the adapter tagging each delete button with its InstallImageInfo,
                // which removePhotos then finds by equality.
                InstallImageInfo info = (InstallImageInfo) view.getTag();
                removePhotos(info);
            }
        });

        // If the grid is not set yet, setGridView attaches this adapter later.
        if (gridView != null) {
            gridView.setAdapter(adapter);
        }

    }


    public void removePhotos(InstallImageInfo info) {

        // A repeated or stale delete finds -1 and is ignored.
        int index = adapter.getAllData().indexOf(info);
        if (index == -1) {
            return;
        }
        adapter.remove(index);
        imagePathSet.remove(info.getImagePath());
        imgArrayLists.remove(info.getImagePath());
        if (info.getImagePath().startsWith("http")){
            hasDeletedImg = true;
            canDeletedNum ++;
        }
        // Dropping to five paths restores the placeholder that addPhotoes removed from position 5
        // when the grid filled, so the user can add again.
        if(imgArrayLists.size() == 5){
            adapter.add(new InstallImageInfo(null,false));
        }
        // Three or fewer entries fit one row of the three-column grid, so the height shrinks to
        // 125dp; addPhotoes grows it back to 250dp.
        if(adapter.getAllData().size()<=3){
            ViewGroup.LayoutParams params = gridView.getLayoutParams();
            params.height = Utils.dp2px(activity, 125.0f); //单位不同
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            gridView.setLayoutParams(params);
        }
        okEnabledObs.set(true);

        // The meter may not be set yet; when it is, its photo list is kept in step.
        if (meter != null){
            meter.removeInstallPhoto(info.getImagePath());
        }
        adapter.notifyDataSetChanged();
        // Removing a freshly picked photo also keeps it out of the upload list; for server photos
        // this finds nothing to remove.
        newAddImages.remove(info.getImagePath());

    }

    /**
     * Non-silent form: a duplicate path shows the img_already_added toast.
     */
    public void addPhotoes(final String singleImagePath) {
        addPhotoes(singleImagePath, false);
    }


    public void addPhotoes(final String singleImagePath, boolean silent) {
        // add returning false means the path is already recorded, whether from saved URLs, an
        // earlier pick or setNewAddImages.
        if (imagePathSet.add(singleImagePath)) {
            imgArrayLists.add(singleImagePath);
            if (imgArrayLists.size() < MAX_IMG_PAGES) {
                // New photos go in front so the placeholder stays last: [a, b, +] becomes [c, a,
                // b, +].
                adapter.insert(new InstallImageInfo(singleImagePath,true),0);
                adapter.notifyDataSetChanged();
            } else {
                // At the limit, position 5 holds the placeholder after five images. It is removed
                // and the new image is appended, leaving no add slot.
                adapter.remove(5);
                adapter.add(new InstallImageInfo(singleImagePath,true));
            }
            // Three or more photos plus the placeholder need a second row.
            if(imgArrayLists.size() >=3){
                ViewGroup.LayoutParams params = gridView.getLayoutParams();
                params.height = Utils.dp2px(activity, 250.0f); //单位不同
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                gridView.setLayoutParams(params);
            }
            newAddImages.add(singleImagePath);
        } else {
            if (!silent) {
                Toast.makeText(activity, activity.getResources().getString(R.string.img_already_added), Toast.LENGTH_SHORT).show();
            }
        }
    }

    //设置新增图片
    public void setNewAddImages(ArrayList<String> newAddImgPathList) {
        // These paths join the upload list and the duplicate check but are not added to the
        // adapter or imgArrayLists, so this method does not display them.
        if (newAddImgPathList != null && newAddImgPathList.size() > 0) {
            newAddImages.addAll(newAddImgPathList);
            imagePathSet.addAll(newAddImgPathList);
        }
    }

    public void setGridView(EasyRecyclerView gridView) {
        // Three columns; the height changes in removePhotos and addPhotoes count entries in rows
        // of three.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        gridView.setLayoutManager(layoutManager);
        this.gridView = gridView;
        if(adapter != null){
            gridView.setAdapter(adapter);
        }
    }

    public abstract void setMeter(SmartMeterDetail meter);

    public final SmartMeterDetail getMeter() {
        return meter;
    }

    public SmartMeterDetail getSmartMeterDetail() {
        return meter;
    }

    protected void saveToServer() {
        // The dialog is shown before the service call, and the service receives only newAddImages,
        // not every recorded path.
        showLoadingDialog();
        InstallMeterService.editMeter(activity, meter, newAddImages);
    }

    public View.OnClickListener getClickGPS() {

        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, FetchGpsInMapActivity.class);
                intent.putExtra("key_city_name", meter.getCity());
                // Coordinates are passed only when a location is already shown; otherwise the
                // intent carries just the city name.
                if(!TextUtils.isEmpty(gpsLoc.get())){
                    intent.putExtra("key_latitude_value", meter.getLatitude());
                    intent.putExtra("key_longitude_value", meter.getLongitude());
                }

                // The result comes back to the activity under REQUEST_CODE_PICK_GPS.
                activity.startActivityForResult(intent, Constant.REQUEST_CODE_PICK_GPS);
            }
        };
    }

    @Override
    public void showLoadingDialog() {
        // Reuses an open dialog instead of stacking a second one.
        if (loadingDialog == null) {
            // The dialog is not indeterminate and is cancelable. Cancelling clears the field so a
            // later call can create a new dialog, shows edit_process_background and finishes the
            // activity.
            loadingDialog = ProgressDialog.show(activity, getLoadingDialogTitle(),
                    getLoadingDialogMsg(), false, true, new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            loadingDialog = null;
                            Toast.makeText(activity, R.string.edit_process_background, Toast
                                    .LENGTH_SHORT).show();
                            activity.finish();
                        }
                    });
        }
    }

    public String getSnStr() {
        return meter.getSn();
    }

    /**
     * 拍照按钮
     */
    public View.OnClickListener getClickTakePhone() {

        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the clicked view, whereas the grid placeholder passes null.
                startImageSelectorActivity(view);
            }
        };
    }


    public void setDetailAdress(String detailAdress) {
        address.set(detailAdress);
    }

    private void setGpsLoc(String gpsLoc) {
        this.gpsLoc.set(gpsLoc);
    }

    /**
     *  保存
     */
    public final View.OnClickListener getClickOk() {

        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If checkParams returns false, nothing is sent.
                if(checkParams()) {
                    saveToServer();
                }
            }
        };
    }

    public final TextWatcher getRateTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, "12.5" sets 12.5, unparsable text such as "1.2.3" is swallowed and
                // keeps the previous rate, and blank text sets -1.0f.
                String rate = s.toString().trim();
                if(!TextUtils.isEmpty(rate)){
                    try {
                        meter.setRate(Float.parseFloat(rate));
                    } catch (Exception e) {

                    }
                }else {
                    meter.setRate(-1.0f);
                }

                // Set even when parsing failed, so any keystroke enables confirm.
                okEnabledObs.set(true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    public final TextWatcher getAddressTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String address = s.toString().trim();
                // meter must already be set when the field starts reporting text.
                meter.setInstallAddress(address);

                okEnabledObs.set(true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    public ArrayList<String> getNewAddImages() {
        // Returns the live field, so changes made by callers affect what saveToServer uploads.
        return newAddImages;
    }

}
