// Stand-in for PermissionsDispatcher 2.x's @OnNeverAskAgain (permissions.dispatcher, not served here): marks
// the method called when the user chose not to be asked again. The app's *PermissionsDispatcher classes are checked in, so nothing processes it.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface OnNeverAskAgain {
    String[] value();
}
