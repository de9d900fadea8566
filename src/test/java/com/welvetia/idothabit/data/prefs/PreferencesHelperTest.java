/*
 * Checks two PreferencesHelper round trips. Filtered tag ids are written as JSON array text and
 * read back as a list of strings, and the text "null" reads back as an empty list. The selected
 * tag reads back as written until pref_enable_habit_tagging is set false in the default shared
 * preferences, and then it reads null.
 */
package com.welvetia.idothabit.data.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PreferencesHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final PreferencesHelper helper = new PreferencesHelper(context);

    @Test
    public void filteredTagIdsReadBackAndANullFilterReadsEmpty() {
        helper.setPrefFilteredTagIds("[\"a\",\"b\"]");
        assertEquals(Arrays.asList("a", "b"), helper.getPrefFilteredTagIds());
        // This is the JSON literal null, not an empty array, and it still yields an empty list
        // rather than null.
        helper.setPrefFilteredTagIds("null");
        assertTrue(helper.getPrefFilteredTagIds().isEmpty());
    }

    @Test
    public void selectedTagReadsNullWhileTaggingIsOff() {
        helper.setPrefSelectedTag("tag-1");
        assertEquals("tag-1", helper.getPrefSelectedTag(context));
        // The flag is written straight into the default shared preferences, and the next read
        // through the helper already reflects it.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("pref_enable_habit_tagging", false).commit();
        assertNull(helper.getPrefSelectedTag(context));
    }
}
