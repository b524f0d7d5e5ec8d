/*
 * Gates SettingActivity's showToastStorageAndLocation behind the camera permission held in the
 * array below. The WithCheck entry runs the action at once when the permission is held; otherwise
 * it shows the activity's rationale through showWhy or asks the system directly.
 * onRequestPermissionsResult then routes the system's answer to the action, denied or notAsk. The
 * activity must forward its permission results here with request code 2 for the flow to finish.
 */
package com.obnerio.ZYZSAPP.com.me.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SettingActivityPermissionsDispatcher {
  private static final String[] PERMISSION_SHOWTOASTSTORAGEANDLOCATION = new String[] {"android.permission.CAMERA"};

  private static final int REQUEST_SHOWTOASTSTORAGEANDLOCATION = 2;

  private SettingActivityPermissionsDispatcher() {
  }

  static void showToastStorageAndLocationWithCheck(SettingActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWTOASTSTORAGEANDLOCATION)) {
      target.showToastStorageAndLocation();
    } else {
      // A rationale is offered only when the system says one is due, after an earlier refusal; the
      // wrapped request lets the activity resume or cancel.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWTOASTSTORAGEANDLOCATION)) {
        target.showWhy(new ShowToastStorageAndLocationPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SHOWTOASTSTORAGEANDLOCATION, REQUEST_SHOWTOASTSTORAGEANDLOCATION);
      }
    }
  }

  static void onRequestPermissionsResult(SettingActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWTOASTSTORAGEANDLOCATION:
        // For apps targeting below SDK 23, the current permission state decides instead of the
        // grant array, and a missing permission ends in denied.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWTOASTSTORAGEANDLOCATION)) {
                    target.denied();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.showToastStorageAndLocation();
        } else {
          // A refusal with no rationale due means the user blocked further prompts, so notAsk runs
          // instead of denied.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWTOASTSTORAGEANDLOCATION)) {
                      target.notAsk();
          } else {
                      target.denied();
          }
        }
        break;
      default:
        break;
    }
  }

  private static final class ShowToastStorageAndLocationPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale does not keep a destroyed activity alive; proceed and
     * cancel then do nothing.
     */
    private final WeakReference<SettingActivity> weakTarget;

    private ShowToastStorageAndLocationPermissionRequest(SettingActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      SettingActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWTOASTSTORAGEANDLOCATION, REQUEST_SHOWTOASTSTORAGEANDLOCATION);
    }

    @Override
    public void cancel() {
      SettingActivity target = weakTarget.get();
      if (target == null) return;
          target.denied();
    }
  }
}
