/*
 * Process-wide in-memory store for region and organisation data, reached through the lazily
 * created singleton returned by getInstance. Five LruCache maps hold single city and district
 * entries keyed by id, organisation trees, and city and district lists keyed by a parent id. The
 * city map starts out seeded with the entries from ImportantCityInfo. Every get and put is
 * synchronized on the one instance, and entries beyond a map's size limit are evicted least
 * recently used first.
 */
package com.chinamobile.iot.data.cache;

import android.support.v4.util.LruCache;

import com.chinamobile.iot.data.entity.CityEntity;
import com.chinamobile.iot.data.entity.DistrictEntity;
import com.chinamobile.iot.data.entity.OrgChildrenEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存
 *
 */

public class Cache {

    private static Cache instance = null;
    /**
     * 设置缓存对象的size，此处默认是4096
     */
    private static final int CACHE_SIZE = 4096;
    private final static String TAG = "Cache";
    private static final String DEFAULT_KEY = "default_key";
    /**
     * Keyed by each entity's id field and counted one unit per entry, so the seeded cities can be
     * evicted like any other entry once 4096 are held.
     */
    private final LruCache<String, CityEntity> cachedCityGis;
    private final LruCache<String,DistrictEntity> cachedDistrictGis;
    private final LruCache<String, List<OrgChildrenEntity>> cacheOrgDates;
    /**
     * Sized by list length through the sizeOf override, so 4096 limits the total number of list
     * elements; for example, one province with 20 cities uses 20 units.
     */
    private final LruCache<String, List<CityEntity>> cachedCities;

    private final LruCache<String, List<DistrictEntity>> cachedDistricts;
    /**
     * 单例模式确保Cache只存在一份
     */
    public static synchronized Cache getInstance(){
        if(instance == null){
            instance = new Cache();
        }
        return instance;
    }

    /**
     * 初始化LruCache
     */
    private Cache() {
        cachedCityGis = new LruCache<String, CityEntity>(CACHE_SIZE);
        // Seeding happens once, when the singleton is built, from a freshly created list.
        ArrayList<CityEntity> importantCity = ImportantCityInfo.getCities();
        for(CityEntity city : importantCity){
            cachedCityGis.put(city.id,city);
        }
        cachedDistrictGis = new LruCache<>(CACHE_SIZE);
        cacheOrgDates = new LruCache<String, List<OrgChildrenEntity>>(CACHE_SIZE);
        cachedCities = new LruCache<String,List<CityEntity>>(CACHE_SIZE) {
            @Override
            protected int sizeOf(String key, List<CityEntity> value) {
                return value.size();
            }
        };

        cachedDistricts = new LruCache<String,List<DistrictEntity>>(CACHE_SIZE) {
            @Override
            protected int sizeOf(String key, List<DistrictEntity> value) {
                return value.size();
            }
        };
    }
    /**
     * 复杂的对象需要通过从某对象的多层子对象中找的父对象
     */
    private List<OrgChildrenEntity> getReallyOrgEntity(List<OrgChildrenEntity> tempOrgs, String id) {

        // Depth-first search for the node whose id matches: a node's children are searched only
        // while nothing has been found, and a match ends the loop at that level; for id "b" in
        // [a{children:[b]}, c] it returns [b], and it returns an empty list when nothing matches.
        List<OrgChildrenEntity> reallyOrg = new ArrayList<>();
        for (int j = 0; j < tempOrgs.size(); j++) {
            OrgChildrenEntity tempOrg = tempOrgs.get(j);
            if (tempOrg.id.equals(id)) {
                reallyOrg.add(tempOrg);
                break;
            }
            if (tempOrg.children != null && reallyOrg.size() == 0) {
                reallyOrg = getReallyOrgEntity(tempOrg.children, id);
            }
        }
        return reallyOrg;
    }
    /**
     * 通过地区的id获取地区的信息
     *
     */
    public synchronized CityEntity getCityGis(final String key) {
        // Returns null when the id was never stored or has been evicted; a hit also marks the
        // entry as most recently used.
        return cachedCityGis.get(key);
    }
    public synchronized DistrictEntity getDistrictGis(String key){
        return cachedDistrictGis.get(key);
    }

    public synchronized List<OrgChildrenEntity> getOrgChildrenEntities(String key) {
        return cacheOrgDates.get(key);
    }

    public synchronized List<CityEntity> getProvinceCities(String key) {
        return cachedCities.get(key);
    }

    public synchronized List<DistrictEntity> getCityDistricts(String key) {
        return  cachedDistricts.get(key);
    }

    public synchronized void putCityGis(final CityEntity entity) {
        // A null entity or an entity without an id is dropped without error.
        if (entity != null && entity.id != null) {
            cachedCityGis.put(entity.id,entity);
        }
    }
    public synchronized void putDistrictGis(final DistrictEntity entity){
        if (entity != null && entity.id != null) {
            cachedDistrictGis.put(entity.id,entity);
        }
    }

    public synchronized void putProvinceCities(final String id, List<CityEntity> cityEntities) {
        if (id != null && cityEntities != null){
            cachedCities.put(id,cityEntities);
        }
    }

    public synchronized void putCityDistricts(final String id, List<DistrictEntity> districtEntities) {
        if (id != null && districtEntities != null){
            cachedDistricts.put(id,districtEntities);
        }
    }

    public synchronized void putOrgChildrenEntities(String key, List<OrgChildrenEntity> orgData) {
        // Unlike the other put methods there is no null check here; LruCache.put throws
        // NullPointerException for a null key or value.
        cacheOrgDates.put(key,orgData);

    }
}
