/*
 * Checks the built app's package info: its package name, and that the C2D message permission from
 * the generated Manifest class is both the first permission it declares and one it requests.
 */
package com.obnorio.crazycar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ManifestTest {
  @Test
  public void appDeclaresAndUsesItsC2dPermission() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // Without GET_PERMISSIONS the permissions and requestedPermissions arrays are left null.
    PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);

    assertEquals("com.obnorio.crazycar", info.packageName);
    assertEquals(Manifest.permission.C2D_MESSAGE, info.permissions[0].name);
    assertTrue(Arrays.asList(info.requestedPermissions).contains(Manifest.permission.C2D_MESSAGE));
  }
}
