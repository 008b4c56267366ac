/*
 * Checks that ImageLoaderUtils.displayImage starts a Glide request for the url on the view and
 * shows a white placeholder while it runs.
 */
package com.jalvonor.common_lib.base.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.request.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderUtilsTest {

    @Test
    public void startsAGlideLoadOfTheUrlWithAWhitePlaceholder() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);
        String url = "http://127.0.0.1:9/avatar.png";
        ImageLoaderUtils.displayImage(url, view);

        // Glide keeps the view's request as its tag
        Request request = (Request) view.getTag();
        // The model is read through the private field named model, so the test depends on the
        // request class keeping that field.
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals(url, model.get(request));
        assertTrue(request.isRunning());
        // The cast throws unless the placeholder is a ColorDrawable.
        assertEquals(Color.WHITE, ((ColorDrawable) view.getDrawable()).getColor());
    }
}
