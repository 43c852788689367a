/*
 * Wraps TelephonyManager identifier getters so each value is read from the system at most once and
 * then served from MMKV. Each getter that queries the manager takes the same path under its lock.
 * It returns a stored non-empty string, or returns "" if the INIT_ flag for that key is set.
 * Otherwise it queries the manager, stores a non-empty result, sets the flag and returns the
 * result. Per-slot getters append the slot number to a prefix key, so each slot caches separately.
 * The two-argument SIM serial and subscriber ID overloads reuse the single cached value.
 */
package com.brarofen.common.aop.privacy

import android.os.Build
import android.telephony.TelephonyManager

import com.brarofen.android.uitl.mmkv.MmkvDataUtils

object TelephonyManagerHook {
    /**
     * Keys ending in an underscore are prefixes that get a slot number appended; the others are
     * used as they stand. Each flag key is the value key with INIT_ in front.
     */
    private val KEY_IMEI_INDEX_ = "KEY_IMEI_INDEX_"
    private val KEY_MEID = "KEY_MEID"
    private val KEY_MEID_INDEX_ = "KEY_MEID_INDEX_"
    private val KEY_DEVICEID = "KEY_DEVICEID"
    private val KEY_DEVICEID_INDEX_ = "KEY_DEVICEID_INDEX_"
    private val KEY_SUBSCRIBERID = "KEY_SUBSCRIBERID"
    private val KEY_LINE_NUMBER = "KEY_LINE_NUMBER"
    private val KEY_SIMSERIAL_NUMBER = "KEY_SIMSERIAL_NUMBER"

    /**
     * Separate locks let different identifiers load concurrently; both MEID overloads share
     * objectMeidLock and both device ID overloads share objectDeviceIdLock.
     */
    private var objectImeiLock = Any()
    private var objectSimSerialNumberLock = Any()
    private var objectMeidLock = Any()
    private var objectDeviceIdLock = Any()
    private var objectSubscriberIdlock = Any()
    private var objectLineNumberlock = Any()

    @JvmStatic
    fun getImei(manager: TelephonyManager, slotIndex: Int): String {
        // TelephonyManager.getImei exists only from API 26 (O), so older releases get "" without
        // any read or write of stored values.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return ""
        }
        // For slotIndex 1 the value key is KEY_IMEI_INDEX_1 and the flag key is
        // INIT_KEY_IMEI_INDEX_1.
        val indexStr = KEY_IMEI_INDEX_ + slotIndex
        val initIndexStr = "INIT_$indexStr"
        synchronized(objectImeiLock) {
            var IMEI = ""
            IMEI = MmkvDataUtils.getInstance().readString(
                indexStr
            )
            // A stored non-empty value is checked before the flag, so a cached identifier is
            // returned without touching the manager.
            if (IMEI.isNotEmpty()) {
                return IMEI
            }
            // The flag records that a query already ran; if that query gave "", nothing was
            // stored, so "" is returned instead of asking again.
            if (MmkvDataUtils.getInstance().readBoolean(
                    initIndexStr
                )
            ) {
                return ""
            }
            // If the manager throws, the exception propagates before the flag is written, so the
            // next call queries again.
            try {
                IMEI = manager.getImei(slotIndex)
            } catch (throwable: Throwable) {
                throw throwable
            }
            // Only non-empty results are stored; an empty result is remembered through the flag
            // alone.
            if (IMEI.isNotEmpty()) {
                MmkvDataUtils.getInstance().writeString(
                    indexStr,
                    IMEI
                )
            }
            MmkvDataUtils.getInstance().writeBoolean(
                initIndexStr,
                true
            )
            return IMEI
        }
    }

    @JvmStatic
    fun getSimSerialNumber(manager: TelephonyManager): String {
        // Follows the same cache path as getImei under KEY_SIMSERIAL_NUMBER, but with no API level
        // check.
        synchronized(objectSimSerialNumberLock) {
            var simSerialNumber: String =
                MmkvDataUtils.getInstance().readString(
                    KEY_SIMSERIAL_NUMBER
                )
            if (simSerialNumber.isNotEmpty()) {
                return simSerialNumber
            }
            if (MmkvDataUtils.getInstance()
                    .readBoolean("INIT_" + KEY_SIMSERIAL_NUMBER)
            ) {
                return ""
            }
            try {
                simSerialNumber = manager.simSerialNumber
            } catch (throwable: Throwable) {
                throw throwable
            }
            if (simSerialNumber.isNotEmpty()) {
                MmkvDataUtils.getInstance()
                    .writeString(KEY_SIMSERIAL_NUMBER, simSerialNumber)
            }
            MmkvDataUtils.getInstance()
                .writeBoolean("INIT_" + KEY_SIMSERIAL_NUMBER, true)
            return simSerialNumber
        }
    }

    /**
     * Delegates to the one-argument overload, so any index yields the value stored under
     * KEY_SIMSERIAL_NUMBER.
     */
    @JvmStatic
    fun getSimSerialNumber(manager: TelephonyManager, index: Int): String {
        return getSimSerialNumber(manager)
    }

    /**
     * Caches one device-wide MEID under KEY_MEID; like getImei, it returns "" below O, where
     * TelephonyManager.getMeid is not available.
     */
    @JvmStatic
    fun getMeid(manager: TelephonyManager): String {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return ""
        }
        synchronized(objectMeidLock) {
            var meid: String = MmkvDataUtils.getInstance().readString(
                KEY_MEID
            )
            if (meid.isNotEmpty()) {
                return meid
            }
            if (MmkvDataUtils.getInstance().readBoolean(
                    "INIT_$KEY_MEID"
                )
            ) {
                return ""
            }
            try {
                meid = manager.meid
            } catch (throwable: Throwable) {
                throw throwable
            }
            if (meid.isNotEmpty()) {
                MmkvDataUtils.getInstance().writeString(KEY_MEID, meid)
            }
            MmkvDataUtils.getInstance().writeBoolean("INIT_$KEY_MEID", true)
            return meid
        }
    }


    /**
     * Caches a slot-specific MEID, such as KEY_MEID_INDEX_0 for slot 0, kept apart from the
     * KEY_MEID value of the overload without a slot.
     */
    @JvmStatic
    fun getMeid(manager: TelephonyManager, slotIndex: Int): String {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return ""
        }
        val indexStr =
            KEY_MEID_INDEX_ + slotIndex
        val initIndexStr = "INIT_$indexStr"
        // Shares objectMeidLock with getMeid(manager), so the two MEID lookups never run at the
        // same time.
        synchronized(objectMeidLock) {
            var meid: String = MmkvDataUtils.getInstance().readString(
                indexStr
            )
            if (meid.isNotEmpty()) {
                return meid
            }
            if (MmkvDataUtils.getInstance().readBoolean(
                    initIndexStr
                )
            ) {
                return ""
            }
            try {
                meid = manager.getMeid(slotIndex)
            } catch (throwable: Throwable) {
                throw throwable
            }
            if (meid.isNotEmpty()) {
                MmkvDataUtils.getInstance().writeString(
                    indexStr,
                    meid
                )
            }
            MmkvDataUtils.getInstance().writeBoolean(
                initIndexStr,
                true
            )
            return meid
        }
    }

    /**
     * Unlike getImei and getMeid, this has no API level check; for slot 2 it stores the value
     * under KEY_DEVICEID_INDEX_2.
     */
    @JvmStatic
    fun getDeviceId(manager: TelephonyManager, slotIndex: Int): String {
        synchronized(objectDeviceIdLock) {
            val indexStr =
                KEY_DEVICEID_INDEX_ + slotIndex
            val initIndexStr = "INIT_$indexStr"
            var deviceID: String = MmkvDataUtils.getInstance().readString(
                indexStr
            )
            if (deviceID.isNotEmpty()) {
                return deviceID
            }
            if (MmkvDataUtils.getInstance().readBoolean(
                    initIndexStr
                )
            ) {
                return ""
            }
            try {
                deviceID = manager.getDeviceId(slotIndex)
            } catch (throwable: Throwable) {
                throw throwable
            }
            if (deviceID.isNotEmpty()) {
                MmkvDataUtils.getInstance().writeString(
                    indexStr,
                    deviceID
                )
            }
            MmkvDataUtils.getInstance().writeBoolean(
                initIndexStr,
                true
            )
            return deviceID
        }
    }

    /**
     * Caches the device ID without a slot under KEY_DEVICEID, separate from every per-slot key.
     */
    @JvmStatic
    fun getDeviceId(manager: TelephonyManager): String {
        // Uses the same lock as the slot overload.
        synchronized(objectDeviceIdLock) {
            var deviceID: String = MmkvDataUtils.getInstance().readString(
                KEY_DEVICEID
            )
            if (deviceID.isNotEmpty()) {
                return deviceID
            }
            if (MmkvDataUtils.getInstance().readBoolean(
                    "INIT_$KEY_DEVICEID"
                )
            ) {
                return ""
            }
            try {
                deviceID = manager.deviceId
            } catch (throwable: Throwable) {
                throw throwable
            }
            if (deviceID.isNotEmpty()) {
                MmkvDataUtils.getInstance().writeString(
                    KEY_DEVICEID,
                    deviceID
                )
            }
            MmkvDataUtils.getInstance().writeBoolean(
                "INIT_" + KEY_DEVICEID,
                true
            )
            return deviceID
        }
    }

    /**
     * Caches the subscriber ID under KEY_SUBSCRIBERID, in the same read, flag, query, store order.
     */
    @JvmStatic
    fun getSubscriberId(manager: TelephonyManager): String {
        synchronized(objectSubscriberIdlock) {
            var subscriberId: String = MmkvDataUtils.getInstance().readString(
                KEY_SUBSCRIBERID
            )
            if (subscriberId.isNotEmpty()) {
                return subscriberId
            }
            if (MmkvDataUtils.getInstance().readBoolean(
                    "INIT_$KEY_SUBSCRIBERID"
                )
            ) {
                return ""
            }
            try {
                subscriberId = manager.subscriberId
            } catch (throwable: Throwable) {
                throw throwable
            }
            if (subscriberId.isNotEmpty()) {
                MmkvDataUtils.getInstance().writeString(
                    KEY_SUBSCRIBERID,
                    subscriberId
                )
            }
            MmkvDataUtils.getInstance().writeBoolean(
                "INIT_" + KEY_SUBSCRIBERID,
                true
            )
            return subscriberId
        }
    }

    /**
     * Returns the same cached value as getSubscriberId(manager) for any subId.
     */
    @JvmStatic
    fun getSubscriberId(manager: TelephonyManager, subId: Int): String {
        return getSubscriberId(manager)
    }

    @JvmStatic
    fun getLine1Number(manager: TelephonyManager): String {
        synchronized(objectLineNumberlock) {
            var lineNumber: String = MmkvDataUtils.getInstance().readString(
                KEY_LINE_NUMBER
            )
            if (lineNumber.isNotEmpty()) {
                return lineNumber
            }
            if (MmkvDataUtils.getInstance().readBoolean(
                    "INIT_" + KEY_LINE_NUMBER
                )
            ) {
                return ""
            }
            try {
                lineNumber = manager.line1Number
            } catch (throwable: Throwable) {
                throw throwable
            }
            if (lineNumber.isNotEmpty()) {
                MmkvDataUtils.getInstance()
                    .writeString(KEY_LINE_NUMBER, lineNumber)
            }
            MmkvDataUtils.getInstance().writeBoolean("INIT_$KEY_LINE_NUMBER", true)
            return lineNumber
        }
    }
}
