/*
 * Holds the drawer layout and the home screen views for one screen.
 */
package app.ads.layout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public final class DrawerViews {
   public final DrawerLayout drawer;
   public final HomeViews content;
   public final HomeViews homeViews;

   public DrawerViews(DrawerLayout drawer, DrawerLayout content, HomeViews homeViews, NavigationView navigationView) {
      this.drawer = drawer;
      // content takes homeViews, not the content argument, so both fields refer to the same
      // object.
      this.content = homeViews;
      this.homeViews = homeViews;
   }
}
