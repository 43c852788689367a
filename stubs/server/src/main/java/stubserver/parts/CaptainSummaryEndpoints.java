// Stand-in for the app's API server, for running the app on this machine (not part of the app).
package stubserver.parts;

import stubserver.Envelope;
import stubserver.Json;
import stubserver.Req;
import stubserver.Router;
import stubserver.State;

import java.time.LocalDate;
import java.time.ZoneId;

/**
 * Stand-in for the app's API server: the captain's summary of yesterday (BaseSummaryTaskPop, opened by
 * the captain task dialog's 奖励 page): the diamonds of the gifts the user received in rooms yesterday (giftAllDiamond),
 * those of them received in rooms the user owns (giftFleetDiamond), the rooms the user opened yesterday (fleetNum) and
 * the gifts received in chats (giftImDiamond). The server pays no 点点币 income, so that stays 0.
 */
public final class CaptainSummaryEndpoints {

    private CaptainSummaryEndpoints() {
    }

    static void register(Router r, State s) {
        // ChatRoomService.summaryTask (BaseSummaryTaskPop)
        r.get("Captain/summary", req -> summary(req, s));
    }

    private static Object summary(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        ZoneId zone = ZoneId.systemDefault();
        long from = LocalDate.now(zone).minusDays(1).atStartOfDay(zone).toEpochSecond();
        long to = LocalDate.now(zone).atStartOfDay(zone).toEpochSecond();
        long all = 0;
        long fleet = 0;
        long im = 0;
        int fleets = 0;
        synchronized (s) {
            for (long[] g : RoomGiftEndpoints.gifts(s).sentInRooms) {
                if (g[2] != me.uid || g[4] < from || g[4] >= to) {
                    continue;
                }
                all += g[3];
                State.Room room = s.rooms.get((int) g[0]);
                if (room != null && room.ownerUid == me.uid) {
                    fleet += g[3];
                }
            }
            for (long[] g : RoomGiftEndpoints.gifts(s).sentInChats) {
                if (g[1] == me.uid && g[3] >= from && g[3] < to) {
                    im += g[2];
                }
            }
            for (State.Room room : s.rooms.values()) {
                if (room.ownerUid == me.uid && room.createtime >= from && room.createtime < to) {
                    fleets++;
                }
            }
        }
        return Envelope.ok(Json.obj("giftAllDiamond", all, "giftFleetDiamond", fleet, "giftImDiamond", im,
                "fleetNum", fleets, "wkmoney", 0,
                "msg", fleets == 0 ? "昨天没有开车，今天带队开黑吧" : ""));
    }
}
