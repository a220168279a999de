/*
 * Converts data-layer objects (network responses and locally stored entities) into the domain
 * model objects used by the rest of the app. Each public transform method takes one response or
 * entity and builds a new model by copying fields across, renaming many of them along the way. A
 * few values are derived rather than copied: booleans from status codes, numbers parsed from a
 * ';'-separated reading string, image URLs with a trailing underscore removed, and a reading
 * formatted to two decimals. List and paged variants loop over the response's entities in order
 * and hand each one to the matching single-item method; paged results come back in a DataList
 * whose maxCount is the server's total rather than the number of items mapped. The mapper has no
 * fields, so its methods can be called in any order and from any number of places.
 */
package com.chinamobile.iot.domain.model.mapper;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.chinamobile.iot.data.entity.CityEntity;
import com.chinamobile.iot.data.entity.DayElectricQuantifyEntity;
import com.chinamobile.iot.data.entity.DistrictEntity;
import com.chinamobile.iot.data.entity.HotPortEntity;
import com.chinamobile.iot.data.entity.ManageAreaEntity;
import com.chinamobile.iot.data.entity.MeterCountEntity;
import com.chinamobile.iot.data.entity.MotorRoomEntity;
import com.chinamobile.iot.data.entity.OrgChildrenEntity;
import com.chinamobile.iot.data.entity.ProvinceEntity;
import com.chinamobile.iot.data.entity.ResPortEntity;
import com.chinamobile.iot.data.entity.ResourceInfoEntity;
import com.chinamobile.iot.data.entity.SmartMeterDetailEntity;
import com.chinamobile.iot.data.entity.SmartMeterEntity;
import com.chinamobile.iot.data.entity.SportTypeEntity;
import com.chinamobile.iot.data.entity.StoredAccountEntity;
import com.chinamobile.iot.data.entity.StoredSearchKeysEntity;
import com.chinamobile.iot.data.entity.UploadFileEntity;
import com.chinamobile.iot.data.entity.UserMenu;
import com.chinamobile.iot.data.entity.WarnEntity;
import com.chinamobile.iot.data.entity.WarnMenuEntity;
import com.chinamobile.iot.data.exception.ApiErrException;
import com.chinamobile.iot.data.net.response.ApiResponse;
import com.chinamobile.iot.data.net.response.CheckMeterTypeResponse;
import com.chinamobile.iot.data.net.response.GetCitiesResponse;
import com.chinamobile.iot.data.net.response.GetDayElectricQuantifyListResponse;
import com.chinamobile.iot.data.net.response.GetDistrictsResponse;
import com.chinamobile.iot.data.net.response.GetHotPortsListResponse;
import com.chinamobile.iot.data.net.response.GetManualListResponse;
import com.chinamobile.iot.data.net.response.GetManualMeterReadingResponse;
import com.chinamobile.iot.data.net.response.GetMeterCountByAreaResponse;
import com.chinamobile.iot.data.net.response.GetMotorRoomsListResponse;
import com.chinamobile.iot.data.net.response.GetProvincesResponse;
import com.chinamobile.iot.data.net.response.GetResPortsListResponse;
import com.chinamobile.iot.data.net.response.GetResourceInfoResponse;
import com.chinamobile.iot.data.net.response.GetSmartMeterDetailResponse;
import com.chinamobile.iot.data.net.response.GetSmartMeterListResponse;
import com.chinamobile.iot.data.net.response.GetSportTypeResponse;
import com.chinamobile.iot.data.net.response.GetWarnListResponse;
import com.chinamobile.iot.data.net.response.GetWarnMenuResponse;
import com.chinamobile.iot.data.net.response.LoginResponse;
import com.chinamobile.iot.data.net.response.QueryOrgResponse;
import com.chinamobile.iot.data.net.response.SearchSmartMeterResponse;
import com.chinamobile.iot.domain.model.AccountInfo;
import com.chinamobile.iot.domain.model.ApiResult;
import com.chinamobile.iot.domain.model.City;
import com.chinamobile.iot.domain.model.DataList;
import com.chinamobile.iot.domain.model.DayElectricQuantify;
import com.chinamobile.iot.domain.model.District;
import com.chinamobile.iot.domain.model.HotPort;
import com.chinamobile.iot.domain.model.ManualMeterDetailInfo;
import com.chinamobile.iot.domain.model.ManualMeterReading;
import com.chinamobile.iot.domain.model.MeterCount;
import com.chinamobile.iot.domain.model.MeterType;
import com.chinamobile.iot.domain.model.MotorRoom;
import com.chinamobile.iot.domain.model.OrganizationInfo;
import com.chinamobile.iot.domain.model.Province;
import com.chinamobile.iot.domain.model.ResPort;
import com.chinamobile.iot.domain.model.ResourceInfo;
import com.chinamobile.iot.domain.model.SmartMeter;
import com.chinamobile.iot.domain.model.SmartMeterDetail;
import com.chinamobile.iot.domain.model.SportTypeInfo;
import com.chinamobile.iot.domain.model.StoredAccount;
import com.chinamobile.iot.domain.model.StoredSearchKeys;
import com.chinamobile.iot.domain.model.UploadFile;
import com.chinamobile.iot.domain.model.WarnInfo;
import com.chinamobile.iot.domain.model.WarnMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stateless mapper: it has no fields, so one instance can be shared, and every method returns
 * newly built objects rather than changing anything it holds.
 */
public class ModelMapper {


    public ModelMapper() {
    }


    /**
     * Builds the logged-in account from the response's user. The managed province, city and
     * district are filled in two passes: first from the user's manageArea field, then from
     * getManageArea(). The second pass runs after the first, so wherever getManageArea() returns a
     * non-null part, its values overwrite those from the first pass. Expects getUser() to be
     * non-null.
     */
    public AccountInfo transformAccountInfo(@NonNull LoginResponse loginResponse) {
        LoginResponse.User apiUser = loginResponse.getUser();
        AccountInfo accountInfo = new AccountInfo(apiUser.getUid());
        accountInfo.setUserName(apiUser.getUsername());
        accountInfo.setRoleType(apiUser.getRoleType());
        accountInfo.setAccount(apiUser.getLoginAccount());
        accountInfo.setToken(apiUser.getToken());
        accountInfo.setFirstLogin(apiUser.isFirstLogin());
        accountInfo.setRoleId(apiUser.getRoleId());
        accountInfo.setRoleName(apiUser.getRoleName());
        accountInfo.setOrgId(apiUser.getOrgId());
        accountInfo.setCompanyId(apiUser.getCompanyId());

        // Each level of the area is checked on its own, so a user who manages only a province
        // leaves the city and district fields unset.
        if (apiUser.manageArea != null && apiUser.manageArea.province != null) {
            accountInfo.setManagedProvince(apiUser.manageArea.province.name);
            accountInfo.setProvinceId(apiUser.manageArea.province.id);
        }

        if (apiUser.manageArea != null && apiUser.manageArea.city != null) {
            String id = apiUser.manageArea.city.id;
            // The literal id "135663" is the only id given special handling: the city name becomes
            // a fixed literal instead of the server's name. The id is still stored unchanged. The
            // city id must be non-null here, or equals throws.
            if (id.equals("135663"))
                accountInfo.setManagedCity("重庆市");
            else
                accountInfo.setManagedCity(apiUser.manageArea.city.name);
            accountInfo.setCityId(id);
        }

        if (apiUser.manageArea != null && apiUser.manageArea.district != null) {
            accountInfo.setManagedDistrict(apiUser.manageArea.district.name);
            accountInfo.setDistrictId(apiUser.manageArea.district.id);
        }


        // Second pass over the managed area, read through the getter. It applies the same rules as
        // the block above, including the special case for city id "135663", and any non-null part
        // found here wins.
        ManageAreaEntity manageAreaEntity = apiUser.getManageArea();
        if (manageAreaEntity != null) {
            if (manageAreaEntity.province != null) {
                accountInfo.setManagedProvince(manageAreaEntity.province.name);
                accountInfo.setProvinceId(manageAreaEntity.province.id);
            }

            if (manageAreaEntity.city != null) {
                String id = manageAreaEntity.city.id;
                if (id.equals("135663"))
                    accountInfo.setManagedCity("重庆市");
                else
                    accountInfo.setManagedCity(manageAreaEntity.city.name);
                accountInfo.setCityId(manageAreaEntity.city.id);
            }
            if (manageAreaEntity.district != null) {
                accountInfo.setManagedDistrict(manageAreaEntity.district.name);
                accountInfo.setDistrictId(manageAreaEntity.district.id);
            }
        }
        return accountInfo;
    }

    /**
     * Flattens a menu tree into store, mapping each menuId to its menuName. The walk is
     * depth-first and visits a parent before its sub-menus. If the same menuId appears twice, the
     * entry visited last wins. The map passed in is filled in place and then returned, so callers
     * can chain calls or keep their own reference. A null userMenu list throws; a null subMenu
     * simply ends that branch.
     */
    public HashMap<String, String> addAuthority(List<UserMenu> userMenu, HashMap<String, String> store) {
        for (UserMenu menu : userMenu) {
            store.put(menu.menuId, menu.menuName);
            if (menu.subMenu != null) {
                // The recursion writes into the same store, so entries from every level end up in
                // one flat map.
                addAuthority(menu.subMenu, store);
            }
        }
        return store;
    }

    /**
     * Only the account and password are copied. The constructor's third flag is always passed as
     * false, whatever the stored entity holds.
     */
    public StoredAccount transformStoredAccount(@NonNull StoredAccountEntity storedAccountEntity) {

        return new StoredAccount(storedAccountEntity.getAccount(), storedAccountEntity.getPassword(), false);
    }

    /**
     * Copies the response's code into errCode and its message into errMsg, with no check on either
     * value.
     */
    public ApiResult transformApiResult(@NonNull ApiResponse response) {
        ApiResult result = new ApiResult();
        result.setErrCode(response.getCode());
        result.setErrMsg(response.getMessage());
        return result;
    }

    public StoredSearchKeys transformStoredSearchKeys(@NonNull StoredSearchKeysEntity storedSearchKeysEntity) {
        StoredSearchKeys storedSearchKeys = new StoredSearchKeys();
        storedSearchKeys.addKeys(storedSearchKeysEntity.keys);
        return storedSearchKeys;
    }

    /**
     * Unwraps the detail entity from the response and delegates to the entity overload below, so a
     * response with no entity fails in the same way.
     */
    public SmartMeterDetail transformSmartMeterDetail(@NonNull GetSmartMeterDetailResponse smartMeterDetailResponse) {
        return transformSmartMeterDetail(smartMeterDetailResponse.getSmartMeterDetailEntity());
    }

    /**
     * Maps one meter's detail. A null entity throws ApiErrException with code "0002". Several
     * values are derived along the way: the online and enabled flags, the cleaned install photo
     * URLs, the meter readings parsed from currentValue, and the three hall ranges cast to int.
     */
    public SmartMeterDetail transformSmartMeterDetail(SmartMeterDetailEntity smartMeterDetailEntity) {
        if (smartMeterDetailEntity == null)
            throw new ApiErrException("0002", "data is null");


        SmartMeterDetail detail = new SmartMeterDetail();
        detail.setMeterType(smartMeterDetailEntity.deviceType);
        detail.setSn(smartMeterDetailEntity.sn);
        detail.setDeviceId(smartMeterDetailEntity.deviceId);
        detail.setiMeterNum(smartMeterDetailEntity.iMeterNum);
        detail.setImei(smartMeterDetailEntity.imei);
        detail.setId(smartMeterDetailEntity.id);
        detail.setInstallTime(smartMeterDetailEntity.installTime);
        detail.setDistrict(smartMeterDetailEntity.district);
        detail.setDistrictId(smartMeterDetailEntity.districtId);
        detail.setCityId(smartMeterDetailEntity.cityId);
        detail.setCity(smartMeterDetailEntity.city);
        detail.setProvince(smartMeterDetailEntity.province);
        detail.setProvinceId(smartMeterDetailEntity.provinceId);
        detail.setCountryId(smartMeterDetailEntity.countryId);
        // Only a non-empty list is rebuilt. A null or empty list is passed through to
        // setInstallPhotoUrl as it is.
        if (smartMeterDetailEntity.installImgUrl != null && smartMeterDetailEntity.installImgUrl.size() > 0) {
            ArrayList<String> installImg = new ArrayList<>(smartMeterDetailEntity.installImgUrl.size());
            for (String s : smartMeterDetailEntity.installImgUrl) {
                // Removes exactly one trailing underscore: "a.jpg_" becomes "a.jpg", while
                // "a.jpg__" becomes "a.jpg_". A null element in the list would throw here.
                if (s.endsWith("_"))
                    s = s.substring(0, s.length() - 1);
                installImg.add(s);
            }
            detail.setInstallPhotoUrl(installImg);
        } else
            detail.setInstallPhotoUrl(smartMeterDetailEntity.installImgUrl);
        detail.setInstallAddress(smartMeterDetailEntity.address);
        detail.setResourceId(smartMeterDetailEntity.resourceId);
        detail.setResourceName(smartMeterDetailEntity.resourceName);
        detail.setResourceType(smartMeterDetailEntity.resourceType);
        detail.setOrgID(smartMeterDetailEntity.orgID);
        // Any non-zero workStatus counts as online; only 0 means offline. enabledStatus below
        // follows the same rule.
        detail.setOnline(smartMeterDetailEntity.workStatus != 0);
        detail.setLatitude(smartMeterDetailEntity.latitude);
        detail.setLongitude(smartMeterDetailEntity.longitude);
        detail.setEnabled(smartMeterDetailEntity.enabledStatus != 0);
        detail.setSignalValue(smartMeterDetailEntity.signalLevel);
        detail.setCommunicationWay(smartMeterDetailEntity.communicationWay);
        // currentValue holds ';'-separated readings. The first parsed value always goes to value.
        // For example, "1.5;2;3" gives value 1.5, value2 2 and value3 3.
        float[] meterValues = parseMeterValues(smartMeterDetailEntity.currentValue);
        detail.setValue(meterValues[0]);
        // value2 and value3 are set only when there are three or more readings. With exactly two,
        // such as "1.5;2", only value (1.5) is set and the second reading is not stored.
        if (meterValues.length > 2) {
            detail.setValue2(meterValues[1]);
            detail.setValue3(meterValues[2]);
        }
        detail.setReadInterval(smartMeterDetailEntity.readingInterval);
        detail.setDeviceProperty(smartMeterDetailEntity.deviceProperty);
        detail.setIp(smartMeterDetailEntity.ip);
        detail.setCreateTime(smartMeterDetailEntity.createDate);
        detail.setServiceDays(smartMeterDetailEntity.serviceDays);
        detail.setInstallDate(smartMeterDetailEntity.installDate);
        detail.setEnableStopTime(smartMeterDetailEntity.enableStopTime);
        detail.setRate(smartMeterDetailEntity.rate);
        detail.setHighEnergyStatus(smartMeterDetailEntity.meterReadingFlag);
        detail.setProductId(smartMeterDetailEntity.productId);
        // The hall ranges are narrowed with a cast to int, so any fractional part is dropped
        // rather than rounded.
        detail.setHallRange((int) smartMeterDetailEntity.hallRange);
        detail.setHallRange2((int) smartMeterDetailEntity.hallRange2);
        detail.setHallRange3((int) smartMeterDetailEntity.hallRange3);
        return detail;
    }

    /**
     * Plain field copy from the list entity. No derived values here, unlike the detail mapping
     * above.
     */
    public SmartMeter transformSmartMeter(@NonNull SmartMeterEntity smartMeterEntity) {
        SmartMeter smartMeter = new SmartMeter();
        smartMeter.setSn(smartMeterEntity.sn);
        smartMeter.setAddress(smartMeterEntity.address);
        smartMeter.setHighEnergyFlag(smartMeterEntity.highEnergyFlag);
        smartMeter.setLatitude(smartMeterEntity.latitude);
        smartMeter.setLongitude(smartMeterEntity.longitude);
        smartMeter.setOnOffStatus(smartMeterEntity.onOffStatus);
        smartMeter.setReadingInterval(smartMeterEntity.readingInterval);
        smartMeter.setResourceName(smartMeterEntity.resourceName);
        smartMeter.setDeviceType(smartMeterEntity.deviceType);
        return smartMeter;
    }

    /**
     * Maps every meter in response order into a new list. The response's meter list must be
     * non-null.
     */
    public ArrayList<SmartMeter> transformSmartMeterList(
            @NonNull GetSmartMeterListResponse smartMeterListResponse) {
        ArrayList<SmartMeter> smartMeters = new ArrayList<>();
        for (SmartMeterEntity smartMeterEntity : smartMeterListResponse.getSmartMeters()) {
            smartMeters.add(transformSmartMeter(smartMeterEntity));
        }
        return smartMeters;
    }

    /**
     * Same mapping as the overload above, but for search results. The two differ only in the
     * response type they accept.
     */
    public ArrayList<SmartMeter> transformSmartMeterList(@NonNull SearchSmartMeterResponse smartMeterListResponse) {
        ArrayList<SmartMeter> smartMeters = new ArrayList<>();
        for (SmartMeterEntity smartMeterEntity : smartMeterListResponse.getSmartMeters()) {
            smartMeters.add(transformSmartMeter(smartMeterEntity));
        }
        return smartMeters;
    }

    /**
     * Maps every province in response order. The list must be non-null; an empty list gives an
     * empty result.
     */
    public ArrayList<Province> transformProvincesList(
            @NonNull GetProvincesResponse provincesResponse) {
        ArrayList<Province> provinceList = new ArrayList<>();
        for (ProvinceEntity entity : provincesResponse.getProvinces()) {
            provinceList.add(transformProvince(entity));
        }

        return provinceList;
    }

    /**
     * Name, id and parentId go to the constructor; lat and lng are attached afterwards through
     * setLoc.
     */
    public Province transformProvince(ProvinceEntity provinceEntity) {
        Province province = new Province(provinceEntity.name, provinceEntity.id, provinceEntity.parentId);
        province.setLoc(provinceEntity.lat, provinceEntity.lng);
        return province;
    }

    /**
     * Maps every city in response order, each through transformCity.
     */
    public ArrayList<City> transformCitiesList(@NonNull GetCitiesResponse
                                                       citiesResponse) {
        ArrayList<City> cities = new ArrayList<>();
        for (CityEntity entity : citiesResponse.getCities()) {
            cities.add(transformCity(entity));
        }
        return cities;
    }

    /**
     * Same as the province mapping, plus the capital flag.
     */
    public City transformCity(@NonNull CityEntity entity) {
        City city = new City(entity.name, entity.id, entity.parentId);
        city.setLoc(entity.lat, entity.lng);
        city.setCapital(entity.isCapital);
        return city;
    }

    /**
     * Maps every district in response order, each through transformDistrict.
     */
    public ArrayList<District> transformDistrictsList(@NonNull GetDistrictsResponse districtsResponse) {
        ArrayList<District> districtList = new ArrayList<>();
        for (DistrictEntity districtEntity : districtsResponse.getDistricts()) {
            districtList.add(transformDistrict(districtEntity));
        }

        return districtList;
    }

    public District transformDistrict(DistrictEntity districtEntity) {
        District district = new District(districtEntity.name, districtEntity.id, districtEntity.parentId);
        district.setLoc(districtEntity.lat, districtEntity.lng);
        return district;
    }

    /**
     * Maps each resource port in response order. The response list must be non-null.
     */
    public ArrayList<ResPort> transformResPortsList(GetResPortsListResponse resPortsResponse) {
        ArrayList<ResPort> resPorts = new ArrayList<>();
        for (ResPortEntity resPortEntity : resPortsResponse.getResPorts()) {
            resPorts.add(transformResPort(resPortEntity));
        }

        return resPorts;
    }


    /**
     * Maps each hot port in response order. The response list must be non-null.
     */
    public ArrayList<HotPort> transformHotPortsList(GetHotPortsListResponse hotPortsResponse) {
        ArrayList<HotPort> hotPorts = new ArrayList<>();
        for (HotPortEntity hotPortEntity : hotPortsResponse.getHotPorts()) {
            hotPorts.add(transformHotPort(hotPortEntity));
        }
        return hotPorts;
    }

    /**
     * Maps each motor room in response order. The response list must be non-null.
     */
    public ArrayList<MotorRoom> transformMotorRoomsList(GetMotorRoomsListResponse motorRoomsListResponse) {
        ArrayList<MotorRoom> motorRooms = new ArrayList<>();
        for (MotorRoomEntity motorRoomEntity : motorRoomsListResponse.getMotorRooms()) {
            motorRooms.add(transformMotorRoom(motorRoomEntity));
        }
        return motorRooms;
    }

    /**
     * The entity's id becomes the model's sn and its code becomes cid. HotPort and MotorRoom below
     * use the same renaming.
     */
    public ResPort transformResPort(ResPortEntity resPortEntity) {
        ResPort resPort = new ResPort();
        resPort.setSn(resPortEntity.id);
        resPort.setCid(resPortEntity.code);
        resPort.setName(resPortEntity.name);
        resPort.setAddress(resPortEntity.address);
        return resPort;
    }

    /**
     * Same renaming as transformResPort: id goes to sn and code goes to cid.
     */
    public HotPort transformHotPort(HotPortEntity hotPortEntity) {
        HotPort hotPort = new HotPort();
        hotPort.setName(hotPortEntity.name);
        hotPort.setSn(hotPortEntity.id);
        hotPort.setCid(hotPortEntity.code);
        hotPort.setAddress(hotPortEntity.address);
        return hotPort;
    }

    /**
     * Same renaming as transformResPort: id goes to sn and code goes to cid.
     */
    public MotorRoom transformMotorRoom(MotorRoomEntity motorRoomEntity) {
        MotorRoom motorRoom = new MotorRoom();
        motorRoom.setName(motorRoomEntity.name);
        motorRoom.setSn(motorRoomEntity.id);
        motorRoom.setCid(motorRoomEntity.code);
        motorRoom.setAddress(motorRoomEntity.address);
        return motorRoom;
    }

    /**
     * Field-for-field copy; the completion flag comes from isCompleted.
     */
    public UploadFile transformUploadFile(UploadFileEntity uploadFileEntity) {
        UploadFile uploadFile = new UploadFile();
        uploadFile.setName(uploadFileEntity.name);
        uploadFile.setSmartMeterSn(uploadFileEntity.smartMeterSn);
        uploadFile.setUploadStartTime(uploadFileEntity.uploadStartTime);
        uploadFile.setUploadEndTime(uploadFileEntity.uploadEndTime);
        uploadFile.setUploadUrl(uploadFileEntity.uploadUrl);
        uploadFile.setCompleted(uploadFileEntity.isCompleted);
        uploadFile.setPath(uploadFileEntity.path);
        uploadFile.setUid(uploadFileEntity.uid);
        return uploadFile;
    }

    /**
     * Keeps input order. Returns a new list, so changes to it do not affect the entity list passed
     * in.
     */
    public List<UploadFile> transformUploadFileList(List<UploadFileEntity> uploadFileEntities) {
        List<UploadFile> uploadFiles = new ArrayList<>();
        for (UploadFileEntity uploadFileEntity : uploadFileEntities) {
            UploadFile uploadFile = transformUploadFile(uploadFileEntity);
            uploadFiles.add(uploadFile);
        }
        return uploadFiles;
    }

    /**
     * Builds a paged list of warnings. When warnList is null it returns an empty DataList and
     * leaves maxCount untouched, so page is never read in that case.
     */
    public DataList<WarnInfo> transformWarnInfos(GetWarnListResponse getWarnListResponse) {
        DataList dataList = new DataList();
        if (getWarnListResponse.warnList == null)
            return dataList;
        // maxCount is the server's total across all pages, not the size of this page. For example,
        // a page of 20 warnings out of 135 gives maxCount 135 and 20 entries.
        dataList.maxCount = getWarnListResponse.page.totalCount;
        for (WarnEntity warnEntity : getWarnListResponse.warnList) {
            dataList.data.add(transformWarnInfo(warnEntity));
        }
        return dataList;
    }

    /**
     * A null entity maps to null. Because transformWarnInfos adds the result without checking, a
     * null entity in the response becomes a null entry in the list.
     */
    public WarnInfo transformWarnInfo(WarnEntity warnEntity) {
        if (warnEntity == null)
            return null;
        WarnInfo warnInfo = new WarnInfo();
        warnInfo.setWarnSn(warnEntity.warnSn);
        warnInfo.setMeterSn(warnEntity.meterSn);
        warnInfo.setAddress(warnEntity.address);
        // Only the literal status "1001" marks a warning as unprocessed; any other value,
        // including an unknown one, marks it processed. A null statusDictId throws here.
        if (warnEntity.statusDictId.equals("1001"))
            warnInfo.setProcessed(false);
        else
            warnInfo.setProcessed(true);
        warnInfo.setType(warnEntity.typeDictName);
        warnInfo.setTypeId(warnEntity.typeDictId);
        warnInfo.setLevel(warnEntity.levelDictName);
        warnInfo.setLevelId(warnEntity.levelDictId);
        warnInfo.setResourceName(warnEntity.resourceName);
        warnInfo.setResourceId(warnEntity.resourceId);
        warnInfo.setCreateTime(warnEntity.createTime);
        warnInfo.setUpdateTime(warnEntity.updateTime);
        return warnInfo;
    }

    /**
     * Paged list of resource points. maxCount comes from pageInfo, which must be non-null, as must
     * the entity list.
     */
    public DataList<ResourceInfo> transformResourceInfos(GetResourceInfoResponse getResourceInfoResponse) {
        DataList dataList = new DataList();
        // Holds the server's total count, not the number of entries mapped from this response.
        dataList.maxCount = getResourceInfoResponse.pageInfo.totalCount;
        for (ResourceInfoEntity resourceInfoEntity : getResourceInfoResponse.resourceInfoEntities) {
            dataList.data.add(transformResourceInfo(resourceInfoEntity));
        }
        return dataList;
    }

    /**
     * Requires area and its province, city and district to be non-null, since each one is
     * dereferenced without a check.
     */
    public ResourceInfo transformResourceInfo(ResourceInfoEntity resourceInfoEntity) {
        ResourceInfo resourceInfo = new ResourceInfo();
        // The entity's id is stored as spotId and its type as spotTypeId. resId, further down,
        // becomes the model's id.
        resourceInfo.setSpotId(resourceInfoEntity.id);
        resourceInfo.setSpotTypeId(resourceInfoEntity.type);
        resourceInfo.setSpotTypeName(resourceInfoEntity.spotTypeName);
        resourceInfo.setSpotName(resourceInfoEntity.name);
        resourceInfo.setOrgId(resourceInfoEntity.orgId);
        resourceInfo.setOrgName(resourceInfoEntity.orgName);
        resourceInfo.setId(resourceInfoEntity.resId);
        resourceInfo.setProvinceId(resourceInfoEntity.area.province.id);
        resourceInfo.setProvinceName(resourceInfoEntity.area.province.name);
        resourceInfo.setCityId(resourceInfoEntity.area.city.id);
        resourceInfo.setCityName(resourceInfoEntity.area.city.name);
        resourceInfo.setAreaId(resourceInfoEntity.area.district.id);
        // Two area values are stored: the district id goes into areaId, and the display text built
        // by area.display() goes into area.
        resourceInfo.setArea(resourceInfoEntity.area.display());
        resourceInfo.setSpotAddress(resourceInfoEntity.address);
        resourceInfo.setMeterCount(resourceInfoEntity.meterCount);
        resourceInfo.setCanModified(resourceInfoEntity.canModified);
        resourceInfo.setShareProperty(resourceInfoEntity.shareProperty);
        resourceInfo.setThirdPartCode(resourceInfoEntity.thirdPartCode);

        // Any exception thrown while setting the price is caught and ignored, so the rest of the
        // mapped resource is still returned and the price keeps whatever value the model had
        // before.
        try {
            resourceInfo.setPrice(resourceInfoEntity.price);
        } catch (Exception e) {

        }
        return resourceInfo;
    }

    /**
     * Paged list of daily readings. maxCount is the response's totalCount, and the data list must
     * be non-null.
     */
    public DataList<DayElectricQuantify> transformDayElectricQuantifyList(GetDayElectricQuantifyListResponse getDayElectricQuantifyListResponse) {
        DataList dataList = new DataList();
        dataList.maxCount = getDayElectricQuantifyListResponse.totalCount;
        for (DayElectricQuantifyEntity data : getDayElectricQuantifyListResponse.data) {
            dataList.data.add(transformDayElectricQuantify(data));
        }
        return dataList;
    }

    /**
     * Copies up to three readings per day, each with its own exception status: readValue with
     * dataExceptionStatus, readValue2 with dataExceptionStatus2, and readValue3 with
     * dataExceptionStatus3.
     */
    public DayElectricQuantify transformDayElectricQuantify(DayElectricQuantifyEntity dayElectricQuantifyEntity) {
        DayElectricQuantify quantify = new DayElectricQuantify();
        quantify.setDate(dayElectricQuantifyEntity.emmeterDate);
        quantify.setValue(dayElectricQuantifyEntity.readValue);
        // The data-exception status is stored as the model's type. type2 and type3 below follow
        // the same pattern for the second and third readings.
        quantify.setType(dayElectricQuantifyEntity.dataExceptionStatus);
        quantify.setId(dayElectricQuantifyEntity.id);
        quantify.setMeterSn(dayElectricQuantifyEntity.meterSn);
        quantify.setDeviceId(dayElectricQuantifyEntity.deviceId);
        quantify.setRate(dayElectricQuantifyEntity.rate);
        quantify.setPhotoUrl(dayElectricQuantifyEntity.imgUrl);
        quantify.setValue2(dayElectricQuantifyEntity.readValue2);
        quantify.setValue3(dayElectricQuantifyEntity.readValue3);
        quantify.setType2(dayElectricQuantifyEntity.dataExceptionStatus2);
        quantify.setType3(dayElectricQuantifyEntity.dataExceptionStatus3);
        quantify.setDeviceType(dayElectricQuantifyEntity.deviceType);
        return quantify;
    }


    /**
     * Maps the top-level organizations, each with its whole subtree.
     */
    public List<OrganizationInfo> transformOrganizationList(
            QueryOrgResponse queryOrgResponse) {
        List<OrganizationInfo> list = new ArrayList<>();
        // Null data gives an empty list rather than an exception.
        if (queryOrgResponse.getData() != null) {
            for (OrgChildrenEntity e : queryOrgResponse.getData()) {
                list.add(transformOrganizationInfo(e));
            }
        }
        return list;
    }

    /**
     * Copies a single organization without parentName and without children, so the result is one
     * flat node.
     */
    private OrganizationInfo addSelfOrganizationInfo(OrgChildrenEntity entity) {
        OrganizationInfo info = new OrganizationInfo();
        info.setOrgName(entity.orgName);
        info.setId(entity.id);
        info.setArea(entity.areaId);
        info.setProvinceId(entity.proviceId);
        info.setCityId(entity.cityId);
        info.setParentId(entity.parentId);

        return info;
    }

    /**
     * Recursive mapping: each child entity is mapped through this same method, so the model tree
     * mirrors the entity tree to any depth.
     */
    private OrganizationInfo transformOrganizationInfo(OrgChildrenEntity entity) {
        OrganizationInfo info = new OrganizationInfo();
        info.setArea(entity.areaId);
        info.setProvinceId(entity.proviceId);
        info.setCityId(entity.cityId);
        info.setId(entity.id);
        info.setOrgName(entity.orgName);
        info.setParentName(entity.parentName);
        info.setParentId(entity.parentId);
        // Children are set only when the list is non-empty. For a leaf, setChildren is never
        // called, and the model keeps its default children value.
        if (entity.children != null && entity.children.size() > 0) {
            ArrayList<OrganizationInfo> subInfo = new ArrayList<OrganizationInfo>(entity.children.size());
            for (OrgChildrenEntity e : entity.children) {
                subInfo.add(transformOrganizationInfo(e));
            }
            info.setChildren(subInfo);
        }
        return info;
    }

    /**
     * Maps every spot type row in order. getRows() must be non-null.
     */
    public List<SportTypeInfo> transformSportInfoList(GetSportTypeResponse getSportTypeResponse) {
        List<SportTypeInfo> list = new ArrayList<>();
        for (SportTypeEntity e : getSportTypeResponse.getRows()) {
            list.add(transformSportInfo(e));
        }
        return list;
    }

    /**
     * Straight field copy, with no checks on any value.
     */
    private SportTypeInfo transformSportInfo(SportTypeEntity entity) {
        SportTypeInfo info = new SportTypeInfo();
        info.setAllowModify(entity.allowModify);
        info.setCreateTime(entity.createTime);
        info.setCreateUser(entity.createUser);
        info.setRemarks(entity.remarks);
        info.setSpotTypeId(entity.spotTypeId);
        info.setSpotTypeName(entity.spotTypeName);
        return info;
    }

    /**
     * Keeps only top-level menu entries that have at least one sub-type. Order is preserved among
     * the entries kept.
     */
    public ArrayList<WarnMenu> transformWarnMenus(GetWarnMenuResponse getWarnMenuResponse) {
        ArrayList<WarnMenu> warnMenus = new ArrayList<>();
        for (WarnMenuEntity warnMenuEntity : getWarnMenuResponse.menuEntities) {
            // Entries with a null or empty typeList are skipped entirely, so they never appear in
            // the result.
            if (warnMenuEntity.typeList != null && warnMenuEntity.typeList.size() > 0)
                warnMenus.add(transformWarnMenu(warnMenuEntity));
        }
        return warnMenus;
    }

    /**
     * Builds a two-level menu. Each sub-type copies only dictId, dictName and deviceType. Deeper
     * typeList levels under a sub-type are not copied.
     */
    private WarnMenu transformWarnMenu(WarnMenuEntity warnMenuEntity) {
        WarnMenu warnMenu = new WarnMenu();
        warnMenu.setDictId(warnMenuEntity.dictId);
        warnMenu.setDictName(warnMenuEntity.dictName);
        warnMenu.setDeviceType(warnMenuEntity.deviceType);
        ArrayList<WarnMenu> typeList = new ArrayList<>();
        // When typeList is null, setTypeList is not called and the model keeps its default. Called
        // from transformWarnMenus, this never happens, because null lists are filtered out there.
        if (warnMenuEntity.typeList != null) {
            for (WarnMenuEntity entity : warnMenuEntity.typeList) {
                WarnMenu menu = new WarnMenu();
                menu.setDictId(entity.dictId);
                menu.setDictName(entity.dictName);
                menu.setDeviceType(entity.deviceType);
                typeList.add(menu);
            }
            warnMenu.setTypeList(typeList);
        }
        return warnMenu;
    }


    /**
     * Wraps the response's device type in a new MeterType.
     */
    public MeterType transformMeterType(CheckMeterTypeResponse checkMeterTypeResponse) {
        return new MeterType(checkMeterTypeResponse.getDeviceType());
    }

    /**
     * Paged list of manually read meters. maxCount is the server total from getTotal(), and
     * getRows() must be non-null.
     */
    public DataList<ManualMeterDetailInfo> transformManualMeterList(GetManualListResponse response) {
        DataList dataList = new DataList();
        dataList.maxCount = response.getTotal();
        for (GetManualListResponse.ManualMeterDetail detail : response.getRows()) {
            dataList.data.add(transformManualMeter(detail));
        }
        return dataList;
    }

    /**
     * Field copy with some renaming: meterNum becomes meterNumber, install becomes detailAddress,
     * and spot_name becomes spotName.
     */
    private ManualMeterDetailInfo transformManualMeter(
            GetManualListResponse.ManualMeterDetail detail) {
        ManualMeterDetailInfo detailInfo = new ManualMeterDetailInfo();
        detailInfo.setDeviceType(detail.getDeviceType());
        detailInfo.setMeterNumber(detail.getMeterNum());
        detailInfo.setDetailAddress(detail.getInstall());
        detailInfo.setDeviceProperty(detail.getDeviceProperty());
        detailInfo.setOrgName(detail.getOrgName());
        detailInfo.setSpotName(detail.getSpot_name());
        detailInfo.setSpotTypeName(detail.getSpotTypeName());
        detailInfo.setInstallDate(detail.getInstallDate());
        detailInfo.setProvinceCode(detail.getProvinceCode());
        detailInfo.setAreaCode(detail.getAreaCode());
        detailInfo.setCityCode(detail.getCityCode());
        detailInfo.setSpotTypeId(detail.getSpotTypeId());
        detailInfo.setSpotId(detail.getSpotId());
        detailInfo.setOrgId(detail.getOrgId());
        detailInfo.setCompanyId(detail.getCompanyId());
        detailInfo.setId(detail.getId());
        return detailInfo;
    }

    /**
     * Paged list of manual readings. Each entry is built inline rather than through a helper, and
     * maxCount is the server total from getTotal().
     */
    public DataList<ManualMeterReading> transformManualMeterReading(GetManualMeterReadingResponse response) {
        DataList list = new DataList();
        list.maxCount = response.getTotal();
        for (GetManualMeterReadingResponse.ReadingDetail data : response.getReadingList()) {
            ManualMeterReading reading = new ManualMeterReading();
            reading.setMeterData(data.getEmmeterDate());
            // The reading is formatted with two decimals using the default locale, so 3.5 becomes
            // "3.50", and the decimal separator can be a comma in some locales. The width of 2
            // never pads, because any result already has at least four characters. If the reading
            // is a string that does not parse, Float.valueOf throws and the whole mapping fails.
            reading.setMeterReading(String.format("%02.2f", Float.valueOf(data.getMeterReading())));
            reading.setReadingId(data.getId());
            reading.setAreaCode(data.getAreaCode());
            reading.setMeterNum(data.getMeterNum());
            reading.setCompanyId(data.getCompanyId());
            reading.setDeviceType(data.getDeviceType());
            reading.setOrgId(data.getOrgId());
            reading.setSpotId(data.getSpotId());
            reading.setSpotTypeId(data.getSpotTypeId());
            reading.setCityCode(data.getCityCode());
            reading.setProvinceCode(data.getProvinceCode());
            list.data.add(reading);
        }
        return list;
    }

    /**
     * Parses ';'-separated meter values; parts that are not numbers become zero.
     * An empty value yields a single zero.
     */
    static float[] parseMeterValues(String value) {


        // TextUtils.isEmpty is true for null as well as "", so both return the single zero.
        if (TextUtils.isEmpty(value))
            return new float[]{0.0f};
        // String.split drops trailing empty parts, so "1;2;" yields two values. An empty middle
        // part, as in "1;;3", stays and parses to zero.
        String[] values = value.split(";");
        float[] array = new float[values.length];
        for (int i = 0; i < values.length; i++) {
            String v = values[i];
            // Float.parseFloat trims surrounding whitespace and accepts forms such as "NaN" and
            // "2f". So "12.5; abc ;3" gives [12.5, 0, 3].
            try {
                array[i] = Float.parseFloat(v);
            } catch (Exception e) {
                array[i] = 0.0f;
            }
        }
        return array;
    }


    /**
     * Maps the per-area meter counts in order. A null meterCounts list gives an empty result.
     */
    public List<MeterCount> parseMeterCount(GetMeterCountByAreaResponse meterCountByAreaResponse) {
        List<MeterCount> meterCounts = new ArrayList<>();
        // Checked for null so that a response with no counts maps to an empty list instead of
        // failing.
        if (meterCountByAreaResponse.meterCounts != null) {
            for (MeterCountEntity meterCountEntity : meterCountByAreaResponse.meterCounts) {
                meterCounts.add(parseMeterCount(meterCountEntity));
            }
        }
        return meterCounts;
    }

    /**
     * Copies the count, the place name and its coordinates into a new MeterCount.
     */
    private MeterCount parseMeterCount(MeterCountEntity meterCountEntity) {
        MeterCount meterCount = new MeterCount();
        meterCount.setValue(meterCountEntity.meterCount);
        meterCount.setPlaceName(meterCountEntity.placeName);
        meterCount.setLat(meterCountEntity.lat);
        meterCount.setLng(meterCountEntity.lng);
        return meterCount;
    }
}
