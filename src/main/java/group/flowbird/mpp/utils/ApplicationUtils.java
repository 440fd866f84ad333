/*
 * Static helpers for an Android app that attach input filters to text views and read version and
 * package data from the PackageManager. They also compare the version name against a minimum,
 * record a first-launch analytics event in shared preferences, probe the default TLS protocols,
 * render HTML, and move string maps through a Parcel as a Bundle. The class keeps no state of its
 * own. checkAppVersion builds on getVersionName, which calls getPackageInfo, and the two Parcel
 * methods must be used as a pair at matching positions in the parcel.
 */
package group.flowbird.mpp.utils;

import app.callbacks.PatternInputFilter;
import app.callbacks.BundleMap;

import app.compat.ApiCompat;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;

import group.flowbird.mpp.ApplicationParkeon;
import group.flowbird.mpp.R;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;

public class ApplicationUtils {

    /**
     * Appends filter after the view's existing filters and keeps their order; the identity check
     * makes a repeat call with the same instance a no-op, but an equal, distinct filter object is
     * still added.
     */
    public static void addInputFilter(TextView editText, InputFilter filter) {
        InputFilter[] currentFilters = editText.getFilters();
        for (InputFilter currentFilter : currentFilters) {
            if (currentFilter == filter) {
                return;
            }
        }

        InputFilter[] newFilters = new InputFilter[currentFilters.length + 1];
        System.arraycopy(currentFilters, 0, newFilters, 0, currentFilters.length);
        newFilters[currentFilters.length] = filter;
        editText.setFilters(newFilters);
    }

    /**
     * Has no duplicate check, unlike addInputFilter: each call compiles inputRegex again and
     * appends one more PatternInputFilter. A null view is ignored, and an invalid regex throws
     * PatternSyntaxException from Pattern.compile.
     */
    public static void applyInputFilterForRegex(TextView textView, String inputRegex){
        if(textView!=null) {
            Pattern inputPattern = Pattern.compile(inputRegex);

            InputFilter[] newFilters = new InputFilter[textView.getFilters().length + 1];

            for (int i = 0; i < textView.getFilters().length; ++i) {
                newFilters[i] = textView.getFilters()[i];
            }

            newFilters[textView.getFilters().length] = new PatternInputFilter(inputPattern);
            textView.setFilters(newFilters);
        }
    }

    /**
     * Builds a number by joining the version name's groups and compares it with minAppVersion:
     * "1.2" becomes "12", then gets the padding zero to read 120, while "2.1.5" reads 215. A name
     * that leaves non-digits, such as "Unknown", returns false.
     */
    public static boolean checkAppVersion(Context context,long minAppVersion){

        String versionName = getVersionName(context);

        if (!(TextUtils.isEmpty(versionName))) {

            String[] versionTokens = versionName.split("[.,]");


            StringBuilder buffer = new StringBuilder();

            for(String version:versionTokens) {
                buffer.append(version);
            }

            //If the version has at most 2 tokens then to compare with the app version code we add an extra 0
            if (versionTokens.length < 3) {
                buffer.append("0");
            }

            String versionNameString = buffer.toString();

            if (!(TextUtils.isEmpty(versionNameString)) && TextUtils.isDigitsOnly(versionNameString)) {
                try {
                    if (Long.valueOf(versionNameString) >= minAppVersion) {
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
            }
        }

        return false;
    }

    /**
     * Sends one analytics event per call. The stored flag reads false until the first call sets
     * it, so only that call reports the first-launch label. The application context must be an
     * ApplicationParkeon, or the cast throws ClassCastException.
     */
    public static void checkFirstLaunch(Context context){

        String category = context.getString(R.string.ga_category_metrics);
        String action = context.getString(R.string.ga_action_new_user);
        String label;

        SharedPreferences prefs = context.getSharedPreferences("com.parkeon-mpp.androidapp.preferences", Context.MODE_PRIVATE);

        boolean isFirstLaunch = prefs.getBoolean("com.parkeon-mpp.androidapp.preferences_first_launch",false);

        if(isFirstLaunch) {
            label = context.getString(R.string.ga_label_not_first_launch);
            ((ApplicationParkeon) context.getApplicationContext()).sendGAEvent(category, action, label);

        } else {
            label = context.getString(R.string.ga_label_first_launch);
            ((ApplicationParkeon) context.getApplicationContext()).sendGAEvent(category, action, label);

            prefs.edit().putBoolean("com.parkeon-mpp.androidapp.preferences_first_launch",true).apply();

        }
    }

    /**
     * Matches by substring against the protocols enabled by default, so "1.2" matches "TLSv1.2",
     * and "TLSv1" matches "TLSv1", "TLSv1.1" and "TLSv1.2" alike. If no default context exists,
     * the stack trace is printed and false is returned.
     */
    public static boolean checkTlsSupport(String tlsVersion) {

        try {

            SSLContext sslContext = SSLContext.getDefault();

            SSLParameters params = sslContext.getDefaultSSLParameters();
            String[] protocols = params.getProtocols();

            for (String supportedTlsVersion : protocols) {
                if (supportedTlsVersion.contains(tlsVersion)) {
                    return true;
                }
            }


        }catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return false;
    }

    public static Spanned formatHtmlString(String textHtml){
        Spanned formatedHtmlString = null;
        if (Build.VERSION.SDK_INT >= 24) {
            formatedHtmlString = ApiCompat.fromHtmlText(textHtml);
        } else {
            formatedHtmlString = Html.fromHtml(textHtml);
        }

        return formatedHtmlString;
    }

    public static PackageInfo getPackageInfo(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException nnfe) {
            nnfe.printStackTrace();
        }
        return packageInfo;
    }

    /**
     * Reads the int versionCode field below Android P and getLongVersionCode from P on; returns 0
     * if the lookup fails.
     */
    public static long getVersionCode(Context context) {
        long versionCode = 0;
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA).versionCode;

            } else {
                versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA).getLongVersionCode();
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("ApplicationUtils",e);
        }

        return versionCode;
    }

    /**
     * Returns "Unknown" when getPackageInfo yields null; otherwise it queries the package manager
     * again with GET_META_DATA and returns that versionName.
     */
    public static String getVersionName(Context context) {
        String version = "Unknown";
        try {

            PackageInfo info = getPackageInfo(context);

            if (info != null) {
                version = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA).versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("ApplicationUtils", e);
        }

        return version;
    }

    /**
     * Any nonzero result of masking with FLAG_DEBUGGABLE means the debuggable bit is set.
     */
    public static boolean isDebuggable(Context context) {
        return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    public static boolean isPackageInstalled(String packageName, PackageManager pm) {
        try {
            pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException nnfe) {
            return false;
        }
        return true;
    }

    /**
     * Reads one Bundle at the parcel's current position. A non-empty bundle comes back wrapped in
     * BundleMap; a null or empty one gives null when returnNullIfEmpty is true and a new empty
     * HashMap otherwise.
     */
    public static Map<String, String> readStringMapFromParcel(ClassLoader classLoader,@NonNull Parcel parcel,boolean returnNullIfEmpty) {
        Bundle bundle = parcel.readBundle(classLoader);
        if (bundle != null && bundle.size() > 0) {
            return new BundleMap(bundle);
        } else {
            return returnNullIfEmpty?null:new HashMap<>();
        }
    }

    /**
     * Copies every entry into a new Bundle and writes it as one value; an empty map still writes
     * an empty bundle, which the reader treats as empty.
     */
    public static void writeStringMapIntoParcel(Parcel parcel, HashMap<String, String> map) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> e : map.entrySet()) {
            bundle.putString(e.getKey(), e.getValue());
        }
        parcel.writeBundle(bundle);
    }
}
