/*
 * Holds a refreshable list screen's views: two swipe-refresh layouts, a progress bar, a
 * RecyclerView, an image and a toolbar, stored in final fields in constructor order.
 */
package app.ads.layout;

import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshViews {
   public final SwipeRefreshLayout swipeRefresh;
   public final ProgressBar progress;
   public final RecyclerView recycler;
   public final ImageView image;
   /**
    * A separate field from swipeRefresh, holding whichever layout the caller passes in that
    * position.
    */
   public final SwipeRefreshLayout swipeRefreshOnly;
   public final Toolbar toolbar;

   public RefreshViews(SwipeRefreshLayout swipeRefresh, ProgressBar progress, RecyclerView recycler, ImageView image, SwipeRefreshLayout swipeRefreshOnly, Toolbar toolbar) {
      this.swipeRefresh = swipeRefresh;
      this.progress = progress;
      this.recycler = recycler;
      this.image = image;
      this.swipeRefreshOnly = swipeRefreshOnly;
      this.toolbar = toolbar;
   }
}
