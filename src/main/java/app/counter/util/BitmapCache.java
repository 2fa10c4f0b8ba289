package app.counter.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.renbefen.visual.counter.WidgetEditor;

import java.util.HashMap;

/**
 * Decodes the widgets' pictures from their files, sampled down, and keeps them by path. A path
 * that holds no picture gives null.
 */
public final class BitmapCache {

    /** Longest side, in pixels, of the copies shown in the home screen's list. */
    public static final int SMALL_SIZE = 128;

    public static BitmapCache instance;

    public final Context context;
    public final HashMap<String, Bitmap> bitmaps = new HashMap<>();
    public final HashMap<String, Bitmap> smallBitmaps = new HashMap<>();

    public BitmapCache(final Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized BitmapCache getInstance(final Context context) {
        if (instance == null) {
            instance = new BitmapCache(context);
        }
        return instance;
    }

    /**
     * The picture sampled down to the screen size the editor stored; {0, 0} means no limit.
     */
    public synchronized Bitmap loadBitmap(final String path) {
        if (!bitmaps.containsKey(path)) {
            final int[] screen = WidgetEditor.getScreenSize(context);
            bitmaps.put(path, decode(path, screen[1], screen[0]));
        }
        return bitmaps.get(path);
    }

    /**
     * A small copy of the picture for the home screen's list.
     */
    public synchronized Bitmap loadSmallBitmap(final String path) {
        if (!smallBitmaps.containsKey(path)) {
            smallBitmaps.put(path, decode(path, SMALL_SIZE, SMALL_SIZE));
        }
        return smallBitmaps.get(path);
    }

    /**
     * Halves the picture until it fits maxWidth x maxHeight; a limit of 0 is no limit.
     */
    public static Bitmap decode(final String path, final int maxWidth, final int maxHeight) {
        if (path == null) {
            return null;
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while ((maxWidth > 0 && options.outWidth / sample > maxWidth)
            || (maxHeight > 0 && options.outHeight / sample > maxHeight)) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
