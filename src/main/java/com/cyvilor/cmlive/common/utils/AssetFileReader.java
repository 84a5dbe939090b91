/*
 * Reads a whole asset through the context's AssetManager into one string; read only forwards to
 * readAssetAsString.
 */
package com.cyvilor.cmlive.common.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetFileReader {

  public String read(Context context, String assetPath) {
    return readAssetAsString(context, assetPath);
  }

  public String readAssetAsString(
      Context context,
      String assetPath) {
    StringBuilder buf = new StringBuilder();
    try {
      AssetManager assetManager = context.getAssets();
      BufferedReader in =
          new BufferedReader(new InputStreamReader(assetManager.open(assetPath)));
      String str;
      // readLine drops line terminators, so lines are joined with nothing between them: an asset
      // with lines "a" and "b" comes back as "ab".
      while ((str = in.readLine()) != null) {
        buf.append(str);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }

    // After an IOException, such as a missing asset, whatever was read so far is returned, which
    // may be an empty string.
    return buf.toString();
  }
}
