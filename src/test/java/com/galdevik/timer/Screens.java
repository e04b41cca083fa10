/*
 * Draws an activity's decor view into a bitmap, saves it as a PNG and counts sampled colours so a
 * caller can tell a blank render from a real one.
 */
package com.galdevik.timer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import org.robolectric.Shadows;

/** Renders an activity's decor view into a PNG (needs @GraphicsMode(NATIVE) for real pixels). */
public final class Screens {
  private Screens() {}

  public static Bitmap capture(Activity activity, File png) throws IOException {
    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // let layout/animations settle
    View root = activity.getWindow().getDecorView();
    // The bitmap matches the decor view's size; a view that is not yet laid out has size 0, and
    // createBitmap rejects that.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    // The absolute path gives even a bare filename a parent directory to create.
    png.getAbsoluteFile().getParentFile().mkdirs();
    try (OutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return bitmap;
  }

  /** Number of distinct colours in the bitmap (1 means blank). */
  public static int distinctColours(Bitmap b) {
    java.util.Set<Integer> seen = new java.util.HashSet<>();
    // Only every second pixel in each direction is read, a quarter of them: 360×640 reads from
    // 720×1280.
    for (int y = 0; y < b.getHeight(); y += 2)
      for (int x = 0; x < b.getWidth(); x += 2) seen.add(b.getPixel(x, y));
    return seen.size();
  }
}
