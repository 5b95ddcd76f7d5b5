/*
 * Feeds the slider library a fixed set of drawables: getCount gives the page count,
 * onCreateViewHolder makes a full-size ImageView holder, and onBindViewHolder puts a position's
 * drawable into it.
 */
package app.ui.adapters;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.infusiblecoder.kingvpnapp.R;
import com.infusiblecoder.kingvpnapp.activity.MainActivity;
import com.smarteist.autoimageslider.SliderViewAdapter;

/**
 * The slides of the main screen's slider: one image each.
 */
public class ImageSliderAdapter extends SliderViewAdapter<ImageSliderAdapter.SlideHolder> {
    /**
     * Array order is slide order, and position indexes this array directly, so the count and the
     * bound images stay in step.
     */
    private static final int[] SLIDES = {R.drawable.slide_one, R.drawable.slide_two};

    public final MainActivity activity;

    public ImageSliderAdapter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return SLIDES.length;
    }

    @Override
    public SlideHolder onCreateViewHolder(ViewGroup parent) {
        // The view is built in code with the activity as its context, and no layout is inflated.
        ImageView image = new ImageView(activity);
        // FIT_XY stretches each image to fill the view, whatever its aspect ratio.
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new SlideHolder(image);
    }

    @Override
    public void onBindViewHolder(SlideHolder holder, int position) {
        // position runs from 0 to getCount minus one; for example, 1 shows slide_two.
        holder.image.setImageResource(SLIDES[position]);
    }

    public static class SlideHolder extends SliderViewAdapter.ViewHolder {
        public final ImageView image;

        public SlideHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
