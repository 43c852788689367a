// Stand-in for FloatingView (com.ufreedom.floatingview), used because no reachable registry serves it.
package com.ufreedom.floatingview.transition;

/** Animates a floating view (through its YumFloating handle). */
public interface FloatingTransition {
    void applyFloating(YumFloating yumFloating);
}
