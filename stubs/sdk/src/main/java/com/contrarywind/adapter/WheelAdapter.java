// Stand-in for Android-PickerView (com.bigkoo.pickerview / com.contrarywind), used because no reachable registry serves it.
package com.contrarywind.adapter;

/** The items of a WheelView. */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
