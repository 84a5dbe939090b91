/*
 * Handlers registered into the backend's api map serve login, password and mobile changes, shop
 * info and sender addresses, keeping all state in memory: SMS codes and reset tokens live in maps
 * keyed by mobile, session tokens map to a shop uid, and each seller is a JSON object that
 * handlers change in place. Calls must follow an order: sending a code stores a random four-digit
 * value, checking that code issues a reset_token, and the password reset or mobile rebind then
 * needs that token. A code and a reset token are each removed once a later step accepts them, and
 * every login path ends by issuing a new session token.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;

import standin.backend.StandInBackend.Call;
import standin.backend.StandInBackend.Fail;

/**
 * Stand-in backend, login and shop: SMS codes, password and SMS login, password reset, verify and
 * rebind the mobile, logout, shop info, logo, sender addresses, version check.
 */
final class LoginShopApi {
    private LoginShopApi() {
    }

    private static final Random RANDOM = new Random();

    static void register(StandInBackend b) {
        b.api.put("user/Login/sendSms", c -> sendCode(c));
        b.api.put("user/Info/sendResetSms", c -> sendCode(c));
        b.api.put("set/ResetInfo/sendVerifySms", c -> sendCode(c));
        b.api.put("user/Login/pwdLogin", c -> {
            JsonObject seller = known(c, c.need("mobile", "请输入手机号"));
            String password = c.need("password", "请输入密码");
            if (Json.s(seller, "password").isEmpty() || !Json.s(seller, "password").equals(password)) {
                throw new Fail("手机号或密码错误");
            }
            c.say("登录成功");
            return login(b, seller);
        });
        b.api.put("user/Login/smsLogin2", c -> {
            String mobile = c.need("mobile", "请输入手机号");
            useCode(c, mobile);
            c.say("登录成功");
            return login(b, known(c, mobile));
        });
        b.api.put("user/Info/validResetSms", c -> resetToken(c));
        b.api.put("set/ResetInfo/validVerifySms", c -> resetToken(c));
        b.api.put("user/Info/resetPwd", c -> {
            setPassword(c);
            c.say("密码重置成功");
            return "";
        });
        b.api.put("set/ResetInfo/resetPwd2", c -> {
            c.seller();
            JsonObject seller = setPassword(c);
            c.say("密码设置成功");
            return login(b, seller);
        });
        b.api.put("set/ResetInfo/mobileBind", c -> {
            JsonObject seller = c.seller();
            String oldMobile = c.need("old_mobile", "缺少原手机号");
            String newMobile = c.need("new_mobile", "请输入新手机号");
            if (!Json.s(seller.getAsJsonObject("shop"), "mobile").equals(oldMobile)) throw new Fail("原手机号不符");
            if (!c.str("reset_token").equals(b.resetTokens.get(oldMobile))) throw new Fail("请先验证原手机号");
            if (!newMobile.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
            if (b.seller(newMobile) != null) throw new Fail("该手机号已被绑定");
            useCode(c, newMobile);
            b.resetTokens.remove(oldMobile);
            seller.getAsJsonObject("shop").addProperty("mobile", newMobile);
            c.say("绑定成功");
            return login(b, seller);
        });
        b.api.put("user/Logout/index", c -> {
            c.seller();
            b.tokens.remove(c.token());
            c.say("已退出登录");
            return "";
        });
        b.api.put("user/Shop/info", c -> {
            JsonObject seller = c.seller();
            return Json.obj("shop_info", seller.getAsJsonObject("shop"), "hide_audience", Json.i(seller, "hide_audience"));
        });
        b.api.put("user/Info/updateLogo", c -> {
            String url = c.need("logo_url", "请上传店铺头像");
            c.seller().getAsJsonObject("shop").addProperty("logo_url", url);
            c.say("修改成功");
            return "";
        });
        b.api.put("user/delivery/lists", c -> {
            JsonObject seller = c.seller();
            JsonArray list = Json.arr(seller, "delivery");
            return Json.obj("list", list, "tital_page", 1, "default_id", Json.s(seller.getAsJsonObject("shop"), "delivery_address_id"),
                    "total", String.valueOf(list.size()));
        });
        b.api.put("user/delivery/save", c -> saveDelivery(b, c));
        b.api.put("user/delivery/delete", c -> {
            JsonObject seller = c.seller();
            String id = c.need("id", "缺少地址id");
            if (!Json.remove(Json.arr(seller, "delivery"), "id", id)) throw new Fail("地址不存在");
            JsonObject shop = seller.getAsJsonObject("shop");
            if (Json.s(shop, "delivery_address_id").equals(id)) shop.addProperty("delivery_address_id", "");
            c.say("删除成功");
            return "";
        });
        b.api.put("set/Set/versionCheck", c -> b.state.getAsJsonObject("version"));
    }

    /** The LoginBean of a seller, with a new token that the backend then accepts. */
    static JsonObject login(StandInBackend b, JsonObject seller) {
        JsonObject shop = seller.getAsJsonObject("shop");
        String token = b.newToken();
        b.tokens.put(token, Json.s(shop, "uid"));
        return Json.obj("token", token, "uid", Json.s(shop, "uid"), "shop_name", Json.s(shop, "shop_name"),
                "shop_logo", Json.s(shop, "logo_url"), "mobile", Json.s(shop, "mobile"),
                "is_set_password", Json.s(seller, "password").isEmpty() ? "0" : "1",
                "status", Json.i(seller, "status"), "need_auth", Json.i(seller, "need_auth"),
                "hideAudience", Json.i(seller, "hide_audience"));
    }

    private static JsonObject known(Call c, String mobile) {
        JsonObject seller = c.backend.seller(mobile);
        if (seller == null) throw new Fail("该手机号未注册");
        return seller;
    }

    private static Object sendCode(Call c) {
        String mobile = c.need("mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        c.backend.codes.put(mobile, String.format("%04d", RANDOM.nextInt(10000)));
        c.say("发送成功");
        return "";
    }

    private static void useCode(Call c, String mobile) {
        String code = c.need("sms_code", "请输入验证码");
        if (!code.equals(c.backend.codes.get(mobile))) throw new Fail("验证码错误");
        c.backend.codes.remove(mobile);
    }

    private static Object resetToken(Call c) {
        String mobile = c.need("mobile", "请输入手机号");
        known(c, mobile);
        useCode(c, mobile);
        String token = c.backend.newToken();
        c.backend.resetTokens.put(mobile, token);
        c.say("验证成功");
        return Json.obj("reset_token", token);
    }

    private static JsonObject setPassword(Call c) {
        String mobile = c.need("mobile", "请输入手机号");
        JsonObject seller = known(c, mobile);
        if (!c.str("reset_token").equals(c.backend.resetTokens.get(mobile))) throw new Fail("验证已失效，请重新获取验证码");
        String password = c.need("password", "请输入密码");
        if (password.length() < 6) throw new Fail("密码不能少于6位");
        if (!password.equals(c.str("password_repeat"))) throw new Fail("两次输入的密码不一致");
        c.backend.resetTokens.remove(mobile);
        seller.addProperty("password", password);
        return seller;
    }

    private static Object saveDelivery(StandInBackend b, Call c) {
        JsonObject seller = c.seller();
        JsonArray book = Json.arr(seller, "delivery");
        String id = c.str("id");
        JsonObject item;
        if (id.isEmpty() || id.equals("0")) {
            item = Json.obj("id", b.nextId());
            book.add(item);
        } else {
            item = Json.find(book, "id", id);
            if (item == null) throw new Fail("地址不存在");
        }
        item.addProperty("name", c.need("name", "请输入发货人姓名"));
        item.addProperty("phone", c.need("phone", "请输入发货人联系电话"));
        item.addProperty("address", c.need("address", "请输入详细地址"));
        List<String> names = regionNames(b, c.str("province"), c.str("city"), c.str("area"));
        item.addProperty("province", c.str("province"));
        item.addProperty("city", c.str("city"));
        item.addProperty("area", c.str("area"));
        item.addProperty("province_name", names.get(0));
        item.addProperty("city_name", names.get(1));
        item.addProperty("area_name", names.get(2));
        JsonObject shop = seller.getAsJsonObject("shop");
        String itemId = Json.s(item, "id");
        if (c.num("is_default", 0) == 1) shop.addProperty("delivery_address_id", itemId);
        else if (Json.s(shop, "delivery_address_id").equals(itemId)) shop.addProperty("delivery_address_id", "");
        item.addProperty("is_default", Json.s(shop, "delivery_address_id").equals(itemId) ? 1 : 0);
        for (JsonObject other : Json.list(book)) {
            other.addProperty("is_default", Json.s(shop, "delivery_address_id").equals(Json.s(other, "id")) ? 1 : 0);
        }
        c.say("保存成功");
        return Json.obj("id", itemId);
    }

    /**
     * Province, city and area names for their codes, from the region list the app ships
     * (src/main/assets/province.json); codes it does not know give "".
     */
    static List<String> regionNames(StandInBackend b, String province, String city, String area) {
        String[] names = {"", "", ""};
        File file = new File(b.root, "src/main/assets/province.json");
        if (file.isFile() && !province.isEmpty()) {
            try {
                JsonElement all = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                for (JsonElement p : all.getAsJsonArray()) {
                    JsonObject po = p.getAsJsonObject();
                    if (!Json.s(po, "provinceCode").equals(province)) continue;
                    names[0] = Json.s(po, "provinceName");
                    for (JsonObject co : Json.list(Json.arr(po, "city"))) {
                        if (!Json.s(co, "cityCode").equals(city)) continue;
                        names[1] = Json.s(co, "cityName");
                        for (JsonObject ao : Json.list(Json.arr(co, "county"))) {
                            if (Json.s(ao, "countyCode").equals(area)) names[2] = Json.s(ao, "countyName");
                        }
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
        }
        return List.of(names);
    }
}
