/*
 * Turns province, city and area ids into one display string by walking a ProvinceEntity tree.
 * getAddress finds the province, then a city inside it, then an area inside that city. Each lookup
 * scans its list in order and returns the first entry whose id equals the given id.
 */
package com.dormetra.app.utils;

import com.dormetra.app.model.ProvinceEntity;

import java.util.List;

public class AddressUtils {
    /**
     * Names are joined with no separator. An unknown province gives "", an unknown city gives only
     * the province name, and an unknown area drops just the area part, so a found province and
     * city with no matching area yield province + city.
     */
    public static String getAddress(ProvinceEntity provinceEntity, String provinceId, String cityId, String areaId) {
        ProvinceEntity.ProvinceCityInfoBean provinceCityInfoBean = AddressUtils.getProvince(provinceEntity, provinceId);
        if (provinceCityInfoBean != null) {
            String province = provinceCityInfoBean.getProvince_name();
            String city = "";
            String area = "";
            ProvinceEntity.ProvinceCityInfoBean.CityInfoBean cityInfoBean = AddressUtils.getCity(provinceCityInfoBean, cityId);
            if (cityInfoBean != null) {
                city = cityInfoBean.getCity_name();
                area = getArea(cityInfoBean, areaId);
            }
            return province + city + area;
        }
        return "";
    }

    /**
     * Returns "" rather than null when no area id matches, so getAddress can append the result
     * directly.
     */
    public static String getArea(ProvinceEntity.ProvinceCityInfoBean.CityInfoBean cityInfoBean, String areaId) {
        List<ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean> areaInfoBeans = cityInfoBean.getArea_info();
        for (ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean areaInfoBean : areaInfoBeans) {
            if (areaInfoBean.getArea_id().equals(areaId)) {
                return areaInfoBean.getName();
            }
        }
        return "";
    }

    /**
     * Returns null when no city matches, and getAddress checks for that before reading the city
     * name or its areas.
     */
    public static ProvinceEntity.ProvinceCityInfoBean.CityInfoBean getCity(ProvinceEntity.ProvinceCityInfoBean provinceCityInfoBean, String cityId) {
        List<ProvinceEntity.ProvinceCityInfoBean.CityInfoBean> cityInfoBeans = provinceCityInfoBean.getCity_info();
        for (ProvinceEntity.ProvinceCityInfoBean.CityInfoBean cityInfoBean : cityInfoBeans) {
            if (cityInfoBean.getCity_id().equals(cityId)) {
                return cityInfoBean;
            }
        }
        return null;
    }

    public static ProvinceEntity.ProvinceCityInfoBean getProvince(ProvinceEntity provinceEntity, String provinceId) {
        // Only the entity is null-checked; getCity and getArea read their parent bean without a
        // check.
        if (provinceEntity == null) {
            return null;
        }
        List<ProvinceEntity.ProvinceCityInfoBean> provinceCityInfoBeans = provinceEntity.getProvince_city_info();
        for (ProvinceEntity.ProvinceCityInfoBean provinceCityInfoBean : provinceCityInfoBeans) {
            if (provinceCityInfoBean.getProvince_id().equals(provinceId)) {
                return provinceCityInfoBean;
            }
        }
        return null;
    }
}
