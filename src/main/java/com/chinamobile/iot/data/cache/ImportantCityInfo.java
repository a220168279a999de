/*
 * Builds the fixed seed data for Cache: one CityEntity per provincial-level region, 31 in all,
 * each holding a province code and name, a city code and name, and a latitude and longitude pair.
 * The four municipalities use the same six-digit code for province and city and are flagged with
 * setProvinceCity(true). For each of the other 27 regions the city is its capital, coded as the
 * province code with 0100 in the last four digits. getCities assembles a new list on each call,
 * and Cache calls it once while constructing its singleton.
 */
package com.chinamobile.iot.data.cache;

import com.chinamobile.iot.data.entity.CityEntity;

import java.util.ArrayList;

/**
 * 部分重要性市信息
 *
 */

class ImportantCityInfo {
    /**
     * The four municipalities come first and the rest follow in ascending code order; Cache stores
     * the entries by id, so it does not depend on this order.
     */
    public static ArrayList<CityEntity> getCities(){
        ArrayList<CityEntity> cities = new ArrayList<>();
        CityEntity beijing = new CityEntity(); //北京
        // Province and city share code 110000, the pattern used by all four municipalities; none
        // of the other 27 entries calls setProvinceCity.
        beijing.setProvinceInfo("110000","北京市");
        beijing.setCity("110000", "北京市");
        beijing.setProvinceCity(true);
        // Arguments are latitude then longitude, as the magnitudes show (39.9 north, 116.4 east);
        // the values are stored as given, without the GCJ02 conversion that the suggestion parser
        // applies.
        beijing.setBaiduLoc(39.92998356493645, 116.39563677346797);
        cities.add(beijing);

        CityEntity tianjin =new CityEntity();  //天津
        tianjin.setProvinceInfo("120000","天津市");
        tianjin.setCity("120000","天津市");
        tianjin.setProvinceCity(true);
        tianjin.setBaiduLoc(39.14392836430452, 117.21081309155257);
        cities.add(tianjin);

        CityEntity chongqing = new CityEntity(); //重庆
        chongqing.setProvinceInfo("500000","重庆市" );
        chongqing.setCity("500000","重庆市");
        chongqing.setProvinceCity(true);
        chongqing.setBaiduLoc(29.544604694929404,  106.53063429476855);
        cities.add(chongqing);

        CityEntity shanghai = new CityEntity();//上海
        shanghai.setProvinceInfo( "310000","上海市");
        shanghai.setCity("310000","上海市");
        shanghai.setProvinceCity(true);
        shanghai.setBaiduLoc(31.249158854340077,  121.4878971501004);
        cities.add(shanghai);

        CityEntity hebei = new CityEntity();//河北
        hebei.setProvinceInfo("130000","河北省");
        // City code 130100 is province code 130000 with 0100 in place of the last four zeros;
        // every non-municipality entry follows this, for example Zhejiang 330000 with Hangzhou
        // 330100.
        hebei.setCity("130100","石家庄市");
        hebei.setBaiduLoc(38.04895817253725,  114.52207690352735);
        cities.add(hebei);

        CityEntity shanxi = new CityEntity();//山西
        shanxi.setProvinceInfo("140000","山西省");
        shanxi.setCity("140100","太原市");
        shanxi.setBaiduLoc(37.89027563008513,  112.55086224159703);
        cities.add(shanxi);

        CityEntity neimenggu = new CityEntity();//内蒙古

        // Autonomous regions are built exactly like provinces; only the form of the region name
        // differs.
        neimenggu.setProvinceInfo("150000","内蒙古自治区");
        neimenggu.setCity("150100","呼和浩特市");
        neimenggu.setBaiduLoc(40.82831846365673,  111.66034504039058);
        cities.add(neimenggu);

        CityEntity liaoning = new CityEntity();//辽宁
        liaoning.setProvinceInfo("210000","辽宁省");
        liaoning.setCity("210100","沈阳市");
        liaoning.setBaiduLoc(41.80863853289264,  123.43278247753327);
        cities.add(liaoning);

        CityEntity jilin = new CityEntity();//吉林
        jilin.setProvinceInfo("220000","吉林省");
        jilin.setCity("220100","长春市");
        jilin.setBaiduLoc(43.89833539851391,  125.3136365882149);
        cities.add(jilin);

        CityEntity heilongjiang = new CityEntity();//黑龙江
        heilongjiang.setProvinceInfo("230000","黑龙江省");
        heilongjiang.setCity("230100","哈尔滨市");
        heilongjiang.setBaiduLoc(45.77321991839809,  126.65770823171322);
        cities.add(heilongjiang);

        CityEntity jiangsu = new CityEntity();//江苏
        jiangsu.setProvinceInfo("320000","江苏省");
        jiangsu.setCity("320100","南京市");
        jiangsu.setBaiduLoc(32.05723328314029,  118.7780687487009);
        cities.add(jiangsu);

        CityEntity zhejiang = new CityEntity();//浙江
        zhejiang.setProvinceInfo("330000","浙江省");
        zhejiang.setCity("330100","杭州市");
        zhejiang.setBaiduLoc(30.259243447717978,  120.21937299029523);
        cities.add(zhejiang);

        CityEntity anhui = new CityEntity();//安徽
        anhui.setProvinceInfo("340000","安徽省");
        anhui.setCity("340100","合肥市");
        anhui.setBaiduLoc(31.866940344037772,  117.282695498461);
        cities.add(anhui);

        CityEntity fujian = new CityEntity();//福建

        fujian.setProvinceInfo("350000","福建省");
        fujian.setCity("350100","福州市");
        fujian.setBaiduLoc(26.047125253120846,  119.33021221390213);
        cities.add(fujian);

        CityEntity jiangxi = new CityEntity();//江西
        jiangxi.setProvinceInfo("360000","江西省");
        jiangxi.setCity("360100","南昌市");
        jiangxi.setBaiduLoc(28.68957380171278,  115.8935199102392);
        cities.add(jiangxi);

        CityEntity shandong = new CityEntity();//山东
        shandong.setProvinceInfo("370000","山东省");
        shandong.setCity("370100","济南市");
        shandong.setBaiduLoc(36.68278009638923,  117.02496266459323);
        cities.add(shandong);


        CityEntity henan = new CityEntity();//河南
        henan.setProvinceInfo("410000","河南省");
        henan.setCity("410100","郑州市");
        henan.setBaiduLoc(34.75660739500737,  113.64964259223676);
        cities.add(henan);

        CityEntity hubei = new CityEntity();//湖北
        hubei.setProvinceInfo("420000","湖北省");
        hubei.setCity("420100","武汉市");
        hubei.setBaiduLoc(30.58107868605612,  114.31619426369551);
        cities.add(hubei);

        CityEntity hunan = new CityEntity();//湖南
        hunan.setProvinceInfo("430000","湖南省");
        hunan.setCity("430100","长沙市");
        hunan.setBaiduLoc(28.213472262588127,  112.97934497239258);
        cities.add(hunan);

        CityEntity guangdong = new CityEntity();//广东
        guangdong.setProvinceInfo("440000","广东省");
        guangdong.setCity("440100","广州市");
        guangdong.setBaiduLoc(23.120048437340735,  113.30764868701577);
        cities.add(guangdong);

        CityEntity guangxi = new CityEntity();//广西

        guangxi.setProvinceInfo("450000","广西壮族自治区");
        guangxi.setCity("450100","南宁市");
        guangxi.setBaiduLoc(22.806489937268527,  108.29723292705253);
        cities.add(guangxi);

        CityEntity hainan = new CityEntity();//海南
        hainan.setProvinceInfo("460000","海南省");
        hainan.setCity("460100","海口市");
        hainan.setBaiduLoc(20.02206855986374,  110.33079897375869);
        cities.add(hainan);

        CityEntity sichuan = new CityEntity();//四川
        sichuan.setProvinceInfo("510000","四川省");
        sichuan.setCity("510100","成都市");
        sichuan.setBaiduLoc(30.67994261248015,  104.06792076838752);
        cities.add(sichuan);

        CityEntity guizhou = new CityEntity();//贵州
        guizhou.setProvinceInfo("520000","贵州省");
        guizhou.setCity("520100","贵阳市");
        guizhou.setBaiduLoc(26.62990641848631,  106.7091725148177);
        cities.add(guizhou);

        CityEntity yunnan = new CityEntity();//云南
        yunnan.setProvinceInfo("530000","云南省");
        yunnan.setCity("530100","昆明市");
        yunnan.setBaiduLoc(25.049150236168376,  102.71459655742235);
        cities.add(yunnan);

        CityEntity xizang = new CityEntity();//西藏

        xizang.setProvinceInfo("540000","西藏自治区");
        xizang.setCity("540100","拉萨市");
        xizang.setBaiduLoc(29.662553295957913,  91.11188496716765);
        cities.add(xizang);

        CityEntity shaanxi = new CityEntity();//陕西
        shaanxi.setProvinceInfo("610000","陕西省");
        // Shaanxi (610000) and Shanxi (140000) have similar variable names but distinct codes and
        // entries, so edits must keep them apart.
        shaanxi.setCity("610100","西安市");
        shaanxi.setBaiduLoc(34.277798480927146,  108.95309477580473);
        cities.add(shaanxi);

        CityEntity gansu = new CityEntity();//甘肃
        gansu.setProvinceInfo("620000","甘肃省");
        gansu.setCity("620100","兰州市");
        gansu.setBaiduLoc(36.064222899254034,  103.82330319496542);
        cities.add(gansu);

        CityEntity qinghai = new CityEntity();//青海
        qinghai.setProvinceInfo("630000","青海省");
        qinghai.setCity("630100","西宁市");
        qinghai.setBaiduLoc(36.64073701925273,  101.76791730675016);
        cities.add(qinghai);

        CityEntity ningxia = new CityEntity();//宁夏
        ningxia.setProvinceInfo("640000","宁夏回族自治区");
        ningxia.setCity("640100","银川市");
        ningxia.setBaiduLoc(38.50262072950416,  106.20647178071654);
        cities.add(ningxia);

        CityEntity xinjiang = new CityEntity();//新疆
        xinjiang.setProvinceInfo("650000","新疆维吾尔自治区");
        xinjiang.setCity("650100","乌鲁木齐市");
        // Urumqi has the westernmost longitude in the list at 87.56, and Harbin the northernmost
        // latitude at 45.77; all values stay within China's range, so a swapped latitude and
        // longitude would stand out.
        xinjiang.setBaiduLoc(43.840377161139955,  87.56497956653564);
        cities.add(xinjiang);
        // The list is newly built on each call and not retained here, so a caller may change it
        // without affecting later calls.
        return cities;
    }
}
