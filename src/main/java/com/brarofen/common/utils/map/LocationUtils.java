/*
 * Keeps a last known location and reports the app's signing-certificate fingerprint. setLocation
 * stores the location as JSON in MmkvConfigUtils under the key "location", and getLocation reads
 * it back, so it lasts across restarts. sHA1 hashes the package's first signing certificate and
 * formats the digest as colon-separated uppercase hex. getInstance creates the single instance
 * lazily, and the private constructor runs initLocation.
 */
package com.brarofen.common.utils.map;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.text.TextUtils;

import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.group.bean.TwLocation;
import com.brarofen.common.utils.mmkv.MmkvConfigUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;

public class LocationUtils {
    private static LocationUtils sInstance;
    public static final String SP_NAME_INFO = "map";
    private Context mContext;

    public boolean firstSuccess = true;

    private LocationUtils() {
        initLocation();
    }

    /**
     * Builds the instance on first call; the check inside the lock stops a thread that waited on
     * it from building a second one.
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


    public void startLocation(Context context) {
    }

    private String getAddress(Location location) {
        String addressResult = "";
        List<Address> addresses = null;
        if (location != null) {
            try {
                Geocoder coder = new Geocoder(mContext, Locale.getDefault());
                addresses = coder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (addresses != null) {
            addresses.get(0);
        }
        return addressResult;
    }

    private void initLocation() {
    }


    public void onActivityStoped() {
    }

    public void setLocation(TwLocation twLocation) {
        // Each call replaces the JSON stored under "location".
        MmkvConfigUtils.getInstance().writeString("location", GsonUtil.toJson(twLocation));
    }

    /**
     * Returns null when nothing was stored, because readString yields an empty string for a
     * missing key.
     */
    public TwLocation getLocation() {
        String s = MmkvConfigUtils.getInstance().readString("location");
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        return GsonUtil.fromJson(s, TwLocation.class);
    }

    /**
     *
     * @param context
     * @return 签名的SHA1值
     */
    public static String sHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signature in the array is hashed.
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                // Masking with 0xFF turns the signed byte into 0 to 255, so -1 becomes FF; single
                // digits get a leading zero, e.g. 0x0A gives "0A".
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                    .toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Drops the trailing colon, so the bytes 0x0A and 0xFF come out as "0A:FF".
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached when the package or the SHA1 algorithm is not found, so callers must handle
        // null.
        return null;
    }
}
