package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import standin.backend.StandInBackend.Call;
import standin.backend.StandInBackend.Fail;

/**
 * Stand-in backend, goods: the list by sale state and source, shelf, delete, add/edit, detail,
 * specs (attributes) and the SKUs made from them. A goods item's price is its cheapest SKU's and
 * its inventory the sum of its SKUs'.
 */
final class GoodsApi {
    private GoodsApi() {
    }

    static final String[] LIST_KEYS = {"id", "name", "cover_pic", "price", "promotion_price", "sales_volume", "inventory",
            "share_money", "send_jifen", "senf_jifen", "type_way", "status"};

    static void register(StandInBackend b) {
        b.api.put("product/Product/lists", c -> {
            JsonObject seller = c.seller();
            int sale = c.num("sale_status", 0);
            int source = c.num("source", 0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : Json.list(Json.arr(seller, "goods"))) {
                if (sale != 0 && saleStatus(g) != sale) continue;
                if (source == 1 && Json.i(g, "type_way") != 0 || source == 2 && Json.i(g, "type_way") == 0) continue;
                found.add(Json.pick(g, LIST_KEYS));
            }
            int size = c.num("pagesize", 15);
            return Json.obj("list", Json.array(Json.page(found, c.num("page", 1), size)),
                    "tital_page", Json.pages(found.size(), size), "total", String.valueOf(found.size()));
        });
        b.api.put("product/Product/updateStatus", c -> {
            JsonObject g = goods(c);
            String type = c.need("type", "缺少操作类型");
            if (type.equals("online")) {
                if (Json.i(g, "inventory") <= 0) throw new Fail("库存不足，不能上架");
                g.addProperty("status", "1");
                c.say("上架成功");
            } else {
                g.addProperty("status", "2");
                c.say("下架成功");
            }
            g.addProperty("updatetime", Json.now());
            return "";
        });
        b.api.put("product/producta/delete", c -> {
            JsonObject g = goods(c);
            Json.remove(Json.arr(c.seller(), "goods"), "id", Json.s(g, "id"));
            c.say("删除成功");
            return "";
        });
        b.api.put("product/Product/add", c -> {
            JsonObject seller = c.seller();
            String pid = c.str("pid");
            JsonObject g;
            if (pid.isEmpty() || pid.equals("0")) {
                g = Json.obj("id", b.nextId(), "uid", Json.s(seller.getAsJsonObject("shop"), "uid"), "type_way", 0,
                        "price", "0.00", "promotion_price", "0", "sales_volume", "0", "inventory", "0", "share_money", "0",
                        "send_jifen", "0", "senf_jifen", "0", "is_del", "0", "createtime", Json.now());
            } else {
                g = goods(c);
                if (Json.i(g, "type_way") != 0) throw new Fail("选品不可编辑");
            }
            String name = c.need("name", "请输入商品标题");
            String cover = c.need("cover_pic", "请上传商品封面");
            String status = c.str("status").equals("1") ? "1" : "2";
            if (status.equals("1") && Json.i(g, "inventory") <= 0) throw new Fail("请先设置规格库存再上架");
            if (!g.has("name")) Json.arr(seller, "goods").add(g);
            g.addProperty("name", name);
            g.addProperty("intro", c.str("intro"));
            g.addProperty("cover_pic", cover);
            g.addProperty("status", status);
            int temp = c.num("freight_temp_id", 0);
            g.addProperty("freight_temp_id", temp);
            JsonObject template = Json.find(Json.arr(b.state, "freight_templates"), "id", String.valueOf(temp));
            g.addProperty("freight_temp_name", template == null ? "" : Json.s(template, "name"));
            List<String> pictures = new ArrayList<>();
            for (String p : StandInBackend.idList(c.str("preview_picture"))) if (!p.isEmpty()) pictures.add(p);
            g.add("preview_picture", StandInBackend.strings(pictures));
            g.addProperty("integrals_popt", c.str("integrals_popt"));
            g.addProperty("updatetime", Json.now());
            c.say("保存成功");
            return Json.obj("pid", Json.s(g, "id"));
        });
        b.api.put("product/Product/detail", c -> Json.pick(goods(c), "cover_pic", "createtime", "freight_temp_id", "freight_temp_name",
                "id", "intro", "is_del", "name", "preview_picture", "sales_volume", "status", "uid", "type_way", "integrals_popt",
                "share_u_integral", "share_money", "updatetime"));
        b.api.put("product/Attribute/detail", c -> Json.obj("list", Json.arr(goods(c), "attributes")));
        b.api.put("product/Attribute/skuDetail", c -> Json.obj("list", Json.arr(goods(c), "skus")));
        b.api.put("product/Attribute/save", c -> {
            JsonObject g = goods(c);
            JsonArray specs = JsonParser.parseString(c.need("attribute", "请设置规格")).getAsJsonArray();
            if (specs.size() < 1 || specs.size() > 3) throw new Fail("规格数量为1-3个");
            for (JsonElement e : specs) {
                JsonObject spec = e.getAsJsonObject();
                if (Json.s(spec, "attr_name").isEmpty()) throw new Fail("请输入规格名称");
                JsonArray values = Json.arr(spec, "attr_value");
                if (values.size() < 1 || values.size() > 5) throw new Fail("每个规格的参数为1-5个");
                if (Json.s(spec, "attr_id").isEmpty() || Json.s(spec, "attr_id").equals("0")) spec.addProperty("attr_id", b.nextId());
                for (JsonObject v : Json.list(values)) {
                    if (Json.s(v, "value").isEmpty()) throw new Fail("请输入规格参数");
                    if (Json.s(v, "attr_value_id").isEmpty() || Json.s(v, "attr_value_id").equals("0")) v.addProperty("attr_value_id", b.nextId());
                }
            }
            g.add("attributes", specs);
            g.add("skus", skus(b, specs, Json.arr(g, "skus")));
            totals(g);
            c.say("保存成功");
            return "";
        });
        b.api.put("product/Attribute/saveSku", c -> {
            JsonObject g = goods(c);
            JsonArray sent = JsonParser.parseString(c.need("sku", "请设置规格详情")).getAsJsonArray();
            for (JsonObject s : Json.list(sent)) {
                JsonObject sku = Json.find(Json.arr(g, "skus"), "id", Json.s(s, "id"));
                if (sku == null) throw new Fail("规格不存在，请重新设置规格");
                for (String k : new String[]{"inventory", "original_price", "price", "weight"}) sku.addProperty(k, Json.s(s, k));
            }
            totals(g);
            c.say("保存成功");
            return "";
        });
    }

    /** 3 on sale, 2 sold out, 1 in the warehouse (the list's sale_status values). */
    static int saleStatus(JsonObject g) {
        if (!Json.s(g, "status").equals("1")) return 1;
        return Json.i(g, "inventory") > 0 ? 3 : 2;
    }

    /** The seller's goods item the call names by pid, product_id or id. */
    static JsonObject goods(Call c) {
        String id = c.str("pid", "product_id", "id");
        JsonObject g = Json.find(Json.arr(c.seller(), "goods"), "id", id);
        if (g == null) throw new Fail("商品不存在");
        return g;
    }

    /** One SKU per combination of the specs' values; a combination that had a SKU keeps it, a new one starts at 0 (the app reads them as numbers). */
    private static JsonArray skus(StandInBackend b, JsonArray specs, JsonArray old) {
        List<String> names = new ArrayList<>();
        names.add("");
        for (JsonObject spec : Json.list(specs)) {
            List<String> next = new ArrayList<>();
            for (String prefix : names) {
                for (JsonObject v : Json.list(Json.arr(spec, "attr_value"))) {
                    next.add(prefix.isEmpty() ? Json.s(v, "value") : prefix + "," + Json.s(v, "value"));
                }
            }
            names = next;
        }
        JsonArray out = new JsonArray();
        for (String name : names) {
            JsonObject sku = Json.find(old, "sku_name", name);
            if (sku == null) {
                sku = Json.obj("id", b.nextId(), "sku_name", name, "inventory", "0", "original_price", "0.00", "price", "0.00",
                        "weight", "0", "share_u_integral", 0, "share_money", 0.0, "zs_jifen", 0);
            }
            out.add(sku);
        }
        return out;
    }

    private static void totals(JsonObject g) {
        int inventory = 0;
        double price = Double.MAX_VALUE;
        for (JsonObject sku : Json.list(Json.arr(g, "skus"))) {
            inventory += Json.i(sku, "inventory");
            if (!Json.s(sku, "price").isEmpty()) price = Math.min(price, Json.d(sku, "price"));
        }
        g.addProperty("inventory", String.valueOf(inventory));
        g.addProperty("price", Json.money(price == Double.MAX_VALUE ? 0 : price));
        g.addProperty("updatetime", Json.now());
    }
}
