/*
 * Screen that creates or edits a resource record through AddResourceViewModel; the launch intent's
 * boolean chooses which. When true, saveResourceInfo takes the edit path and calls editResource;
 * when false, it takes the create path and calls createResource. The org, sport-type, area and
 * sharing-property pickers report back through the listener methods below. Those methods push each
 * choice into the view model and update typeIndex and selOrgId, which saveResourceInfo and
 * chooseOrg read later. Across recreation, the current ResourceInfo is written to the bundle in
 * onSaveInstanceState and read back at the start of onCreate.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.chinamobile.iot.domain.model.City;
import com.chinamobile.iot.domain.model.District;
import com.chinamobile.iot.domain.model.Province;
import com.chinamobile.iot.domain.model.ResourceInfo;
import com.chinamobile.iot.domain.model.SportTypeInfo;
import com.chinamobile.iot.smartmeter.BuildConfig;
import com.chinamobile.iot.smartmeter.MyApp;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.databinding.ActivityAddResourceBinding;
import com.chinamobile.iot.smartmeter.util.Utils;
import com.chinamobile.iot.smartmeter.view.adapter.AreaSelectListener;
import com.chinamobile.iot.smartmeter.view.adapter.SportsTypeSelectListener;
import com.chinamobile.iot.smartmeter.view.fragment.AreaSelectDialogFragment;
import com.chinamobile.iot.smartmeter.view.fragment.OrgSelFragment;
import com.chinamobile.iot.smartmeter.view.fragment.SharedPropertyFragment;
import com.chinamobile.iot.smartmeter.view.fragment.SportTypeSelectDialogFragment;
import com.chinamobile.iot.smartmeter.viewmodel.AddResourceViewModel;

/**
 * 新建/编辑网点
 * intent传入key值为 "key_launch_mode" 类型为boolean,true 为编辑状态 false 为新建状态
 * 若为编辑状态 需要传入 key值为"key_resource_info" 类型为ResourceInfo
 */

public class AddResourceActivity extends MVVMBaseActivity<AddResourceViewModel, ActivityAddResourceBinding>
        implements AreaSelectListener, SportsTypeSelectListener,
        SharedPropertyFragment.SharedPropertySelectListener, OrgSelFragment.OnOrgSelectListener
{
    private static final String TAG = "AddResActivity";
    /**
     * Bundle key for the ResourceInfo that onSaveInstanceState writes and onCreate reads back.
     */
    private static final String KEY_STORED_RESOURCE = "key_store_resource";

    /**
     * 是否为编辑模式;true为编辑模式，false为新建模式
     */
    private boolean isAddMode;
    /**
     * 编辑时用户需要编辑的资源信息
     */
    private ResourceInfo resInfo;
    /**
     * 当前编辑页面中的网点类型索引,-1表示未选择类型
     */
    private int typeIndex = -1;

    /**
     * 当前用户所属机构ID(在编辑或新建的时候用于过滤子机构)
     */
    private String userOrgId = "-1";

    /**
     * 暂时选择的机构ID,默认为"-1"，即未选择状态
     */
    private String selOrgId = "-1";

    /**
     * 暂时选择的机构名
     */
    private String selOrgName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAddResourceBinding binding = DataBindingUtil.setContentView(this,
                R.layout.activity_add_resource);

        // Read once per creation. chooseOrg passes it as the picker's root, and onOrgSelect falls
        // back to it when "-1" is chosen.
        userOrgId = MyApp.getInstance().getUserInfo().getOrgId();

        // Defaults to false when the extra is absent, so a plain launch takes the create path in
        // saveResourceInfo. The same flag also picks the title on the next line.
        isAddMode = getIntent().getBooleanExtra("key_launch_mode",false);
        // Null on a launch without a record; chooseMaintenanceMethod checks for that before
        // reading it.
        resInfo = getIntent().getParcelableExtra("key_resource_info");
        setTitle(isAddMode ? R.string.edit_res_title : R.string.add_res_title);
        AddResourceViewModel viewModel = new AddResourceViewModel(this);

        // A saved state takes priority over the intent's record, so values held before recreation
        // are not replaced by the launch data.
        if (savedInstanceState != null) {
            ResourceInfo storedInfo = savedInstanceState.getParcelable(KEY_STORED_RESOURCE);
            if(storedInfo != null)
            {
                viewModel.setResourceInfo(storedInfo);
                // A stored type id of 0 maps back to -1, so the create path still demands a type.
                // For example, id 3 restores typeIndex 3, while id 0 restores -1.
                typeIndex = storedInfo.getSpotTypeId() == 0 ? -1 : storedInfo.getSpotTypeId();
                selOrgId = String.valueOf(storedInfo.getOrgId());
                selOrgName = storedInfo.getSpotName();
            }
        } else if (resInfo != null) {
            Log.v(TAG, "onCreate: " + resInfo.toString());
            viewModel.setResourceInfo(resInfo);
            // Only the org id is copied from the launch record. typeIndex stays -1, and the edit
            // path in saveResourceInfo never checks it.
            selOrgId = String.valueOf(resInfo.getOrgId());
        }

        // The view model and binding are registered before the layout is bound, so getViewModel
        // and getBinding work in every later callback.
        setViewModel(viewModel);
        setBinding(binding);
        binding.setViewModel(viewModel);

        // The price field is shown only in the "yunan" flavor; saveResourceInfo also parses a
        // price only for that flavor.
        if(!BuildConfig.FLAVOR.equals("yunan"))
        {
            getBinding().addPriceContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Bound click handler. Each check shows a toast and returns at the first failure, so the view
     * model is only told to save once every check passes. The edit path checks name, org, address
     * and price; the create path also checks the type and the area.
     */
    public void saveResourceInfo(View view) {
        if (isAddMode) {
            String name = getBinding().resName.getText().toString().trim();
            if(TextUtils.isEmpty(name))
            {
                Toast.makeText(this, R.string.add_res_unselected_name, Toast.LENGTH_SHORT).show();
                return;
            }

            // The emptiness check above guarantees that charAt(0) exists. A name such as "3 Hall"
            // is rejected here.
            if (Character.isDigit(name.charAt(0))) {
                Toast.makeText(this, getResources().getString(R.string.add_res_name_unsupported),
                        Toast.LENGTH_SHORT).show();
                return;
            }

            // Only the first character goes to Utils.isStringCorrecter; the rest of the name is
            // not checked by it.
            if (!Utils.isStringCorrecter(String.valueOf(name.charAt(0)))) {
                Toast.makeText(this,
                        getResources().getString(R.string.add_res_name_cant_be_special),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            String orgName = getBinding().resOrg.getText().toString().trim();
            if(TextUtils.isEmpty(orgName))
            {
                Toast.makeText(this, R.string.add_res_unselected_org, Toast.LENGTH_SHORT).show();
                return;
            }
            String address = getBinding().resAddress.getText().toString().trim();
            if(TextUtils.isEmpty(address))
            {
                Toast.makeText(this, R.string.add_res_unselected_address, Toast.LENGTH_SHORT).show();
                return;
            }

            if(BuildConfig.FLAVOR.equals("yunan")) {
                String priceStr = getBinding().addPrice.getText().toString().trim();
                // A parse failure leaves price at 0, which passes the range check. So empty or
                // unparsable text is accepted as 0, "100" is accepted, and "150" or "-1" are
                // rejected.
                float price = 0;
                try {
                    price = Float.parseFloat(priceStr);
                } catch (Exception ignore) {

                }

                if (price > 100 || price < 0) {
                    Toast.makeText(this, R.string.add_res_price_wrong, Toast.LENGTH_SHORT).show();
                    return;
                }

                getViewModel().setPrice(price);
            }

            //第三方 code
            if(BuildConfig.THIRD_PART_CODE_ENABLED)
            {
                String code = getBinding().thirdCodeEt.getText().toString().trim();

                // A blank code is not passed on, so the view model keeps whatever code it already
                // holds.
                if(!TextUtils.isEmpty(code))
                {
                    getViewModel().setThirdCode(code);
                }
            }

            // These setters must run before editResource so the request carries the current field
            // values.
            getViewModel().setAddress(address);
            getViewModel().setName(name);
            getViewModel().editResource();
        } else {
            // typeIndex is -1 until onSportsTypeSelected runs or a restored state sets a nonzero
            // type id.
            if(typeIndex < 0)
            {
                Toast.makeText(this, R.string.add_res_unchecked_type, Toast.LENGTH_SHORT).show();
                return;
            }
            String org = getBinding().resOrg.getText().toString().trim();
            if(TextUtils.isEmpty(org))
            {
                Toast.makeText(this, R.string.add_res_unselected_org, Toast.LENGTH_SHORT).show();
                return;
            }
            String name = getBinding().resName.getText().toString().trim();
            if(TextUtils.isEmpty(name))
            {
                Toast.makeText(this, R.string.add_res_unselected_name, Toast.LENGTH_SHORT).show();
                return;
            }

            if (Character.isDigit(name.charAt(0))) {
                Toast.makeText(this, getResources().getString(R.string.add_res_name_unsupported),
                        Toast.LENGTH_SHORT).show();
                return;
            }

            if (!Utils.isStringCorrecter(String.valueOf(name.charAt(0)))) {
                Toast.makeText(this,
                        getResources().getString(R.string.add_res_name_cant_be_special),
                        Toast.LENGTH_SHORT).show();
                return;
            }

            // Same price rule as the edit path: unparsable text becomes 0, and only values from 0
            // to 100 pass.
            if(BuildConfig.FLAVOR.equals("yunan")) {
                String priceStr = getBinding().addPrice.getText().toString().trim();
                float price = 0;
                try {
                    price = Float.parseFloat(priceStr);
                } catch (Exception ignore) {

                }

                if (price > 100 || price < 0) {
                    Toast.makeText(this, R.string.add_res_price_wrong, Toast.LENGTH_SHORT).show();
                    return;
                }

                getViewModel().setPrice(price);
            }

            String area = getBinding().resArea.getText().toString().trim();
            if(TextUtils.isEmpty(area))
            {
                Toast.makeText(this, R.string.add_res_unselected_area, Toast.LENGTH_SHORT).show();
                return;
            }
            String address = getBinding().resAddress.getText().toString().trim();
            if(TextUtils.isEmpty(address))
            {
                Toast.makeText(this, R.string.add_res_unselected_address, Toast.LENGTH_SHORT).show();
                return;
            }

            if(BuildConfig.THIRD_PART_CODE_ENABLED)
            {
                String code = getBinding().thirdCodeEt.getText().toString().trim();

                if(!TextUtils.isEmpty(code))
                {
                    getViewModel().setThirdCode(code);
                }
            }

            // The type label comes from the resType text shown on screen, paired with the id kept
            // in typeIndex.
            getViewModel().setType(typeIndex, getBinding().resType.getText().toString());
            // Passes back the view model's own province, city and district ids, but with the area
            // field's current text as the address string.
            getViewModel().setAreaInfo(
                    getViewModel().getProvinceId(),
                    getViewModel().getCityId(),
                    getViewModel().getDistrictId(), area);
            getViewModel().setParams(name, address);
            // Name and address are set on the line above, before the create call that uses them.
            getViewModel().createResource();
        }
    }

    public void chooseOrg(View view) {
        // The user's org is the picker's root and selOrgId is the current choice. The picker
        // answers through onOrgSelect.
        OrgSelFragment fragment = OrgSelFragment.getInstance(userOrgId,selOrgId,false);
        fragment.show(getSupportFragmentManager(),"OrgSelFragment");
    }

    public void chooseType(View view) {
        SportTypeSelectDialogFragment fragment
                = SportTypeSelectDialogFragment.newInstance();
        // The chosen type comes back through onSportsTypeSelected, which this activity implements.
        fragment.show(getSupportFragmentManager(), "areaSelectDialog");
    }

    public void chooseArea(View view) {
        AreaSelectDialogFragment fragment
                = AreaSelectDialogFragment.newInstance();
        // The chosen area comes back through onAreaSelected, which this activity implements.
        fragment.show(getSupportFragmentManager(), "areaSelectDialog");
    }

    @Override
    public void onAreaSelected(Province province, City city, District district) {
        // Names are joined with no separator; for example, 广东省, 深圳市 and 南山区 become 广东省深圳市南山区.
        String address = province.getName() + city.getName() + district.getName();
        getViewModel().setAreaInfo(province.getId(), city.getId(), district.getId(), address);
    }

    @Override
    public void onSportsTypeSelected(SportTypeInfo sportTypeInfo) {
        String typeStr = sportTypeInfo.getSpotTypeName();
        // typeIndex holds the type id, not a list position; any id of 0 or more passes the
        // create-path check.
        typeIndex = sportTypeInfo.getSpotTypeId();
        getViewModel().setType(typeIndex, typeStr);
    }

    public void chooseMaintenanceMethod(View view)
    {
        SharedPropertyFragment fragment
                = SharedPropertyFragment.getInstance(
                        resInfo != null ? resInfo.getShareProperty() : getViewModel().getShareProperty());
        fragment.show(getSupportFragmentManager(), "fragment");
    }

    @Override
    public void selectSharedProperty(int property) {
        // The value is stored in the view model only; resInfo is not updated, so
        // chooseMaintenanceMethod keeps offering the launch value.
        getViewModel().setShareProperty(property);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Field text is written into the view model's ResourceInfo before it is saved, so onCreate
        // can restore the name, address and third-party code.
        String name = getBinding().resName.getText().toString().trim();
        String address = getBinding().resAddress.getText().toString().trim();
        String thirdCode = getBinding().thirdCodeEt.getText().toString().trim();
        ResourceInfo info = getViewModel().getResourceInfo();
        info.setSpotName(name);
        info.setThirdPartCode(thirdCode);
        info.setSpotAddress(address);
        outState.putParcelable(KEY_STORED_RESOURCE, info);
    }

    @Override
    public void onOrgSelect(String id, String name) {

        //点击当前用户所属机构，对应全部机构
        if(id.equals("-1"))
        {
            getViewModel().setOrgInfo(userOrgId,null);
            selOrgId = id;
        }else {
            getViewModel().setOrgInfo(id,name);
            selOrgId = id;
            selOrgName = name;
        }
    }
}
