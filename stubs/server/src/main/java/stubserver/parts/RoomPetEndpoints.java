// Stand-in for the app's API server, for running the app on this machine (not part of the app).
package stubserver.parts;

import stubserver.Envelope;
import stubserver.Json;
import stubserver.Req;
import stubserver.Router;
import stubserver.State;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for the app's API server: the room pet (the room's pet pops, com.brarofen.chatroom.pop.pet). A
 * room may keep one pet (adopt); the room's details show it (roomPet, RoomEndpoints' Agora/appv2info) and its tap opens
 * RoomPetPop: the pet's name, today's and this month's vitality and stars (pet/getPetInfo), the prizes of each star
 * (pet/getPetLotteryPoolList), its rules (pet/getRule), renaming by the room's owner (pet/checkCanRename, pet/rename: the
 * first of a month is free, pet/renameByPaid: RENAME_PRICE diamonds) and feeding by a user in the room
 * (pet/feedingPayList, pet/checkFeedingCurrency, pet/feeding: a user's first portion of a day is free, more cost
 * diamonds; pet/setFeedingPayTipsShow: the user is no longer asked before paying), today's boards (pet/getRankList: the
 * pets by vitality, the feeders of this room's pet) and the box of a pet's place among the first BOX_PLACES, taken
 * once by each user who fed it (pet/getChatroomRankAward). The prize that empties a star's pool is its lucky strike
 * (幸运一击): twice the prize, on today's list of lucky strikes of all rooms (pet/getChatroomLotteryCriticalLog, RoomPetPop's
 * lucky button, shown once there is one). Per State.
 */
public final class RoomPetEndpoints {

    /** Today's stars: the vitality at which each star (index) is reached. */
    static final long[] DAILY_LEVELS = {0, 100, 300, 600, 1000, 1500};
    /** This month's levels: the vitality at which each level (index) is reached. */
    static final long[] MONTH_LEVELS = {0, 1000, 3000, 6000, 10000, 20000};
    /** The most vitality each other source (gifts, fleets, confessions; none feeds the pet on this server) gives in a day. */
    static final long SOURCE_MAX = 1000;
    /** The most vitality feeding gives a pet in a day. */
    static final long FEEDING_MAX = 600;
    /** Vitality of one portion of food. */
    static final int PORTION_VITALITY = 10;
    /** Diamonds of one portion (the day's first portion of each user is free). */
    static final int PORTION_PRICE = 10;
    /** The feeding choices: portions at a time. */
    static final int[] PORTIONS = {1, 10};
    /** Diamonds of a rename after the month's free one. */
    static final int RENAME_PRICE = 60;
    static final int NAME_MAX = 8;
    /** The prizes a user may draw from the pet's pools in a day. */
    static final int USER_DRAWS = 20;
    /** Diamonds of one draw from the pool. */
    static final int DRAW_PRICE = 10;
    /** The draw choices: draws at a time. */
    static final int[] DRAW_CHOICES = {1, 10};

    /** The prizes in the pool of a star, each day: ten a star. */
    static int poolSize(int star) {
        return 10 * star;
    }

    /** The places of today's pet board whose feeders may take a box. */
    static final int BOX_PLACES = 3;

    private static final class Pet {
        String name;
        long daily;
        long dailyFeeding;
        long month;
        /** The day that daily counts for (daily and the free portions start anew on another day). */
        LocalDate day = LocalDate.now();
        /** The month ("yyyy-MM") of the last free rename, or "". */
        String freeRenameMonth = "";
        final Set<Integer> fedFree = new LinkedHashSet<>();
        final Set<Integer> noPayTips = new LinkedHashSet<>();
        /** Today's vitality each user fed it (uid -> vitality), in the order they first fed it. */
        final Map<Integer, Long> given = new LinkedHashMap<>();
        /** Users who took the box of its place on today's board. */
        final Set<Integer> boxTaken = new LinkedHashSet<>();
        /** Today's prizes drawn from the pool of each star (star -> count). */
        final Map<Integer, Integer> drawn = new LinkedHashMap<>();
        /** Today's draws of each user (uid -> count). */
        final Map<Integer, Integer> draws = new LinkedHashMap<>();
        /** Today's prizes drawn: {uid, star, prize title, time ms}, oldest first. */
        final List<Object[]> log = new ArrayList<>();

        int poolLeft(int star) {
            return star <= 0 ? 0 : poolSize(star) - drawn.getOrDefault(star, 0);
        }

        int drawsLeft(int uid) {
            return USER_DRAWS - draws.getOrDefault(uid, 0);
        }

        Pet(String name) {
            this.name = name;
        }

        void today() {
            LocalDate now = LocalDate.now();
            if (!now.equals(day)) {
                if (now.getMonthValue() != day.getMonthValue() || now.getYear() != day.getYear()) {
                    month = 0;
                }
                day = now;
                daily = 0;
                dailyFeeding = 0;
                fedFree.clear();
                given.clear();
                boxTaken.clear();
                drawn.clear();
                draws.clear();
                log.clear();
            }
        }

        boolean renamedFreeThisMonth() {
            return freeRenameMonth.equals(thisMonth());
        }
    }

    private static final Map<State, Map<Integer, Pet>> PETS = Collections.synchronizedMap(new WeakHashMap<>());
    /** The lucky strikes: {uid, cid, star, prize title, time ms, day}, oldest first. */
    private static final Map<State, List<Object[]>> STRIKES = Collections.synchronizedMap(new WeakHashMap<>());

    private RoomPetEndpoints() {
    }

    private static Map<Integer, Pet> pets(State s) {
        return PETS.computeIfAbsent(s, k -> new LinkedHashMap<>());
    }

    /** Today's lucky strikes of all rooms, oldest first (those of other days are dropped). */
    private static List<Object[]> strikes(State s) {
        List<Object[]> strikes = STRIKES.computeIfAbsent(s, k -> new ArrayList<>());
        strikes.removeIf(e -> !LocalDate.now().equals(e[5]));
        return strikes;
    }

    private static String thisMonth() {
        LocalDate now = LocalDate.now();
        return now.getYear() + "-" + now.getMonthValue();
    }

    /** The room (cid) keeps a pet of this name from now on. */
    public static void adopt(State s, int cid, String name) {
        synchronized (s) {
            pets(s).put(cid, new Pet(name));
        }
    }

    /** The room's pet's name, or null when it keeps none. */
    public static String petName(State s, int cid) {
        synchronized (s) {
            Pet pet = pets(s).get(cid);
            return pet == null ? null : pet.name;
        }
    }

    /** Today's vitality of the room's pet. */
    public static long dailyVitality(State s, int cid) {
        synchronized (s) {
            Pet pet = pets(s).get(cid);
            if (pet == null) {
                return 0;
            }
            pet.today();
            return pet.daily;
        }
    }

    /** RoomPet of the room's details (the pet on the room's seats), or null when the room keeps none. */
    public static Map<String, Object> roomPet(State s, int cid, String baseUrl) {
        synchronized (s) {
            Pet pet = pets(s).get(cid);
            if (pet == null) {
                return null;
            }
            pet.today();
            return Json.obj("src", baseUrl + "static/pet/icon.png", "url", baseUrl + "static/pet/" + cid + ".html",
                    "jumpType", 1, "type", 1, "animateFlow", animation(s, cid, baseUrl, pet), "vapMD5", "");
        }
    }

    /** The pet's animation: the look it wears (RoomPopsEndpoints' PetChange/wear), or its own of today's star. */
    private static List<Object> animation(State s, int cid, String baseUrl, Pet pet) {
        String look = RoomPopsEndpoints.wornAnimation(s, cid, baseUrl);
        return Json.list(look != null ? look : baseUrl + "static/pet/star" + level(DAILY_LEVELS, pet.daily) + ".svga");
    }

    /** The highest level whose vitality is reached. */
    static int level(long[] levels, long vitality) {
        int level = 0;
        for (int i = 0; i < levels.length; i++) {
            if (vitality >= levels[i]) {
                level = i;
            }
        }
        return level;
    }

    public static void register(Router r, State s) {
        // RoomPetViewModel.getPetInfo (RoomPetPop, opened by the pet on the room's seats)
        r.get("pet/getPetInfo", req -> inRoom(req, s, (me, room, pet) -> petInfo(req, s, me, room, pet)));
        // RoomPetViewModel.getPetLotteryPool (RoomPetPop's prize pages, one a star)
        r.get("pet/getPetLotteryPoolList", req -> inRoom(req, s, (me, room, pet) -> prizes(req)));
        // RoomPetRulePop (RoomPetPop's rule button): type 1 the pet's rules, type 2 switching pets (this server has one pet a room)
        r.get("pet/getRule", req -> inRoom(req, s, (me, room, pet) -> rule(req)));
        // RoomPetPop's rename button, then RoomPetNameEditPop's confirm
        r.get("pet/checkCanRename", req -> inRoom(req, s, (me, room, pet) -> me.uid == room.ownerUid
                ? Envelope.ok(Json.obj()) : Envelope.fail(1, "只有房主可以给宠物改名")));
        r.get("pet/rename", req -> inRoom(req, s, (me, room, pet) -> rename(req, s, me, room, pet, false)));
        r.get("pet/renameByPaid", req -> inRoom(req, s, (me, room, pet) -> rename(req, s, me, room, pet, true)));
        // RoomPetFeedingPop (RoomPetPop's feeding button) and RoomPetFeedingConfirmPop
        r.get("pet/feedingPayList", req -> inRoom(req, s, (me, room, pet) -> feedingChoices(req, me, pet)));
        r.get("pet/checkFeedingCurrency", req -> inRoom(req, s, (me, room, pet) -> checkFeeding(req, s, me, pet)));
        r.get("pet/feeding", req -> inRoom(req, s, (me, room, pet) -> feed(req, s, me, pet)));
        // RoomPetPop's box (today's pool): RoomPetExchangePop's choices, its draws (RoomPetExchangeResultPop shows the
        // prizes) and the pool's record (RoomPetOpenRecordPop, from RoomPetRewardPoolPop)
        r.get("pet/getExchangePayList", req -> inRoom(req, s, (me, room, pet) -> drawChoices(req, me, pet)));
        r.get("pet/doLottery", req -> inRoom(req, s, (me, room, pet) -> draw(req, s, me, room, pet)));
        r.get("pet/getChatroomLotteryLog", req -> inRoom(req, s, (me, room, pet) -> drawLog(req, s, pet)));
        // RoomPetLuckStrikePop (RoomPetPop's lucky button)
        r.get("pet/getChatroomLotteryCriticalLog", req -> inRoom(req, s, (me, room, pet) -> strikeLog(req, s)));
        // RoomPetRankingPop (RoomPetPop's board button): its two pages (RoomPetRankingFragment), and a place's box
        r.get("pet/getRankList", req -> inRoom(req, s, (me, room, pet) -> board(req, s, me, room)));
        r.get("pet/getChatroomRankAward", req -> takeBox(req, s, req.user()));
        r.get("pet/setFeedingPayTipsShow", req -> inRoom(req, s, (me, room, pet) -> {
            pet.noPayTips.add(me.uid);
            return Envelope.ok(Json.obj());
        }));
    }

    private interface PetAnswer {
        Map<String, Object> answer(State.User me, State.Room room, Pet pet);
    }

    /** The signed-in user in the room of the request's cid and its pet (under the state's lock), or the error answer. */
    private static Map<String, Object> inRoom(Req req, State s, PetAnswer answer) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        synchronized (s) {
            State.Room room = s.rooms.get(req.intParam("cid", 0));
            if (room == null || !room.members.contains(me.uid)) {
                return Envelope.fail(1, "请先进入房间");
            }
            Pet pet = pets(s).get(room.cid);
            if (pet == null) {
                return Envelope.fail(1, "这个房间还没有宠物");
            }
            pet.today();
            return answer.answer(me, room, pet);
        }
    }

    private static Map<String, Object> levelJson(long[] levels, long vitality, long feeding) {
        List<Object> map = new ArrayList<>();
        for (int i = 0; i < levels.length; i++) {
            map.add(Json.obj("level", i, "vitality", levels[i]));
        }
        return Json.obj("level", level(levels, vitality), "vitality", vitality, "diamond", 0, "fleet", 0,
                "giver", 0, "confess", 0, "feeding", feeding, "levelMap", map,
                "maxMap", Json.obj("diamond", SOURCE_MAX, "fleet", SOURCE_MAX, "giver", SOURCE_MAX, "confess", SOURCE_MAX,
                        "feeding", FEEDING_MAX));
    }

    /** RoomPetInfo: the owner may rename it; nameEdited 1 once the month's free rename is used. */
    private static Map<String, Object> petInfo(Req req, State s, State.User me, State.Room room, Pet pet) {
        String base = req.baseUrl();
        return Envelope.ok(Json.obj(
                "name", pet.name,
                "nameEdited", pet.renamedFreeThisMonth() ? 1 : 0,
                "renamePrice", RENAME_PRICE,
                "daily", levelJson(DAILY_LEVELS, pet.daily, pet.dailyFeeding),
                "month", levelJson(MONTH_LEVELS, pet.month, 0),
                "userLeftLotteryTimes", String.valueOf(pet.drawsLeft(me.uid)),
                "poolLeft", pet.poolLeft(level(DAILY_LEVELS, pet.daily)),
                "poolLevel", level(DAILY_LEVELS, pet.daily),
                "criticButton", !strikes(s).isEmpty(),
                "consumedOK", false,
                "canEditName", me.uid == room.ownerUid,
                "detailSvgaFlow", animation(s, room.cid, base, pet),
                "animateFlow", animation(s, room.cid, base, pet),
                "vapMD5", "",
                "petAnimation", animation(s, room.cid, base, pet),
                "petAnimationMd5", "",
                // the switch of the pet's looks (RoomSwitchPetPop; RoomPopsEndpoints' PetChange/*)
                "transformedEntry", true,
                "freeFeeding", !pet.fedFree.contains(me.uid),
                "emptyFlag", false,
                "canCustomLotteryTimes", false,
                "bgImg", "",
                "levelIcon", base + "static/pet/level" + level(MONTH_LEVELS, pet.month) + ".png",
                // the box of today's pool shows while the pet's star has prizes left
                "lotteryPoolBox", pet.poolLeft(level(DAILY_LEVELS, pet.daily)) > 0 ? base + "static/pet/box.svga" : "",
                "lotterySvga", base + "static/pet/open.svga"));
    }

    /**
     * RoomPetAwardBean of the star's prize of this kind: 0 小鱼干 (a keepsake, kept in the draw log), 1 金币 (added to the
     * winner's gold coins). A star's pool deals them in turn.
     */
    private static Map<String, Object> prize(Req req, int star, int kind) {
        return kind == 0
                ? Json.obj("id", star * 10 + 1, "title", "小鱼干", "simple_title", "小鱼干", "num", star * 2, "unit", "个",
                "pic", req.baseUrl() + "static/pet/fish.png", "type", "gift", "type_name", "礼物")
                : Json.obj("id", star * 10 + 2, "title", "金币", "simple_title", "金币", "num", star * 100, "unit", "个",
                "pic", req.baseUrl() + "static/pet/coin.png", "type", "coin", "type_name", "金币");
    }

    /** RoomPetAwards of each star: the prizes grow with the stars. */
    private static Map<String, Object> prizes(Req req) {
        List<Object> pages = new ArrayList<>();
        for (int star = 1; star < DAILY_LEVELS.length; star++) {
            pages.add(Json.obj("star", star, "showProcess", true, "title", star + "星奖池", "consumeLimit", 0,
                    "awards", Json.list(prize(req, star, 0), prize(req, star, 1))));
        }
        return Envelope.ok(pages);
    }

    /** RoomPetRuleData: how the pet's stars are reached (type 1); type 2 (switching pets) has none here. */
    private static Map<String, Object> rule(Req req) {
        if (req.intParam("type", 1) != 1) {
            return Envelope.fail(1, "这个房间只有一只宠物");
        }
        StringBuilder rule = new StringBuilder("1. 房间里的用户投喂宠物可增加活力，每份+" + PORTION_VITALITY + "活力，每人每天首份免费，之后每份"
                + PORTION_PRICE + "钻；投喂每天最多增加" + FEEDING_MAX + "活力。\n2. 今日活力达到");
        for (int star = 1; star < DAILY_LEVELS.length; star++) {
            rule.append(star > 1 ? "、" : "").append(DAILY_LEVELS[star]).append("为").append(star).append("星");
        }
        rule.append("，次日清零。\n3. 房主每月可免费改名一次，再次改名需").append(RENAME_PRICE).append("钻。\n4. 抽空奖池的最后一份奖品为幸运一击，奖品翻倍。");
        return Envelope.ok(Json.obj("rule", rule.toString()));
    }

    /** The owner renames the pet: free once a month (rename), else for RENAME_PRICE diamonds (renameByPaid; -2 when short). */
    private static Map<String, Object> rename(Req req, State s, State.User me, State.Room room, Pet pet, boolean paid) {
        if (me.uid != room.ownerUid) {
            return Envelope.fail(1, "只有房主可以给宠物改名");
        }
        String name = req.param("name", "").trim();
        if (name.isEmpty() || name.length() > NAME_MAX) {
            return Envelope.fail(1, "宠物名称为1到" + NAME_MAX + "个字");
        }
        if (!paid) {
            if (pet.renamedFreeThisMonth()) {
                return Envelope.fail(1, "本月的免费改名已用过");
            }
            pet.freeRenameMonth = thisMonth();
        } else {
            if (RoomGiftEndpoints.diamonds(s, me.uid) < RENAME_PRICE) {
                return Envelope.fail(RoomGiftEndpoints.ERROR_NO_MONEY, "余额不足");
            }
            UsercenterScreensEndpoints.changeBalance(s, me.uid, 1, "宠物改名", -RENAME_PRICE);
        }
        pet.name = name;
        return Envelope.ok(Json.obj());
    }

    private static boolean firstFree(State.User me, Pet pet, int portions) {
        return portions == 1 && !pet.fedFree.contains(me.uid);
    }

    /** RoomPetFeedingType of each choice: one portion (free as the user's first of the day) and ten. */
    private static Map<String, Object> feedingChoices(Req req, State.User me, Pet pet) {
        List<Object> choices = new ArrayList<>();
        for (int portions : PORTIONS) {
            boolean free = firstFree(me, pet, portions);
            choices.add(Json.obj("payType", free ? 1 : 2, "price", free ? "首次免费" : portions * PORTION_PRICE + "钻",
                    "num", portions, "vitality", portions * PORTION_VITALITY, "name", "份猫粮",
                    "foodIcon", req.baseUrl() + "static/pet/food" + portions + ".png",
                    "titleIcon", req.baseUrl() + "static/pet/feeding.png"));
        }
        return Envelope.ok(choices);
    }

    private static boolean knownChoice(int portions) {
        for (int p : PORTIONS) {
            if (p == portions) {
                return true;
            }
        }
        return false;
    }

    /** RoomPetFeedingCheck: free (payType 1), or what it costs and whether to ask first; -2 when the diamonds are short. */
    private static Map<String, Object> checkFeeding(Req req, State s, State.User me, Pet pet) {
        int portions = req.intParam("num", 0);
        if (!knownChoice(portions)) {
            return Envelope.fail(1, "没有这种投喂方式");
        }
        if (firstFree(me, pet, portions)) {
            return Envelope.ok(Json.obj("payType", 1, "price", "首次免费", "content", "", "payTipsShow", false));
        }
        int cost = portions * PORTION_PRICE;
        if (RoomGiftEndpoints.diamonds(s, me.uid) < cost) {
            return Envelope.fail(RoomGiftEndpoints.ERROR_NO_MONEY, "余额不足");
        }
        return Envelope.ok(Json.obj("payType", 2, "price", cost + "钻", "content", "本次投喂将花费" + cost + "钻石",
                "payTipsShow", !pet.noPayTips.contains(me.uid)));
    }

    /** Feeds the pet: the day's first portion free, else paid in diamonds; vitality up to FEEDING_MAX a day. */
    private static Map<String, Object> feed(Req req, State s, State.User me, Pet pet) {
        int portions = req.intParam("num", 0);
        if (!knownChoice(portions)) {
            return Envelope.fail(1, "没有这种投喂方式");
        }
        if (pet.dailyFeeding >= FEEDING_MAX) {
            return Envelope.fail(1, "宠物今天吃饱了");
        }
        if (firstFree(me, pet, portions)) {
            pet.fedFree.add(me.uid);
        } else {
            int cost = portions * PORTION_PRICE;
            if (RoomGiftEndpoints.diamonds(s, me.uid) < cost) {
                return Envelope.fail(RoomGiftEndpoints.ERROR_NO_MONEY, "余额不足");
            }
            UsercenterScreensEndpoints.changeBalance(s, me.uid, 1, "投喂宠物", -cost);
        }
        long gained = Math.min(portions * PORTION_VITALITY, FEEDING_MAX - pet.dailyFeeding);
        pet.dailyFeeding += gained;
        pet.given.merge(me.uid, gained, Long::sum);
        pet.daily += gained;
        pet.month += gained;
        return Envelope.ok(Json.obj());
    }

    /** Today's pets with vitality, best first (cid -> pet). */
    private static List<Map.Entry<Integer, Pet>> petBoard(State s) {
        List<Map.Entry<Integer, Pet>> board = new ArrayList<>();
        for (Map.Entry<Integer, Pet> e : pets(s).entrySet()) {
            e.getValue().today();
            if (e.getValue().daily > 0 && s.rooms.containsKey(e.getKey())) {
                board.add(e);
            }
        }
        board.sort((a, b) -> Long.compare(b.getValue().daily, a.getValue().daily));
        return board;
    }

    /** RoomPetRankListInfo of a pet's place (1-based; 0 off the board) as the user sees its box. */
    private static Map<String, Object> petRow(Req req, State.User me, int cid, Pet pet, int place) {
        boolean box = place > 0 && place <= BOX_PLACES;
        boolean mayTake = box && pet.given.containsKey(me.uid) && !pet.boxTaken.contains(me.uid);
        return Json.obj("cid", box ? cid : 0, "name", pet.name, "vitality", String.valueOf(pet.daily), "rank", place,
                "pic", req.baseUrl() + "static/pet/star" + level(DAILY_LEVELS, pet.daily) + ".png",
                "received", !mayTake, "isOpen", pet.boxTaken.contains(me.uid), "awards", box ? boxAwards(req, place) : null);
    }

    private static List<Object> boxAwards(Req req, int place) {
        return Json.list(Json.obj("id", place, "title", "小鱼干", "simple_title", "小鱼干", "num", (BOX_PLACES + 1 - place) * 5,
                "unit", "个", "pic", req.baseUrl() + "static/pet/fish.png", "type", "gift", "type_name", "礼物"));
    }

    /**
     * RoomPetRanking of today: type 1 the pets by vitality (this room's pet as the user's own row), else the users by
     * the vitality they fed this room's pet (the user's own row); the board closes at midnight.
     */
    private static Map<String, Object> board(Req req, State s, State.User me, State.Room room) {
        List<Object> rows = new ArrayList<>();
        Map<String, Object> self;
        if (req.intParam("type", 1) == 1) {
            List<Map.Entry<Integer, Pet>> board = petBoard(s);
            int mine = 0;
            for (int i = 0; i < board.size(); i++) {
                rows.add(petRow(req, me, board.get(i).getKey(), board.get(i).getValue(), i + 1));
                if (board.get(i).getKey() == room.cid) {
                    mine = i + 1;
                }
            }
            self = petRow(req, me, room.cid, pets(s).get(room.cid), mine);
        } else {
            List<Map.Entry<Integer, Long>> feeders = new ArrayList<>(pets(s).get(room.cid).given.entrySet());
            feeders.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
            int mine = 0;
            for (int i = 0; i < feeders.size(); i++) {
                State.User u = s.users.get(feeders.get(i).getKey());
                if (u != null) {
                    rows.add(Json.obj("uid", u.uid, "nickname", u.nickname, "avatar", State.avatarUrl(req.baseUrl(), u.uid),
                            "vitality", String.valueOf(feeders.get(i).getValue()), "rank", i + 1));
                }
                if (feeders.get(i).getKey() == me.uid) {
                    mine = i + 1;
                }
            }
            self = Json.obj("uid", me.uid, "nickname", me.nickname, "avatar", State.avatarUrl(req.baseUrl(), me.uid),
                    "vitality", String.valueOf(pets(s).get(room.cid).given.getOrDefault(me.uid, 0L)), "rank", mine);
        }
        long untilMidnight = java.time.Duration.between(java.time.LocalDateTime.now(),
                LocalDate.now().plusDays(1).atStartOfDay()).getSeconds();
        return Envelope.ok(Json.obj("isRankDay", true, "countdown", untilMidnight, "rankList", rows, "selfData", self));
    }

    /** ErrorMsgBean: the user takes the box of the pet of room cid, once, if it is on the board's first places and he fed it today. */
    private static Map<String, Object> takeBox(Req req, State s, State.User me) {
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        synchronized (s) {
            int cid = req.intParam("cid", 0);
            Pet pet = pets(s).get(cid);
            int place = 0;
            List<Map.Entry<Integer, Pet>> board = petBoard(s);
            for (int i = 0; i < board.size(); i++) {
                if (board.get(i).getKey() == cid) {
                    place = i + 1;
                }
            }
            if (pet == null || place == 0 || place > BOX_PLACES) {
                return Envelope.fail(1, "这只宠物不在榜单前" + BOX_PLACES + "名");
            }
            if (!pet.given.containsKey(me.uid)) {
                return Envelope.fail(1, "今天投喂过这只宠物才能领取");
            }
            if (!pet.boxTaken.add(me.uid)) {
                return Envelope.fail(1, "已经领取过了");
            }
            return Envelope.ok(null);
        }
    }

    /** Adds vitality to the room's pet as if fed (a test's starting point). */
    public static void addVitality(State s, int cid, long vitality) {
        synchronized (s) {
            Pet pet = pets(s).get(cid);
            pet.today();
            pet.daily += vitality;
            pet.month += vitality;
        }
    }

    /** Prizes left today in the pool of the pet's star. */
    public static int poolLeft(State s, int cid) {
        synchronized (s) {
            Pet pet = pets(s).get(cid);
            pet.today();
            return pet.poolLeft(level(DAILY_LEVELS, pet.daily));
        }
    }

    /** RoomPetExchangeData: the draw choices from the pool of the pet's star, what is left in it and for the user. */
    private static Map<String, Object> drawChoices(Req req, State.User me, Pet pet) {
        int star = level(DAILY_LEVELS, pet.daily);
        if (star == 0) {
            return Envelope.fail(1, "宠物今天还没有星级，奖池未开启");
        }
        List<Object> choices = new ArrayList<>();
        for (int n : DRAW_CHOICES) {
            choices.add(Json.obj("payType", 2, "price", n * DRAW_PRICE + "钻", "num", n));
        }
        String base = req.baseUrl();
        List<Object> icons = new ArrayList<>();
        for (String icon : new String[]{"one", "more", "one_desc", "more_desc"}) {
            icons.add(base + "static/pet/draw_" + icon + ".png");
        }
        return Envelope.ok(Json.obj("list", choices, "starIcon", base + "static/pet/star" + star + ".png",
                "left", pet.poolLeft(star), "price", DRAW_PRICE, "canLotteryTimes", String.valueOf(pet.drawsLeft(me.uid)),
                "icons", Json.obj("level", star, "app_star_icons", icons)));
    }

    /**
     * RoomPetExchangeResult: num draws from the pool of the star dailyLevel (the pet's star now) for DRAW_PRICE diamonds
     * each (-2 when short); asking more than the pool holds is answered 24 with what is left, unless getAll takes all
     * that is left; the user draws at most USER_DRAWS a day. The prize that empties the pool is a lucky strike (twice it).
     */
    private static Map<String, Object> draw(Req req, State s, State.User me, State.Room room, Pet pet) {
        int star = level(DAILY_LEVELS, pet.daily);
        if (star == 0 || req.intParam("dailyLevel", -1) != star) {
            return Envelope.fail(1, "奖池已更新，请重新打开");
        }
        int num = req.intParam("num", 0);
        int left = pet.poolLeft(star);
        if (num <= 0) {
            return Envelope.fail(1, "请输入数量");
        }
        if (left == 0) {
            return Envelope.fail(1, "奖池已经抽完了");
        }
        if (num > left) {
            if (req.intParam("getAll", 0) != 1) {
                return Envelope.result(24, "奖池只剩" + left + "个礼物，是否全部开启？",
                        Json.obj("poolLeft", left, "userLeftLotteryTimes", String.valueOf(pet.drawsLeft(me.uid)), "list", Json.list()));
            }
            num = left;
        }
        if (num > pet.drawsLeft(me.uid)) {
            return Envelope.fail(1, "今天还能抽" + pet.drawsLeft(me.uid) + "次");
        }
        if (RoomGiftEndpoints.diamonds(s, me.uid) < num * DRAW_PRICE) {
            return Envelope.fail(RoomGiftEndpoints.ERROR_NO_MONEY, "余额不足");
        }
        UsercenterScreensEndpoints.changeBalance(s, me.uid, 1, "厅宠奖池", -num * DRAW_PRICE);
        Map<Integer, Integer> won = new LinkedHashMap<>();
        boolean critical = false;
        for (int i = 0; i < num; i++) {
            int kind = pet.drawn.getOrDefault(star, 0) % 2;
            pet.drawn.merge(star, 1, Integer::sum);
            int times = pet.poolLeft(star) == 0 ? 2 : 1;
            won.merge(kind, times, Integer::sum);
            Map<String, Object> p = prize(req, star, kind);
            String title = (Integer) p.get("num") * times + "个" + p.get("title");
            pet.log.add(new Object[]{me.uid, star, title, System.currentTimeMillis()});
            if (times == 2) {
                critical = true;
                strikes(s).add(new Object[]{me.uid, room.cid, star, title, System.currentTimeMillis(), LocalDate.now()});
            }
            if (kind == 1) {
                UsercenterScreensEndpoints.changeBalance(s, me.uid, 2, "厅宠奖池", (Integer) p.get("num") * times);
            }
        }
        pet.draws.merge(me.uid, num, Integer::sum);
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : won.entrySet()) {
            Map<String, Object> p = prize(req, star, e.getKey());
            p.put("num", (Integer) p.get("num") * e.getValue());
            list.add(p);
        }
        return Envelope.ok(Json.obj("poolLeft", pet.poolLeft(star), "userLeftLotteryTimes", String.valueOf(pet.drawsLeft(me.uid)),
                "list", list, "criticalSuccess", critical));
    }

    /** RoomPetLuckStrikeData of today's lucky strikes of all rooms, newest first. */
    private static Map<String, Object> strikeLog(Req req, State s) {
        List<Object> list = new ArrayList<>();
        java.time.format.DateTimeFormatter hm = java.time.format.DateTimeFormatter.ofPattern("HH:mm");
        List<Object[]> strikes = strikes(s);
        for (int i = strikes.size() - 1; i >= 0; i--) {
            Object[] e = strikes.get(i);
            State.User u = s.users.get((Integer) e[0]);
            State.Room room = s.rooms.get((Integer) e[1]);
            if (u != null && room != null) {
                list.add(Json.obj("awardTitle", e[3], "chatroomTitle", room.title, "starStr", "的" + e[2] + "星奖池",
                        "desc", "打出幸运一击", "timeStr",
                        java.time.Instant.ofEpochMilli((Long) e[4]).atZone(java.time.ZoneId.systemDefault()).format(hm),
                        "userinfo", Json.obj("uid", u.uid, "nickname", u.nickname, "avatar", State.avatarUrl(req.baseUrl(), u.uid),
                                "vipicon", u.playvip > 0 ? "vip/" + u.playvip + ".png" : "")));
            }
        }
        return Envelope.ok(list);
    }

    /** RoomPetOpenRecordItem of today's prizes from the pool of the star dailyLevel, newest first. */
    private static Map<String, Object> drawLog(Req req, State s, Pet pet) {
        int star = req.intParam("dailyLevel", 0);
        List<Object> list = new ArrayList<>();
        java.time.format.DateTimeFormatter hm = java.time.format.DateTimeFormatter.ofPattern("HH:mm");
        for (int i = pet.log.size() - 1; i >= 0; i--) {
            Object[] e = pet.log.get(i);
            State.User u = s.users.get((Integer) e[0]);
            if ((Integer) e[1] == star && u != null) {
                list.add(Json.obj("uid", u.uid, "nickname", u.nickname, "awardTitle", e[2], "timeStr",
                        java.time.Instant.ofEpochMilli((Long) e[3]).atZone(java.time.ZoneId.systemDefault()).format(hm)));
            }
        }
        return Envelope.ok(list);
    }
}
