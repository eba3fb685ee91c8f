/*
 * Draws a popup background as a rounded rectangle with a triangular arrow, filling and then
 * outlining the same path. The constructor removes the arrow height plus the corner radius from
 * the height and builds the path once. setStrokeWidth rebuilds the path, while the color setters
 * only change the paints.
 */
package fr.pcsoft.wdjava.ui.popup;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import fr.pcsoft.wdjava.ui.utils.UiConstants;

public class PopupArrowDrawable
		extends Drawable
{

	/**
	 * Room left above the body for the arrow. It is also the body's top edge, and the arrow's
	 * length when flipped.
	 */
	private static final int topInset = UiConstants.ARROW_HEIGHT + UiConstants.CORNER_RADIUS;
	private static final int arrowWidth = UiConstants.ARROW_WIDTH;
	private static final int cornerRadius = UiConstants.CORNER_RADIUS;
	private static final float defaultStrokeWidth = UiConstants.BORDER_WIDTH;
	private float strokeWidth = defaultStrokeWidth;
	private int arrowPosition;
	private boolean isFlipped;
	private int width;
	private int height;

	private Paint fillPaint;
	private Paint strokePaint;

	private Path outline;

	public PopupArrowDrawable(int arrowPosition, boolean isFlipped, int width, int height)
	{
		super();
		this.arrowPosition = arrowPosition;
		this.isFlipped = isFlipped;
		this.width = width;
		// The stored height is the body's lower edge: a requested height of 200 gives 200 minus
		// topInset.
		this.height = height - topInset;

		fillPaint = new Paint();
		fillPaint.setStyle(Paint.Style.FILL);

		strokePaint = new Paint();
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(strokeWidth);

		// Construct path
		outline = buildPath(this.width, this.height, this.arrowPosition, this.isFlipped, strokeWidth);
	}

	private Path buildPath(int width, int height, int arrowPosition, boolean isFlipped, float strokeWidth)
	{
		Path path = new Path();
		// Edges are moved in by half the stroke width so the outline, which is centred on the
		// path, stays inside the drawable.
		float half = strokeWidth / 2;
		if(isFlipped)
		{
			// Flipped: the corners are traced top-left, bottom-left, bottom-right, top-right, with
			// the arrow inserted on the bottom edge and its tip topInset below it, at the
			// requested height minus half the stroke.
			path.arcTo(new RectF(half, topInset, cornerRadius, topInset+cornerRadius), -90, -90);
			path.arcTo(new RectF(half, height - cornerRadius, cornerRadius, height - half), -180, -90);
			path.lineTo(arrowPosition - arrowWidth / 2.0F, height - half);
			path.lineTo(arrowPosition, height - half + topInset);
			path.lineTo(arrowPosition + arrowWidth / 2.0F, height - half);
			path.arcTo(new RectF(width - cornerRadius, height - cornerRadius, width - half, height - half), 90, -90);
			path.arcTo(new RectF(width - cornerRadius, topInset , width - half, topInset+cornerRadius), 0, -90);
		}
		else
		{
			// Not flipped: the same corners are traced, then the arrow is added on the top edge,
			// with its base at topInset and its tip half a stroke from the top.
			path.arcTo(new RectF(half, topInset, cornerRadius, topInset+cornerRadius), -90, -90);
			path.arcTo(new RectF(half, height - cornerRadius, cornerRadius, height - half), -180, -90);
			path.arcTo(new RectF(width - cornerRadius, height - cornerRadius, width - half, height - half), 90, -90);
			path.arcTo(new RectF(width - cornerRadius, topInset , width - half, topInset+cornerRadius), 0, -90);
			path.lineTo(arrowPosition + arrowWidth / 2.0F, topInset);
			path.lineTo(arrowPosition, half);
			path.lineTo(arrowPosition - arrowWidth / 2.0F, topInset);
		}
		path.close();
		return path;
	}

	public void setStrokeWidth(float strokeWidth)
	{
		strokePaint.setStrokeWidth(strokeWidth);

		this.strokeWidth = strokeWidth;

		outline = buildPath(width, height, arrowPosition, isFlipped, strokeWidth);
	}

	public void setFillColor(int fillColor)
	{
		fillPaint.setColor(fillColor);
	}

	public void setStrokeColor(int strokeColor)
	{
		strokePaint.setColor(strokeColor);
	}

	@Override
	public void draw(Canvas canvas)
	{
		canvas.drawPath(outline, fillPaint);
		// The stroke is drawn after the fill so the border stays on top.
		canvas.drawPath(outline, strokePaint);
	}

	@Override
	public int getOpacity()
	{
		return PixelFormat.OPAQUE;
	}

	@Override
	public void setAlpha(int alpha)
	{
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter)
	{
	}
}
