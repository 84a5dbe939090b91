package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import standin.backend.StandInBackend.Call;
import standin.backend.StandInBackend.Fail;

/**
 * Stand-in backend, orders (buyers make them: they come from the data file): lists by express state
 * and keyword, counters, detail, shipping, the receiver's address, tracking. express_status "0" is
 * waiting to be shipped, "1" shipped (waiting for receipt), "2" received.
 */
final class OrdersApi {
    private OrdersApi() {
    }

    static void register(StandInBackend b) {
        b.api.put("order/Order/lists", c -> {
            String keywords = c.str("keywords");
            String status = c.str("status");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : sorted(c.seller())) {
                if (!status.isEmpty() && !Json.s(o, "express_status").equals(status)) continue;
                if (!keywords.isEmpty() && !(Json.s(o, "product_name").contains(keywords) || Json.s(o, "other_order_no").contains(keywords)
                        || Json.s(o, "receiver_name").contains(keywords))) continue;
                found.add(Json.pick(o, "count", "cover_img", "express_amount", "express_status", "other_order_no", "pay_time", "price",
                        "product_name", "integrals", "type_way", "sku_attr_name", "real_amount"));
            }
            int size = c.num("pagesize", 15);
            return Json.obj("list", Json.array(Json.page(found, c.num("page", 1), size)), "total", String.valueOf(found.size()),
                    "total_page", Json.pages(found.size(), size));
        });
        b.api.put("order/Live/orderCount", c -> {
            JsonArray orders = Json.arr(c.seller(), "orders");
            return Json.obj("all_count", String.valueOf(orders.size()),
                    "not_send_count", String.valueOf(Json.filter(orders, o -> Json.s(o, "express_status").equals("0")).size()),
                    "not_receive_count", String.valueOf(Json.filter(orders, o -> Json.s(o, "express_status").equals("1")).size()),
                    "not_evaluate_count", Json.filter(orders, o -> Json.s(o, "express_status").equals("2") && !Json.s(o, "evaluated").equals("1")).size(),
                    "refund_count", Json.filter(orders, o -> Json.s(o, "refund").equals("1")).size());
        });
        b.api.put("order/Order/detail", c -> {
            JsonObject o = order(c);
            JsonObject d = Json.pick(o, "count", "cover_img", "express_amount", "express_name", "express_no", "express_send_time",
                    "express_status", "integrals", "other_order_no", "order_amount", "reduced_amount", "pay_time", "price", "product_id",
                    "product_name", "real_amount", "jifen_fee", "zf_service_charge", "obtain_price", "receiver_address",
                    "receiver_detailed_address", "receiver_mobile", "receiver_name", "sender_address", "sender_mobile", "sender_name",
                    "specification");
            JsonArray progress = Json.arr(o, "express_progress");
            d.add("lastest_express", progress.size() > 0 ? progress.get(0).deepCopy() : Json.obj("status", "", "time", ""));
            return d;
        });
        b.api.put("order/Express/getOrderExpress", c -> {
            JsonObject o = order(c);
            return Json.obj("cover_pic", Json.s(o, "cover_img"), "express_name", Json.s(o, "express_name"), "express_no", Json.s(o, "express_no"),
                    "express_phone", Json.s(o, "express_phone"), "express_progress", Json.arr(o, "express_progress"),
                    "express_status", Json.s(o, "express_status"), "product_id", Json.s(o, "product_id"));
        });
        b.api.put("order/Order/getExpressType", c -> {
            c.seller();
            return Json.arr(b.state, "express_types");
        });
        b.api.put("order/Order/ship", c -> {
            JsonObject o = order(c);
            if (!Json.s(o, "express_status").equals("0")) throw new Fail("该订单已发货");
            String name = c.need("express_name", "请选择快递公司");
            String number = c.need("express_no", "请输入快递单号");
            if (!Json.arr(b.state, "express_types").contains(new JsonPrimitive(name))) throw new Fail("不支持的快递公司");
            o.addProperty("express_status", "1");
            o.addProperty("express_name", name);
            o.addProperty("express_no", number);
            o.addProperty("express_send_time", Json.now());
            JsonObject shop = c.seller().getAsJsonObject("shop");
            JsonObject from = Json.find(Json.arr(c.seller(), "delivery"), "id", Json.s(shop, "delivery_address_id"));
            if (from != null) {
                o.addProperty("sender_name", Json.s(from, "name"));
                o.addProperty("sender_mobile", Json.s(from, "phone"));
                o.addProperty("sender_address", Json.s(from, "province_name") + Json.s(from, "city_name") + Json.s(from, "area_name") + Json.s(from, "address"));
            }
            JsonArray progress = new JsonArray();
            progress.add(Json.obj("status", "商家已发货，" + name + " " + number, "time", Json.now()));
            progress.addAll(Json.arr(o, "express_progress"));
            o.add("express_progress", progress);
            c.say("发货成功");
            return "发货成功";
        });
        b.api.put("order/Order/updateReceiverAddr", c -> {
            JsonObject o = order(c);
            if (!Json.s(o, "express_status").equals("0")) throw new Fail("订单已发货，不能修改地址");
            String mobile = c.need("receiver_mobile", "请输入收货人手机号");
            if (!mobile.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
            o.addProperty("receiver_name", c.need("receiver_name", "请输入收货人姓名"));
            o.addProperty("receiver_mobile", mobile);
            o.addProperty("receiver_detailed_address", c.need("receiver_detailed_address", "请输入详细地址"));
            List<String> codes = StandInBackend.idList(c.str("receiver_address"));
            if (codes.size() == 3) {
                o.addProperty("receiver_address", String.join("", LoginShopApi.regionNames(b, codes.get(0), codes.get(1), codes.get(2))));
            }
            c.say("修改成功");
            return "";
        });
    }

    /** The seller's orders, newest payment first. */
    static List<JsonObject> sorted(JsonObject seller) {
        List<JsonObject> orders = Json.list(Json.arr(seller, "orders"));
        orders.sort(Comparator.comparing((JsonObject o) -> Json.s(o, "pay_time")).reversed());
        return orders;
    }

    static JsonObject order(Call c) {
        JsonObject o = Json.find(Json.arr(c.seller(), "orders"), "other_order_no", c.str("other_order_no"));
        if (o == null) throw new Fail("订单不存在");
        return o;
    }
}
