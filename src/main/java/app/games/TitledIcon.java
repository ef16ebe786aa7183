/*
 * Draws a tile with an icon in its upper three quarters and a caption below it. The first word of
 * the message becomes the headline and the rest becomes the subtext, each in its own half of the
 * bottom band. The constructor decodes a scaled icon through the shared DrawingContext renderer,
 * shrinks each line until it fits, and clones the resulting positions as bases. onPress shifts
 * icon and text by half the padding, and onRelease restores the bases.
 */
package app.games;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import app.core.DrawingContext;
import app.ui.widget.Sprite;

public final class TitledIcon extends Sprite
{
	public volatile Bitmap icon = null;
	public final float iconBaseX, iconBaseY;
	public float iconX = 0.0f, iconY = 0.0f;
	public final float originX;
	public String headline = "", subtext = "";
	public float[] headlinePos = null, sublinePos = null;
	public float[] headlineBasePos = null, sublineBasePos = null;
	public final Paint headlinePaint;
	public Paint sublinePaint = null;
	public final float padding;
	public final DrawingContext drawingContext;
	public float textTop = 0.0f;

	public TitledIcon(float x, float y, float w, float h, int itemId, int iconRes, String message, int textColor)
	{
		super(x, y, w, h);
		id = itemId;
		originX = x;
		drawingContext = DrawingContext.getInstance();
		// Icon side is 80% of the smaller of the width and the upper band: w=100, h=120 gives
		// min(100, 90) * 0.8 = 72, so iconX = 14 and iconY = (90 - 72) / 2 = 9.
		float sz = Math.min(w, h * 0.75f) * 0.8f;
		icon = drawingContext.renderer.decodeResourceScaled(sz, sz, iconRes);
		iconBaseX = iconX = (w - sz) * 0.5f; iconBaseY = iconY = (h * 0.75f - sz) * 0.5f;

		float typefaceSize = 0.0f;
		padding = w * 0.02f;
		// Each text row is half of the bottom quarter minus the padding: with w=100 and h=120,
		// padding is 2 and maxHeight is (30 - 2) / 2 = 14.
		float maxWidth = w - padding * 2.0f, maxHeight = (h - h * 0.75f - padding) * 0.5f;
		// "Hard Mode Plus" gives headline "Hard" and subtext "Mode Plus"; repeated spaces leave
		// empty parts that are joined back with spaces.
		String[] parts = message.split(" ");
		subtext = ""; headline = "";
		if (parts.length > 0)
		{
			headline = parts[0];
			for (int i = 1; i < parts.length; i++)
			{
				subtext += parts[i];
				if ((i + 1) < parts.length) subtext += " ";
			}
		}
		// Init text
		typefaceSize = Math.min(maxWidth, maxHeight) * 0.95f;
		headlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		headlinePaint.setStyle(Paint.Style.FILL); headlinePaint.setDither(true);
		headlinePaint.setTextAlign(Paint.Align.LEFT); headlinePaint.setColor(textColor);
		headlinePaint.setTypeface(DrawingContext.typeface);
		headlinePaint.setTextSize(typefaceSize);
		Rect bBox = new Rect();
		if (!headline.isEmpty())
		{
			try
			{
				textTop = h * 0.75f;
				boolean notDone = true;
				do {
					headlinePaint.getTextBounds(headline, 0, headline.length(), bBox);
					notDone = bBox.width() > maxWidth || bBox.height() > maxHeight;
					if (notDone)
					{
						typefaceSize -= 1.0f;
						headlinePaint.setTextSize(typefaceSize);
					}
				} while (notDone);
				float len = headlinePaint.measureText(headline);
				headlinePos = new float[] { 0.0f, 0.0f };
				// Centres the headline's glyph bounds inside the first text row, which starts at
				// textTop.
				headlinePos[1] = (bBox.height() + maxHeight) * 0.5f - bBox.bottom + textTop;
				headlinePos[0] = (w - len) * 0.5f;
				headlineBasePos = headlinePos.clone();
			} catch (Exception ex1) {}
		}
		if (!subtext.isEmpty())
		{
			try
			{
				// The second row starts one row height plus half the padding below the first.
				textTop = h * 0.75f + maxHeight + padding * 0.5f;
				// The copy inherits the headline's already shrunken size, and typefaceSize carries
				// on from it, so the subtext is never larger than the headline.
				sublinePaint = new Paint(headlinePaint);
				boolean notDone = true;
				do {
					sublinePaint.getTextBounds(subtext, 0, subtext.length(), bBox);
					notDone = bBox.width() > maxWidth || bBox.height() > maxHeight;
					if (notDone)
					{
						typefaceSize -= 1.0f;
						sublinePaint.setTextSize(typefaceSize);
					}
				} while (notDone);
				float len = sublinePaint.measureText(subtext);
				sublinePos = new float[] { 0.0f, 0.0f };
				sublinePos[1] = (maxHeight + bBox.height()) * 0.5f - bBox.bottom + textTop;
				sublinePos[0] = (w - len) * 0.5f;
				sublineBasePos = sublinePos.clone();
			} catch (Exception ex1) {}
		}
		refreshLayout();
	}
	@Override
	public final synchronized void recycle()
	{
		super.recycle();
		if (icon != null)
		{
			// Locking on the bitmap pairs with draw, so it is not freed in the middle of drawing.
			synchronized (icon)
			{
				if (!icon.isRecycled())
				{
					try { icon.recycle(); }
					catch (Exception ex1) {}
				}
			}
			icon = null;
		}
	}
	@Override
	public final void draw(Canvas buffer)
	{
		if (buffer != null)
		{
			// A local copy is taken because recycle can set icon to null while a draw is running.
			Bitmap pattern = icon;
			if (pattern != null && !pattern.isRecycled())
			{
				synchronized (pattern)
				{
					// Checked again under the lock, because recycling may have happened between
					// the first check and taking the lock. Text is drawn only when the icon is
					// present.
					if (!pattern.isRecycled())
					{
						buffer.drawColor(Color.TRANSPARENT);
						buffer.drawBitmap(pattern, iconX, iconY, null);
						if (!headline.isEmpty() && headlinePos != null)
							buffer.drawText(headline, headlinePos[0], headlinePos[1], headlinePaint);
						if (!subtext.isEmpty() && sublinePos != null)
							buffer.drawText(subtext, sublinePos[0], sublinePos[1], sublinePaint);
					}
				}
			}
		}
	}
	@Override
	public final void onPress()
	{
		// Icon and both text lines shift together by half the padding, moving the whole tile's
		// content diagonally.
		iconX += padding / 2.0f; iconY += padding / 2.0f;
		if (headlinePos != null)
		{
			headlinePos[0] += padding / 2.0f;
			headlinePos[1] += padding / 2.0f;
		}
		if (sublinePos != null)
		{
			sublinePos[0] += padding / 2.0f;
			sublinePos[1] += padding / 2.0f;
		}
		refreshLayout();
	}
	@Override
	public final void onRelease()
	{
		// Restores from the cloned bases, which stay unchanged because the press shifts apply only
		// to the working arrays.
		iconX = iconBaseX; iconY = iconBaseY;
		if (headlinePos != null)
		{
			headlinePos[0] = headlineBasePos[0];
			headlinePos[1] = headlineBasePos[1];
		}
		if (sublinePos != null)
		{
			sublinePos[0] = sublineBasePos[0];
			sublinePos[1] = sublineBasePos[1];
		}
		refreshLayout();
	}
}
