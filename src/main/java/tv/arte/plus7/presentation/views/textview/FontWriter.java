/*
 * Keeps a process-wide cache of typefaces keyed by asset file name, loading each from the fonts
 * asset folder on first use. CustomFontButton and FontSpan both check and fill this cache under
 * its lock. createSpannable wraps text in a FontSpan, which applies the cached typeface when the
 * text is measured and drawn.
 */
package tv.arte.plus7.presentation.views.textview;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import java.lang.ref.SoftReference;
import java.util.Hashtable;

/**
 * Handler to apply custom font onto views. Fonts are loaded & cached only once.
 */
public final class FontWriter
{
    /**
     * Soft references let the system reclaim an unused Typeface under memory pressure; it is then
     * reloaded on the next request.
     */
    public static final Hashtable<String, SoftReference<Typeface>> cache = new Hashtable<String, SoftReference<Typeface>>();
    public final AssetManager assets;
    public TypedArray attributes;

    public FontWriter(AssetManager assets, TypedArray attrs)
    {
        this.assets = assets;
        this.attributes = attrs;
    }
    
    public static Spannable createSpannable(Context context, String textStr, ArteFonts fontName)
    {
    	SpannableString s = new SpannableString(textStr);
        // One span covers the whole text; exclusive-exclusive means text inserted later at either
        // end does not take this font.
        s.setSpan(new FontSpan(context.getAssets(), fontName), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    public static boolean isCached(String fontName)
    {
        // Both checks are needed, since an entry can remain after its soft reference was cleared;
        // false then makes callers reload the file.
        return cache.get(fontName) != null && getCached(fontName) != null;
    }

    public static Typeface getCached(String fontName)
    {
        // Dereferences the entry unchecked, so call it only after isCached returned true under the
        // same lock.
        return cache.get(fontName).get();
    }
    
    /**
     * Maps each constant to its file name, for example Barna_Bold to fonts/Barna-Bold.otf.
     */
    public static enum ArteFonts {
    	Barna_Bold("Barna-Bold.otf"),
    	Barna_Regular("Barna-Regular.otf");
    	
    	private final String fontName;
    	
    	private ArteFonts(String fontName) {
    		this.fontName = fontName;
    	}
    	
    	public String getFontName() {
    		return fontName;
    	}
    }
    
    /**
     * Span class to set the font family on Span elements within a Spannable.
     * @see FontWriter#createSpannable(Context, String, ArteFonts)
     */
    public static class FontSpan extends MetricAffectingSpan
    {
        public Typeface tf;
        
        public FontSpan(AssetManager assets, ArteFonts fontName)
        {
        	String font = fontName.getFontName();
            // attempting to fetch typeface from cache,
            synchronized (FontWriter.cache)
            {
                if (FontWriter.isCached(font))
                {
                    tf = FontWriter.getCached(font);
                }
                else
                {
                    tf = Typeface.createFromAsset(assets, "fonts/" + font);
                    FontWriter.cache.put(font, new SoftReference<Typeface>(tf));
                }
            }
        }

        @Override
        public void updateDrawState(TextPaint ds)
        {
            ds.setTypeface(tf);
            // Draw and measure states get the same typeface and flag, so measured widths match
            // drawn glyphs; OR keeps existing flags.
            ds.setFlags(ds.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }

        @Override
        public void updateMeasureState(TextPaint paint)
        {
            paint.setTypeface(tf);
            paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
    }
    
}
