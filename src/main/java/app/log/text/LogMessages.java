/*
 * Helpers that assemble log text, either by appending labels and values to a StringBuilder or by
 * plain string concatenation, plus two that send such text to Android's Log or to TbsLog. The
 * start and build methods return an open builder that the append methods then extend; most append
 * methods end with toString, but appendAll only mutates the builder.
 */
package app.log.text;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.tencent.smtt.utils.TbsLog;

/** Small string-building and logging helpers. */
public class LogMessages {

    /**
     * Returns the builder rather than a String so callers can keep appending, for example with
     * appendObjectThen or appendPair.
     */
    public static StringBuilder startBuilder(String label) {
        StringBuilder sb = new StringBuilder();
        return sb.append(label);
    }

    public static StringBuilder buildTriple(String label, int value, String suffix) {
        StringBuilder sb = new StringBuilder();
        return sb.append(label).append(value).append(suffix);
    }

    public static StringBuilder buildPair(String first, String second) {
        StringBuilder sb = new StringBuilder();
        return sb.append(first).append(second);
    }

    public static String appendObjectThen(StringBuilder sb, Object value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendPair(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    /**
     * Reads the view's adapter, layout manager and context on every call, so view must not be
     * null.
     */
    public static String appendExceptionLabel(RecyclerView view, StringBuilder sb) {
        sb.append(" " + view + ", adapter:" + view.getAdapter() + ", layout:" + view.getLayoutManager() + ", context:" + view.getContext());
        return sb.toString();
    }

    /**
     * The simple name is written twice around the separator, e.g. String.class with "." and ""
     * gives "String.String".
     */
    public static String appendSimpleNames(Class type, StringBuilder sb, String separator, String suffix) {
        sb.append(type.getSimpleName());
        sb.append(separator);
        sb.append(type.getSimpleName());
        sb.append(suffix);
        return sb.toString();
    }

    public static void appendAll(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
    }

    /**
     * Java concatenation turns a null value into the text "null" instead of throwing.
     */
    public static String concatObject(String label, Object value) {
        return label + value;
    }

    public static String concatStrings(String label, String value) {
        return label + value;
    }

    public static String concatInt(String label, int value) {
        return label + value;
    }

    public static String concatThree(String prefix, String variable, String suffix) {
        return prefix + variable + suffix;
    }

    public static String concatWrapped(String prefix, Object variable, String suffix) {
        return prefix + variable + suffix;
    }

    public static void logVerbose(String label, Object variable, String tag) {
        Log.v(tag, label + variable);
    }

    public static void logInfo(String label, boolean variable, String tag) {
        TbsLog.i(tag, label + variable);
    }
}
