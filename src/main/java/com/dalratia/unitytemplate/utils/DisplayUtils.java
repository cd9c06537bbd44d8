/*
 * Classifies the screen as wide when the ratio of its long side to its short side lies nearer 16:9
 * than 4:3.
 */
package com.dalratia.unitytemplate.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtils {

  public static boolean isWideScreen(Context context) {
      float aspectRatio = 1.7777778f;
      boolean isWide = false;
      DisplayMetrics metrics = context.getResources().getDisplayMetrics();

      float screenWidth = metrics.widthPixels;
      float screenHeight = metrics.heightPixels;
      // Using max over min gives the same result in portrait and landscape; 1280x800 gives 1.6,
      // which is 0.18 from 16:9 but 0.27 from 4:3, so it counts as wide, while an exact tie counts
      // as not wide.
      float max = Math.max(screenWidth, screenHeight);
      float min = Math.min(screenWidth, screenHeight);
      float ratio = max/min;
      float diff1 = Math.abs(ratio - aspectRatio);
      float diff2 = Math.abs(ratio - 1.3333334f);

      if (diff1 < diff2) {
          isWide = true;
      }
      return isWide;
  }
}
