// Stand-in for Android-PickerView's WheelAdapter (com.contrarywind:wheelview:4.1.0 is not served on Maven Central).
package com.contrarywind.adapter;

/**
 * The items a WheelView shows.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
