package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import standin.backend.StandInBackend.Fail;

/**
 * Stand-in backend, the rest: platform notices and college courses (from the data file), the
 * WeChat mini-program codes (WeChat's code service is not to be had: a plain placeholder image made
 * from the page and scene, not a scannable code), image upload (POST other/Upload/image, multipart
 * or the raw bytes; answers {img: url} and serves the bytes back at that url) and the web pages the
 * app opens (any GET on live-app.example that is not an upload answers a small HTML page).
 */
final class OtherApi {
    private OtherApi() {
    }

    static void register(StandInBackend b) {
        b.api.put("other/News/list", c -> {
            c.seller();
            List<JsonObject> news = Json.list(Json.arr(b.state, "news"));
            int unread = Json.filter(Json.arr(b.state, "news"), n -> !Json.s(n, "has_read").equals("true")).size();
            return Json.obj("list", Json.array(Json.page(news, c.num("page", 1), c.num("pagesize", 15))), "unread_count", unread);
        });
        b.api.put("other/Academy/list", c -> {
            c.seller();
            String type = c.str("type");
            List<JsonObject> courses = Json.filter(Json.arr(b.state, "academy"), o -> type.isEmpty() || Json.s(o, "type").equals(type));
            JsonArray list = new JsonArray();
            for (JsonObject o : Json.page(courses, c.num("page", 1), c.num("pagesize", 15))) {
                list.add(Json.pick(o, "course_id", "cover_pic", "have_video", "push_time", "study_count", "title"));
            }
            JsonArray banners = new JsonArray();
            for (JsonObject o : courses) if (Json.s(o, "banner").equals("true")) banners.add(Json.pick(o, "course_id", "cover_pic"));
            return Json.obj("list", list, "bannerInfos", banners);
        });
        b.api.put("other/Wechat/miniImg", c -> {
            c.seller();
            return Json.obj("img", code("shopId=" + c.str("shopId") + "&zbId=" + c.str("zbId")));
        });
        b.api.put("other/Wechat/miniImgAll", c -> {
            JsonObject shop = c.seller().getAsJsonObject("shop");
            return Json.obj("img", code("page_way=" + c.str("page_way") + "&zbId=" + c.str("zbId") + "&shopId=" + Json.s(shop, "uid")));
        });
        b.api.put("other/Upload/image", c -> {
            String type = c.headers.getOrDefault("content-type", "");
            byte[] bytes = c.body;
            String extension = extension(type, "");
            if (type.startsWith("multipart/form-data")) {
                String text = new String(c.body, StandardCharsets.ISO_8859_1);
                String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
                bytes = null;
                for (String part : text.split(Pattern.quote(boundary))) {
                    int end = part.indexOf("\r\n\r\n");
                    if (end < 0 || !part.substring(0, end).contains("filename=")) continue;
                    String head = part.substring(0, end);
                    Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                    Matcher partType = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
                    extension = extension(partType.find() ? partType.group(1) : "", name.find() ? name.group(1) : "");
                    bytes = part.substring(end + 4, Math.max(end + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
                    break;
                }
            }
            if (bytes == null || bytes.length == 0) throw new Fail("请选择图片");
            c.say("上传成功");
            return Json.obj("img", b.store(bytes, extension));
        });
    }

    /** A small HTML page for a web page the app opens, titled by its path. */
    static String page(String path) {
        String name = path.isEmpty() ? "index" : path.replaceFirst("\\.html?$", "");
        String title = name.substring(name.lastIndexOf('/') + 1).replace('<', ' ').replace('&', ' ');
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>http://" + StandInBackend.APP_HOST + "/" + path.replace('<', ' ').replace('&', ' ') + "</p></body></html>";
    }

    private static String extension(String type, String fileName) {
        String f = fileName.toLowerCase(Locale.ROOT);
        if (f.matches(".*\\.(png|jpg|jpeg|gif|webp)")) return f.substring(f.lastIndexOf('.') + 1);
        String t = type.toLowerCase(Locale.ROOT);
        if (t.startsWith("image/png")) return "png";
        if (t.startsWith("image/gif")) return "gif";
        if (t.startsWith("image/webp")) return "webp";
        return "jpg";
    }

    /** "data:image/png;base64,..." of a placeholder code image drawn from the text. */
    static String code(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            int cells = 21;
            int scale = 8;
            BufferedImage image = new BufferedImage(cells * scale, cells * scale, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < cells; y++) {
                for (int x = 0; x < cells; x++) {
                    int bit = y * cells + x;
                    boolean dark = (hash[(bit / 8) % hash.length] >> (bit % 8) & 1) == 1;
                    boolean corner = (x < 7 || x >= cells - 7) && y < 7 || x < 7 && y >= cells - 7;
                    if (corner) {
                        int cx = x < 7 ? x : x - (cells - 7);
                        int cy = y < 7 ? y : y - (cells - 7);
                        dark = cx == 0 || cy == 0 || cx == 6 || cy == 6 || cx >= 2 && cx <= 4 && cy >= 2 && cy <= 4;
                    }
                    int rgb = dark ? Color.BLACK.getRGB() : Color.WHITE.getRGB();
                    for (int dy = 0; dy < scale; dy++) for (int dx = 0; dx < scale; dx++) image.setRGB(x * scale + dx, y * scale + dy, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return "data:image/png;base64," + Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (IOException | java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
