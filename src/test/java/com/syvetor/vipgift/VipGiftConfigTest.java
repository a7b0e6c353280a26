/*
 * Checks the values VipGiftConfig reports when built on the Robolectric application: interval,
 * percentage, default type and style, an icon id that resolves to a drawable, and a headline equal
 * to its default text, plus NullConfig's empty text.
 */
package com.syvetor.vipgift;

import static org.junit.Assert.*;

import android.app.Application;
import com.syvetor.vipgift.config.NullConfig;
import com.syvetor.vipgift.config.VipGiftConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VipGiftConfigTest {

    @Test
    public void vipGiftConfigGivesItsTextsAndNumbers() {
        Application app = RuntimeEnvironment.getApplication();
        VipGiftConfig config = new VipGiftConfig(app);
        // 600000 ms is ten minutes.
        assertEquals(600000L, config.getIntervalMillis());
        assertEquals(100, config.getPercentage());
        assertEquals(VipGiftConstants.DEFAULT_TYPE, config.getType());
        assertEquals(VipGiftConstants.DEFAULT_STYLE, config.getStyle());
        assertNotNull(app.getDrawable(config.getIconResId()));
        assertEquals(config.getDefaultText(), config.getHeadlineText());
        assertEquals("", new NullConfig().getText());
    }
}
