// Stand-in for the smarteist image slider (com.github.smarteist:autoimageslider), which no registry
// here serves.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

/**
 * Shows one slide of its adapter at a time; once auto cycling is started, it moves on to the next
 * slide every two seconds, back to the first after the last. This stand-in draws no indicator and
 * swaps slides without a transform animation.
 */
public class SliderView extends FrameLayout implements Runnable {
    private static final long AUTO_CYCLE_PERIOD_MS = 2000;

    private SliderViewAdapter adapter;
    private int position;

    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter adapter) {
        this.adapter = adapter;
        position = 0;
        showSlide();
    }

    public void setIndicatorAnimation(IndicatorAnimationType animation) {
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    /** Starting again restarts the period; it never stacks a second timer. */
    public void startAutoCycle() {
        removeCallbacks(this);
        postDelayed(this, AUTO_CYCLE_PERIOD_MS);
    }

    @Override
    public void run() {
        if (adapter != null && adapter.getCount() > 0) {
            position = (position + 1) % adapter.getCount();
            showSlide();
        }
        postDelayed(this, AUTO_CYCLE_PERIOD_MS);
    }

    private void showSlide() {
        removeAllViews();
        if (adapter != null && adapter.getCount() > 0) {
            SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(this);
            adapter.onBindViewHolder(holder, position);
            addView(holder.itemView);
        }
    }
}
