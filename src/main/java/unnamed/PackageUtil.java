package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/** The app's package details. */
public final class PackageUtil {

    /** The app's own package info, or null when it can't be read. */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The device and app stored with an interruption: os, osVersion, model, appVersion and, when known, appBuild. */
    public static JSONObject deviceInfo(Context context) throws JSONException {
        PackageInfo info = getPackageInfo(context);
        JSONObject device = new JSONObject().put("os", "android").put("osVersion", Build.VERSION.RELEASE).put("model", Build.MODEL)
                .put("appVersion", info != null && info.versionName != null ? info.versionName : "");
        if (info != null) {
            device.put("appBuild", Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode);
        }
        return device;
    }
}
