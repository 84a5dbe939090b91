package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/** Small JSON and formatting helpers shared by the stand-in backend's areas. */
final class Json {
    private Json() {
    }

    /** An object from key, value pairs; values go through {@link #of(Object)}. */
    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], of(keysAndValues[i + 1]));
        }
        return o;
    }

    static JsonElement of(Object value) {
        if (value == null) return new JsonPrimitive("");
        if (value instanceof JsonElement) return (JsonElement) value;
        if (value instanceof Number) return new JsonPrimitive((Number) value);
        if (value instanceof Boolean) return new JsonPrimitive((Boolean) value);
        if (value instanceof List) {
            JsonArray a = new JsonArray();
            for (Object item : (List<?>) value) a.add(of(item));
            return a;
        }
        return new JsonPrimitive(value.toString());
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String key) {
        return num(s(o, key));
    }

    static int i(JsonObject o, String key) {
        return (int) Math.round(num(s(o, key)));
    }

    static long l(JsonObject o, String key) {
        return (long) num(s(o, key));
    }

    static double num(String text) {
        try {
            return text == null || text.trim().isEmpty() ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The array under key, created empty if it is not there yet. */
    static JsonArray arr(JsonObject o, String key) {
        JsonArray a = o.getAsJsonArray(key);
        if (a == null) {
            a = new JsonArray();
            o.add(key, a);
        }
        return a;
    }

    /** The object under key, created empty if it is not there yet. */
    static JsonObject child(JsonObject o, String key) {
        JsonObject c = o.getAsJsonObject(key);
        if (c == null) {
            c = new JsonObject();
            o.add(key, c);
        }
        return c;
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    static List<JsonObject> filter(JsonArray a, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(a)) if (keep.test(o)) out.add(o);
        return out;
    }

    static JsonObject find(JsonArray a, String key, String value) {
        for (JsonObject o : list(a)) if (s(o, key).equals(value)) return o;
        return null;
    }

    static boolean remove(JsonArray a, String key, String value) {
        for (int n = 0; n < a.size(); n++) {
            if (s(a.get(n).getAsJsonObject(), key).equals(value)) {
                a.remove(n);
                return true;
            }
        }
        return false;
    }

    /** A copy of o with only the given keys (each present, "" where o lacks it). */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) out.add(k, o.has(k) ? o.get(k).deepCopy() : new JsonPrimitive(""));
        return out;
    }

    /** One page of items; pages count from 1 (page 0 is the first page too). */
    static <T> List<T> page(List<T> items, int page, int size) {
        if (size <= 0) size = 15;
        int from = (int) Math.min((long) (Math.max(page, 1) - 1) * size, items.size());
        int to = (int) Math.min((long) from + size, items.size());
        return new ArrayList<>(items.subList(from, to));
    }

    static int pages(int count, int size) {
        return size <= 0 ? 1 : (count + size - 1) / size;
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String today() {
        return now().substring(0, 10);
    }

    static long parseTime(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(text.trim()).getTime();
        } catch (Exception e) {
            long n = (long) num(text);
            return n > 0 && n < 100_000_000_000L ? n * 1000 : n;
        }
    }
}
