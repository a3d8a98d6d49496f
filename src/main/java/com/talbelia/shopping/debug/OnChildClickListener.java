/*
 * Callback for a click on a child, given its group and child positions.
 */
package com.talbelia.shopping.debug;

import android.view.View;

public interface OnChildClickListener {
    void onChildClick(View view, int groupPosition, int childPosition);
}
