/*
 * Static helpers, with no shared state, for a timer app's screens. Most of them join strings, ints
 * and longs, either into a new StringBuilder or String or onto a builder the caller passes in. The
 * rest do small int and float arithmetic, apply TimerUtils dark color resources to cards, images
 * and color lists, read preferences, fill Bundles, maps, SparseArrays and wearable DataMaps, or
 * inflate views. No method depends on another, so they can be called in any order.
 */
package app.util.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.widget.ImageViewCompat;

import com.github.mikephil.charting.data.BarEntry;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.wearable.DataMap;
import com.galdevik.timer.Database.Models.Exercicio;
import com.galdevik.timer.common.model.ParametrosTreinoPersonalizado;
import com.rengwuxian.materialedittext.MaterialEditText;

import timer.data.TimerUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * Holds no fields; every member is static, so callers never need an instance.
 */
public class AppUtils {

    public static StringBuilder buildStrIntStr(String prefix, int num, String suffix) {
        return new StringBuilder().append(prefix).append(num).append(suffix);
    }

    public static StringBuilder buildStrIntStrIntStr(String a, int b, String c, int d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    /**
     * The capacity only presizes the builder, which still grows past it; a negative capacity
     * throws NegativeArraySizeException. Example: (16, "x=", 3, ",y=", 4) gives "x=3,y=4".
     */
    public static StringBuilder buildMixedIntStr(int capacity, String a, int b, String c, int d) {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d);
    }

    public static StringBuilder buildThreeStrings(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static StringBuilder buildFourStrings(int capacity, String a, String b, String c, String d) {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d);
    }

    public static StringBuilder buildFiveStrings(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder buildTwoStrings(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    /**
     * A null text is appended as the four characters "null" rather than failing.
     */
    public static StringBuilder stringBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder buildMixedLongStr(int capacity, String a, long b, String c) {
        return new StringBuilder(capacity).append(a).append(b).append(c);
    }

    public static String joinTwo(String a, String b) {
        return a + b;
    }

    public static String joinThree(String a, String b, String c) {
        return a + b + c;
    }

    public static String joinFour(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static String joinFive(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    public static String joinMixedFour(String a, int b, String c, int d) {
        return a + b + c + d;
    }

    public static String joinStringIntString(String a, int b, String c) {
        return a + b + c;
    }

    /**
     * The fragment is rendered through its toString(), and a null fragment becomes "null".
     */
    public static String joinWithFragment(String a, Fragment f, String b) {
        return a + f + b;
    }

    public static String joinWithUri(String a, Uri uri) {
        return a + uri;
    }

    public static String buildStringWithLong(int capacity, String prefix, long val) {
        return new StringBuilder(capacity).append(prefix).append(val).toString();
    }

    public static String buildStringWithInt(int capacity, String prefix, int val) {
        return new StringBuilder(capacity).append(prefix).append(val).toString();
    }

    public static String buildMixedString(int capacity, String a, int b, String c, int d) {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d).toString();
    }

    public static String buildStringWithLongAndSuffix(int capacity, String prefix, long val, String suffix) {
        return new StringBuilder(capacity).append(prefix).append(val).append(suffix).toString();
    }

    /**
     * The leading empty literal makes the whole expression a String concatenation, so a null a
     * yields "null" followed by the number, e.g. (null, 5) gives "null5".
     */
    public static String concatStringInt(String a, int b) {
        return "" + a + b;
    }

    /**
     * Never returns null: a null argument comes back as the text "null".
     */
    public static String toStringValue(String val) {
        return "" + val;
    }

    public static String concatStringLong(String a, long b) {
        return "" + a + b;
    }

    /**
     * The offset is taken first, then divided, then d is added. Example: (10, 2, 4, 1) gives 8 / 4
     * + 1 = 3. A zero c gives infinity or NaN, not an exception.
     */
    public static float divideAndOffset(float a, float b, float c, float d) {
        return (a - b) / c + d;
    }

    /**
     * Example: (10, 2, 0.5, 1) gives 8 * 0.5 + 1 = 5.
     */
    public static float scaleAndOffset(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }

    public static void logWarningConcat(String a, String b, String tag) {
        Log.w(tag, a + b);
    }

    /**
     * The formatted text is added after whatever sb already holds, and the returned string
     * contains both. For example, sb holding "T: " with "%d s" and {5} returns "T: 5 s".
     */
    public static String formatInto(Locale locale, String format, Object[] args, StringBuilder sb) {
        sb.append(String.format(locale, format, args));
        return sb.toString();
    }

    public static void logWarningMixed(int capacity, String a, int b, String tag) {
        Log.w(tag, new StringBuilder(capacity).append(a).append(b).toString());
    }

    public static int sumFour(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    /**
     * Integer division truncates after the multiply, so (7, 3, 2, 1) gives 21 / 2 + 1 = 11. A zero
     * c throws ArithmeticException, and a large a * b wraps around before the division.
     */
    public static int multiplyDivideAdd(int a, int b, int c, int d) {
        return (a * b / c) + d;
    }

    /**
     * Appends to the end of the raw list, so the list takes whatever element types callers put in
     * it.
     */
    public static void addExercicio(int id, int sets, String name, ArrayList intervalos, ArrayList lista) {
        lista.add(new Exercicio(id, sets, name, intervalos));
    }

    /**
     * The entry is added before the resources are looked up. Because getContext() is null while
     * the fragment is detached, a detached fragment causes a NullPointerException, but only after
     * the entry is already in the list.
     */
    public static Resources addEntryGetResources(ArrayList list, BarEntry barEntry, Fragment f) {
        list.add(barEntry);
        return f.getContext().getResources();
    }

    /**
     * Writes into the caller's builder, so the text stays in sb afterwards, and the returned
     * string includes anything appended earlier.
     */
    public static String appendStringsAndInt(StringBuilder sb, String a, String b, int c) {
        sb.append(a).append(b).append(c);
        return sb.toString();
    }

    public static String appendThreeStrings(StringBuilder sb, String a, String b, String c) {
        sb.append(a).append(b).append(c);
        return sb.toString();
    }

    public static String appendFourStrings(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a).append(b).append(c).append(d);
        return sb.toString();
    }

    /**
     * res is first mapped through TimerUtils.getDarkColorRes, and the resulting resource id is
     * resolved to a color.
     */
    public static void setCardColor(int res, Resources r, CardView view) {
        view.setCardBackgroundColor(r.getColor(TimerUtils.getDarkColorRes(res)));
    }

    public static void setTextColorRes(Context ctx, int colorId, TextView tv) {
        tv.setTextColor(ctx.getResources().getColor(colorId));
    }

    public static String appendLongAndString(StringBuilder sb, long a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    /**
     * Reads from the preference file named after the app package; id is the mode for
     * getSharedPreferences, and v is returned when the key is absent.
     */
    public static long getPrefLong(Context ctx, int id, String key, long v) {
        return ctx.getSharedPreferences(ctx.getPackageName(), id).getLong(key, v);
    }

    public static String appendTwoStrings(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    /**
     * The returned sum a + b has no link to the tint; it only lets the caller fold one addition
     * into the same call.
     */
    public static int tintImageAndAdd(int res, Resources r, ImageView imageView, int a, int b) {
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(r.getColor(TimerUtils.getDarkColorRes(res))));
        return a + b;
    }

    /**
     * As in tintImageAndAdd, the returned a + b is independent of the text that is set.
     */
    public static int setFormattedTime(long millis, TextView textView, int a, int b) {
        textView.setText(TimerUtils.formatDurationLong(millis));
        return a + b;
    }

    /**
     * The parcel is recycled after the binder is read, so the caller must not touch data
     * afterwards. A null binder makes asInterface return null.
     */
    public static IObjectWrapper readObjectWrapper(Parcel data) {
        IObjectWrapper iobjWrap = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
        data.recycle();
        return iobjWrap;
    }

    /**
     * The inflater comes from parent's context, while the layout params come from root, which may
     * be a different group. With attachToRoot true, inflate returns root instead of the new view.
     */
    public static View inflateView(ViewGroup parent, int layoutRes, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attachToRoot);
    }

    public static void setNameFromText(MaterialEditText et, ParametrosTreinoPersonalizado p) {
        p.setNome(et.getText().toString());
    }

    /**
     * The comparison is exact and case-sensitive.
     */
    public static boolean isTextEqual(MaterialEditText et, String text) {
        return et.getText().toString().equals(text);
    }

    public static void setBackgroundResource(Context context, int resId, View v) {
        v.setBackground(context.getResources().getDrawable(resId));
    }

    /**
     * Returns the same epoch milliseconds as System.currentTimeMillis at the moment of the call.
     */
    public static long currentTimeMillis() {
        return new Date().getTime();
    }

    /**
     * The current time in epoch milliseconds goes under tsKey, so each call stores a different
     * value. If tsKey equals intKey, the int replaces the timestamp.
     */
    public static void putTypeHeader(DataMap dataMap, String tsKey, String intKey, int val) {
        dataMap.putLong(tsKey, Calendar.getInstance().getTimeInMillis());
        dataMap.putInt(intKey, val);
    }

    public static void appendWithChar(StringBuilder sb, String a, char c, String d) {
        sb.append(a);
        sb.append(c);
        sb.append(d);
    }

    public static String appendIntAndString(StringBuilder sb, int num, String extra) {
        sb.append(num);
        sb.append(extra);
        return sb.toString();
    }

    public static void appendWithInts(StringBuilder sb, String a, int b, String c, int d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    public static void appendWithLong(StringBuilder sb, String a, long b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
    }

    public static void appendStringToView(Context context, int resId, StringBuilder sb, TextView view) {
        sb.append(context.getString(resId));
        view.setText(sb.toString());
    }

    /**
     * getPositionDescription describes where the parser currently is, which places the failing
     * spot in a message built from these parts.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String extra) {
        sb.append(parser.getPositionDescription());
        sb.append(extra);
        return sb.toString();
    }

    public static void appendThreeToBuilder(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
    }

    public static void appendFourToBuilder(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    /**
     * A null a resolves to String.valueOf(Object), whose result is "null", so (null, 2) gives 4 +
     * 2 = 6.
     */
    public static int lengthPlus(String a, int b) {
        return String.valueOf(a).length() + b;
    }

    /**
     * Example: "a" hashes to 97, so (text "a", offset 3, factor 2) gives 200. Large hashes wrap
     * around silently.
     */
    public static int hashWithOffset(String text, int offset, int factor) {
        return (text.hashCode() + offset) * factor;
    }

    public static Bundle createStringBundle(String key, String value) {
        Bundle b = new Bundle();
        b.putString(key, value);
        return b;
    }

    /**
     * Returns a mutable raw map, so further entries of any type can be added.
     */
    public static HashMap createStringMap(String key, String value) {
        HashMap map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * The color int is autoboxed to Integer before it is stored.
     */
    public static void addColorToList(int res, Resources r, ArrayList colors) {
        colors.add(r.getColor(TimerUtils.getDarkColorRes(res)));
    }

    /**
     * Each key gets an immutable one-element list, and the puts run in order. If two keys are
     * equal, the later string wins; for example, k1 == k2 leaves only b.
     */
    public static void putSingletonLists(String a, SparseArray arr, int k1, String b, int k2, String c, int k3, String d, int k4) {
        arr.put(k1, Collections.singletonList(a));
        arr.put(k2, Collections.singletonList(b));
        arr.put(k3, Collections.singletonList(c));
        arr.put(k4, Collections.singletonList(d));
    }

    /**
     * offset must be negative: -1 returns the last element and -2 the one before it. An offset of
     * zero or more, or any call on an empty list, throws IndexOutOfBoundsException.
     */
    public static Object getFromEnd(ArrayList list, int offset) {
        return list.get(list.size() + offset);
    }

    /**
     * The message is the string followed by the number, logged at debug level under tag.
     */
    public static void logDebugWithInt(String a, int b, String tag) {
        Log.d(tag, a + b);
    }
}
