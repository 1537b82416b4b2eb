// Stand-in for the old support library's android.support.v4.app.ActivityCompat, which ARouter
// 1.5.2 (_ARouter.startActivity) calls to open a route's activity. The app uses androidx and the
// support library is not on the class path; Gradle's jetifier would point these calls at
// androidx.core.app.ActivityCompat, so this class hands them on to it.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityCompat {

    public static void startActivity(Context context, Intent intent, Bundle options) {
        androidx.core.app.ActivityCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
