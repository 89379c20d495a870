package com.ue.ueapplication.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.ue.ueapplication.R;
import com.ue.ueapplication.util.DisplayUtils;

/**
 * Circular progress view: an arc from startAngle, a dot bitmap at the arc's end, and a second
 * bitmap with the value text beside it. Changes to progress animate from the current ratio to the
 * new one.
 */
public class CustomerProgressBar extends View {

    /**
     * Default size of the view
     */
    private int defaultSize;

    /**
     * Paint for the progress text
     */
    private TextPaint textPaint;

    /**
     * Paint for drawing progress arc
     */
    private Paint progressPaint;

    /**
     * Paint for the background arc
     */
    private Paint backgroundPaint;

    /**
     * Bounds of the progress arc
     */
    private RectF progressRect;

    /**
     * Center point where the circles are to be drawed
     */
    private Point center;

    /**
     * Flag for aliasing
     */
    private boolean antiAlias;


    /**
     * Progress value to be represented as arc
     */
    private float progress;

    /**
     * Max value for the progress value
     */
    private float maxValue;

    /**
     * Format pattern for the progress text
     */
    private String textFormat;
    private int textFormatType;

    /**
     * Color for the text
     */
    private int textColor;

    /**
     * The size of the progress text
     */
    private float textSize;

    /**
     * The stroke width of the progress arc
     */
    private float progressStrokeWidth;

    /**
     * Start angle for the progress arc
     */
    private float startAngle;

    /**
     * Full sweep angle of the progress arc
     */
    private float sweepAngle;

    /**
     * Radius of the progress arc
     */
    private float radius;

    // The time taken for progress value animation in millis
    private long animationDuration;

    /**
     * Current animation value
     */
    private float animatedRatio;

    /**
     * Animator to handle progress arc animation
     */
    private ValueAnimator animator;

    /**
     * Color code used for the background arc
     */
    private int backgroundColor;

    /**
     * Stroke width for the background arc
     */
    private float backgroundStrokeWidth;

    private Context context;

    public CustomerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        this.context = context;

        // Set default size
        defaultSize = DisplayUtils.dpToPx(this.context, 150);

        // Initialize the value animator
        animator = new ValueAnimator();

        // Initialize the center point and progress vector
        progressRect = new RectF();
        center = new Point();

        // Load the attributes from configuration
        loadAttributes(attrs);

        // Initialize the background and progress paints
        initPaints();
        // Must run after loadAttributes, which supplies maxValue and animationDuration.
        // animatedRatio is still 0 here, so the XML progress value animates in from zero.
        setProgress(progress);
    }

    private void loadAttributes(AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);

        // Anti-aliasing
        antiAlias = a.getBoolean(R.styleable.CircleProgressBar_antiAlias, true);

        // Progress value
        progress = a.getFloat(R.styleable.CircleProgressBar_value, 0.0f);

        // Max value
        maxValue = a.getFloat(R.styleable.CircleProgressBar_maxValue, 100.0f);

        // Progress value as text
        textFormatType = a.getInt(R.styleable.CircleProgressBar_precision, 0);
        textFormat = DisplayUtils.floatFormatPattern(textFormatType);

        // Color for the displaying text
        textColor = a.getColor(R.styleable.CircleProgressBar_valueColor, getResources().getColor(R.color.blackText));

        // Text size for the string
        textSize = (int) a.getDimension(R.styleable.CircleProgressBar_valueSize, DisplayUtils.dpToPx(context, 7));

        // Stroke width for the progress arc
        progressStrokeWidth = (int) a.getDimension(R.styleable.CircleProgressBar_arcWidth, DisplayUtils.pxToDp(context, 10));

        // Start angle for the progress
        startAngle = a.getFloat(R.styleable.CircleProgressBar_startAngle, 270);

        // Arc angle based on progress
        sweepAngle = a.getFloat(R.styleable.CircleProgressBar_sweepAngle, 360);

        // Background color
        backgroundColor = a.getColor(R.styleable.CircleProgressBar_bgArcColor, Color.WHITE);

        // Background stroke width
        backgroundStrokeWidth = a.getDimension(R.styleable.CircleProgressBar_bgArcWidth, 10);

        // Animation duration
        animationDuration = a.getInt(R.styleable.CircleProgressBar_animTime, 1000);

        // The TypedArray is released here, so no attribute may be read after this line.
        a.recycle();
    }

    private void initPaints() {

        // TextPaint for the progress value text
        textPaint = new TextPaint();
        textPaint.setAntiAlias(antiAlias);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Paint for the progress arc
        progressPaint = new Paint();
        progressPaint.setAntiAlias(antiAlias);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(getResources().getColor(R.color.colorPrimary1));
        progressPaint.setStrokeWidth(progressStrokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        // Paint for the background arc
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(antiAlias);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(backgroundStrokeWidth);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Replaces the size super measured. Both sides go through measureSize with the 150 dp
        // default.
        setMeasuredDimension(
                DisplayUtils.measureSize(widthMeasureSpec, defaultSize),
                DisplayUtils.measureSize(heightMeasureSpec, defaultSize));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The wider of the two strokes is used so that neither arc is clipped.
        float strokeWidth = Math.max(progressStrokeWidth, backgroundStrokeWidth);
        int width = w - getPaddingLeft() - getPaddingRight();
        int height = h - getPaddingTop() - getPaddingBottom();

        // The cast binds before the multiply, so stroke is truncated, then doubled. Example:
        // 400x400, no padding, stroke 10 gives 380.
        int max = Math.min(width - (int) strokeWidth * 2, height - (int) strokeWidth * 2);

        // Dividing by 3.5 leaves room outside the arc for the dot, the label bitmap and the text.
        // For 380 the radius is about 108.6.
        radius = max / 3.5f;

        // The center is taken from the full size, not the padded area.
        center.x = w / 2;
        center.y = h / 2;

        // The bounds reach half a stroke beyond the radius on every side.
        progressRect.left = center.x - radius - strokeWidth / 2f;
        progressRect.top = center.y - radius - strokeWidth / 2f;
        progressRect.right = center.x + radius + strokeWidth / 2f;
        progressRect.bottom = center.y + radius + strokeWidth / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Only draw a circle if progress value > 0
        if (getProgress() > 0) {
            drawProgress(canvas);
        }
    }

    private void drawProgress(Canvas canvas) {
        // Paired with restore at the end, so the rotations and translations below never leak into
        // later drawing.
        canvas.save();

        //设置当前进度
        float sweep = sweepAngle * animatedRatio;

        //准备小圆点的图片
        Bitmap dotBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dot);

        // Canvas angle 0 points right and runs clockwise. After this rotation, arc angle 0 falls
        // on startAngle; the default 270 is the top.
        canvas.rotate(startAngle, center.x, center.y);
        canvas.drawArc(progressRect, 0f, sweep, false, progressPaint);

        // With the origin at the center turned by sweep, the point (radius, 0) lies on the arc's
        // end.
        canvas.translate(center.x, center.y);
        canvas.rotate(sweep);

        Matrix matrix = new Matrix();
        matrix.postScale(0.7f, 0.7f); //长和宽放大缩小的比例
        float degrees = 90 - sweep;
        // The canvas is turned by startAngle + sweep, so this cancels sweep. With the default
        // start of 270, the dot always appears upright.
        matrix.postRotate(degrees);
        //圆点图片
        Bitmap resizeSrc = Bitmap.createBitmap(dotBitmap, 0, 0, dotBitmap.getWidth(), dotBitmap.getHeight(), matrix, true);

        Bitmap scheduleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.schedule);

        Matrix matrix1 = new Matrix();
        matrix1.postScale(0.8f, 0.8f);
        //代币图片
        Bitmap resize = Bitmap.createBitmap(scheduleBitmap, 0, 0, scheduleBitmap.getWidth(), scheduleBitmap.getHeight(), matrix1, true);

        if (sweep <= 180) {
            canvas.drawBitmap(resizeSrc, radius - resizeSrc.getWidth() / 2, -resizeSrc.getHeight() / 2, progressPaint);//表示小圈
        } else {
            canvas.drawBitmap(resizeSrc, radius - resizeSrc.getWidth() / 3f, -resizeSrc.getHeight() / 2, progressPaint);//表示小圈
        }


        //将坐标系位移，原点到达小圆圈位置的中心。
        canvas.translate(radius - resizeSrc.getWidth() / 2, -resizeSrc.getHeight() / 2);

        // Exactly 180 matches none of the first three ranges and takes the last branch, as do 360
        // and above.
        if (sweep < 180) {//小于半圆
            canvas.rotate(degrees);
            canvas.drawBitmap(resize, sweep >= 90 ? resizeSrc.getWidth() / 2 : resizeSrc.getWidth(), (sweep >= 90 ? resizeSrc.getHeight() : -resizeSrc.getHeight()) * 2 / 3, progressPaint);
            // progress is updated by the animation, so the text shows the animated value, not the
            // target.
            canvas.drawText(String.format(textFormat, progress) + "%", (sweep >= 90 ? resizeSrc.getWidth() / 2 : resizeSrc.getWidth()) + resize.getWidth() / 2 + progressStrokeWidth, resize.getHeight() + (sweep >= 90 ? resizeSrc.getHeight() / 2 : -resizeSrc.getHeight() + progressStrokeWidth), textPaint);
        } else if (sweep > 180 && sweep <= 270) {
            canvas.rotate(270 - sweep);
            canvas.drawBitmap(resize, resizeSrc.getWidth(), -resizeSrc.getHeight(), progressPaint);
            canvas.translate(resizeSrc.getWidth(), 0);
            //180°旋转翻转过来写文字,转回来 是固定的角度，因为恰好到达时，数字沿这个角度垂直
            canvas.rotate(180);
            canvas.drawText(String.format(textFormat, progress) + "%", -resize.getWidth() / 2, -resize.getHeight() / 3 + resizeSrc.getHeight(), textPaint);
        } else if (sweep > 270 && sweep < 360) {
            canvas.rotate(270 - sweep);
            canvas.drawBitmap(resize, (sweep > 270 ? resizeSrc.getWidth() : -resizeSrc.getWidth()) / 2, sweep > 270 ? resizeSrc.getHeight() * 3 / 5 : -resize.getWidth(), progressPaint);
            canvas.translate(resizeSrc.getWidth(), 0);
            //180°旋转翻转过来写文字，转回来 是固定的角度，因为恰好到达时，数字沿这个角度垂直
            canvas.rotate(180);
            canvas.drawText(String.format(textFormat, progress) + "%", -resize.getWidth() / 4f, -resize.getHeight(), textPaint);
        } else {//沿竖直方向
            canvas.rotate(270 - sweep);
            canvas.drawBitmap(resize, 0, resizeSrc.getHeight() * 3 / 5, progressPaint);
            canvas.translate(resizeSrc.getWidth(), 0);
            //180°旋转翻转过来写文字，转回来 是固定的角度，因为恰好到达时，数字沿这个角度垂直
            canvas.rotate(180);
            canvas.drawText(String.format(textFormat, progress) + "%", -resize.getWidth() / 4f, -resize.getHeight() * 2 / 3, textPaint);
        }
        canvas.restore();
    }

    public float getProgress() {
        return progress;
    }


    /**
     * Values above maxValue are clamped to it; values below 0 are not. maxValue must be nonzero.
     * Example: max 100, setProgress(150) animates to ratio 1.0.
     */
    public void setProgress(float progress) {
        float max = progress > maxValue ? maxValue : progress;
        animateProgress(animatedRatio, max / maxValue, animationDuration);
    }

    private void animateProgress(float fromRatio, float toRatio, long duration) {

        animator = ValueAnimator.ofFloat(fromRatio, toRatio);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                animatedRatio = (float) valueAnimator.getAnimatedValue();
                // progress is overwritten on every frame, so getProgress returns the animated
                // value until the animation finishes.
                progress = animatedRatio * maxValue;
                invalidate();
            }
        });
        animator.start();
    }

    public float getMaxValue() {
        return maxValue;
    }

    /**
     * Nothing is rescaled or redrawn here; the new max applies from the next setProgress or
     * animation frame.
     */
    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
