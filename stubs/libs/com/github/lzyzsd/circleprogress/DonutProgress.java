// Stand-in for CircleProgress 1.2.1 (com.github.lzyzsd:circleprogress), written from the app's calls.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring filled clockwise to progress/100 with the percentage in the middle. */
public class DonutProgress extends View {
    private static final int MAX = 100;
    private final Paint unfinished = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint finished = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private final float density;
    private int progress;

    public DonutProgress(Context context) {
        this(context, null);
    }

    /**
     * The attrs go only to View here and the colors, stroke and text size are fixed, whereas the
     * library's DonutProgress reads its styling from XML attributes.
     */
    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        unfinished.setStyle(Paint.Style.STROKE);
        unfinished.setColor(0xffcccccc);
        finished.setStyle(Paint.Style.STROKE);
        finished.setColor(0xff4286f5);
        text.setColor(0xff4286f5);
        text.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (100 * density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight()), stroke = size / 10;
        unfinished.setStrokeWidth(stroke);
        finished.setStrokeWidth(stroke);
        ring.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        canvas.drawArc(ring, 0, 360, false, unfinished);
        canvas.drawArc(ring, -90, 360f * progress / MAX, false, finished);
        text.setTextSize(size / 4);
        canvas.drawText(progress + "%", size / 2, size / 2 - (text.descent() + text.ascent()) / 2, text);
    }
}
