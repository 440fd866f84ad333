package group.flowbird.mpp.utils;

import keyutils.ColorKeyUtils;

import android.util.Log;

/**
 * Logger wrapper for logging to logcat.
 * Logging is disabled on first use unless it has been configured with setEnabled before.
 */
public final class BkLog {

    /**
     * Starts false. The first log call made before setEnabled fixes it at false.
     */
    public static boolean enabled;

    // true until setEnabled has been called
    public static boolean pendingDefault = true;

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Can still enable logging after the default disable has been applied.
     */
    public static void setEnabled(boolean enable) {
        enabled = enable;
        pendingDefault = false;
    }

    public static void  applyDefaultDisable() {
        if(pendingDefault) {
            setEnabled(false);
        }
    }

    /**
     * Overloads that take a Throwable go straight to Log and are not split into chunks.
     */
    public static void v(String tag, String msg, Throwable tr) {
        applyDefaultDisable();
        if(enabled)
             Log.v(tag, msg, tr);
    }

    /**
     * With exactly two arguments Java picks the non-varargs overload, so a lone message containing
     * % is not formatted. String.format runs only when logging is enabled.
     */
    public static void v(String tag, String format, Object... args) {
        applyDefaultDisable();
        if(enabled)
            logChunks(Log.VERBOSE,tag,null, String.format(format, args));
    }

    public static void v(String tag, String msg) {
        applyDefaultDisable();
        if(enabled)
            logChunks(Log.VERBOSE,tag,null,msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        applyDefaultDisable();

        if(enabled)
            Log.d(tag, msg, tr);
    }

    public static void d(String tag, String format, Object... args) {
        applyDefaultDisable();

        if(enabled)
            logChunks(Log.DEBUG,tag,null, String.format(format, args));
    }

    public static void d(String tag, String msg) {
        applyDefaultDisable();

        if(enabled)
            logChunks(Log.DEBUG,tag,null, msg);
    }

    public static void d2(String tag, String colorKey, String format, Object... args) {
        applyDefaultDisable();
        if(enabled)
            logChunks(Log.DEBUG,tag,colorKey, String.format(format, args));
    }

    public static void d2(String tag, String colorKey, String msg) {
        applyDefaultDisable();

        if(enabled)
            logChunks(Log.DEBUG, tag, colorKey, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        applyDefaultDisable();
        if(enabled)
            Log.w(tag, msg, tr);
    }

    public static void w(String tag, String format, Object... args) {
        applyDefaultDisable();
        if(enabled)
            logChunks(Log.WARN,tag,null, String.format(format, args));
    }

    public static void w(String tag, String msg) {
        applyDefaultDisable();
        if(enabled)
            logChunks(Log.WARN,tag, null,msg);
    }

    public static void w2(String tag, String colorKey, String format, Object... args) {
        applyDefaultDisable();
        if(enabled)
            logChunks(Log.WARN,tag,colorKey, String.format(format, args));
    }

    public static void w2(String tag, String colorKey, String msg) {
        applyDefaultDisable();

        if(enabled)
            logChunks(Log.WARN, tag, colorKey, msg);
    }

    public static void i(String tag, String msg, Throwable tr) {
        applyDefaultDisable();

        if(enabled)
            Log.i(tag, msg, tr);
    }

    public static void i(String tag, String format, Object... args) {
        applyDefaultDisable();

        if(enabled)
            logChunks(Log.INFO,tag,null, String.format(format, args));
    }

    public static void i(String tag, String msg) {
        applyDefaultDisable();

        if(enabled)
            logChunks(Log.INFO,tag,null, msg);
    }


    public static void e(String tag, String msg, Throwable tr) {
        applyDefaultDisable();

        if(enabled)
            Log.e(tag, msg, tr);
    }

    public static void e(String tag, String format, Object... args) {
        applyDefaultDisable();
        if(enabled)
            logChunks(Log.ERROR,tag,null, String.format(format, args));
    }

    public static void e(String tag, String msg) {
        applyDefaultDisable();
        if(enabled)
            logChunks(Log.ERROR,tag,null, msg);
    }

    public static void e2(String tag, String colorKey, String format, Object... args) {
        applyDefaultDisable();
        if(enabled)
            logChunks(Log.ERROR,tag,colorKey, String.format(format, args));
    }

    public static void e2(String tag, String colorKey, String msg) {
        applyDefaultDisable();

        if(enabled)
            logChunks(Log.ERROR, tag, colorKey, msg);
    }

    /**
     * Example: 8000 characters become three lines covering 0–3896, 3896–7792 and 7792–8000. Any
     * level outside the five handled cases logs nothing.
     */
    public static void logChunks(int level, String tag, String colorKey, String contentIn) {
        if(enabled && contentIn!=null) {

            int chunkSize = 3896;
            String content = contentIn;
            int length = content.length();
            int pos = 0;

            // split content into chunks if larger than allowable chunk size so log does not truncate content
            while( pos * chunkSize < length ) {
                String newLine = content.substring(pos * chunkSize, Math.min((pos + 1) * chunkSize, length));
                pos++;
                // Colouring happens after the split, so the chunk size counts only the raw text.
                if(colorKey!=null){
                    newLine = ColorKeyUtils.colorize( colorKey, newLine );
                }
                switch(level) {
                    case Log.DEBUG: { Log.d(tag, newLine); break; }
                    case Log.VERBOSE: { Log.v(tag, newLine); break; }
                    case Log.INFO: { Log.i(tag, newLine); break; }
                    case Log.WARN: { Log.w(tag, newLine); break; }
                    case Log.ERROR: { Log.e(tag, newLine); break; }
                }
            }
        }
    }

}
