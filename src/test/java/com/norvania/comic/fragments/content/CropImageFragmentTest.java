package com.norvania.comic.fragments.content;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentManager;

import com.norvania.comic.R;
import com.norvania.comic.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import static com.norvania.comic.fragments.content.ContentPageFragmentTest.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CropImageFragmentTest.Wallpaper.class)
public class CropImageFragmentTest {
    { TestSupport.server(); }

    /** Robolectric 4.18.1's own shadow names an SDK 36 class, so fails on SDK 35. */
    @Implements(WallpaperManager.class)
    public static class Wallpaper {
        static Bitmap bitmap;

        @Implementation
        protected void setBitmap(Bitmap b) {
            bitmap = b;
        }
    }

    /** Crop on the picture's page saves it and opens the crop page. */
    static CropImageFragment crop(int pid, int showType) {
        ContentPageFragment page = picture(pid);
        page.detail.showType = showType;
        page.cropIcon.performClick();
        FragmentManager fm = page.getActivity().getSupportFragmentManager();
        String tag = CropImageFragment_.class.getName();
        TestSupport.waitFor(() -> fm.findFragmentByTag(tag) != null);
        return (CropImageFragment) fm.findFragmentByTag(tag);
    }

    @Test
    public void setsTheShownPartOrTheWholePictureWhereItAllows() {
        network(ConnectivityManager.TYPE_WIFI);
        CropImageFragment crop = crop(11, 0);
        crop.getView().findViewById(R.id.rolling_cop).performClick();
        assertEquals("该壁纸只支持单屏模式！", ShadowToast.getTextOfLatestToast());
        crop.getView().findViewById(R.id.single_crop).performClick();
        waitForToast("设置壁纸成功");
        assertEquals(crop.scrollImage.getHeight(), Wallpaper.bitmap.getHeight());
        assertFalse(crop.isAdded());

        crop = crop(12, 1);
        ShadowToast.reset();
        crop.getView().findViewById(R.id.rolling_cop).performClick();
        waitForToast("设置壁纸成功");
        assertEquals(640, Wallpaper.bitmap.getHeight());
    }
}
