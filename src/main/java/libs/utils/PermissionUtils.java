/*
 * Asks the user for whichever permissions from a fixed list are still missing, and runs one
 * callback once all are held. check either runs the callback at once or starts a system request
 * tagged with requestCode. grantedPermission runs the callback and notGrantedPermission only shows
 * a message, so the caller picks one of them when the request answers.
 */
package libs.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.util.Arrays;

public class PermissionUtils {
    private String[] hasThisPermission = new String[]{};
    private Runnable func;
    private int requestCode;
    public PermissionUtils(String[] hasThisPermission, Runnable func, int requestCode){
        this.hasThisPermission = hasThisPermission;
        this.func = func;
        this.requestCode = requestCode;

    }

    /**
     * Below Android 6.0 permissions are granted at install time, so the callback runs without any
     * check.
     */
    public void check(Activity activity){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissionThatNotGranted = new String[]{};
            for (String s : this.hasThisPermission) {
                if (ContextCompat.checkSelfPermission(activity, s)
                        == PackageManager.PERMISSION_GRANTED) {
                    // granted
                } else {
                    //// Permission is not granted
                    permissionThatNotGranted = Arrays.copyOf(permissionThatNotGranted, permissionThatNotGranted.length + 1);
                    // The array grows by one slot for each missing permission, so with three
                    // permissions listed and two denied it ends holding those two, in list order.
                    permissionThatNotGranted[permissionThatNotGranted.length - 1] = s;
                }
            }

            // The system request only covers the missing permissions, and the callback is not run
            // on this path.
            if(permissionThatNotGranted.length > 0){
                ActivityCompat.requestPermissions(activity,
                        permissionThatNotGranted,
                        this.requestCode);
            }else{
                func.run();
            }
        }else{
            func.run();
        }
    }

    /**
     * Runs the callback only if one was given, then shows a confirmation toast either way.
     */
    public void grantedPermission(Activity activity){
        if(this.func != null){
            this.func.run();
        }
        Toast.makeText(activity,"The Application has been granted Successful."
                ,Toast.LENGTH_SHORT).show();
    }

    public void notGrantedPermission(Activity activity){
        Toast.makeText(activity,
                "The app was not allowed to write to your storage. Hence, it cannot function properly. Please consider granting it this permission",Toast.LENGTH_SHORT).show();
    }
}
