/*
 * Shows the image-selection layout when the activity is created and adds no behaviour beyond
 * setting that layout as the content view.
 */
package com.rentavio.meowword.ui.activity.common;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.rentavio.meowword.R;

public class ImageSelectActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_select);
    }
}
