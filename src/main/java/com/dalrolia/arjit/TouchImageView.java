/*
 * An image view whose drawing follows one Matrix, refitted by resetZoom whenever the view's size
 * changes. Every touch event goes first to a ScaleGestureDetector, whose pinch callback multiplies
 * zoom and scales the matrix about the focus point. onTouchEvent then pans the same matrix by the
 * finger's movement, but only while zoomed in. zoom records the scale relative to the fitted
 * image, and lastX and lastY carry the finger's position from one event to the next.
 */
package com.dalrolia.arjit;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that zooms with a two-finger pinch and pans with a one-finger drag while zoomed.
 * At zoom 1 the whole image is fitted in the view.
 */
public class TouchImageView extends ImageView {

	private static final float MAX_ZOOM = 5f;
	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private float zoom = 1f;
	private float lastX, lastY;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only with MATRIX does the view draw through the matrix given to setImageMatrix.
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						// The new zoom is clamped to 1..MAX_ZOOM and turned back into a relative
						// factor; for example, at zoom 4 a detector factor of 1.5 gives 6, clamped
						// to 5, so factor is 1.25. The image therefore never shrinks below the
						// fitted size.
						float factor = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor())) / zoom;
						zoom *= factor;
						matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
						setImageMatrix(matrix);
						return true;
					}
				});
	}

	/**
	 * Back to zoom 1: the whole image fitted and centred in the view.
	 */
	public void resetZoom() {
		zoom = 1f;
		Drawable drawable = getDrawable();
		if (drawable != null) {
			matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
					new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
			setImageMatrix(matrix);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		resetZoom();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		// When pointer index 0 lifts, the finger that stays is index 1, so its position is read;
		// otherwise the next move would pan by a jump from the lifted finger.
		int last = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
		float x = event.getX(last), y = event.getY(last);
		// Requiring a single pointer keeps pinch moves from also panning.
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && zoom > 1f) {
			matrix.postTranslate(x - lastX, y - lastY);
			setImageMatrix(matrix);
		}
		lastX = x;
		lastY = y;
		return true;
	}
}
