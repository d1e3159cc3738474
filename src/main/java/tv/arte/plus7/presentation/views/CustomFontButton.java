/*
 * Button that reads a font file name from its XML attributes, loads that font from the fonts asset
 * folder and applies it. It shares the FontWriter typeface cache with FontSpan, so a font is
 * reused while its soft reference is still held.
 */
package tv.arte.plus7.presentation.views;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import styles.FontStyleable;

import java.lang.ref.SoftReference;

import tv.arte.plus7.presentation.views.textview.FontWriter;

public class CustomFontButton extends androidx.appcompat.widget.AppCompatButton
{
	public CustomFontButton (Context context, AttributeSet attrs)
	{
		super(context, attrs);

		int[] styleable = FontStyleable.CUSTOM_FONT;
		Context ctx = getContext();
		AssetManager assets = ctx.getAssets();
		TypedArray attributes = ctx.obtainStyledAttributes(attrs, styleable);       //Returns a TypedArray holding an array of the given attributes.
		FontWriter fontWriter = new FontWriter(assets, attributes);
		// Index 0 is the first entry of the CUSTOM_FONT attribute array; a missing or empty value
		// keeps the default typeface.
		String fontName = fontWriter.attributes.getString(0);

		// loading the font to the view
		if(!TextUtils.isEmpty(fontName))
		{
			Typeface typeface;
			// Locking the shared cache makes check-then-load atomic across all views and spans.
			synchronized (FontWriter.cache)
			{
				if (FontWriter.isCached(fontName))
				{
					typeface = FontWriter.getCached(fontName);
				}
				else
				{
					typeface = Typeface.createFromAsset(assets, "fonts/" + fontName);
					FontWriter.cache.put(fontName, new SoftReference<Typeface>(typeface));
				}
			}
			this.setTypeface(typeface);
		}
		// Recycled on every path, including an empty font name.
		fontWriter.attributes.recycle();
	}
}
