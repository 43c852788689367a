// Stand-in for Android-PickerView (com.bigkoo.pickerview / com.contrarywind), used because no reachable registry serves it.
// The app only declares fields of this type and never builds one, so it holds nothing.
package com.bigkoo.pickerview.view;

public class TimePickerView {
}
