/*
 * Robolectric tests of CropImageFragment setting a wallpaper from a saved picture, with native
 * graphics and a fixed 360x640dp xhdpi screen. crop(pid) reuses ContentPageFragmentTest.picture,
 * taps crop, and waits for the crop fragment, tagged with CropImageFragment_'s class name, to show
 * its image. assertFilledWith checks five pixels of a bitmap against an expected RGB colour,
 * allowing less than 8 difference per channel. The instance initializer starts the stub server
 * before each test.
 */
package com.norvania.comic.fragments.content;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentManager;

import com.norvania.comic.R;
import com.norvania.comic.TestSupport;
import com.norvania.comic.host.WallpaperStandIn;
import com.norvania.comic.managers.WallpaperManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static com.norvania.comic.fragments.content.ContentPageFragmentTest.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageFragmentTest {
    { TestSupport.server(); }

    /** Crop on the picture's page saves it and opens the crop page, once it shows the picture. */
    static CropImageFragment crop(int pid) {
        ContentPageFragment page = picture(pid);
        page.cropIcon.performClick();
        FragmentManager fm = page.getActivity().getSupportFragmentManager();
        String tag = CropImageFragment_.class.getName();
        // Both checks are needed, because the fragment can be found before its scrollImage has a
        // drawable.
        TestSupport.waitFor(() -> fm.findFragmentByTag(tag) != null
                && ((CropImageFragment) fm.findFragmentByTag(tag)).scrollImage.getDrawable() != null);
        return (CropImageFragment) fm.findFragmentByTag(tag);
    }

    /** Every corner and the centre are opaque and of the served picture's colour (give or take its decoding). */
    static void assertFilledWith(int rgb, Bitmap bitmap) {
        // right and bottom are the last indexes; a 1280x640 bitmap gives 1279 and 639, so the
        // centre sampled is (639, 319).
        int right = bitmap.getWidth() - 1, bottom = bitmap.getHeight() - 1;
        for (int pixel : new int[]{bitmap.getPixel(0, 0), bitmap.getPixel(right, 0), bitmap.getPixel(0, bottom),
                bitmap.getPixel(right, bottom), bitmap.getPixel(right / 2, bottom / 2)}) {
            assertEquals(255, Color.alpha(pixel));
            // Shifts 0, 8 and 16 compare blue, green and red in turn; alpha is checked on its own
            // as fully opaque (255).
            for (int shift = 0; shift <= 16; shift += 8) {
                assertTrue(Integer.toHexString(pixel), Math.abs((pixel >> shift & 0xff) - (rgb >> shift & 0xff)) < 8);
            }
        }
    }

    @Test
    public void setsTheShownPartOrTheWholePictureWhereItAllows() {
        network(ConnectivityManager.TYPE_WIFI);
        CropImageFragment crop = crop(11);
        // The crop page works on the file WallpaperManager recorded for pid 11, so tapping crop
        // has saved the picture first.
        assertEquals(WallpaperManager.getInstance().getImageByPid("11").filePath, crop.filePath);
        crop.getView().findViewById(R.id.rolling_cop).performClick();
        // Picture 11 refuses rolling mode with a toast and sets nothing.
        assertEquals("该壁纸只支持单屏模式！", ShadowToast.getTextOfLatestToast());
        crop.getView().findViewById(R.id.single_crop).performClick();
        waitForToast("设置壁纸成功");
        Bitmap wallpaper = WallpaperStandIn.wallpaper();
        // In single mode the wallpaper has the same size as the crop page's visible image view.
        assertEquals(crop.scrollImage.getWidth(), wallpaper.getWidth());
        assertEquals(crop.scrollImage.getHeight(), wallpaper.getHeight());
        assertFilledWith(0xccb35b, wallpaper);
        // After success the crop page is removed.
        assertFalse(crop.isAdded());

        // A wide picture: rolling sets it whole; once saved, its crop page previews it from its file.
        crop = crop(12);
        // Resetting toasts keeps waitForToast from matching the success toast left by the first
        // picture.
        ShadowToast.reset();
        crop.getView().findViewById(R.id.rolling_cop).performClick();
        waitForToast("设置壁纸成功");
        // Rolling mode sets picture 12 whole at 1280x640.
        assertEquals(1280, WallpaperStandIn.wallpaper().getWidth());
        assertEquals(640, WallpaperStandIn.wallpaper().getHeight());
        assertFilledWith(0x9fcc5b, WallpaperStandIn.wallpaper());
        // Picture 12 is now saved, so this second crop page previews it from its file.
        crop = crop(12);
        ShadowToast.reset();
        crop.getView().findViewById(R.id.single_crop).performClick();
        waitForToast("设置壁纸成功");
        assertFilledWith(0x9fcc5b, WallpaperStandIn.wallpaper());
    }
}
