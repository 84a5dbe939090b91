/*
 * Fixed ids that binding classes compare against in setVariable to tell which layout variable is
 * being set. _all, at 0, stands for every variable at once.
 */
package com.cyvilor.cmlive;

/**
 * The data binding variable ids of the app's layouts, as the data binding compiler numbers them.
 */
public class BR {
  public static final int _all = 0;

  public static final int live = 1;

  public static final int liveModel = 2;

  public static final int loginModel = 3;

  public static final int mineModel = 4;

  public static final int model = 5;

  public static final int order = 6;

  public static final int orderModel = 7;
}
