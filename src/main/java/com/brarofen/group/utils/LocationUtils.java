/*
 * Keeps a TwLocation as JSON in MMKV under the key "location", read back through getLocation. It
 * also formats the SHA-1 fingerprint of the app's signing certificate as colon-separated uppercase
 * hex. Access goes through a lazily created singleton whose constructor runs initLocation.
 * Location and fingerprint share no state; sHA1 is static and needs only the Context passed to it.
 */
package com.brarofen.group.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.text.TextUtils;

import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.group.bean.TwLocation;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;

public class LocationUtils {
    private static LocationUtils sInstance;

    private LocationUtils() {
        initLocation();
    }

    /**
     * Creates the instance on the first call, checking again inside the class lock before
     * constructing it.
     */
    public static LocationUtils getInstance() {
        if (sInstance == null) {
            synchronized (LocationUtils.class) {
                if (sInstance == null) {
                    sInstance = new LocationUtils();
                }
            }
        }
        return sInstance;
    }

    public static final String SP_NAME_INFO = "map";
    private Context mContext;

    /**
     * Each call replaces the stored value under the same "location" key that getLocation reads.
     */
    public void setLocation(TwLocation location) {
        MmkvConfigUtils.getInstance().writeString("location", GsonUtil.toJson(location));
    }

    /**
     * Returns null when nothing is stored or the stored string is empty; otherwise GsonUtil
     * rebuilds the TwLocation from JSON.
     */
    public TwLocation getLocation() {
        String locationStr = MmkvConfigUtils.getInstance().readString("location");
        if (TextUtils.isEmpty(locationStr))
            return null;
        return GsonUtil.fromJson(locationStr, TwLocation.class);
    }

    /**
     * Hashes only the first signature's bytes. Each byte is masked with 0xFF so that -1 becomes
     * 255 and prints as "FF", and a single digit gets a leading zero, so 0x0A prints as "0A". The
     * bytes 0x0A, 0xFF give "0A:FF", and the final substring drops the trailing colon. A 20-byte
     * digest gives 59 characters. Returns null if the package or algorithm is not found.
     */
    public static String sHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                String appendString = Integer.toHexString(0xFF & publicKey[i]).toUpperCase(Locale.US);
                if (appendString.length() == 1) hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    private String getAddress(Location location) {
        List<Address> addList = null;
        if (location != null) {
            try {
                Geocoder ge = new Geocoder(mContext, Locale.getDefault());
                addList = ge.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String cityName = "";
        if (addList != null)
            addList.get(0);

        return cityName;
    }

    public boolean firstSuccess = true;

    private void initLocation() {

    }

    public void startLocation(Context context) {

    }

    public void onActivityStoped() {

    }
}
