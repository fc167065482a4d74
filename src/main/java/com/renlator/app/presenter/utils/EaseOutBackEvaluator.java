/*
 * Float evaluator that follows an ease-out-back curve, which passes the end value and then settles
 * back on it.
 */
package com.renlator.app.presenter.utils;

import android.animation.TypeEvaluator;

public class EaseOutBackEvaluator implements TypeEvaluator<Float> {
    private final float overshoot;
    float duration = 0;

    public EaseOutBackEvaluator(){
        this.overshoot=1.70158f;
    }

    public Float easeOutBack(float t, float b, float c, float d) {
        float s =overshoot;
        return c * ((t = t / d - 1) * t * ((s + 1) * t + s) + 1) + b;
    }

    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        // Duration cancels out because t/d equals fraction, so fraction 0 yields the start value
        // and 1 yields the end value; a duration of 0 gives 0/0, which is NaN.
        float t =duration * fraction;
        float diff = endValue - startValue;
        float result = easeOutBack(t,startValue,diff,duration);
        return result;
    }

    public void setDuration(float duration){
        this.duration=duration;
    }
}
