/*
 * Runs a runtime-permission check on behalf of MineFragment before it calls
 * showToastStorageAndLocation. The check method either calls that method at once, hands the
 * fragment a rationale request, or asks the system. The result callback completes the flow under
 * the same request code. Only the CAMERA permission is listed, under request code 1.
 */
package com.obnerio.ZYZSAPP.com.home.fragment;

import android.os.Build;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MineFragmentPermissionsDispatcher {
    private static final int REQUEST_SHOWTOASTSTORAGEANDLOCATION = 1;

    private static final String[] PERMISSION_SHOWTOASTSTORAGEANDLOCATION = new String[]{"android.permission.CAMERA"};

    private MineFragmentPermissionsDispatcher() {
    }

    /**
     * Three outcomes. If the permission is already held, the guarded method runs at once. If a
     * rationale should be shown, showWhy receives an object whose proceed() asks again. Otherwise
     * the system request starts directly.
     */
    static void showToastStorageAndLocationWithCheck(MineFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHOWTOASTSTORAGEANDLOCATION)) {
            target.showToastStorageAndLocation();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_SHOWTOASTSTORAGEANDLOCATION)) {
            target.showWhy(new MineFragmentPermissionsDispatcher.ShowToastStorageAndLocationPermissionRequest(target));
        } else {
            target.requestPermissions(PERMISSION_SHOWTOASTSTORAGEANDLOCATION, REQUEST_SHOWTOASTSTORAGEANDLOCATION);
        }
    }

    /**
     * The fragment must forward its own onRequestPermissionsResult here; codes other than 1 are
     * ignored.
     */
    static void onRequestPermissionsResult(MineFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWTOASTSTORAGEANDLOCATION:
                // When the app targets an SDK below M and the permission is still not held, the
                // method returns without calling either the action or notAsk.
                if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHOWTOASTSTORAGEANDLOCATION)) {
                    return;
                }

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showToastStorageAndLocation();
                } else {
                    // A denial with no rationale to show is treated as a permanent refusal and
                    // reported through notAsk. A denial that still allows a rationale does
                    // nothing.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_SHOWTOASTSTORAGEANDLOCATION)) {
                        target.notAsk();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final class ShowToastStorageAndLocationPermissionRequest implements PermissionRequest {
        /**
         * A weak reference, so a pending rationale object does not keep the fragment alive;
         * proceed() does nothing once the fragment has been collected.
         */
        private final WeakReference<MineFragment> weakTarget;

        private ShowToastStorageAndLocationPermissionRequest(MineFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MineFragment target = this.weakTarget.get();
            if (target != null) {
                target.requestPermissions(MineFragmentPermissionsDispatcher.PERMISSION_SHOWTOASTSTORAGEANDLOCATION, REQUEST_SHOWTOASTSTORAGEANDLOCATION);
            }
        }

        /**
         * Declining the rationale takes no action, and the fragment is not notified.
         */
        @Override
        public void cancel() {
        }
    }
}
