/*
 * Routes MainActivity's WRITE_EXTERNAL_STORAGE request. showToastStorageAndLocationWithCheck runs
 * the target method if access is held; otherwise it either hands a PermissionRequest to showWhy or
 * asks the system with request code 0. The activity forwards onRequestPermissionsResult here,
 * which maps that code to showToastStorageAndLocation, notAsk or denied.
 */
package com.obnerio.ZYZSAPP.com.home.activity;

import android.Manifest;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult acts only on this
     * value, so both uses must stay equal.
     */
    private static final int REQUEST_SHOWTOASTSTORAGEANDLOCATION = 0;

    private static final String[] PERMISSION_SHOWTOASTSTORAGEANDLOCATION = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private MainActivityPermissionsDispatcher() {
    }

    static void showToastStorageAndLocationWithCheck(MainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWTOASTSTORAGEANDLOCATION)) {
            target.showToastStorageAndLocation();
        } else {
            // A rationale is due when the user denied before without choosing never-ask-again.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWTOASTSTORAGEANDLOCATION)) {
                target.showWhy(new ShowToastStorageAndLocationPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_SHOWTOASTSTORAGEANDLOCATION, REQUEST_SHOWTOASTSTORAGEANDLOCATION);
            }
        }
    }

    static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWTOASTSTORAGEANDLOCATION:
                // On a target SDK below M the grant array is not used; the current permission
                // state alone decides, and missing access means denied.
                if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWTOASTSTORAGEANDLOCATION)) {
                    target.denied();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showToastStorageAndLocation();
                } else {
                    // No rationale after a denial means never-ask-again was chosen, which routes
                    // to notAsk.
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

    /**
     * Holds the activity weakly so a pending request does not keep it alive; once it has been
     * collected, proceed and cancel do nothing.
     */
    private static final class ShowToastStorageAndLocationPermissionRequest implements PermissionRequest {
        private final WeakReference<MainActivity> weakTarget;

        private ShowToastStorageAndLocationPermissionRequest(MainActivity target) {
            this.weakTarget = new WeakReference<MainActivity>(target);
        }

        @Override
        public void proceed() {
            MainActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWTOASTSTORAGEANDLOCATION, REQUEST_SHOWTOASTSTORAGEANDLOCATION);
        }

        @Override
        public void cancel() {
            MainActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.denied();
        }
    }
}
