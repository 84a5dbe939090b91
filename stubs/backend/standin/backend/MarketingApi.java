/*
 * Handlers serve the fan list and count, and coupon listing, detail, creation, status changes and
 * deletion, all reading and writing arrays inside the calling seller's JSON object. Creation
 * checks that the validity is 3 to 180 days and that a discount rate lies between 1 and 99. A
 * status change with no status given defaults to "2", and deletion is refused while a coupon's
 * status is "1". Coupon goods come from the coupon's id list, which matches every goods item when
 * it is empty.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import standin.backend.StandInBackend.Call;
import standin.backend.StandInBackend.Fail;

/**
 * Stand-in backend, marketing: fans (buyers follow: from the data file) and coupons (status "1"
 * issuing, "2" stopped; type "1" amount off, else discount in tenths; related_products a JSON array
 * of goods ids, empty for all goods).
 */
final class MarketingApi {
    private MarketingApi() {
    }

    static void register(StandInBackend b) {
        b.api.put("user/Follower/followerList", c -> {
            List<JsonObject> fans = Json.list(Json.arr(c.seller(), "followers"));
            return Json.obj("list", Json.array(Json.page(fans, c.num("page", 1), c.num("pagesize", Integer.MAX_VALUE))));
        });
        b.api.put("market/Interaction/index", c -> Json.obj("total_follower", String.valueOf(Json.arr(c.seller(), "followers").size())));
        b.api.put("coupons/Index/lista", c -> {
            String status = c.str("status");
            return Json.obj("list", Json.array(Json.filter(Json.arr(c.seller(), "coupons"), o -> status.isEmpty() || Json.s(o, "status").equals(status))));
        });
        b.api.put("coupons/Index/detail", c -> coupon(c));
        b.api.put("coupons/Index/detailGoods", c -> {
            List<String> ids = StandInBackend.idList(Json.s(coupon(c), "related_products"));
            List<JsonObject> goods = Json.filter(Json.arr(c.seller(), "goods"), g -> ids.isEmpty() || ids.contains(Json.s(g, "id")));
            JsonArray list = new JsonArray();
            for (JsonObject g : Json.page(goods, c.num("page", 1), c.num("pagesize", Integer.MAX_VALUE))) {
                JsonObject item = Json.pick(g, "cover_pic", "createtime", "freight_temp_id", "id", "integrals_popt", "intro", "inventory",
                        "is_del", "name", "offer_id", "opt_able_sales", "price", "sales_volume", "send_jifen", "senf_jifen", "share_money",
                        "status", "type_way", "uid", "updatetime");
                item.addProperty("preview_picture", Json.arr(g, "preview_picture").toString());
                list.add(item);
            }
            return Json.obj("list", list);
        });
        b.api.put("coupons/Index/store", c -> {
            JsonObject seller = c.seller();
            String type = c.need("type", "请选择优惠券类型");
            String name = c.need("name", "请输入优惠券名称");
            int days = c.num("expire_days", 0);
            if (days < 3 || days > 180) throw new Fail("有效期为3-180天");
            if (type.equals("1") && Json.num(c.str("reduction_amount")) <= 0) throw new Fail("请输入优惠金额");
            if (!type.equals("1") && (c.num("discount_rate", 0) <= 0 || c.num("discount_rate", 0) >= 100)) throw new Fail("请输入正确的折扣");
            if (c.num("count", 0) < 0) throw new Fail("发放数量不能为负");
            JsonObject coupon = Json.obj("id", b.nextId(), "name", name, "type", type, "status", "1",
                    "reduction_amount", Json.money(Json.num(c.str("reduction_amount"))), "discount_rate", String.valueOf(c.num("discount_rate", 0)),
                    "threshold", Json.money(Json.num(c.str("threshold"))), "expire_days", String.valueOf(days),
                    "count", String.valueOf(c.num("count", 0)), "used_count", "0", "receiver_condition", String.valueOf(c.num("receiver_condition", 0)),
                    "related_products", c.str("related_products"), "shop_uid", Json.s(seller.getAsJsonObject("shop"), "uid"),
                    "createtime", Json.now(), "updatetime", Json.now(), "create_date", Json.today());
            Json.arr(seller, "coupons").add(coupon);
            c.say("创建成功");
            return "";
        });
        b.api.put("coupons/Index/changeStatus", c -> {
            JsonObject coupon = coupon(c);
            String status = c.str("status").isEmpty() ? "2" : c.str("status");
            coupon.addProperty("status", status);
            coupon.addProperty("updatetime", Json.now());
            c.say(status.equals("2") ? "活动已关闭" : "活动已开启");
            return "";
        });
        b.api.put("coupons/Index/del", c -> {
            JsonObject coupon = coupon(c);
            if (Json.s(coupon, "status").equals("1")) throw new Fail("发放中的优惠券不能删除");
            Json.remove(Json.arr(c.seller(), "coupons"), "id", Json.s(coupon, "id"));
            c.say("删除成功");
            return "";
        });
    }

    static JsonObject coupon(Call c) {
        JsonObject coupon = Json.find(Json.arr(c.seller(), "coupons"), "id", c.str("id"));
        if (coupon == null) throw new Fail("优惠券不存在");
        return coupon;
    }
}
