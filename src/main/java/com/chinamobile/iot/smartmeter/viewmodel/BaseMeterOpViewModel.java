/*
 * Holds the state of a meter form. Observable fields bound to the screen mirror values written
 * into a shared SmartMeterDetail, and the setters keep the two in step. Picking a resource fills
 * the region, organization and address fields and then resets the GPS location, so a location must
 * be chosen again afterwards. Setting a location turns on okEnabledObs. The image and resource
 * pickers are started as activities whose results return to the hosting activity. Each check
 * method shows a toast and returns false when its field is missing or out of range, and
 * checkParams chains them.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.util.ArraySet;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.chinamobile.iot.domain.model.ResourceInfo;
import com.chinamobile.iot.domain.model.SmartMeterDetail;
import com.chinamobile.iot.imgselector.ImageLoader;
import com.chinamobile.iot.imgselector.ImgSelectorConfig;
import com.chinamobile.iot.imgselector.ui.activity.ImgSelectorActivity;
import com.chinamobile.iot.smartmeter.Constant;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.view.activity.SelectMeasuringActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Set;

public abstract class BaseMeterOpViewModel extends LoadingViewModel {
    private static final String TAG = "BaseMeterOpViewModel";

    /**
     * Upper bound on photos; the picker is limited to this value minus the photos already in
     * imgArrayLists.
     */
    static final int MAX_IMG_PAGES = 6;
    /**
     * checkInstallPhoto fails while imgArrayLists holds fewer than this many paths.
     */
    protected static final int MIN_IMG_PAGES = 1;

    /**
     * Starting selection; these keep their initial values, not looked up from readIntervalValues,
     * until setReadIntervalIndex runs.
     */
    protected int readIntervalIndex = 3;
    protected int readIntervalValue = 60;

    public ObservableField<String> sn = new ObservableField<>();
    public ObservableField<String> rate = new ObservableField<>();

    public ObservableField<String> readInterval = new ObservableField<>();

    public ObservableField<String> resourceName = new ObservableField<>();

    public ObservableField<String> gpsLoc = new ObservableField<>();

    public ObservableField<String> address = new ObservableField<>();

    /**
     * Turned on by either public setGpsLoc overload and off by clearGpsLoc, so it tracks whether a
     * location has been chosen.
     */
    public ObservableBoolean okEnabledObs = new ObservableBoolean(false);

    /**
     * The record every setter writes into and every check reads; a latitude and longitude of -1
     * mark "no location".
     */
    protected SmartMeterDetail meter = new SmartMeterDetail();

    /**
     * Glide-backed loader handed to the image picker: it shows a placeholder while loading, an
     * error drawable on failure, and decodes in ARGB_8888.
     */
    private final ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.img_loading);
            requestOptions.error(R.drawable.ic_load_img_fail);
            requestOptions.format(DecodeFormat.PREFER_ARGB_8888);
            Glide.with(context).load(path).apply(
                    requestOptions
            ).into(imageView);
        }
    };
    public final Set<String> imagePathSet = new ArraySet<>();
    /**
     * Photo paths counted by startImageSelectorActivity for the remaining picker slots and by
     * checkInstallPhoto for the minimum.
     */
    public final ArrayList<String> imgArrayLists = new ArrayList<>();
    /**
     * Parallel arrays loaded from resources in the constructor; setReadIntervalIndex reads the
     * same index from both, so the two arrays must have matching order and length.
     */
    protected final int[] readIntervalValues;
    protected final String[] readIntervalStrs;

    public BaseMeterOpViewModel(Activity activity) {
        super(activity);
        readIntervalValues = activity.getResources().getIntArray(R.array.read_intervals_value);
        readIntervalStrs = activity.getResources().getStringArray(R.array.read_intervals_str);
    }

    public void setRate(float rate) {
        setRate(rate, true);
    }

    /**
     * A negative rate is ignored and the previous value stays. With bSyncObs false only the model
     * changes and the bound text is left as is; setRate(2.5f, true) stores 2.5 and shows "2.5".
     */
    public void setRate(float rate, boolean bSyncObs) {
        if (rate < 0) {
            return;
        }
        meter.setRate(rate);
        if (bSyncObs) {
            this.rate.set(String.valueOf(rate));
        }
    }

    public final void setGpsLoc(double longitude, double latitude) {
        // Returns only when both coordinates are negative; a single negative coordinate is still
        // stored and later rejected by checkGpsLoc.
        if (latitude < 0 && longitude < 0) {
            return;
        }

        meter.setLatitude(latitude);
        meter.setLongitude(longitude);
        // The format arguments pass longitude before latitude.
        setGpsLoc(activity.getString(R.string.install_map_latlng, longitude, latitude));
        okEnabledObs.set(true);
    }

    /**
     * Unlike the overload above, there is no negative-value guard here.
     */
    public final void setGpsLoc(LatLng latLng) {
        meter.setLatitude(latLng.latitude);
        meter.setLongitude(latLng.longitude);
        setGpsLoc(activity.getString(R.string.install_map_latlng, latLng.longitude, latLng.latitude));
        okEnabledObs.set(true);
    }

    private final void setGpsLoc(String gpsLocStr) {
        gpsLoc.set(gpsLocStr);
    }

    /**
     * Copies the resource's name, id, type, region and organization into the meter. The address is
     * written before clearGpsLoc runs last, which drops any earlier location and turns
     * okEnabledObs off until a new one is set.
     */
    public final void setResourceInfo(ResourceInfo resourceInfo) {
        meter.setResourceName(resourceInfo.getSpotName());
        meter.setResourceId(resourceInfo.getSpotId());
        meter.setResourceType(resourceInfo.getSpotTypeId());
        resourceName.set(resourceInfo.getSpotName());
        setProvince(resourceInfo.getProvinceName(), resourceInfo.getProvinceId());
        setCity(resourceInfo.getCityName(), resourceInfo.getCityId());
        setDistrict(resourceInfo.getArea(), resourceInfo.getAreaId());
        setOrgId(resourceInfo.getOrgId());

        setAddress(resourceInfo.getSpotAddress());
        clearGpsLoc();
    }

    public final void setProvince(String provinceName, String provId) {
        meter.setProvince(provinceName);
        meter.setProvinceId(provId);
    }

    public final void setCity(String cityName, String cityId) {
        meter.setCity(cityName);
        meter.setCityId(cityId);
    }

    public final void setDistrict(String district, String districtId) {
        meter.setDistrict(district);
        meter.setDistrictId(districtId);
    }

    public void setOrgId(int orgId) {
        meter.setOrgID(orgId);
    }

    public void setAddress(String address) {
        setAddress(address, true);
    }

    /**
     * Same bSyncObs rule as setRate: false updates only the meter, not the bound field.
     */
    public final void setAddress(String address, boolean bSyncObs) {
        meter.setInstallAddress(address);
        if (bSyncObs) {
            this.address.set(address);
        }
    }

    /**
     * Writes the -1 marker that checkGpsLoc treats as missing, and blanks the shown text.
     */
    public final void clearGpsLoc() {
        meter.setLatitude(-1);
        meter.setLongitude(-1);
        okEnabledObs.set(false);
        setGpsLoc("");
    }

    /**
     * The index must be valid for both readIntervalValues and readIntervalStrs, or an
     * ArrayIndexOutOfBoundsException is thrown. Index 3 stores the fourth value in the meter and
     * shows the fourth label.
     */
    public void setReadIntervalIndex(int index) {
        readIntervalIndex = index;
        readIntervalValue = readIntervalValues[index];
        meter.setReadInterval(readIntervalValue);
        readInterval.set(readIntervalStrs[index]);
    }

    public final void startImageSelectorActivity(View view) {
        // Makes sure a SmartMeter folder exists on external storage. The mkdirs result is not
        // checked.
        String strSavePath = Environment.getExternalStorageDirectory().toString() + "/SmartMeter/";
        File file = new File(strSavePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Remaining slots: with 2 photos already held, max is 6 - 2 = 4; with 6 held it is 0.
        int max = MAX_IMG_PAGES - imgArrayLists.size();
        ImgSelectorConfig config = new ImgSelectorConfig.Builder(
                activity,
                loader)
                .multiSelect(true)
                .btnText(activity.getString(R.string.ok))
                .btnBgResource(R.drawable.login_btn_bg)
                .btnTextColor(0xFFFFFFFF)
                .statusBarColor(Color.parseColor("#ffffff"))
                .backResId(R.drawable.ic_bck)
                .title(activity.getString(R.string.img_select_activity_title))
                .titleColor(0xff000000)
                .titleBgColor(Color.parseColor("#ffffff"))
                .titleTextSize(activity.getResources().getDimensionPixelSize(R.dimen.title_bar_txt_size))
                .allImagesText(activity.getString(R.string.img_select_all_image))
                .needCrop(false)
                .cropSize(1, 1, 200, 200)
                .needCamera(true)
                .maxNum(max)
                .rememberSelected(false)
                .build();
        // The selected images come back to the activity's onActivityResult under request code
        // REQUEST_CODE_PICK_IMAGE.
        ImgSelectorActivity.startActivity(activity, config, Constant.REQUEST_CODE_PICK_IMAGE);
    }

    public final View.OnClickListener getClickResource () {
        return new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BaseMeterOpViewModel.this.activity, SelectMeasuringActivity.class);
                // The chosen resource comes back under REQUEST_CODE_PICK_RESOURCE.
                BaseMeterOpViewModel.this.activity.startActivityForResult(intent, Constant.REQUEST_CODE_PICK_RESOURCE);
            }
        };
    }

    /**
     * Not part of the checkParams chain.
     */
    protected final boolean checkSn() {
        if (TextUtils.isEmpty(meter.getSn())) {
            Toast.makeText(activity, R.string.err_msg_sn_empty, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    protected final boolean checkResource() {
        if (TextUtils.isEmpty(meter.getResourceName())) {
            Toast.makeText(activity, R.string.err_msg_resource_empty, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    protected final boolean checkAddress() {
        if (TextUtils.isEmpty(meter.getInstallAddress())) {
            Toast.makeText(activity, R.string.err_msg_address_empty, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Fails if either coordinate is negative, which covers the -1 marker set by clearGpsLoc.
     */
    protected final boolean checkGpsLoc() {
        if (meter.getLatitude() < 0 || meter.getLongitude() < 0) {
            Toast.makeText(activity, R.string.err_msg_loc_empty, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    protected final boolean checkInstallPhoto() {
        if (imgArrayLists.size() < MIN_IMG_PAGES) {
            Toast.makeText(activity, R.string.err_msg_install_photo, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Two tiers: a negative rate is reported as empty, then anything outside 1 to 100 inclusive is
     * rejected. For example, 0.5 fails the range check and 100 passes.
     */
    protected boolean checkRate() {
        if (meter.getRate() < 0) {
            Toast.makeText(activity, R.string.err_msg_rate_empty, Toast.LENGTH_SHORT).show();
            return false;
        }

        if(meter.getRate() < 1 || meter.getRate() > 100) {
            Toast.makeText(activity, R.string.err_msg_rate_outNumber, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    protected boolean checkParams() {
        // The && short-circuits, so only the first failing check shows its toast. The order is
        // rate, resource, address, location, then photos.
        return checkRate() && checkResource() && checkAddress() && checkGpsLoc() && checkInstallPhoto();
    }
}
