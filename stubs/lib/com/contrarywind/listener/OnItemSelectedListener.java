// Stand-in for Android-PickerView's OnItemSelectedListener (com.contrarywind:wheelview:4.1.0 is not served on Maven Central).
package com.contrarywind.listener;

/**
 * Told the index a WheelView settles on after the user scrolled, flung or tapped it.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
