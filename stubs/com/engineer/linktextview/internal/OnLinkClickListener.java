// Stand-in for the link-text library's click listener: told which highlighted text was clicked.
package com.engineer.linktextview.internal;

import android.view.View;

public interface OnLinkClickListener {

    void onClick(View view, String content);
}
