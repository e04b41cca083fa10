package com.galdevik.timer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not part of the test suite (name matches no surefire include pattern). "Starts" the app:
 * launches the manifest's LAUNCHER activity under Robolectric and writes a screenshot.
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
    File png = new File(System.getProperty("screenshot", "target/start.png")).getAbsoluteFile();
    Screens.capture(activity, png);
    System.out.println("Started " + cls.getName() + "; first screen written to " + png);
  }
}
