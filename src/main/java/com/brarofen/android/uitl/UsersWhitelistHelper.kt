/*
 * Checks whether a user id belongs to a fixed set of ids. When no id is given, it reads the
 * current user's id from MMKV storage instead.
 */
package com.brarofen.android.uitl

import com.google.common.collect.ImmutableSet
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey

object UsersWhitelistHelper {
     /**
      * Declared as a var, so the whole set can be replaced at runtime, but the initial
      * ImmutableSet cannot be changed in place.
      */
     var whitelistSet: Set<Int> = ImmutableSet.of(
        3348886,
        3348890,
        1416080,
        1416077,
        2666954,
        1416083,
         3869831,
         1416078,
         1416082,
         2423206,
         5625999,
         1416079,
         2772010,
         107833,
         15187034,
         4465488,
         364375,
         3215868,
         1416069,
         2757575,
         3025799,
         228564,
         2741735,
         5616989,
         9516131,
         4172931,
         15237846,
         4364752,
         9159625,
         5572435,
         15086798,
         15180370,
         14618302,
    )

    @JvmStatic
    @JvmOverloads
    fun isWhiteUser(uid: Int = 0): Boolean
        {
            // Passing 0, the default, means "use the stored current uid"; if no uid is stored the
            // read returns -1, which is not in the set, so the result is false.
            if (uid == 0)
            {
                val uid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID, -1)
                return whitelistSet.contains(uid)
            } else {
                return whitelistSet.contains(uid)
            }
        }

}
