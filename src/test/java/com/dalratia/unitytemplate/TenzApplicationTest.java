/*
 * Asserts that Robolectric created the manifest's application class, and that by the time a test
 * runs, the monospace default typeface reports the bundled asset's name as its family.
 */
package com.dalratia.unitytemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TenzApplicationTest {

    @Test
    public void startPutsTheBundledFontInPlaceOfMonospace() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof TenzApplication);
        assertEquals("WorkSans.otf", shadowOf(Typeface.MONOSPACE).getFontDescription().getFamilyName());
    }
}
