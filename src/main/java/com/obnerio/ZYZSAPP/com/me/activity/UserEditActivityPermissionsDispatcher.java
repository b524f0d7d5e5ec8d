/*
 * Gates UserEditActivity's gallery and camera actions behind write-external-storage and camera
 * permissions. Each entry runs its action at once when the permission is held; otherwise it asks
 * the system, with no rationale step. onRequestPermissionsResult tells the two requests apart by
 * request code, 3 for gallery and 4 for camera. It then calls the matching use, denied or not-ask
 * method. The activity must forward its results here.
 */
package com.obnerio.ZYZSAPP.com.me.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class UserEditActivityPermissionsDispatcher {
  private static final String[] PERMISSION_USEGALLERY = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_USEGALLERY = 3;

  private static final String[] PERMISSION_USECAMERA = new String[] {"android.permission.CAMERA"};

  private static final int REQUEST_USECAMERA = 4;

  private UserEditActivityPermissionsDispatcher() {
  }

  static void useGalleryWithCheck(UserEditActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_USEGALLERY)) {
      target.useGallery();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_USEGALLERY, REQUEST_USEGALLERY);
    }
  }

  static void useCameraWithCheck(UserEditActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_USECAMERA)) {
      target.useCamera();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_USECAMERA, REQUEST_USECAMERA);
    }
  }

  static void onRequestPermissionsResult(UserEditActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_USEGALLERY:
        // Apps targeting below SDK 23 are judged by the current permission state rather than the
        // grant array, and a missing permission ends in deniedGallery.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_USEGALLERY)) {
                    target.deniedGallery();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.useGallery();
        } else {
          // A refusal with no rationale due means prompts are blocked, so notGalleryAsk runs;
          // otherwise deniedGallery runs, and the camera branch below mirrors this.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_USEGALLERY)) {
                      target.notGalleryAsk();
          } else {
                      target.deniedGallery();
          }
        }
        break;
      case REQUEST_USECAMERA:
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_USECAMERA)) {
                    target.deniedCamera();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.useCamera();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_USECAMERA)) {
                      target.notCameraAsk();
          } else {
                      target.deniedCamera();
          }
        }
        break;
      default:
        break;
    }
  }
}
