package com.rentavio.meowword;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.FrameLayout;

import com.rentavio.meowword.ui.activity.SplashActivity;

import org.junit.Test;

import java.io.File;

/** The app's resources as the screens use them. */
public class ResourcesTest extends AppTest {

    /** Every layout of src/main/res inflates in the app's theme, fragments hosted by the activity. */
    @Test
    public void everyLayoutInflates() throws Exception {
        Activity activity = open(SplashActivity.class, null);
        FrameLayout parent = new FrameLayout(activity);
        for (String file : new File("src/main/res/layout").list()) {
            String name = file.substring(0, file.indexOf('.'));
            try {
                assertNotNull(activity.getLayoutInflater().inflate(R.layout.class.getField(name).getInt(null), parent, false));
            } catch (Exception e) {
                throw new AssertionError(name, e);
            }
        }
    }
}
