/*
 * Guards MemberCodeActivity's scanner launch behind the CAMERA permission, using request code 5.
 * The check entry point calls through at once if the permission is held, shows the activity's
 * rationale dialog when one is due, and otherwise asks the system. The result handler calls
 * through again only when every requested permission was granted.
 */
package com.obnerio.ZYZSAPP.com.vip.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MemberCodeActivityPermissionsDispatcher {

  private static final int REQUEST_SHOWTOASTSTORAGEANDLOCATION = 5;

  private static final String[] PERMISSION_SHOWTOASTSTORAGEANDLOCATION = new String[]{"android.permission.CAMERA"};

  private MemberCodeActivityPermissionsDispatcher() {
  }

  static void showToastStorageAndLocationWithCheck(MemberCodeActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWTOASTSTORAGEANDLOCATION)) {
      target.showToastStorageAndLocation();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWTOASTSTORAGEANDLOCATION)) {
        target.showWhy(new MemberCodeActivityPermissionsDispatcher.ShowToastStorageAndLocationPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SHOWTOASTSTORAGEANDLOCATION, REQUEST_SHOWTOASTSTORAGEANDLOCATION);
      }
    }
  }
  static void onRequestPermissionsResult(MemberCodeActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWTOASTSTORAGEANDLOCATION:
        // When the target SDK is below 23 and the permission is still not held, it returns without
        // calling the activity.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWTOASTSTORAGEANDLOCATION)) {
          return;
        }
        // verifyPermissions must accept every entry in grantResults before the activity method
        // runs again.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.showToastStorageAndLocation();
        }
        break;
      default:
        break;
    }
  }

  /**
   * Given to showWhy so the dialog buttons can resume or drop the request; it holds the activity
   * only weakly, so a pending dialog does not keep a destroyed activity alive.
   */
  private static final class ShowToastStorageAndLocationPermissionRequest implements PermissionRequest {
    private final WeakReference<MemberCodeActivity> weakTarget;

    private ShowToastStorageAndLocationPermissionRequest(MemberCodeActivity target) {
      this.weakTarget = new WeakReference<MemberCodeActivity>(target);
    }

    @Override
    public void proceed() {
      MemberCodeActivity target = weakTarget.get();
      // If the activity has already been collected, proceed does nothing.
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWTOASTSTORAGEANDLOCATION, REQUEST_SHOWTOASTSTORAGEANDLOCATION);
    }

    @Override
    public void cancel() {
    }
  }
}
