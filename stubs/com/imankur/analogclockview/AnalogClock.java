// Stand-in for the analog clock view library, which no registry here serves: a small working
// replacement with only what this app calls. It draws a dial and the hour, minute and second hands
// for the current time in its zone, and redraws each second.
package com.imankur.analogclockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;
import java.util.TimeZone;

public class AnalogClock extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TimeZone timeZone = TimeZone.getDefault();

    public AnalogClock(Context context) {
        super(context);
    }

    public AnalogClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnalogClock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTimeZone(String id) {
        timeZone = TimeZone.getTimeZone(id);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.95f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(r / 20);
        canvas.drawCircle(cx, cy, r, paint);
        Calendar now = Calendar.getInstance(timeZone);
        int seconds = now.get(Calendar.SECOND);
        float minutes = now.get(Calendar.MINUTE) + seconds / 60f;
        float hours = now.get(Calendar.HOUR) + minutes / 60f;
        drawHand(canvas, cx, cy, hours / 12, r * 0.5f, r / 12, Color.BLACK);
        drawHand(canvas, cx, cy, minutes / 60, r * 0.75f, r / 18, Color.BLACK);
        drawHand(canvas, cx, cy, seconds / 60f, r * 0.85f, r / 40, Color.RED);
        postInvalidateDelayed(1000);
    }

    private void drawHand(Canvas canvas, float cx, float cy, float turn, float length, float width, int color) {
        double angle = turn * 2 * Math.PI;
        paint.setColor(color);
        paint.setStrokeWidth(width);
        canvas.drawLine(cx, cy, cx + (float) (Math.sin(angle) * length), cy - (float) (Math.cos(angle) * length), paint);
    }
}
