/*
 * Binds an app row and checks the name it shows and whether its left divider is shown for odd and
 * even positions. It also checks that the download button starts an ACTION_VIEW intent for the
 * app's URL.
 */
package com.norvania.comic.views.widgets.items;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norvania.comic.R;
import com.norvania.comic.models.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppItemViewTest {
    @Test
    public void downloadOpensUrlAndDividerShowsOnEvenRows() {
        // A real activity is built so that the started intent is recorded on its shadow and can be
        // read back.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppItemView row = AppItemView_.create(activity);
        AppInfo app = new AppInfo();
        app.app_name = "壁纸精选";
        app.app_url = "http://127.0.0.1/app.apk";

        // At position 1 the left divider is GONE; at position 2 it is VISIBLE. Rebinding the same
        // row updates it.
        row.bind(app, 1);
        assertEquals("壁纸精选", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.left_line).getVisibility());
        row.bind(app, 2);
        assertEquals(View.VISIBLE, row.findViewById(R.id.left_line).getVisibility());

        row.findViewById(R.id.download).performClick();
        // The next started intent must carry app_url as its data string.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://127.0.0.1/app.apk", intent.getDataString());
    }
}
