// Stand-in for Android-PickerView 3.2.5 (com.contrarywind:Android-PickerView), written from the app's calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
