/*
 * Callback through which a swiped item is removed by its position.
 */
package com.rentavio.meowword.app.adapter;

public interface AdapterItemTouchHelper {

    void onItemDissmiss(int position);

}
