/*
 * Contract for setting an app icon badge count and listing the package names a provider applies
 * to.
 */
package app.badge;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public interface BadgeProvider {

    void setBadge(Context context, ComponentName componentName, int count) throws BadgeException;

    List<String> getBadgePackages();

}
