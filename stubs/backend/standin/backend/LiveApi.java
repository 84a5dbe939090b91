package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.backend.StandInBackend.Call;
import standin.backend.StandInBackend.Fail;

/**
 * Stand-in backend, live: the live-room service (http://live-mapp.example/live_room/NAME, where
 * NAME is the ApiService2 method; parameters as form fields or query, named as below) and the
 * live endpoints of live-app.example. A room ("rooms" in the state) is a forecast while it has a
 * ygTime and no startTime, a live once started. state: 1 upcoming or live, 2 cancelled, 3 ended,
 * 4 expired (a forecast past its time that never started). What buyers do in a room (audience,
 * invitations, hot, fans, likes, orders with its live_no) comes from the data file.
 */
final class LiveApi {
    private LiveApi() {
    }

    static void register(StandInBackend b) {
        // ---- the live-room service
        b.room.put("getAnnounceList", c -> rows(forecasts(b, c.str("uid", "zbId")), false));
        b.room.put("getAnnounceRecordList", c -> {
            List<JsonObject> done = new ArrayList<>();
            for (JsonObject r : forecasts(b, c.str("uid", "zbId"))) if (state(r) != 1) done.add(r);
            return rows(Json.page(done, c.num("page", 1), c.num("pagesize", 10)), false);
        });
        b.room.put("getHistoryList", c -> rows(Json.page(ended(b, c.str("uid", "zbId")), c.num("page", 1), c.num("pagesize", 15)), true));
        b.room.put("getAnalysisList", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject r : ended(b, c.str("uid", "zbId"))) {
                List<JsonObject> orders = orders(b, r);
                out.add(Json.obj("zbName", Json.s(r, "zbName"), "startTime", Json.l(r, "startTime"), "endTime", Json.l(r, "endTime"),
                        "fansCount", Json.i(r, "fansCount"), "hot", Json.i(r, "hot"), "buyer_count", MoneyApi.buyers(orders),
                        "min", (int) ((Json.l(r, "endTime") - Json.l(r, "startTime")) / 60000), "amount", cents(orders)));
            }
            return out;
        });
        b.room.put("getAnnounceDetail", c -> detail(room(b, c.str("announceId", "id", "zbId"))));
        b.room.put("zbInfoByShop", c -> {
            for (JsonObject r : Json.list(Json.arr(b.state, "rooms"))) {
                if (Json.s(r, "uid").equals(c.str("uid", "shopId")) && Json.l(r, "startTime") > 0 && Json.i(r, "state") == 1) return detail(r);
            }
            return new JsonObject();
        });
        b.room.put("createAnnounce", c -> {
            JsonObject seller = owner(b, c.str("zbId", "uid"));
            long time = Json.parseTime(c.need("ygTime", "请选择直播时间"));
            if (time <= System.currentTimeMillis()) throw new Fail("直播时间需晚于当前时间");
            JsonObject r = newRoom(b, seller, c.need("zbName", "请输入直播标题"), c.str("zbImg"), c);
            r.addProperty("ygTime", time);
            r.addProperty("zbUser", c.str("zbUser"));
            return roomInfo(r);
        });
        b.room.put("updateAnnounceStatus", c -> {
            JsonObject r = room(b, c.str("id", "announceId"));
            String status = c.need("status", "缺少状态");
            if (status.equals("-1")) Json.remove(Json.arr(b.state, "rooms"), "id", Json.s(r, "id"));
            else if (status.equals("2") && state(r) != 1) throw new Fail("该预告不能取消");
            else r.addProperty("state", Integer.parseInt(status));
            c.say(status.equals("-1") ? "删除成功" : "操作成功");
            return "";
        });
        b.room.put("getTraceBack", c -> {
            JsonObject r = room(b, c.str("announceId", "id"));
            return Json.obj("mediaUrl", Json.s(r, "mediaUrl"), "newBackUrl", Json.s(r, "newBackUrl"), "shopName", Json.s(r, "shopName"),
                    "zbName", Json.s(r, "zbName"), "time", Json.l(r, "startTime") > 0 ? Json.time(Json.l(r, "startTime")) : "", "hot", Json.s(r, "hot"));
        });
        b.room.put("createLiveRoom", c -> {
            JsonObject seller = owner(b, c.str("shopId", "uid"));
            String uid = Json.s(seller.getAsJsonObject("shop"), "uid");
            for (JsonObject r : Json.list(Json.arr(b.state, "rooms"))) {
                if (Json.s(r, "uid").equals(uid) && Json.l(r, "startTime") > 0 && Json.i(r, "state") == 1) throw new Fail("已有正在进行的直播");
            }
            JsonObject r = Json.find(Json.arr(b.state, "rooms"), "id", c.str("zbId"));
            if (r == null || !Json.s(r, "uid").equals(uid) || state(r) != 1) {
                r = newRoom(b, seller, c.need("zbName", "请输入直播标题"), c.str("logoUrl"), c);
            }
            r.addProperty("startTime", System.currentTimeMillis());
            r.addProperty("zbMode", c.num("zbMode", 1));
            return roomInfo(r);
        });
        b.room.put("watchCount", c -> {
            JsonObject r = room(b, c.str("zbId", "id"));
            return Json.obj("watchCount", Json.arr(r, "audience").size(), "hot", Json.i(r, "hot"), "fansCount", Json.i(r, "fansCount"),
                    "upvoteCount", Json.i(r, "upvoteCount"));
        });
        b.room.put("saveNotice", c -> {
            JsonObject r = room(b, c.str("zbId", "id"));
            String id = b.nextId();
            Json.arr(r, "notices").add(Json.obj("id", Integer.parseInt(id), "type", c.num("noticeType", 1)));
            notice(c, r, id);
            c.say("保存成功");
            return id;
        });
        b.room.put("updateNotice", c -> {
            String id = c.str("noticeId", "id");
            notice(c, roomOfNotice(b, id), id);
            c.say("保存成功");
            return "";
        });
        b.room.put("noticeList", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject n : Json.list(Json.arr(room(b, c.str("zbId", "id")), "notices"))) out.add(Json.pick(n, "id", "title", "content", "type"));
            return out;
        });
        b.room.put("removeNotice", c -> {
            String id = c.str("noticeId", "id");
            Json.remove(Json.arr(roomOfNotice(b, id), "notices"), "id", id);
            c.say("删除成功");
            return "";
        });

        // ---- live endpoints of live-app.example
        b.api.put("product/Live/onlineProducts", c -> {
            JsonObject seller = c.seller();
            String liveNo = c.str("live_no");
            JsonArray list = new JsonArray();
            if (liveNo.isEmpty()) {
                for (JsonObject g : Json.list(Json.arr(seller, "goods"))) if (Json.s(g, "status").equals("1")) list.add(liveGood(g, null));
            } else {
                for (JsonObject item : Json.list(Json.arr(liveRoom(c), "goods"))) {
                    JsonObject g = Json.find(Json.arr(seller, "goods"), "id", Json.s(item, "product_id"));
                    if (g != null) list.add(liveGood(g, item));
                }
            }
            return Json.obj("list", list);
        });
        b.api.put("product/live/liveProdtsChoose", c -> {
            JsonObject seller = c.seller();
            JsonObject r = liveRoom(c);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : Json.list(Json.arr(seller, "goods"))) {
                if (!Json.s(g, "status").equals("1")) continue;
                JsonObject item = Json.find(Json.arr(r, "goods"), "product_id", Json.s(g, "id"));
                JsonObject row = Json.pick(g, "cover_pic", "id", "inventory", "name", "price", "sales_volume");
                row.addProperty("live_product_id", item == null ? "" : Json.s(item, "live_product_id"));
                row.addProperty("up_inlive", item == null ? "0" : "1");
                row.addProperty("isAdd", item != null);
                rows.add(row);
            }
            return Json.obj("list", Json.array(Json.page(rows, c.num("page", 1), c.num("pagesize", Integer.MAX_VALUE))));
        });
        b.api.put("product/Live/add", c -> {
            JsonObject seller = c.seller();
            JsonObject r = liveRoom(c);
            JsonArray goods = Json.arr(r, "goods");
            for (String pid : StandInBackend.idList(c.str("pids"))) {
                JsonObject g = Json.find(Json.arr(seller, "goods"), "id", pid);
                if (g == null || !Json.s(g, "status").equals("1")) throw new Fail("商品不存在或未上架");
                if (Json.find(goods, "product_id", pid) == null) {
                    goods.add(Json.obj("product_id", pid, "live_product_id", b.nextId(), "status", 1));
                }
            }
            if (goods.size() > 10) throw new Fail("直播商品最多10个");
            c.say("添加成功");
            return "";
        });
        b.api.put("product/Live/del", c -> {
            c.seller();
            JsonObject r = liveRoom(c);
            for (String id : StandInBackend.idList(c.str("ids"))) {
                if (!Json.remove(Json.arr(r, "goods"), "live_product_id", id)) Json.remove(Json.arr(r, "goods"), "product_id", id);
            }
            c.say("移除成功");
            return "";
        });
        b.api.put("product/Live/offline", c -> {
            c.seller();
            JsonObject item = Json.find(Json.arr(liveRoom(c), "goods"), "live_product_id", c.str("live_pid"));
            if (item == null) throw new Fail("直播商品不存在");
            item.addProperty("status", 0);
            c.say("下架成功");
            return "";
        });
        b.api.put("live/AudienceAbtOne/onlineAudcRank", c -> {
            c.seller();
            return Json.array(Json.page(Json.list(Json.arr(liveRoom(c), "audience")), c.num("page", 1), c.num("limit", Integer.MAX_VALUE)));
        });
        b.api.put("live/OrderAbtOne/liveIncome", c -> {
            c.seller();
            return Json.obj("salesAmount", cents(orders(b, liveRoom(c))));
        });
        b.api.put("live/OrderAbtOne/orderRanking", c -> {
            c.seller();
            JsonObject r = liveRoom(c);
            Map<String, JsonObject> byBuyer = new LinkedHashMap<>();
            for (JsonObject o : orders(b, r)) {
                JsonObject row = byBuyer.computeIfAbsent(Json.s(o, "buyer_name"),
                        k -> Json.obj("avatar_url", Json.s(o, "buyer_avatar"), "trade_sum", 0, "username", k));
                row.addProperty("trade_sum", Json.i(row, "trade_sum") + (int) Math.round(Json.d(o, "real_amount") * 100));
            }
            List<JsonObject> ranking = new ArrayList<>(byBuyer.values());
            ranking.sort((x, y) -> Json.i(y, "trade_sum") - Json.i(x, "trade_sum"));
            return Json.obj("order_ranking", Json.array(ranking), "promotions_status", promotion(r, "2"));
        });
        b.api.put("live/InviteRanking/list", c -> {
            c.seller();
            JsonObject r = liveRoom(c);
            JsonArray invitees = Json.arr(r, "invitees");
            return Json.obj("invitee_count", invitees.size(), "invitee_data", invitees, "inviter_count", invitees.size(),
                    "position_info", "", "position_tips", "", "promotion_status", promotion(r, "1"));
        });
        b.api.put("live/promotion/status", c -> {
            c.seller();
            JsonObject r = liveRoom(c);
            String type = c.str("type");
            Json.child(r, "promotions").addProperty(type, c.str("status"));
            return Json.obj("live_promotion_id", Json.s(r, "id") + type);
        });
        b.api.put("order/Live/liveProfit", c -> {
            c.seller();
            JsonObject r = liveRoom(c);
            if (c.num("is_finish", 1) == 1 && Json.l(r, "startTime") > 0 && Json.i(r, "state") == 1) {
                r.addProperty("state", 3);
                r.addProperty("endTime", System.currentTimeMillis());
            }
            List<JsonObject> orders = orders(b, r);
            long end = Json.l(r, "endTime") > 0 ? Json.l(r, "endTime") : System.currentTimeMillis();
            return Json.obj("amount", Json.money(MoneyApi.sum(orders, "real_amount")), "order_count", String.valueOf(orders.size()),
                    "buyer_count", String.valueOf(MoneyApi.buyers(orders)),
                    "min", String.valueOf(Json.l(r, "startTime") > 0 ? (end - Json.l(r, "startTime")) / 60000 : 0));
        });
        b.api.put("live/ticket/list", c -> {
            JsonObject seller = c.seller();
            JsonObject r = c.str("live_no").isEmpty() ? null : liveRoom(c);
            JsonArray list = new JsonArray();
            for (JsonObject coupon : Json.filter(Json.arr(seller, "coupons"), o -> Json.s(o, "status").equals("1"))) {
                boolean one = Json.s(coupon, "type").equals("1");
                int count = Json.i(coupon, "count");
                list.add(Json.obj("ticket_id", Json.s(coupon, "id"), "name", Json.s(coupon, "name"), "type", one ? "1" : "2",
                        "strength_num", one ? Json.s(coupon, "reduction_amount") : (Json.i(coupon, "discount_rate") / 10.0) + "折",
                        "threshold", Json.s(coupon, "threshold"), "receiver_condition", condition(Json.i(coupon, "receiver_condition")),
                        "product_limit", StandInBackend.idList(Json.s(coupon, "related_products")).size(),
                        "left_ticket", String.valueOf(count == 0 ? 0 : Math.max(count - Json.i(coupon, "used_count"), 0)),
                        "have_related", r != null && Json.arr(r, "tickets").contains(Json.of(Json.s(coupon, "id"))) ? 1 : 0));
            }
            return Json.obj("list", list);
        });
        b.api.put("live/ticket/relate_ticket", c -> {
            JsonObject seller = c.seller();
            JsonArray tickets = Json.arr(liveRoom(c), "tickets");
            for (String id : StandInBackend.idList(c.str("ticket_ids"))) {
                if (Json.find(Json.arr(seller, "coupons"), "id", id) == null) throw new Fail("优惠券不存在");
                if (!tickets.contains(Json.of(id))) tickets.add(id);
            }
            c.say("关联成功");
            return "";
        });
    }

    /** Whether a room's invitation (type 1) or shopping (type 2) ranking is on: "0" off. */
    static String promotion(JsonObject r, String type) {
        String status = Json.s(Json.child(r, "promotions"), type);
        return status.isEmpty() ? "0" : status;
    }

    static String condition(int code) {
        return code == 0 ? "不限制" : code == 1 ? "关注店铺" : code == 2 ? "分享直播间" : "直播间评论";
    }

    static int state(JsonObject r) {
        int state = Json.i(r, "state");
        boolean late = Json.l(r, "startTime") == 0 && Json.l(r, "ygTime") > 0 && Json.l(r, "ygTime") < System.currentTimeMillis();
        return state == 1 && late ? 4 : state;
    }

    static JsonObject owner(StandInBackend b, String uid) {
        JsonObject seller = b.sellerByUid(uid);
        if (seller == null) throw new Fail("店铺不存在");
        return seller;
    }

    static JsonObject room(StandInBackend b, String id) {
        JsonObject r = Json.find(Json.arr(b.state, "rooms"), "id", id);
        if (r == null) throw new Fail("直播间不存在");
        return r;
    }

    /** The room a live-app.example call names by live_no, which must be the caller's. */
    static JsonObject liveRoom(Call c) {
        JsonObject r = room(c.backend, c.str("live_no"));
        if (!Json.s(r, "uid").equals(Json.s(c.seller().getAsJsonObject("shop"), "uid"))) throw new Fail("直播间不存在");
        return r;
    }

    private static JsonObject roomOfNotice(StandInBackend b, String noticeId) {
        for (JsonObject r : Json.list(Json.arr(b.state, "rooms"))) {
            if (Json.find(Json.arr(r, "notices"), "id", noticeId) != null) return r;
        }
        throw new Fail("公告不存在");
    }

    private static void notice(Call c, JsonObject r, String id) {
        JsonObject n = Json.find(Json.arr(r, "notices"), "id", id);
        n.addProperty("title", c.need("title", "请输入公告标题"));
        n.addProperty("content", c.need("content", "请输入公告内容"));
        n.addProperty("widthPercentage", c.str("widthPercentage"));
        n.addProperty("heightPercentage", c.str("heightPercentage"));
    }

    private static JsonObject newRoom(StandInBackend b, JsonObject seller, String name, String cover, Call c) {
        JsonObject shop = seller.getAsJsonObject("shop");
        int id = Integer.parseInt(b.nextId());
        JsonObject r = Json.obj("id", id, "uid", Json.s(shop, "uid"), "zbName", name, "zbImg", cover, "content", c.str("content"),
                "pushFlag", c.str("pushFlag", "isCropPush"), "thirdParty", c.str("thirdParty", "thirdPartyPush"), "ygTime", 0, "startTime", 0,
                "endTime", 0, "state", 1, "shopId", Json.s(shop, "uid"), "shopName", Json.s(shop, "shop_name"), "shopLogo", Json.s(shop, "logo_url"),
                "pushUrl", "rtmp://live-push.example/live/" + id, "zbUrl", "http://" + StandInBackend.ROOM_HOST + "/live_room/play/" + id,
                "hot", 0, "fansCount", 0, "upvoteCount", 0, "newBackUrl", "", "mediaUrl", "");
        Json.arr(b.state, "rooms").add(r);
        return r;
    }

    private static JsonObject roomInfo(JsonObject r) {
        return Json.pick(r, "id", "pushUrl", "zbUrl");
    }

    private static List<JsonObject> forecasts(StandInBackend b, String uid) {
        List<JsonObject> out = Json.filter(Json.arr(b.state, "rooms"), r -> Json.s(r, "uid").equals(uid) && Json.l(r, "ygTime") > 0);
        out.sort((x, y) -> Long.compare(Json.l(y, "ygTime"), Json.l(x, "ygTime")));
        return out;
    }

    private static List<JsonObject> ended(StandInBackend b, String uid) {
        List<JsonObject> out = Json.filter(Json.arr(b.state, "rooms"), r -> Json.s(r, "uid").equals(uid) && Json.i(r, "state") == 3 && Json.l(r, "startTime") > 0);
        out.sort((x, y) -> Long.compare(Json.l(y, "startTime"), Json.l(x, "startTime")));
        return out;
    }

    private static JsonArray rows(List<JsonObject> rooms, boolean started) {
        JsonArray out = new JsonArray();
        for (JsonObject r : rooms) {
            out.add(Json.obj("id", Json.i(r, "id"), "zbName", Json.s(r, "zbName"), "logoUrl", Json.s(r, "zbImg"),
                    started || Json.l(r, "ygTime") == 0 ? "startTime" : "ygTime", started || Json.l(r, "ygTime") == 0 ? Json.l(r, "startTime") : Json.l(r, "ygTime"),
                    "state", state(r)));
        }
        return out;
    }

    private static JsonObject detail(JsonObject r) {
        JsonObject d = Json.pick(r, "zbUrl", "mediaUrl", "shopLogo", "qrcode", "shopName", "zbName", "content", "pushUrl", "pushFlag",
                "thirdParty", "shopId", "zbImg");
        d.addProperty("id", Json.i(r, "id"));
        d.addProperty("state", state(r));
        d.addProperty("startTime", Json.l(r, "startTime"));
        d.addProperty("breakTime", 0);
        d.addProperty("ygTime", String.valueOf(Json.l(r, "ygTime")));
        d.addProperty("endTime", String.valueOf(Json.l(r, "endTime")));
        d.addProperty("watchAmount", String.valueOf(Json.arr(r, "audience").size()));
        d.addProperty("follow", String.valueOf(Json.i(r, "fansCount")));
        return d;
    }

    /** Orders placed in this room (their live_no). */
    static List<JsonObject> orders(StandInBackend b, JsonObject r) {
        JsonObject seller = b.sellerByUid(Json.s(r, "uid"));
        if (seller == null) return new ArrayList<>();
        return Json.filter(Json.arr(seller, "orders"), o -> Json.s(o, "live_no").equals(Json.s(r, "id")));
    }

    private static int cents(List<JsonObject> orders) {
        return (int) Math.round(MoneyApi.sum(orders, "real_amount") * 100);
    }

    /** A goods item as the live screens read it (LiveGoodBean); prices in cents. */
    private static JsonObject liveGood(JsonObject g, JsonObject inLive) {
        double price = Json.d(g, "promotion_price") > 0 ? Json.d(g, "promotion_price") : Json.d(g, "price");
        return Json.obj("id", Json.s(g, "id"), "good_id", Json.s(g, "id"), "good_name", Json.s(g, "name"), "good_image", Json.s(g, "cover_pic"),
                "promotion_price", (int) Math.round(price * 100), "sales_volume", Json.s(g, "sales_volume"), "store_count", Json.i(g, "inventory"),
                "inlive", inLive == null ? 0 : 1, "good_status", inLive == null ? 1 : Json.i(inLive, "status"));
    }
}
