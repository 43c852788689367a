/*
 * Supplies country entries, parsed once from the country.json asset and cached in a static field.
 * getCurrCountry first tries a saved choice stored as JSON in MMKV. Failing that, it matches the
 * device's local country against the cached list by domain, and finally it builds a fixed entry
 * with code +86 and domain CN.
 */
package com.brarofen.android.uitl;

import android.text.TextUtils;

import com.brarofen.android.core.AppContext;
import com.brarofen.android.entity.CountryEntity;
import com.brarofen.android.uitl.JsonExtend.JSONSupportImpl;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvConfigKey;

import java.util.List;

public class CountrysDataUtils {
    public static List<CountryEntity> countrysEntity;

    public static List<CountryEntity> getCountrysData() {
        // Parsing happens only while the cache is null. If parsing yields null, the asset is read
        // again on the next call, but a loaded list is never refreshed.
        if (countrysEntity == null) {
            countrysEntity = JSONSupportImpl.getListDataFromAssets(AppContext.mAppContext, "country.json", CountryEntity.class);
        }
        return countrysEntity;
    }

    /**
     * 获取本地选中缓存
     * @return
     */
    public static CountryEntity getCurrCountry(){
        String country = MmkvConfigUtils.getInstance().readString(MmkvConfigKey.CONFIGKEY_CHOOSED_COUNTRY);
        // If a saved value exists but does not parse, the device-country lookup is skipped and the
        // default is returned directly.
        if (!TextUtils.isEmpty(country)) {
            CountryEntity choosedCountry = GsonUtil.fromJson(country,CountryEntity.class);
            if (choosedCountry!=null){
                return choosedCountry;
            }
        } else {
            String localCountry = DeviceUtils.getLocalCountry();
            CountryEntity entity = CountrysDataUtils.getCountryByDomain(localCountry);
            if (entity!=null){
                return entity;
            }
        }
        return getDefaultCountryEntity();
    }

    /**
     * 获取兜底数据
     * @return
     */
    public static CountryEntity getDefaultCountryEntity(){
        // A new instance is built on each call, so one caller's changes do not affect another's.
        CountryEntity entity = new CountryEntity();
        entity.setCode("+86");
        entity.setDomain("CN");
        entity.setName("中国");
        entity.setInitial("Z");
        return entity;
    }

    /**
     * 根据domain获取国家数据
     * @return
     */
    public static CountryEntity getCountryByDomain(String domain){
        if (countrysEntity==null) {
            getCountrysData();
        }
        // This null check is needed because loading may still leave the list null.
        if (countrysEntity != null) {
            for (int i = 0; i < countrysEntity.size(); i++) {
                // A null domain or a null entry never matches, so a null domain scans the whole
                // list and returns null.
                if (domain!=null && countrysEntity.get(i)!=null) {
                    // Exact, case-sensitive comparison where the first match wins. For example,
                    // "CN" matches an entry with domain "CN" but not one with "cn".
                    if (domain.equals(countrysEntity.get(i).getDomain())) {
                        return countrysEntity.get(i);
                    }
                }
            }
        }
        return null;
    }

}
