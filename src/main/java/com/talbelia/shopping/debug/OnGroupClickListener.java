/*
 * Callback for a click on a group row, given the group's position.
 */
package com.talbelia.shopping.debug;

import android.view.View;

public interface OnGroupClickListener {
    void onGroupItemClick(View view, int groupPosition);
}
