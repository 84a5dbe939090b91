/*
 * Money figures are worked out per request from the seller's "orders" and "promotion_orders"
 * arrays. Handlers filter on a pay_time prefix, such as today's date or a month, and sum the named
 * fields with sum. The group method sorts items by key in descending order before filling a
 * LinkedHashMap, so grouped rows come out newest first, and they are then paged. A cashout takes
 * the amount from rest_share_withdraw, allowing a slack of 1e-9, adds it to total_share_withdraw,
 * and puts a finished record at the front of "withdrawals". A credit quota application must be
 * larger than the current quota and goes to the front of "quota_applies".
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import standin.backend.StandInBackend.Fail;

/**
 * Stand-in backend, money: the figures kept per seller ("money", "integrals"), income worked out
 * from the orders (obtain_price is what the shop gets, settled "1" once it is settled, jifen_fee the
 * integral service fee), promotion income from "promotion_orders", withdrawals, integral details,
 * credit quota applications and invitations.
 */
final class MoneyApi {
    private MoneyApi() {
    }

    static void register(StandInBackend b) {
        b.api.put("assets/AssetsStatis/showData", c -> {
            JsonObject seller = c.seller();
            JsonObject m = Json.child(seller, "money");
            JsonObject out = Json.pick(m, "rest_withdraw", "being_settled_money", "cashed_out_money", "rest_credit_jifen", "rest_mix_jifen",
                    "succ_invite_jifen", "promote_jifen", "yestd_cashed_out");
            out.addProperty("today_income_money", Json.money(sum(today(seller), "obtain_price")));
            return out;
        });
        b.api.put("order/Live/miniProfile", c -> {
            JsonObject seller = c.seller();
            List<JsonObject> own = new ArrayList<>();
            for (JsonObject o : today(seller)) if (Json.i(o, "type_way") == 0) own.add(o);
            List<JsonObject> shared = Json.filter(Json.arr(seller, "promotion_orders"), o -> Json.s(o, "pay_time").startsWith(Json.today()));
            return Json.obj("tod_zy_amount", Json.money(sum(own, "real_amount")), "tod_share_amount", Json.money(sum(shared, "share_amount")));
        });
        b.api.put("order/Live/todayProfit", c -> {
            JsonObject seller = c.seller();
            List<JsonObject> today = today(seller);
            return Json.obj("amount", Json.money(sum(today, "real_amount")), "buer_count", String.valueOf(buyers(today)),
                    "order_count", String.valueOf(today.size()), "tod_giveout_integ", String.valueOf((long) sum(today, "integrals")),
                    "total_givenout_integs", String.valueOf((long) sum(Json.list(Json.arr(seller, "orders")), "integrals")),
                    "rest_integs", Json.s(Json.child(seller, "integrals"), "rest_integrals"));
        });
        b.api.put("assets/AssetsStatis/benefitList", c -> {
            boolean byMonth = c.num("time_type", 1) == 2;
            String month = c.str("month");
            List<JsonObject> orders = Json.filter(Json.arr(c.seller(), "orders"), o -> byMonth || Json.s(o, "pay_time").startsWith(month));
            Map<String, List<JsonObject>> groups = group(orders, o -> Json.s(o, "pay_time").substring(0, byMonth ? 7 : 10));
            List<JsonObject> rows = new ArrayList<>();
            groups.forEach((time, list) -> rows.add(Json.obj("time", time, "amount", Json.money(sum(list, "real_amount")),
                    "count_num", String.valueOf(list.size()), "settle_money", Json.money(sum(list, "obtain_price")),
                    "status_text", list.stream().allMatch(o -> Json.s(o, "settled").equals("1")) ? "已结算" : "待结算")));
            return Json.obj("list", Json.array(Json.page(rows, c.num("page", 1), c.num("pagesize", 15))), "total_count", String.valueOf(rows.size()));
        });
        b.api.put("assets/AssetsStatis/benefitDayList", c -> {
            int type = c.num("type", 0);
            int fee = c.num("is_jifen_fee", 0);
            String begin = c.str("begin_day");
            String end = c.str("end_day");
            List<JsonObject> orders = Json.filter(Json.arr(c.seller(), "orders"), o -> {
                String day = Json.s(o, "pay_time").substring(0, 10);
                return (type == 0 || type == 1 && !Json.s(o, "settled").equals("1") || type == 2 && Json.s(o, "settled").equals("1"))
                        && (fee == 0 || fee == 1 && Json.d(o, "jifen_fee") == 0 || fee == 2 && Json.d(o, "jifen_fee") > 0)
                        && (begin.isEmpty() || day.compareTo(begin) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0);
            });
            List<JsonObject> days = new ArrayList<>();
            group(orders, o -> Json.s(o, "pay_time").substring(0, 10)).forEach((day, list) -> {
                JsonArray items = new JsonArray();
                for (JsonObject o : list) {
                    JsonObject item = Json.pick(o, "order_amount", "obtain_price", "other_order_no", "product_name", "real_amount", "reduced_amount");
                    item.addProperty("pay_date_time", Json.s(o, "pay_time"));
                    items.add(item);
                }
                days.add(Json.obj("date", day, "list", items, "total_count", list.size(), "total_order_amount", Json.money(sum(list, "order_amount")),
                        "total_pay_amount", Json.money(sum(list, "real_amount")), "total_settle_amount", Json.money(sum(list, "obtain_price"))));
            });
            return Json.array(Json.page(days, c.num("page", 1), c.num("pagesize", 15)));
        });
        b.api.put("order/Statis/dayDetailIncome", c -> {
            String day = c.need("day", "请选择日期");
            JsonArray list = new JsonArray();
            for (JsonObject o : OrdersApi.sorted(c.seller())) {
                if (!Json.s(o, "pay_time").startsWith(day)) continue;
                list.add(Json.obj("name", Json.s(o, "product_name"), "pay_time", Json.s(o, "pay_time"),
                        "settled_money", Json.s(o, "obtain_price"), "show_time", Json.s(o, "pay_time").substring(11, 16)));
            }
            return Json.obj("list", list);
        });
        b.api.put("cash/Promotion/index", c -> Json.pick(Json.child(c.seller(), "money"), "rest_share_withdraw", "wait_settled_money", "total_share_withdraw"));
        b.api.put("cash/Promotion/cashout", c -> {
            JsonObject seller = c.seller();
            JsonObject m = Json.child(seller, "money");
            double amount = Json.num(c.need("money", "请输入提现金额"));
            if (amount <= 0) throw new Fail("请输入正确的提现金额");
            if (amount > Json.d(m, "rest_share_withdraw") + 1e-9) throw new Fail("可提现金额不足");
            m.addProperty("rest_share_withdraw", Json.money(Json.d(m, "rest_share_withdraw") - amount));
            m.addProperty("total_share_withdraw", Json.money(Json.d(m, "total_share_withdraw") + amount));
            JsonObject shop = seller.getAsJsonObject("shop");
            String now = Json.now();
            JsonObject w = Json.obj("id", b.nextId(), "createtime", now, "finishtime", now, "FROM_UNIXTIME(finishtime)", now,
                    "bank_logo", "", "khh", Json.s(shop, "khh"), "bank_card_id", Json.s(shop, "bank_card_id"), "bank_kh_name", Json.s(shop, "real_name"),
                    "shop_name", Json.s(shop, "shop_name"), "price", Json.money(amount), "status", "2", "status_text", "成功", "return_msg", "");
            JsonArray withdrawals = new JsonArray();
            withdrawals.add(w);
            withdrawals.addAll(Json.arr(seller, "withdrawals"));
            seller.add("withdrawals", withdrawals);
            c.say("提现成功");
            return "提现成功";
        });
        b.api.put("cash/Promotion/cashoutList", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject w : Json.page(Json.list(Json.arr(c.seller(), "withdrawals")), c.num("page", 1), c.num("pagesize", 15))) {
                list.add(Json.obj("create_time", Json.s(w, "createtime"), "price", Json.s(w, "price"), "status_text", Json.s(w, "status_text")));
            }
            return Json.obj("list", list);
        });
        b.api.put("benefit/Cash/withdraw", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject w : Json.page(Json.list(Json.arr(c.seller(), "withdrawals")), c.num("page", 1), c.num("pagesize", 15))) {
                list.add(Json.pick(w, "bank_card_id", "bank_logo", "createtime", "FROM_UNIXTIME(finishtime)", "id", "khh", "price", "return_msg",
                        "shop_name", "status"));
            }
            return list;
        });
        b.api.put("benefit/Cash/withdrawDetail", c -> {
            JsonObject w = Json.find(Json.arr(c.seller(), "withdrawals"), "id", c.str("id"));
            if (w == null) throw new Fail("提现记录不存在");
            return Json.pick(w, "bank_card_id", "bank_kh_name", "createtime", "finishtime", "khh", "price", "return_msg", "status");
        });
        b.api.put("cash/Promotion/incomeMonthsList", c -> {
            List<JsonObject> rows = new ArrayList<>();
            group(Json.list(Json.arr(c.seller(), "promotion_orders")), o -> Json.s(o, "pay_time").substring(0, 7)).forEach((month, list) ->
                    rows.add(Json.obj("id", Integer.parseInt(month.replace("-", "")), "month", month, "share_amount", Math.round(sum(list, "share_amount") * 100) / 100.0)));
            return Json.obj("list", Json.array(Json.page(rows, c.num("page", 1), c.num("pagesize", 15))));
        });
        b.api.put("cash/Promotion/incomeMonthDetailList", c -> {
            String month = c.str("month");
            List<JsonObject> rows = Json.filter(Json.arr(c.seller(), "promotion_orders"), o -> Json.s(o, "pay_time").startsWith(month));
            return Json.obj("list", Json.array(Json.page(rows, 1, c.num("pagesize", Integer.MAX_VALUE))));
        });
        b.api.put("user/Integrals/detailList", c -> {
            String month = c.str("month");
            List<JsonObject> rows = Json.filter(Json.arr(c.seller(), "integral_details"), o -> Json.s(o, "time").startsWith(month));
            int size = c.num("pagesize", 15);
            return Json.obj("list", Json.array(Json.page(rows, c.num("page", 1), size)), "total_page", Json.pages(rows.size(), size));
        });
        b.api.put("assets/AssetsStatis/integralsInfo", c -> {
            JsonObject seller = c.seller();
            JsonObject out = Json.pick(Json.child(seller, "integrals"), "rest_integrals", "being_settled_integ", "credit_quota", "avail_cred_quota",
                    "reward_invited_itg", "open_reward_integ", "agreement");
            if (!out.get("agreement").isJsonArray()) out.add("agreement", new JsonArray());
            out.addProperty("integrals_popt", Json.s(seller.getAsJsonObject("shop"), "integrals_popt"));
            return out;
        });
        b.api.put("user/Shop/setIntegralsPropt", c -> {
            int ratio = (int) Json.num(c.need("integ_propt", "积分比例设置不能为空"));
            if (ratio < 0 || ratio > 100) throw new Fail("积分比例为0-100");
            c.seller().getAsJsonObject("shop").addProperty("integrals_popt", String.valueOf(ratio));
            c.say("设置成功");
            return "";
        });
        b.api.put("user/Shop/applyCreditQuota", c -> {
            JsonObject seller = c.seller();
            long quota = (long) Json.num(c.need("quota", "请输入申请额度"));
            if (quota <= Json.l(Json.child(seller, "integrals"), "credit_quota")) throw new Fail("申请失败，额度不能下滑");
            JsonArray applies = new JsonArray();
            applies.add(Json.obj("apply_quota", String.valueOf(quota), "apply_time", Json.now(), "status_text", "审核中"));
            applies.addAll(Json.arr(seller, "quota_applies"));
            seller.add("quota_applies", applies);
            c.say("申请已提交，请等待审核");
            return "";
        });
        b.api.put("user/Shop/applyedQuotaList", c -> Json.obj("list", Json.arr(c.seller(), "quota_applies")));
        b.api.put("user/Shop/invitRewardInfo", c -> {
            JsonObject seller = c.seller();
            JsonObject invites = Json.child(seller, "invites");
            List<JsonObject> list = Json.list(Json.arr(invites, "list"));
            return Json.obj("invite_succ_num", String.valueOf(list.size()), "all_invit_rewd", Json.s(invites, "all_invit_rewd"),
                    "parent_aid", Json.s(invites, "parent_aid"), "shop_uid", Json.i(seller.getAsJsonObject("shop"), "uid"),
                    "list", Json.array(Json.page(list, c.num("page", 1), c.num("pagesize", 15))));
        });
    }

    static List<JsonObject> today(JsonObject seller) {
        return Json.filter(Json.arr(seller, "orders"), o -> Json.s(o, "pay_time").startsWith(Json.today()));
    }

    static double sum(List<JsonObject> items, String key) {
        double total = 0;
        for (JsonObject o : items) total += Json.d(o, key);
        return total;
    }

    static int buyers(List<JsonObject> orders) {
        return (int) orders.stream().map(o -> Json.s(o, "buyer_name")).distinct().count();
    }

    /** Groups, newest key first. */
    static Map<String, List<JsonObject>> group(List<JsonObject> items, Function<JsonObject, String> key) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        items.stream().sorted((x, y) -> key.apply(y).compareTo(key.apply(x)))
                .forEach(o -> groups.computeIfAbsent(key.apply(o), k -> new ArrayList<>()).add(o));
        return groups;
    }
}
