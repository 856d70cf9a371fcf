/*
 * Robolectric tests check that the app's generated resource constants, layouts, values, drawables,
 * animations, raw file and manifest entries all resolve against the running application. Each test
 * reads through the shared Resources handle, using reflection over the R inner classes so new
 * resources are covered automatically.
 */
package com.ixdazo.zmsoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PermissionInfo;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  /**
   * The receiver is null because R fields are static constants.
   */
  private static int id(Field f) throws IllegalAccessException {
    return f.getInt(null);
  }

  @Test
  public void everyConstantNamesItsOwnResource() throws Exception {
    int count = 0;
    // Each public nested class of R is one resource type, so field red of R.color must resolve to
    // the name com.ixdazo.zmsoft:color/red.
    for (Class<?> type : R.class.getClasses()) {
      for (Field f : type.getFields()) {
        assertEquals("com.ixdazo.zmsoft:" + type.getSimpleName() + "/" + f.getName(),
            res.getResourceName(id(f)));
        count++;
      }
    }
    // Pins the total constant count, so adding or removing any resource fails here until this
    // number is updated.
    assertEquals(391, count);
  }

  @Test
  public void everyLayoutInflatesAndHoldsItsViews() throws Exception {
    LayoutInflater inflater = LayoutInflater.from(app);
    List<View> roots = new ArrayList<>();
    for (Field f : R.layout.class.getFields()) {
      // A throwaway FrameLayout parent supplies layout params while attachToRoot false keeps the
      // root detached for the id search.
      roots.add(inflater.inflate(id(f), new FrameLayout(app), false));
    }
    for (Field f : R.id.class.getFields()) {
      boolean found = false;
      for (View root : roots) {
        // An id passes if any layout holds it; the OR keeps true once found.
        found |= root.findViewById(id(f)) != null;
      }
      assertTrue(f.getName(), found);
    }
  }

  @Test
  public void valuesDrawablesAnimsAndRawLoad() throws Exception {
    // Colors compare as ARGB ints, so transparent has alpha zero.
    assertEquals(0xFFF0F8FF, res.getColor(R.color.aliceblue, null));
    assertEquals(0xFFFF0000, res.getColor(R.color.red, null));
    assertEquals(0x00000000, res.getColor(R.color.transparent, null));
    for (Field f : R.string.class.getFields()) {
      assertFalse(f.getName(), res.getString(id(f)).isEmpty());
    }
    assertEquals("Chat using QQ", res.getString(R.string.contacts_chat_qq));
    for (Field f : R.drawable.class.getFields()) {
      assertNotNull(f.getName(), res.getDrawable(id(f), null));
    }
    for (Field f : R.anim.class.getFields()) {
      assertNotNull(f.getName(), AnimationUtils.loadAnimation(app, id(f)));
    }
    try (InputStream in = res.openRawResource(R.raw.androidclock)) {
      // A non-negative first read proves the raw file holds at least one byte.
      assertTrue(in.read() >= 0);
    }
  }

  @Test
  public void manifestDeclaresPermissionsAndApplication() throws Exception {
    for (String name : new String[] {
        Manifest.permission.INTERACT_ACROSS_USERS_FULL, Manifest.permission.JPUSH_MESSAGE}) {
      PermissionInfo info = app.getPackageManager().getPermissionInfo(name, 0);
      assertEquals("com.ixdazo.zmsoft", info.packageName);
      // Both permissions must be declared by this package with signature protection.
      assertEquals(PermissionInfo.PROTECTION_SIGNATURE, info.getProtection());
    }
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("com.ixdazo.zmsoft", app.getPackageName());
    // The label loaded through the package manager must match app_name, which the next line pins
    // to zmsoft.
    assertEquals(app.getString(R.string.app_name), info.loadLabel(app.getPackageManager()).toString());
    assertEquals("zmsoft", app.getString(R.string.app_name));
    assertEquals(R.style.AppTheme, info.theme);
    assertEquals(R.drawable.ic_launcher, info.icon);
  }
}
