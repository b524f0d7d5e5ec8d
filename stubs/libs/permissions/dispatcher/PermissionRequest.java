// Stand-in for PermissionsDispatcher 2.x's PermissionRequest (permissions.dispatcher, not served
// here): handed to an @OnShowRationale method, which goes on with the request or drops it.
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
