/*
 * Static predicates turn a room's typeid, sometimes with a live sub-mode value or a parent type,
 * into yes/no decisions about socket messages, host icon and voice muting, chat fragments and
 * chorus or KTV grouping. Each method compares its ints against fixed literal sets, so a new room
 * type has to be added to every list that should include it. A few methods build on others:
 * ifSendPublishListSocket falls back to ifNeedShowTeamLisstInSpecialRoom, and ifMuteHostsIcon
 * consults isChorusRoom, ifNeedMuteHostsVoice and ChatUtil.ifIsMusicApp. No state is kept, so
 * calls can come in any order.
 */
package com.brarofen.chatroom.utils;

/*
 * 房间条件判断
 */
public class RoomConditionUtils {
    /**
     * Returns true for the direct typeid set, or typeid 5 with live 10; otherwise it defers to
     * ifNeedShowTeamLisstInSpecialRoom with pType. Example: typeid 23 with pType 22 fails the
     * direct set, then passes the fallback because 23 is listed there and 22 is positive, differs
     * from 23 and is not 5, giving true.
     */
    public static boolean ifSendPublishListSocket(int typeid, int pType, int live, int order_fleet) {
        boolean ifSendPublishListSocket = (typeid == 22
                || typeid == 24
                || typeid == 11
                || typeid == 16
                || typeid == 17
                || typeid == 25
                || typeid == 27
                || typeid == 29
                || typeid == 30
                || typeid == 31
                || typeid == 32
                || typeid == 36
                || typeid == 39
                || typeid == 44
                || (typeid == 5 && live == 10) ||typeid==45);
        if (!ifSendPublishListSocket) {
            ifSendPublishListSocket = ifNeedShowTeamLisstInSpecialRoom(typeid, pType);
        }
        // Applied last, so typeid 7 with order_fleet 1 is true whatever came before; with any
        // other order_fleet, typeid 7 stays false because it is in neither set.
        if (typeid == 7 && order_fleet == 1) {
            ifSendPublishListSocket = true;
        }
        return ifSendPublishListSocket;
    }

    /**
     * The checks run in priority order: 29, 45 and chorus types return true before the typeid 47
     * rule, and 47 returns false before the general rule, which would otherwise give true for 47.
     */
    public static boolean ifMuteHostsIcon(int typeid, int live, boolean ifHideRoomRule) {
        if (typeid == 29
                || typeid == 45
                || isChorusRoom(typeid)) {
            return true;
        }
        if (typeid == 47) {
            return false;
        }
        // In the music app typeids 30 and 39 return true here; otherwise they reach the rule
        // below, where ifShowRoomRs excludes both and the result is false.
        if (ChatUtil.ifIsMusicApp() && (typeid == 30 || typeid == 39)){
            return true;
        }
        // False for the listed typeids, which makes the final result false whatever the host-set
        // rule gives.
        boolean ifShowRoomRs = typeid != 30
                && typeid != 33
                && typeid != 32
                && typeid != 36
                && typeid != 37
                && typeid != 38
                && typeid != 39
                && typeid != 40
                && typeid != 41
                && typeid != 42
                && typeid != 44
                && typeid != 46
                && typeid != 51
                && typeid != 57
                && typeid != 58;
        // True unless the typeid mutes host voice or is typeid 5 with live 8; ifHideRoomRule, or
        // typeid 27 in the music app, overrides that. Example: typeid 10 with ifHideRoomRule false
        // gives false, so the method returns false; with ifHideRoomRule true it returns true.
        boolean ifShowHostSet = (!ifNeedMuteHostsVoice(typeid) && !(typeid == 5 && live == 8))
                || ifHideRoomRule
                || (ChatUtil.ifIsMusicApp()&&(typeid == 27));
        return ifShowRoomRs && ifShowHostSet;
    }

    /**
     * Matches ifEffectiveTypeid except that typeid 1 is absent here.
     */
    public static boolean allowUserCommonChatFragment(int typeid) {
        return typeid == 0
                || typeid == 5
                || typeid == 7
                || typeid == 10
                || typeid == 11
                || typeid == 16
                || typeid == 17
                || typeid == 18
                || typeid == 19
                || typeid == 21
                || typeid == 22
                || typeid == 23
                || typeid == 24
                || typeid == 25
                || typeid == 26
                || typeid == 27
                || typeid == 28
                || typeid == 29
                || typeid == 30
                || typeid == 31
                || typeid == 32
                || typeid == 33
                || typeid == 35
                || typeid == 36
                || typeid == 37
                || typeid == 38
                || typeid == 39
                || typeid == 40
                || typeid == 41
                || typeid == 42
                || typeid == 43
                || typeid == 44
                || typeid == 45
                || typeid == 46
                || typeid == 47
                || typeid == 48
                || typeid == 49
                || typeid == 50
                || typeid == 51
                || typeid == 52
                || typeid == 53
                || typeid == 54
                || typeid == 55
                || typeid == 56
                || typeid == 57
                || typeid == 58;
    }

    /**
     * The same as isAgoraYsdChorusRoom plus typeid 49; typeid 5 counts only with live 13.
     */
    public static boolean isAgoraChorusRoom(int typeid, int live) {
        return 49 == typeid
                || 52 == typeid
                || 55 == typeid
                || (5 == typeid && 13 == live);
    }

    /**
     * Typeid 5 is told apart from the other chorus groupings by its live value, 24 here rather
     * than 13.
     */
    public static boolean isTencentYsdChorusRoom(int typeid, int live) {
        return 56 == typeid
                || (5 == typeid && 24 == live);
    }

    /**
     * Takes no live value, so typeid 5 never matches here.
     */
    public static boolean isZegoChorusRoom(int typeid) {
        return 50 == typeid
                || 53 == typeid;
    }

    public static boolean isAgoraYsdChorusRoom(int typeid, int live) {
        return 52 == typeid
                || 55 == typeid
                || (5 == typeid && 13 == live);
    }

    /**
     * Only the typeid 5 branch of isAgoraYsdChorusRoom, so every match is also a match there and
     * in isAgoraChorusRoom.
     */
    public static boolean isAgoraYsdLittleChorusRoom(int typeid, int live) {
        return (5 == typeid && 13 == live);
    }

    /**
     * Covers every typeid in isChorusRoom plus 41 and 42, and typeid 5 with live 6, 13 or 24,
     * which includes the typeid 5 cases of the chorus methods above.
     */
    public static boolean isKtvRoom(int typeid, int live) {
        return 41 == typeid
                || 42 == typeid
                || 49 == typeid
                || 50 == typeid
                || 52 == typeid
                || 53 == typeid
                || 55 == typeid
                || 56 == typeid
                || (5 == typeid
                && (6 == live
                || 13 == live
                || 24 == live));
    }

    /**
     * Typeid-only check, so typeid 5 rooms that the live-based methods above count as chorus
     * return false here; ifMuteHostsIcon relies on this result.
     */
    public static boolean isChorusRoom(int typeid) {
        return 49 == typeid
                || 50 == typeid
                || 52 == typeid
                || 53 == typeid
                || 55 == typeid
                || 56 == typeid;
    }

    //判断是否是广场小房子
    public static boolean isSquareSmallRoom(int live) {
        // Compares only live and ignores typeid.
        return 15 == live
                || 16 == live
                || 22 == live;
    }

    /**
     * Shares 15 and 16 with isSquareSmallRoom but has 23 and 25 in place of 22.
     */
    public static boolean isSquareSmallRoom2(int live) {
        return 15 == live
                || 16 == live
                || 23 == live
                || 25 == live;
    }

    /**
     * In ifMuteHostsIcon a true result here hides host settings unless ifHideRoomRule or the
     * music-app typeid 27 rule overrides it.
     */
    public static boolean ifNeedMuteHostsVoice(int typeid) {
        return typeid == 10
                || typeid == 11
                || typeid == 16
                || typeid == 17
                || typeid == 22
                || typeid == 24
                || typeid == 25
                || typeid == 27
                || typeid == 29
                || typeid == 30
                || typeid == 39
                || typeid == 45;
    }

    /**
     * Typeids outside the list give false at once; listed ones then need pType positive, different
     * from typeid and not 5. Example: typeid 41 gives false with pType 41 or 0, and true with
     * pType 22.
     */
    public static boolean ifNeedShowTeamLisstInSpecialRoom(int typeid, int pType) {
        if (typeid != 23
                && typeid != 26
                && typeid != 28
                && typeid != 29
                && typeid != 33
                && typeid != 35
                && typeid != 37
                && typeid != 38
                && typeid != 40
                && typeid != 41
                && typeid != 42
                && typeid != 43
                && typeid != 45
                && typeid != 46
                && typeid != 48
                && typeid != 49
                && typeid != 50
                && typeid != 51
                && typeid != 52
                && typeid != 53
                && typeid != 54
                && typeid != 55
                && typeid != 56
                && typeid != 57
                && typeid != 58
                ) {
            return false;
        }
        return pType > 0 && pType != typeid && pType != 5;
    }

    /**
     * Typeids 29 and 45 depend on pTypeId: 29 is excluded when pTypeId is 32, and 45 when pTypeId
     * is 32 or 45. Example: typeid 45 with pTypeId 22 gives true.
     */
    public static boolean ifSendFleetScoreSocket(int typeid, int pTypeId) {
        return typeid == 22
                || typeid == 24
                || typeid == 25
                || typeid == 11
                || typeid == 16
                || typeid == 17
                || typeid == 27
                || (typeid == 29 && pTypeId != 32)
                || typeid == 30
                || typeid == 31
                || typeid == 39
                || (typeid == 45 && pTypeId != 32 && pTypeId != 45);
    }

    public static boolean getMutedStatus(int typeid, int live) {
        // Starts false; the two checks below can only set it true, so either one is enough.
        boolean muted = false;
        if (typeid == 10
                || typeid == 11
                || typeid == 12
                || typeid == 16
                || typeid == 17
                || typeid == 22
                || typeid == 24
                || typeid == 25
                || typeid == 27
                || typeid == 29
                || typeid == 30
                || typeid == 31
                || typeid == 32
                || typeid == 36
                || typeid == 39
                || typeid == 40
                || typeid == 44
                || typeid == 45
                || typeid == 46
                || typeid == 47
                || typeid == 49
                || typeid == 50
                || typeid == 51
                || typeid == 52
                || typeid == 53
                || typeid == 54
                || typeid == 55
                || typeid == 56
                || typeid == 57
                || typeid == 58) {
            muted = true;
        }
        // Typeid 5 is muted only for live 13, 23 or 24.
        if (typeid == 5
                && (live == 13
                || live == 23
                || live == 24)) {
            muted = true;
        }
        return muted;
    }

    public static boolean ifEffectiveTypeid(int typeid) {
        // Values not listed, such as 2 or 20, return false.
        return 0 == typeid || 1 == typeid
                || 5 == typeid || 7 == typeid
                || 10 == typeid || 11 == typeid
                || 16 == typeid || 17 == typeid
                || 18 == typeid || 19 == typeid
                || 21 == typeid || 22 == typeid
                || 23 == typeid || 24 == typeid
                || 25 == typeid || 26 == typeid
                || 27 == typeid || 28 == typeid
                || 29 == typeid || 30 == typeid
                || 31 == typeid || 32 == typeid
                || 33 == typeid || 35 == typeid
                || 36 == typeid || 37 == typeid
                || 38 == typeid || 39 == typeid
                || 40 == typeid || 41 == typeid
                || 42 == typeid || 43 == typeid
                || 44 == typeid || 45 == typeid
                || 46 == typeid || 47 == typeid
                || 48 == typeid || 49 == typeid
                || 50 == typeid || 51 == typeid
                || 52 == typeid || 53 == typeid
                || 54 == typeid || 55 == typeid
                || 56 == typeid || 57 == typeid
                || 58 == typeid;
    }

    public static boolean needUnderWheatByTypeId(int typeid) {
        // Typeid 5 never qualifies here, whatever its live value, because this method takes no
        // live argument.
        return typeid == 0
                || typeid == 7
                || typeid == 10
                || typeid == 11
                || typeid == 12
                || typeid == 16
                || typeid == 17
                || typeid == 18
                || typeid == 19
                || typeid == 21
                || typeid == 22
                || typeid == 23
                || typeid == 24
                || typeid == 25
                || typeid == 26
                || typeid == 27
                || typeid == 30
                || typeid == 31
                || typeid == 32
                || typeid == 33
                || typeid == 36
                || typeid == 37
                || typeid == 39
                || typeid == 41
                || typeid == 42
                || typeid == 43
                || typeid == 44
                || typeid == 45
                || typeid == 46
                || typeid == 47
                || typeid == 48
                || typeid == 49
                || typeid == 50
                || typeid == 51
                || typeid == 52
                || typeid == 53
                || typeid == 54
                || typeid == 55
                || typeid == 56
                || typeid == 57
                || typeid == 58;
    }
}
