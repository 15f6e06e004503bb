// Stand-in for the wheel-view library's listener: told which item the user moved a wheel to.
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
