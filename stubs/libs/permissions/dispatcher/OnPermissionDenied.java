// Stand-in for PermissionsDispatcher 2.x's @OnPermissionDenied (permissions.dispatcher, not served here): marks
// the method called when the permissions are denied. The app's *PermissionsDispatcher classes are checked in, so nothing processes it.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface OnPermissionDenied {
    String[] value();
}
