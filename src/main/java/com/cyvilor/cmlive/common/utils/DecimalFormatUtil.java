/*
 * Formats numbers with a DecimalFormat pattern through one shared instance that is created on
 * first use and given the new pattern on each later call; any failure gives an empty string.
 */
package com.cyvilor.cmlive.common.utils;

import java.text.DecimalFormat;

/**
 * DecimalFormat 格式化数字
 */
public final class DecimalFormatUtil {
  private DecimalFormatUtil() {
    /*cannot be instantiated */
    throw new UnsupportedOperationException("u can't instantiate me...");
  }

  private static volatile DecimalFormat decimalFormat;

  // 获取 DecimalFormat实例，注意这里没有处理线程安全问题
  public static DecimalFormat getDecimalFormat(String format) {
    if (decimalFormat == null) {
      synchronized (DecimalFormatUtil.class) {
        if (decimalFormat == null) {
          decimalFormat = new DecimalFormat(format);
        }
      }
    } else {
      // Changes the pattern of the shared instance, so every DecimalFormat handed out follows
      // whatever pattern the latest call set.
      decimalFormat.applyPattern(format);
    }
    return decimalFormat;
  }

  public static String format(String format, float number) {
    return format2(format, number);
  }

  public static String format(String format, String number) {
    return format3(format, number);
  }

  public static String format2(String format, float number) {
    try {
      return getDecimalFormat(format).format(number);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Reached when the pattern is invalid or formatting throws.
    return "";
  }

  public static String format3(String format, String number) {
    float ftNumber = 0;
    try {
      // A null or unparseable string leaves 0, so format3("0.00", "abc") gives "0.00".
      ftNumber = Float.parseFloat(number);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return format2(format, ftNumber);
  }
}
