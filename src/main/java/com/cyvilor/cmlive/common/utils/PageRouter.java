/*
 * Opens Flutter pages by name: the name before any query string is looked up in pageRoutes, and a
 * known name launches a BoostFlutterActivity on a new engine with that route and the given params.
 * Calls return true when a page was handled and false for unknown names or when anything inside
 * the try throws. The Context variant takes a request code, with 0 as the default.
 */
package com.cyvilor.cmlive.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.idlefish.flutterboost.containers.BoostFlutterActivity;

import java.util.HashMap;
import java.util.Map;

public class PageRouter {
  public static boolean openPageByUrl(Context context, String url, Map params) {
    return openPageByUrl(context, url, params, 0);
  }

  /**
   * The fragment's page: its result comes back to the fragment's onActivityResult.
   */
  public static boolean openPage(Fragment fragment, Context context, String url, Map params) {
    return openPageByUrl(fragment, context, url, params);
  }

  public static boolean openPageByUrl(Fragment fragment, Context context, String url, Map params) {
    // Only text before the first '?' names the page, so "template_detail_page?id=3" looks up
    // "template_detail_page" and the query is ignored. This runs before the try, so a null url
    // throws instead of returning false.
    String pageName = url.split("\\?")[0];
    Log.i("openPageByUrl1", pageName);
    try {
      if (pageRoutes.containsKey(pageName)) {
        String path = pageRoutes.get(pageName);
        BoostFlutterActivity.NewEngineIntentBuilder builder = BoostFlutterActivity.withNewEngine();
        builder.url(path);
        builder.params(params);
        builder.backgroundMode(BoostFlutterActivity.BackgroundMode.opaque);
        Intent flutterIntent = builder.build(context);
        fragment.startActivityForResult(flutterIntent, 0);
        return true;
      } else if (url.startsWith("sample://flutterFragmentPage")) {
        return true;
      } else if (url.startsWith("sample://nativePage")) {
        return true;
      }
    } catch (Throwable throwable) {
    }
    return false;
  }

  public static boolean openPageByUrl(Context context, String url, Map params, int requestCode) {
    String pageName = url.split("\\?")[0];
    Log.i("openPageByUrl1", pageName);
    try {
      if (pageRoutes.containsKey(pageName)) {
        String path = pageRoutes.get(pageName);
        BoostFlutterActivity.NewEngineIntentBuilder builder = BoostFlutterActivity.withNewEngine();
        builder.url(path);
        builder.params(params);
        builder.backgroundMode(BoostFlutterActivity.BackgroundMode.opaque);
        Intent flutterIntent = builder.build(context);
        // An Activity gets the result back under requestCode; any other context just starts the
        // page and gets no result.
        if (context instanceof Activity) {
          ((Activity)context).startActivityForResult(flutterIntent, requestCode);
        } else {
          context.startActivity(flutterIntent);
        }
        return true;
      } else if (url.startsWith("sample://flutterFragmentPage")) {
        return true;
      } else if (url.startsWith("sample://nativePage")) {
        return true;
      }
    } catch (Throwable throwable) {
    }
    return false;
  }

  /**
   * Keys are page names taken from the url, and values are the routes handed to the Flutter
   * container; in every entry here the two are the same.
   */
  public static final Map<String, String> pageRoutes = new HashMap<String, String>() {
    {
      put("entrance_page1", "entrance_page1");
      put("entrance_page", "entrance_page");
      put("template_detail_page", "template_detail_page");
      put("province_list_page", "province_list_page");
    }
  };
}
