/*
 * Robolectric tests, run against SDK 34, check the generated R class against the packaged
 * resources. One test checks that every id maps back to its own type and name. The others check
 * that ids for strings, integers, colours, themes, images and a raw file give the expected values.
 * All of them read resources through one shared application context.
 */
package bw.co.omri.finalbravo;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 34)
public class RTest {
  private final Context app = RuntimeEnvironment.getApplication();

  @Test
  public void everyIdNamesItsOwnResource() throws Exception {
    Resources res = app.getResources();
    // Walks each nested R class and its public fields; getInt(null) reads each static id.
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        // Style resources are named with dots but their fields use underscores, so
        // Theme_App_SplashScreen is compared as Theme.App.SplashScreen.
        String name = type.getSimpleName().equals("style") ? field.getName().replace('_', '.') : field.getName();
        assertEquals("bw.co.omri.finalbravo:" + type.getSimpleName() + "/" + name,
            res.getResourceName(field.getInt(null)));
      }
    }
  }

  @Test
  public void valuesByIdGiveTheAppsValues() {
    assertEquals("finalbravo", app.getString(R.string.app_name));
    assertEquals("localhost", app.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, app.getResources().getInteger(R.integer.react_native_dev_server_port));
    assertEquals(0xff023c69, app.getColor(R.color.colorPrimary));
  }

  @Test
  public void themesApplyWithTheirColours() {
    Context theme = new ContextThemeWrapper(app, R.style.AppTheme);
    TypedValue value = new TypedValue();
    // With resolveRefs true the colour reference is followed, so value.data holds the final ARGB
    // value.
    theme.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true);
    assertEquals(app.getColor(R.color.colorPrimary), value.data);

    theme = new ContextThemeWrapper(app, R.style.Theme_App_SplashScreen);
    // The same TypedValue is reused; resourceId names the resource the resolved background came
    // from.
    theme.getTheme().resolveAttribute(android.R.attr.windowBackground, value, true);
    assertEquals(R.color.splashscreen_background, value.resourceId);
  }

  @Test
  public void imagesLoadById() {
    // These images are expected to have an intrinsic size of one pixel.
    assertEquals(1, app.getDrawable(R.drawable.splashscreen_logo).getIntrinsicWidth());
    assertEquals(1, app.getDrawable(R.mipmap.ic_launcher).getIntrinsicHeight());
  }

  @Test
  public void rawFilesOpenById() throws Exception {
    try (InputStream in = app.getResources().openRawResource(
        R.raw.node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_ionicons)) {
      // The raw font resource is expected to be empty; try-with-resources closes the stream.
      assertEquals(0, in.readAllBytes().length);
    }
  }
}
