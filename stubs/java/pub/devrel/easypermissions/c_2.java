// Stand-in for the permissions library: passes a permission result on to the receivers' callbacks.
package pub.devrel.easypermissions;

import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    /** onRequestPermissionsResult */
    public static void a(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int index = 0; index < permissions.length; index++) {
            (grantResults[index] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[index]);
        }
        for (Object receiver : receivers) {
            if (receiver instanceof a_2) {
                if (!granted.isEmpty()) {
                    ((a_2) receiver).a(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((a_2) receiver).b(requestCode, denied);
                }
            }
        }
    }

    /** PermissionCallbacks */
    public interface a_2 {
        /** onPermissionsGranted */
        void a(int requestCode, List<String> perms);

        /** onPermissionsDenied */
        void b(int requestCode, List<String> perms);
    }
}
