/*
 * Draws the labels 1 to 10 around an ellipse and, when spin() is called, rotates itself about its
 * center with a decelerating animation. When the animation ends, a handler waits RESULT_DELAY,
 * then picks one label at random, stores it and redraws so it appears at the center. The random
 * pick does not depend on where the rotation stops. isSpinning spans the whole sequence, and
 * getSelectedNumber() returns null until the first result.
 */
package com.gardatra.io.spin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SpinningWheelView extends View {

    private static final int SPIN_DURATION = 4000; // 4 seconds
    private static final int RESULT_DELAY = 4000; // 4 seconds

    private Paint paint;
    private List<String> numbers;
    private boolean isSpinning = false;
    private String selectedNumber;
    private boolean isAnimationComplete = false;

    public SpinningWheelView(Context context) {
        super(context);
        init();
    }

    public SpinningWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SpinningWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        numbers = new ArrayList<>();
        numbers.add("1");
        numbers.add("2");
        numbers.add("3");
        numbers.add("4");
        numbers.add("5");
        numbers.add("6");
        numbers.add("7");
        numbers.add("8");
        numbers.add("9");
        numbers.add("10");
        selectedNumber = null;  // Initialize with null
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        float centerX = width / 2f;
        float centerY = height / 2f;
        // With 10 labels each gets 360 / 10 = 36 degrees, starting at 0 (the right-hand side) and
        // moving clockwise, since screen y grows downward.
        float angle = 360f / numbers.size();
        float currentAngle = 0f;

        for (String number : numbers) {
            // Labels sit on an ellipse whose radii are a quarter of the width and height; on a
            // 400x400 view, label 1 goes at (300, 200). That point is the text's left baseline, so
            // the labels are not centered on it.
            float x = centerX + (width / 4f) * (float) Math.cos(Math.toRadians(currentAngle));
            float y = centerY + (height / 4f) * (float) Math.sin(Math.toRadians(currentAngle));
            paint.setTextSize(40);
            canvas.drawText(number, x, y, paint);
            currentAngle += angle;
        }

        // Draw the selected number in the middle after animation
        if (selectedNumber != null && isAnimationComplete) {
            float textWidth = paint.measureText(selectedNumber);
            float textX = centerX - textWidth / 2f;
            // The loop left the text size at 40, so the baseline is centerY + 20, which roughly
            // centers the digits vertically.
            float textY = centerY + paint.getTextSize() / 2f;
            canvas.drawText(selectedNumber, textX, textY, paint);
        }
    }

    public void spin() {
        // Calls are ignored for the full 4 s spin plus the 4 s delay, since isSpinning is cleared
        // only inside the delayed runnable.
        if (isSpinning) {
            return;
        }

        isSpinning = true;
        isAnimationComplete = false;

        // Create rotation animation
        RotateAnimation rotateAnimation = new RotateAnimation(
                0, 720 + getRandomRotation(), // Random rotation
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        // The rotation set up above ends 720 to just under 1080 degrees from the start (two turns
        // plus a random extra, e.g. 720 + 153.6 = 873.6), pivoting on the view's center; fillAfter
        // keeps that final angle after the animation ends.
        rotateAnimation.setDuration(SPIN_DURATION);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new DecelerateInterpolator());

        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Delay result display
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // getRandomNumber returns an index from 0 to numbers.size() - 1, so each
                        // of the 10 labels is equally likely.
                        selectedNumber = numbers.get(getRandomNumber());
                        isAnimationComplete = true; // stays set, so that the redraw shows it
                        invalidate(); // Redraw the view to show the result
                        isSpinning = false;
                    }
                }, RESULT_DELAY);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        startAnimation(rotateAnimation);
    }

    private int getRandomNumber() {
        // Randomly select an index into the numbers list
        Random random = new Random();
        return random.nextInt(numbers.size());
    }

    private float getRandomRotation() {
        // Randomly select rotation angle
        return new Random().nextFloat() * 360f;
    }

    /**
     * Get the selected number
     *
     * @return The selected number
     */
    public String getSelectedNumber() {
        return selectedNumber;
    }
}
