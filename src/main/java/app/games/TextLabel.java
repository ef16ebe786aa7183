/*
 * Draws one line of text in the sprite's box, shrinking the paint's text size until the text fits.
 * setText stores the string and calls layoutText, which computes textPos relative to the box; draw
 * uses those coordinates on a canvas of the label's own size, while drawAt adds the sprite
 * position. A paint passed in is used as is and changed in place (anti-alias, left alignment,
 * size). setDimmed and setHighlighted change that paint's alpha or colour, based on the values
 * captured at construction.
 */
package app.games;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.widget.Sprite;

import java.util.concurrent.atomic.AtomicReference;

public final class TextLabel extends Sprite
{
	public volatile Paint textPaint = null;
	public volatile float[] textPos = null;
	public final AtomicReference<String> text = new AtomicReference<String>("");
	public final int textAlpha;
	public int maxWidth = 0, maxHeight = 0;
	public final int gravity;
	public Paint backgroundPaint = null;
	public float textSize = 0.0f;
	public final int textColor;

	@Override
	public final void draw(Canvas buffer)
	{
		if (buffer != null)
		{
			// draw fills the whole canvas, so it clears earlier content even when the background
			// is transparent.
			if (backgroundPaint != null) buffer.drawPaint(backgroundPaint);
			else buffer.drawColor(Color.TRANSPARENT);
			// textPos stays null until layoutText has run, so nothing is drawn before the first
			// setText.
			if (text == null || textPos == null || text.get() == null) return;
			buffer.drawText(text.get(), textPos[0], textPos[1], textPaint);
		}
	}
	@Override
	public final void drawAt(Canvas buffer)
	{
		if (buffer != null)
		{
			if (backgroundPaint != null) buffer.drawRect(getX(), getY(), getX() + getWidth(), getY() + getHeight(), backgroundPaint);
			if (text == null || textPos == null || text.get() == null) return;
			buffer.drawText(text.get(), getX() + textPos[0], getY() + textPos[1], textPaint);
		}
	}
	public TextLabel(float x, float y, float w, float h, Paint labelPaint, int textGravity)
	{
		super(x, y, w, h);
		// Starts untouchable; touches go to the sprite it belongs to.
		enabled = false;
		backgroundPaint = null;
		gravity = textGravity;
		// The background starts fully transparent, so the rectangle drawn by drawAt is invisible
		// unless its colour is changed.
		backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		backgroundPaint.setColor(Color.TRANSPARENT); backgroundPaint.setStyle(Paint.Style.FILL); backgroundPaint.setDither(true);
		if (labelPaint == null)
		{
			textPaint = new Paint();
			textPaint.setColor(Color.BLACK);
			textPaint.setTypeface(Typeface.SANS_SERIF);
			textPaint.setTextSize(0.0f);
			textPaint.setStyle(Paint.Style.FILL);
		}
		else textPaint = labelPaint;
		textAlpha = textPaint.getAlpha();
		textPaint.setAntiAlias(true); textPaint.setDither(true);
		textPaint.setTextAlign(Paint.Align.LEFT);
		maxWidth = (int)(getWidth() - 0.0f); maxHeight = (int)(getHeight() - 0.0f);
		if (maxWidth <= 1) maxWidth = (int)getWidth();
		if (maxHeight <= 1) maxHeight = (int)getHeight();
		textSize = textPaint.getTextSize();
		// Text size is limited to the smaller side: a 200x40 label whose paint size is 0 starts at
		// 40.
		if (textSize <= 0.0f || textSize > maxWidth || textSize > maxHeight)
			textSize = Math.min(maxWidth, maxHeight);
		textPaint.setTextSize(textSize);
		textColor = textPaint.getColor();
	}
	public static synchronized String loadStringOrDefault(int resourceID, String defaultValue, AppCompatActivity context)
	{
		// A null default becomes an empty string; an empty resource string keeps the default, and
		// a missing resource is caught and also returns the default.
		String response = (defaultValue == null) ? "" : defaultValue;
		try
		{
			String result = context.getString(resourceID);
			if (!result.isEmpty()) response = result;
		} catch (Resources.NotFoundException ex1) {}
		return response;
	}
	/**
	 * The default here is a single space, not an empty string.
	 */
	public static synchronized String loadString(int resourceID, AppCompatActivity context) { return loadStringOrDefault(resourceID, " ", context); }
	public final synchronized void setText(String string)
	{
		if (string == null) string = "";
		text.set(string);
		layoutText();
	}
	public final void layoutText()
	{
		String string = text.get();
		textPos = new float[] { 0.0f, 0.0f };
		if (string == null) string = "";
		if (!string.isEmpty())
		{
			try
			{
				Rect bBox = new Rect();
				boolean notDone = true;
				// Shrinks by 1 per pass until the bounds fit. The smaller size stays in textSize
				// and the paint, so later strings start from it and never grow back.
				do {
					textPaint.getTextBounds(string, 0, string.length(), bBox);
					notDone = bBox.width() > maxWidth || bBox.height() > maxHeight;
					if (notDone)
					{
						textSize -= 1.0f;
						textPaint.setTextSize(textSize);
					}
				} while (notDone);
				// Centres the glyph bounds vertically: height 40, bounds height 20 and bottom 4
				// give a baseline at (40 + 20) / 2 - 4 = 26.
				float offsetY = -bBox.bottom + (getHeight() + bBox.height()) * 0.5f;
				float len = textPaint.measureText(string);
				float offsetX = 0.0f;
				// Gravity 0 aligns left, 2 right, 3 centres horizontally with the baseline near
				// the bottom, and any other value centres.
				switch (gravity)
				{
					case 0: offsetX = 0.0f; break;
					case 2: offsetX = getWidth() - len - 0.0f; break;
					case 3: offsetX = (getWidth() - len) * 0.5f; offsetY = getHeight() - bBox.bottom - 0.0f; break;
					default: offsetX = (getWidth() - len) * 0.5f;
				}
				textPos = new float[] { offsetX, offsetY };
			} catch (Exception ex1) {}
		}
	}
	public final void setDimmed(boolean dimmed)
	{
		if (textPaint != null)
		{
			synchronized (textPaint) { textPaint.setAlpha(dimmed ? textAlpha : textAlpha / 2);  }
		}
	}
	public final void setHighlighted(boolean makeHighlighted)
	{
		if (textPaint != null)
		{
			synchronized (textPaint) { textPaint.setColor(makeHighlighted ? Color.LTGRAY : textColor); }
		}
	}
}
