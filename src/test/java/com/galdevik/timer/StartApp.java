package com.galdevik.timer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import it.sephiroth.android.library.bottomnavigation.BottomNavigation;
import java.time.Duration;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not part of the test suite (name matches no surefire include pattern). "Starts" the app:
 * launches the manifest's LAUNCHER activity under Robolectric, follows it to the activity it
 * opens (the splash opens MainActivity), writes a screenshot and prints what the window shows.
 *   mvn -q test -Dtest=StartApp [-Dscreenshot=path.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Class<? extends Activity> cls =
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
    String splash = cls.getName();
    // the splash waits for the app-open ad (at most 5 s), then opens the main window
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    Intent next = shadowOf(activity).getNextStartedActivity();
    if (next != null && next.getComponent() != null) {
      cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
      activity = Robolectric.buildActivity(cls, next).setup().get();
    }
    File png = new File(System.getProperty("screenshot", "target/start.png")).getAbsoluteFile();
    Screens.capture(activity, png);
    System.out.println("Started " + splash + " -> " + cls.getName() + "; first screen written to " + png);
    if (activity instanceof MainActivity) {
      MainActivity main = (MainActivity) activity;
      BottomNavigation nav = main.getBottomNavigation();
      StringBuilder items = new StringBuilder();
      for (int i = 0; i < nav.getMenuItemCount(); i++) {
        items.append(i == nav.getSelectedIndex() ? " [" : " ").append(nav.getMenuItemTitle(i))
            .append(i == nav.getSelectedIndex() ? "]" : "");
      }
      Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.container);
      System.out.println("Bottom navigation:" + items + "; tab: "
          + (tab == null ? "none" : tab.getClass().getSimpleName()) + "; banner: "
          + (main.findViewById(R.id.frameLayout_ads).getVisibility() == View.VISIBLE ? "shown" : "hidden"));
      Intent other;
      while ((other = shadowOf(activity).getNextStartedActivity()) != null) {
        System.out.println("Also opened over it: " + other.getComponent().getClassName());
      }
    }
  }
}
