/*
 * Holds home screen views as final fields, filled once through the constructor for screen code to
 * read. Arguments map to fields by their position in the list, and several arguments feed two
 * fields each.
 */
package app.ads.layout;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.smarteist.autoimageslider.SliderView;

public final class HomeViews {
   public final LottieAnimationView animation;
   public final SliderView slider;
   public final CardView cardTop;
   public final CardView cardBottom;
   public final FrameLayout frame;
   public final ImageView flagImage;
   public final ImageButton connectButton;
   /**
    * The same view as connectButton.
    */
   public final ImageButton mainButton;
   public final LinearLayout layout;
   public final RelativeLayout header;
   public final TextView titleText;
   public final TextView countryText;
   /**
    * The same view as countryText.
    */
   public final TextView serverName;
   public final TextView actionText;
   public final TextView statusText;
   public final TextView footerText;

   public HomeViews(ConstraintLayout constraint, LottieAnimationView animation, SliderView slider, CardView cardTop, CardView cardBottom, FrameLayout frame, ImageView imageSpare, ImageView image, ImageButton imageButton, LinearLayout layout, RelativeLayout layoutSpare, RelativeLayout header, TextView titleText, TextView subtitleText, TextView actionText, TextView statusText, TextView footerText) {
      this.animation = animation;
      this.slider = slider;
      this.cardTop = cardTop;
      this.cardBottom = cardBottom;
      this.frame = frame;
      // flagImage takes the image argument, not imageSpare.
      this.flagImage = image;
      // A listener, icon or enabled state set through connectButton or mainButton changes the same
      // button, since one argument fills both.
      this.connectButton = imageButton;
      this.mainButton = imageButton;
      this.layout = layout;
      this.header = header;
      this.titleText = titleText;
      // countryText and serverName share subtitleText, so text written through either field
      // replaces what the other shows.
      this.countryText = subtitleText;
      this.serverName = subtitleText;
      this.actionText = actionText;
      this.statusText = statusText;
      this.footerText = footerText;
   }
}
