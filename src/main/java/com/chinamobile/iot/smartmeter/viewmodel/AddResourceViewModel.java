/*
 * Holds the form state for creating or editing a resource and submits it through
 * AddResourceUseCase or EditResourceUseCase. Every setter writes both a field and, when present,
 * resourceInfo, which starts empty and is replaced by setResourceInfo when editing. editResource
 * takes its key, area and price from resourceInfo, but createResource reads only the fields. The
 * observable fields hold the labels for bound views. Use cases are created on first use and
 * released in deinitViewModel.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.chinamobile.iot.domain.AddResourceUseCase;
import com.chinamobile.iot.domain.EditResourceUseCase;
import com.chinamobile.iot.domain.model.ApiResult;
import com.chinamobile.iot.domain.model.OrganizationInfo;
import com.chinamobile.iot.domain.model.ResourceInfo;
import com.chinamobile.iot.smartmeter.BuildConfig;
import com.chinamobile.iot.smartmeter.R;

public class AddResourceViewModel extends LoadingViewModel {
    private static final String TAG = "AddResourceViewModel";
    public String address;
    private String provinceId;
    private String cityId;
    private String districtId;

    private int type;
    public ObservableField<String> typeObs = new ObservableField<>();
    public ObservableField<String> areaObs = new ObservableField<>();
    public ObservableField<String> orgObs = new ObservableField<>();
    public ObservableField<String> sharedPropertyObs = new ObservableField<>();

    public String name;
    private String orgId;
    private float price;
    private String thirdCode;
    /**
     * Read from the build config; the submit methods check BuildConfig directly, not this field.
     */
    public boolean thirdPartCodeEnabled = BuildConfig.THIRD_PART_CODE_ENABLED;
    private int shareProperty = 1; ///< 共享属性1自建 2对外共享

    private AddResourceUseCase addUseCase;
    private EditResourceUseCase editUseCase;
    private ProgressDialog editingDialog;

    /**
     * Never null after construction unless setResourceInfo receives null; the null checks in the
     * setters guard only that case.
     */
    private ResourceInfo resourceInfo;

    @Override
    protected String getLoadingDialogTitle() {
        return null;
    }

    @Override
    protected String getLoadingDialogMsg() {
        return activity.getString(R.string.add_res_submit);
    }

    /**
     * Updates the type id, its bound label and the record together, so both submit paths see the
     * same type.
     */
    public void setType(int type, String typeName) {
        this.type = type;
        typeObs.set(typeName);
        if (resourceInfo != null) {
            resourceInfo.setSpotTypeId(type);
            resourceInfo.setSpotTypeName(typeName);
        }
    }

    /**
     * Keeps at most one edit dialog. Cancelling it clears the field, so the next call shows a new
     * one.
     */
    private void showEditingDialog(){
        if (editingDialog == null) {
            editingDialog = ProgressDialog.show(activity, null, activity.getString(R.string.edit_res_submit), false, true, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    editingDialog = null;
                }
            });
        }
    }

    private void dismissEditingDialog(){
        if (editingDialog != null) {
            editingDialog.dismiss();
            editingDialog =  null;
        }
    }

    public AddResourceViewModel(Activity activity) {
        super(activity);
        sharedPropertyObs.set(activity.getString(R.string.add_res_shared_property_self));
        resourceInfo = new ResourceInfo();
    }

    public AddResourceUseCase getAddUseCase(){
        if (addUseCase == null){
            addUseCase = new AddResourceUseCase(activity);
        }
        return addUseCase;
    }

    public EditResourceUseCase getEditUseCase(){
        if (editUseCase == null){
            editUseCase = new EditResourceUseCase(activity);
        }
        return editUseCase;
    }

    /**
     * Copies an existing record into the form fields; the org id is kept as a string here and
     * parsed back to an int on submit. setShareProperty runs again to refresh the shared-property
     * label.
     */
    public void setResourceInfo(ResourceInfo resourceInfo) {
        this.resourceInfo = resourceInfo;
        setProvinceId(resourceInfo.getProvinceId());
        setCityId(resourceInfo.getCityId());
        setDistrictId(resourceInfo.getAreaId());
        typeObs.set(resourceInfo.getSpotTypeName());
        areaObs.set(resourceInfo.getArea());
        type = resourceInfo.getSpotTypeId();
        name = resourceInfo.getSpotName();
        address = resourceInfo.getSpotAddress();
        orgId = String.valueOf(resourceInfo.getOrgId());
        orgObs.set(resourceInfo.getOrgName());
        price = resourceInfo.getPrice();
        thirdCode = resourceInfo.getThirdPartCode();
        shareProperty = resourceInfo.getShareProperty();
        setShareProperty(shareProperty);
    }


    public void setParams(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public void setAreaInfo(String provinceId, String cityId, String districtId, String areaName) {
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;
        if (resourceInfo != null) {
            resourceInfo.setProvinceId(provinceId);
            resourceInfo.setCityId(cityId);
            resourceInfo.setAreaId(districtId);
            resourceInfo.setArea(areaName);
        }
        areaObs.set(areaName);
    }

    /**
     * The org id must be numeric, because Integer.parseInt throws on anything else when a record
     * exists.
     */
    public void setOrgInfo(OrganizationInfo info) {
        orgId = info.getId();
        if (resourceInfo != null) {
            resourceInfo.setOrgId(Integer.parseInt(orgId));
            resourceInfo.setOrgName(info.getOrgName());
        }
        orgObs.set(info.getOrgName());
    }

    public void setOrgInfo(String id, String name) {
        orgId = id;
        if (resourceInfo != null) {
            resourceInfo.setOrgId(Integer.parseInt(orgId));
            resourceInfo.setOrgName(name);
        }
        orgObs.set(name);
    }


    /**
     * Sends the record's key, spot id, area and price, plus the type, name, address and org id
     * from the fields. Share property and third-party code are sent only when the build enables
     * them, and price only for the "yunan" flavor. On success the updated record is both set as
     * the activity result and broadcast before the activity finishes.
     */
    public void editResource(){
        showEditingDialog();
        getEditUseCase().setKeyId(resourceInfo.getId());
        getEditUseCase().setAreaInfo(resourceInfo.getProvinceId(), resourceInfo.getCityId(), resourceInfo.getAreaId());
        getEditUseCase().setParams(type, name, address);
        getEditUseCase().setId(resourceInfo.getSpotId());
        getEditUseCase().setOrgid(Integer.parseInt(orgId));
        if (BuildConfig.THIRD_PART_CODE_ENABLED) {
            getEditUseCase().setShareProperty(shareProperty);
            getEditUseCase().setThirdCode(thirdCode);
        }
        if (BuildConfig.FLAVOR.equals("yunan")) {
            getEditUseCase().setPrice(String.valueOf(resourceInfo.getPrice()));
        }
        // The edit dialog is closed on completion and on error; a failed result only shows its
        // message and leaves the screen open.
        getEditUseCase().execute(new ApiSubscriber<ApiResult>() {
            @Override
            public void onCompleted() {
                dismissEditingDialog();
            }

            @Override
            public void onNext(ApiResult apiResult) {
                if (apiResult.isSuccess()){
                    Toast.makeText(activity, R.string.edit_res_submit_success, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.putExtra("key_resource_info", resourceInfo);
                    activity.setResult(Activity.RESULT_OK, intent);

                    Intent intent1 = new Intent("action_resource_info_changed");
                    intent1.putExtra("key_resource_info", resourceInfo);
                    activity.sendBroadcast(intent1);

                    Log.v(TAG, "onNext: " +resourceInfo.toString());

                    activity.finish();
                }else {
                    Toast.makeText(activity, apiResult.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                dismissEditingDialog();
                super.onError(throwable);
            }
        });
    }

    /**
     * Uses the loading dialog from the base class rather than the edit dialog. The third-party
     * code is sent only when it is non-empty, and the price comes from the field, not the record.
     */
    public void createResource() {
        showLoadingDialog();
        getAddUseCase().setOrgInfo(orgId);
        getAddUseCase().setAreaInfo(provinceId, cityId, districtId);
        if (BuildConfig.THIRD_PART_CODE_ENABLED) {
            getAddUseCase().setShareProperty(shareProperty);
            if (!TextUtils.isEmpty(thirdCode)){
                getAddUseCase().setThirdCode(thirdCode);
            }
        }
        getAddUseCase().setParams(type, name, address);
        if (BuildConfig.FLAVOR.equals("yunan")) {
            getAddUseCase().setPrice(String.valueOf(price));
        }
        getAddUseCase().execute(new ApiSubscriber<ApiResult>() {
            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onNext(ApiResult apiResult) {
                if (apiResult.isSuccess()){
                    Toast.makeText(activity, R.string.add_res_submit_success, Toast.LENGTH_SHORT).show();
                    // A broadcast with no payload tells listeners that a resource was added, and
                    // then the screen closes.
                    activity.sendBroadcast(new Intent("action_resource_info_added"));
                    activity.finish();
                }else {
                    Toast.makeText(activity, apiResult.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                dismissLoadingDialog();
                super.onError(throwable);
            }
        });
    }

    /**
     * Unsubscribes and clears both use cases, so a later getter call builds a new instance.
     */
    @Override
    public void deinitViewModel() {
        if (editUseCase != null) {
            editUseCase.unsubscribe();
            editUseCase = null;
        }
        if (addUseCase != null) {
            addUseCase.unsubscribe();
            addUseCase = null;
        }
    }

    public String getAddress() {
        return address;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        if (resourceInfo != null) {
            resourceInfo.setSpotTypeId(type);
        }
    }

    public void setAddress(String address) {
        this.address = address;
        if (resourceInfo != null) {
            resourceInfo.setSpotAddress(address);
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        if (resourceInfo != null) {
            resourceInfo.setSpotName(name);
        }
    }


    /**
     * Returns the float as text; for example, 12.5f gives "12.5" and the default 0 gives "0.0".
     */
    public String getPrice() {
        return String.valueOf(price);
    }

    public void setPrice(float price) {
        this.price = price;
        if (resourceInfo != null) {
            resourceInfo.setPrice(price);
        }
    }

    public String getThirdCode() {
        return thirdCode;
    }

    public void setThirdCode(String thirdCode) {
        this.thirdCode = thirdCode;
        if (resourceInfo != null) {
            resourceInfo.setThirdPartCode(thirdCode);
        }
    }

    public int getShareProperty() {
        return shareProperty;
    }

    /**
     * Any value other than 1 shows the shared label, so 2 and every other number look the same in
     * the UI.
     */
    public void setShareProperty(int shareProperty) {
        this.shareProperty = shareProperty;
        if (resourceInfo != null) {
            resourceInfo.setShareProperty(shareProperty);
        }
        if (shareProperty == 1) {
            sharedPropertyObs.set(activity.getString(R.string.add_res_shared_property_self));
        }else {
            sharedPropertyObs.set(activity.getString(R.string.add_res_shared_property_tawei));
        }
    }

    public ResourceInfo getResourceInfo() {
        return resourceInfo;
    }
}
