/*
 * Gathers static helpers shared across screens. They cover: opening another app or its store page
 * while logging analytics; checking OS and OpenGL ES levels; showing fragments, dialogs, toasts
 * and the soft keyboard; reading animation settings and package info; and small conversions. The
 * class holds no mutable state. Each method works from its arguments plus Android services,
 * NinshinKVS values and PRAnalytics. hideKeyboard(Context) casts its context to Activity and
 * showWebView casts to FragmentActivity, so both must be given an activity context.
 */
package jp.co.fenvelin.android.ninshin.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;

import java.io.PrintWriter;
import java.io.StringWriter;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.core.AppConsts;
import jp.co.fenvelin.android.ninshin.core.PRAnalytics;
import jp.co.fenvelin.android.ninshin.next.fragments.WebFragment;

public class CommonUtil {

    /**
     * アプリの起動または起動誘導
     */
    public static void showSelectApp(Activity activity, String packageName, String referrer) {

        // The user event is sent before the launch attempt, so it is logged whichever branch runs
        // below.
        PRAnalytics.getInstance().sendUserEvent(packageName, referrer);

        try {
            activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage(packageName));
        } catch (Exception e) {
            activity.startActivity(
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + packageName + "&referrer=" + referrer)
                    )
            );
        }
    }

    /**
     * Same launch-or-store flow, but it logs one of two caller-given event names after the attempt
     * instead of a user event. fireBaseLogLaunch is logged when the app opened, and
     * fireBaseLogInstall when the store page was shown instead.
     */
    public static void showSelectApp(Activity activity, String packageName, String referrer, String fireBaseLogLaunch, String fireBaseLogInstall) {
        String fireBaseLog;

        try {
            activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage(packageName));
            fireBaseLog = fireBaseLogLaunch;
        } catch (Exception e) {
            activity.startActivity(
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + packageName + "&referrer=" + referrer)
                    )
            );
            fireBaseLog = fireBaseLogInstall;
        }

        PRAnalytics.getInstance().log(fireBaseLog);
    }

    /**
     * お問い合わせ
     */
    public static void showContact(Context mContext) {
    }

    public enum ArCoreSupport {
        Supported, OsVersionIncompatible, OpenGlIncompatible, Inavailable
    }


    /**
     * Returns OsVersionIncompatible below API 24. Otherwise it parses the OpenGL ES version string
     * from ActivityManager as a double and compares it with MIN_OPENGL_VERSION. For example, "3.0"
     * gives 3.0 < 3.1 and returns OpenGlIncompatible, while "3.2" returns Supported.
     */
    public static ArCoreSupport checkIsSupportedDevice(Context context) {
        if (Build.VERSION.SDK_INT < 24) {
            return ArCoreSupport.OsVersionIncompatible;
        }
        String openGlVersionString = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getDeviceConfigurationInfo().getGlEsVersion();

        if (Double.parseDouble(openGlVersionString) < MIN_OPENGL_VERSION) {
            return ArCoreSupport.OpenGlIncompatible;
        } else {
            return ArCoreSupport.Supported;
        }
    }

    /**
     * Compared as a double with <, so a device reporting exactly "3.1" passes.
     */
    private static final double MIN_OPENGL_VERSION = 3.1;

    /**
     * Adds a WebFragment for loadUrl on top of android.R.id.content, tagged AppConsts.TAG_WEB. It
     * is pushed on the back stack, so Back removes it. mContext must be a FragmentActivity or the
     * cast throws ClassCastException.
     */
    public static void showWebView(Context mContext, boolean isHtml, String url, String loadUrl, int backIcon) {
        ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, WebFragment.newInstance("", loadUrl, ""), AppConsts.TAG_WEB)
                .addToBackStack(null).commit();
    }
    /**
     * Hides the keyboard for whichever view has focus in the activity. It returns early when
     * nothing is focused, because there is then no window token to pass. context must be an
     * Activity.
     */
    public static void hideKeyboard(Context context){
        InputMethodManager imManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusedView = ((Activity)context).getCurrentFocus();
        if (focusedView == null) return;
        imManager.hideSoftInputFromWindow(focusedView.getWindowToken(),
                0);
    }
    /**
     * Asks the input method to show the keyboard for editText; a null context or editText makes
     * the call do nothing.
     */
    public static void showKeyboard(final Context context, EditText editText) {
       if(context != null && editText != null) {
           InputMethodManager imm = (InputMethodManager) context
                   .getSystemService(Context.INPUT_METHOD_SERVICE);
           imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
       }
    }
    /**
     * Uses the given EditText's window token, so unlike hideKeyboard(Context) it needs no Activity
     * cast and no focused view.
     */
    public static void hideKeyboard(final Context context, EditText editText) {
        if(context != null && editText != null) {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
    /**
     * Returns true only when both the transition and animator duration scales are non-zero; a
     * missing setting reads as 0 and so counts as off. Example: transition scale 0.5 with animator
     * scale 0 returns false.
     */
    public static boolean canAnimation(ContentResolver cr) {
        float scale_transition;
        float scale_animator;

        // Below API 16 only the transition scale is read and the animator scale is fixed at 1.0,
        // so the result depends on the transition scale alone.
        if( Build.VERSION.SDK_INT < 16){
            scale_transition = Settings.System.getFloat(cr, Settings.System.TRANSITION_ANIMATION_SCALE, 0);
            scale_animator = 1.0f;
        }else if(Build.VERSION.SDK_INT <= 17) {
             // API 16 and 17 read both scales from Settings.System; later versions read them from
             // Settings.Global.
             scale_transition = Settings.System.getFloat(cr, Settings.System.TRANSITION_ANIMATION_SCALE, 0);
             scale_animator = Settings.System.getFloat(cr, Settings.System.ANIMATOR_DURATION_SCALE, 0);
        }else {
             scale_transition = Settings.Global.getFloat(cr, Settings.Global.TRANSITION_ANIMATION_SCALE, 0);
             scale_animator = Settings.Global.getFloat(cr, Settings.Global.ANIMATOR_DURATION_SCALE, 0);
        }

        return (scale_transition != 0) && (scale_animator != 0);
    }

    /**
     * Shows the message with a single OK button. Its listener is empty, so pressing OK only
     * dismisses the dialog, which AlertDialog does by default for its buttons.
     */
    public static void showErrorDialog( Context context, final String message) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }

    /**
     * With no birthday stored, it caps remainDay at 300: 312 becomes 300 and 120 stays 120. Once a
     * birthday is stored it ignores remainDay and returns YoteibiUtil.getDayFromBirthDay() + 301,
     * so a day count of 10 gives 311.
     */
    public static int getSendDays(int remainDay){
        if(NinshinKVS.getBirthday() == null) {
            if(remainDay > 300){
                return 300;
            }else {
                return remainDay;
            }
        }else{
            return YoteibiUtil.getDayFromBirthDay() + 301;
        }
    }

    /**
     * True for any non-null sequence with at least one character, so whitespace-only text such as
     * " " counts as not empty.
     */
    public static boolean isNotEmpty(CharSequence str) {
        return (str != null && str.length() > 0);
    }

    /**
     * Swaps whatever is in idRes for fragment, tagged with its class name for later lookup by tag.
     * Enter and exit slide animations apply, but nothing goes on the back stack, so Back does not
     * restore the previous fragment.
     */
    public static void replaceFragment(FragmentManager manager, @IdRes int idRes, Fragment fragment) {
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,R.anim.enter_from_left, R.anim.exit_to_right);
        fragmentTransaction.replace(idRes, fragment, fragment.getClass().getName());
        fragmentTransaction.commit();
    }
    /**
     * Uses replace(), so the fragment currently in idRes is removed. addToBackStack under the
     * class name lets Back bring it back. Forward transitions use enter_from_right/exit_to_left,
     * and pops use enter_from_left/exit_to_right.
     */
    public static void addFragment(FragmentManager manager, @IdRes int idRes, Fragment fragment) {

        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,R.anim.enter_from_left, R.anim.exit_to_right);
        fragmentTransaction.replace(idRes, fragment, fragment.getClass().getName());
        fragmentTransaction.addToBackStack(fragment.getClass().getName());
        fragmentTransaction.commit();
    }

    /**
     * Same replace-and-push as addFragment, but without custom animations.
     */
    public static void addFragmentNoAnimation(FragmentManager manager, @IdRes int idRes, Fragment fragment) {

        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.replace(idRes, fragment, fragment.getClass().getName());
        fragmentTransaction.addToBackStack(fragment.getClass().getName());
        fragmentTransaction.commit();
    }

    /**
     * Reads this app's versionCode from PackageManager and returns 0 if the package lookup throws
     * NameNotFoundException.
     */
    public static int getVersionCode(Context context){
        PackageManager pm = context.getPackageManager();
        int version = 0;

        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            version = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static void showToast(Context context, String str){
        // A long toast, centred on screen by setGravity(CENTER, 0, 0).
        Toast toast =Toast.makeText(context, str, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Combines three axis rotations: X by xAngle, Y by yAngle and Z by zAngle. The product is
     * Y·X·Z. Quaternion multiplication does not commute, so reordering these multiplications gives
     * a different orientation.
     */
    public static Quaternion getEulerAngleQuaternion(float xAngle, float yAngle, float zAngle) {
        //ロール
        Quaternion rotationRollAngle = Quaternion.axisAngle(new Vector3(1.0f, 0.0f, 0.0f), xAngle);
        //ヨー
        Quaternion rotationYawAngle = Quaternion.axisAngle(new Vector3(0.0f, 1.0f, 0.0f), yAngle);
        //ピッチ
        Quaternion rotationPitchAngle = Quaternion.axisAngle(new Vector3(0.0f, 0.0f, 1.0f), zAngle);

        Quaternion result = Quaternion.multiply(rotationYawAngle, rotationRollAngle);
        result = Quaternion.multiply(result, rotationPitchAngle);
        return result;
    }

    /**
     * Returns the printed stack trace as a string, or "" for null. flush() pushes anything the
     * PrintWriter still holds into the StringWriter before it is read.
     */
    public static String ConvertStackTraceToString(Throwable throwable)
    {
        if(throwable == null) return "";
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }


    /**
     * Queries the URI for the MediaStore DATA column and returns the first row's value. It returns
     * null when the query gives no cursor or no rows, and finally closes the cursor on every path
     * that obtained one.
     */
    public static String getPathFromUri(Context mContext, Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = mContext.getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor == null) return null;
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Accepts each inserted chunk whole only if it is entirely ASCII letters and digits, and
     * otherwise inserts nothing: typing "a" passes, but pasting "ab-1" adds nothing. Deletions
     * have an empty source, which returns "", so deleting still works. setFilters replaces any
     * filters the EditText already had.
     */
    public static void setInputFilter(EditText editText) {
        InputFilter inputFilter = new InputFilter() {
            public CharSequence filter(CharSequence sourceText, int start,
                                     int end, Spanned dest, int dstart, int dend) {
                if (sourceText.toString().matches("^[0-9a-zA-Z]+$")) {
                    return sourceText;
                }
                return "";
            }
        };
        editText.setFilters(new InputFilter[] {inputFilter});
    }
}
