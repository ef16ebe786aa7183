/*
 * Shows one of three bitmap slots centred inside the sprite's bounds: the front image normally,
 * the pressed image while touched, or the back image when cycling is off. The current field points
 * at one of the slot references rather than at a bitmap, so drawAt always reads whatever that slot
 * holds now. setBitmaps swaps in a new set and recycles the old bitmaps, and recycle frees
 * whatever the slots still hold.
 */
package app.games;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.ui.widget.Sprite;

import java.util.concurrent.atomic.AtomicReference;

public final class BitmapFlipper extends Sprite
{
	public final AtomicReference<Bitmap> frontSlot = new AtomicReference<Bitmap>(null);
	public final AtomicReference<Bitmap> middleSlot = new AtomicReference<Bitmap>(null);
	public final AtomicReference<Bitmap> backSlot = new AtomicReference<Bitmap>(null);
	public final float left, top;
	public float bitmapWidth = 0.0f, bitmapHeight = 0.0f;
	public float offsetX = 0.0f;
	public float offsetY = 0.0f;
	public float homeX = 0.0f;
	public float homeY = 0.0f;
	public AtomicReference<Bitmap> current = null;
	public volatile boolean cycling = true;

	public BitmapFlipper(float x, float y, float w, float h, Bitmap[] slots)
	{
		super(x, y, w, h);
		left = x; top = y;
		// Only survives when slots is null, because setBitmaps repoints current at a slot; then
		// the bitmap size stays 0 and the offsets centre a point.
		current = new AtomicReference<Bitmap>(null);
		if (slots != null) setBitmaps(slots);
		if (current.get() != null)
		{
			bitmapWidth = current.get().getWidth();
			bitmapHeight = current.get().getHeight();
		}
		// Centring example: sprite width 100, bitmap 60 gives offset 20; a 120-wide bitmap gives
		// -10, which is clamped to 0 below so the image anchors at the left edge.
		homeX = offsetX = (getWidth() - bitmapWidth) * 0.5f;
		homeY = offsetY = (getHeight() - bitmapHeight) * 0.5f;
		if (offsetX < 0.0f)
		{
			homeX = 0.0f;
			offsetX = 0.0f;
		}
		if (offsetY < 0.0f)
		{
			homeY = 0.0f;
			offsetY = 0.0f;
		}
	}
	@Override
	public final synchronized void recycle()
	{
		super.recycle();
		recycleBitmap(frontSlot.get());
		recycleBitmap(middleSlot.get());
		recycleBitmap(backSlot.get());
	}
	@Override
	public final void drawAt(Canvas buffer)
	{ 
		if (buffer != null)
		{
			Bitmap draw = current.get();
			if (draw != null && !draw.isRecycled())
				buffer.drawBitmap(draw, getX() + offsetX, getY() + offsetY, null);
		}
	}
	@Override
	public final void onPress()
	{
		if (cycling)
		{
			// Repointing to the slot, not copying its bitmap, lets a later change to that slot
			// show on the next draw.
			if (middleSlot.get() != null) current = middleSlot;
			// Without a pressed image, nudge the normal one instead
			if (middleSlot.get() == null && frontSlot.get() != null)
			{
				// The nudge is 5% of the bitmap's shorter side, for example 2 for a 40x60 image;
				// if that would push it past the right or bottom edge, only 1 is used. Offsets add
				// up on repeated presses until release resets them.
				float h = Math.min(frontSlot.get().getWidth(), frontSlot.get().getHeight()) * 0.05f;
				if ((getX() + homeX + h + frontSlot.get().getWidth()) > (getX() + getWidth()) ||
					(getY() + homeY + h + frontSlot.get().getHeight()) > (getY() + getHeight()))
				{
					h = 1.0f;
				}
				offsetX += h;
				offsetY += h;
			}
		}
	}
	@Override
	public final void onRelease()
	{
		if (cycling && frontSlot != null)
		{
			current = frontSlot;
			// Resetting to the home offsets undoes any press nudge.
			offsetX = homeX;
			offsetY = homeY;
		}
	}
	public final synchronized void recycleBitmap(Bitmap recycle)
	{
		if (recycle != null)
		{
			synchronized (recycle)
			{
				// Checking first avoids recycling a bitmap twice, and any exception from recycle
				// is ignored.
				if (!recycle.isRecycled())
				{
					try { recycle.recycle(); }
					catch (Exception ex1) {}
				}
			}
		}
	}
	public final void setBitmaps(Bitmap[] artwork)
	{
		if (artwork != null)
		{
			// artwork needs at least three entries (front, pressed, back), any of which may be
			// null; getAndSet hands back the old bitmaps so they are recycled only after the new
			// ones are in place.
			Bitmap swap1 = frontSlot.getAndSet(artwork[0]);
			Bitmap swap2 = middleSlot.getAndSet(artwork[1]);
			Bitmap swap3 = backSlot.getAndSet(artwork[2]);
			// A missing front image falls back to the pressed one.
			if (frontSlot.get() == null && middleSlot.get() != null)
				frontSlot.set(middleSlot.get());
			if (middleSlot == null && frontSlot != null)
				middleSlot.set(frontSlot.get());
			if (frontSlot != null)
				current = frontSlot;
			// With cycling off, the back image is shown when present, and press and release leave
			// it alone.
			if (!cycling && backSlot.get() != null && backSlot != null)
				current = backSlot;
			// Destroy previous images
			recycleBitmap(swap1); recycleBitmap(swap2); recycleBitmap(swap3);
		}
	}
}
