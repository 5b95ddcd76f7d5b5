// Stand-in for the smarteist image slider (com.github.smarteist:autoimageslider), which no registry
// here serves.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    WORM
}
