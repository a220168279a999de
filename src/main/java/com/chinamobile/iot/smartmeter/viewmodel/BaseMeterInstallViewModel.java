/*
 * Drives a meter installation form: a three-column photo grid, GPS picking, text watchers for rate
 * and address, read-interval selection, and submitting the install. Photo paths are kept both in
 * imagePathSet, which rejects duplicates, and in imgArrayLists, which is the ordered list sent on
 * submit. The adapter holds the photos newest first, followed by an "add" placeholder tile that is
 * removed when the limit is reached and added back on removal. The grid's height switches between
 * 125 and 250 dp as photos are added or removed. Submitting runs checkParams and then hands the
 * meter and photo list to InstallMeterService while a loading dialog shows.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

public abstract class BaseMeterInstallViewModel extends BaseMeterOpViewModel {
    private static final String TAG = "BMInstallVM";
    public EasyRecyclerView gridView;
    public InstallImageAdapter adapter;

    public BaseMeterInstallViewModel(Activity activity) {
        super(activity);
    }

    /**
     * The adapter starts with a single placeholder tile, whose path is null. Tapping any position
     * past the stored photos opens the image selector; with two photos at positions 0 and 1,
     * tapping position 2 gives 2 > 1.
     */
    private InstallImageAdapter createDefaultImageAdapter() {
        InstallImageAdapter adapter = new InstallImageAdapter(activity);
        adapter.add(new InstallImageInfo(null, false));
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                if (position > (imagePathSet.size() - 1)) {
                    startImageSelectorActivity(null);
                }
            }
        });
        adapter.setDeleteBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete button's tag must carry the InstallImageInfo of its tile.
                InstallImageInfo info = (InstallImageInfo) v.getTag();
                removePhotos(info);
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                if (position > (imagePathSet.size() - 1)) {
                    startImageSelectorActivity(null);
                }
            }
        });
        return adapter;
    }

    /**
     * Creates the adapter only on the first call, so later calls bind the existing photos again
     * instead of resetting them.
     */
    public final void setGridView(EasyRecyclerView gridView) {

        gridView.setLayoutManager(new GridLayoutManager(activity, 3));
        this.gridView = gridView;
        if (adapter == null) {
            adapter = createDefaultImageAdapter();
        }
        gridView.setAdapter(adapter);


    }

    /**
     * Finds the tile by equality with the adapter's items and does nothing if it is absent. The
     * path is removed from both collections so they stay in step.
     */
    public void removePhotos(InstallImageInfo info) {
        int position = adapter.getAllData().indexOf(info);
        if (position == -1)
            return;
        adapter.remove(position);
        imagePathSet.remove(info.getImagePath());
        imgArrayLists.remove(info.getImagePath());
        // Five remaining photos means the grid was full and had dropped its placeholder, so the
        // add tile is restored.
        if (imagePathSet.size() == 5) {
            adapter.add(new InstallImageInfo(null, false));
        }

        // The count includes the placeholder, so three tiles or fewer shrink the grid back to one
        // 125 dp row.
        if (adapter.getAllData().size() <= 3) {
            ViewGroup.LayoutParams lp = gridView.getLayoutParams();
            lp.height = Utils.dp2px(activity, 125);
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            gridView.setLayoutParams(lp);
        }
        adapter.notifyDataSetChanged();
    }

    public void addPhotoes(String imgLoc) {
        addPhotoes(imgLoc, false);
    }

    /**
     * Duplicate paths are rejected by imagePathSet. isUrl only suppresses the "already added"
     * toast, for photos that are loaded from existing URLs.
     */
    public void addPhotoes(String imgLoc, boolean isUrl) {
        if (imagePathSet.add(imgLoc)) {
            imgArrayLists.add(imgLoc);
            if (imagePathSet.size() < MAX_IMG_PAGES) {
                // New photos go in at the front, so the placeholder stays last.
                adapter.insert(new InstallImageInfo(imgLoc, true), 0);
                adapter.notifyDataSetChanged();
            } else {
                // At the limit, the item at index 5 (the trailing placeholder when five photos
                // come before it) is dropped and the new photo appended, so no add tile remains.
                adapter.remove(5);
                adapter.add(new InstallImageInfo(imgLoc, true));
            }
            // Three or more photos fill the first row, so the grid grows to 250 dp.
            if (imgArrayLists.size() >= 3) {
                ViewGroup.LayoutParams lp = gridView.getLayoutParams();
                lp.height = Utils.dp2px(activity, 250);
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                gridView.setLayoutParams(lp);
            }
        } else {
            if (!isUrl)
                Toast.makeText(activity, activity.getResources().getString(R.string.img_already_added), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * GPS picking needs a resource id first. Existing coordinates are passed only when gpsLoc
     * already has text. The result returns under REQUEST_CODE_PICK_GPS.
     */
    public final View.OnClickListener getClickGPS() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(meter.getResourceId())) {
                    Toast.makeText(activity, R.string.set_resource_info_before_gsp, Toast.LENGTH_SHORT).show();

                } else {
                    Intent intent = new Intent(activity, FetchGpsInMapActivity.class);
                    // The city is always passed; only the coordinates depend on gpsLoc.
                    intent.putExtra("key_city_name", meter.getCity());
                    if (!TextUtils.isEmpty(gpsLoc.get())) {
                        intent.putExtra("key_latitude_value", meter.getLatitude());
                        intent.putExtra("key_longitude_value", meter.getLongitude());
                    }
                    activity.startActivityForResult(intent, Constant.REQUEST_CODE_PICK_GPS);
                }

            }
        };
    }

    public abstract void setSmartMeter(SmartMeterDetail smartMeter);

    @Override
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            // Cancelable progress dialog. Cancelling clears the reference, shows the
            // install_process_background message and finishes the activity.
            loadingDialog = ProgressDialog.show(activity,
                    getLoadingDialogTitle(), getLoadingDialogMsg(),
                    false, true, new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            loadingDialog = null;

                            Toast.makeText(activity, R.string.install_process_background, Toast.LENGTH_SHORT).show();
                            activity.finish();
                        }
                    }
            );
        }
    }

    public String getSnStr() {
        return this.meter.getSn();
    }

    public TextWatcher getRateTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text sends -1 to setRate. Text that does not parse is ignored, which keeps
                // the last valid rate.
                String rate = s.toString().trim();
                if (!TextUtils.isEmpty(rate)) {
                    try {
                        float rateVal = Float.parseFloat(rate);
                        setRate(rateVal, false);
                    } catch (NumberFormatException e) {
                    }
                } else {
                    setRate(-1.0F, false);
                }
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
                String addr = s.toString().trim();
                // Passes the trimmed address on every change, including an empty string.
                setAddress(addr, false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    protected boolean checkParams() {
        // checkSn runs first, so the parent's checks run only when the SN passes.
        return checkSn() && super.checkParams();
    }


    public SmartMeterDetail getSmartMeter() {
        return this.meter;
    }


    public View.OnClickListener getClickReadInterval() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds the stored interval in readIntervalValues. If it is absent, index 3 is
                // preselected. The activity must be an AppCompatActivity to host the dialog.
                int readInterval = meter.getReadInterval();
                int index = -1;

                for (int i = 0; i < readIntervalValues.length; i++) {
                    if (readIntervalValues[i] == readInterval) {
                        index = i;
                        break;
                    }
                }

                if (index == -1)
                    index = 3;

                readIntervalIndex = index;

                SingleChooseDialogFragment fragment = SingleChooseDialogFragment.newInstance(readIntervalIndex, readIntervalStrs);

                fragment.show(((AppCompatActivity) activity).getSupportFragmentManager(), SingleChooseDialogFragment.class.getSimpleName());
            }
        };
    }

    public View.OnClickListener getClickOk() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Nothing is submitted unless every check passes.
                if (!checkParams()) {
                    return;
                }
                installMeter(meter, imgArrayLists);
            }
        };
    }

    /**
     * Shows the loading dialog before handing the meter and ordered photo list to
     * InstallMeterService.
     */
    public void installMeter(SmartMeterDetail meter, ArrayList<String> imgArrayLists) {
        showLoadingDialog();
        InstallMeterService.installMeter(activity, meter, imgArrayLists);
    }


}
