/*
 * Drives the tag screens of a running app under Robolectric by clicking real views. Each step is
 * checked both in the views and dialogs and in the stored tags read back through tagRepository.
 * Habits are stored before startApp, and each click that opens or closes something is followed by
 * idle() before anything is read. rows lays the list out so its row views exist, enterName fills
 * the newest dialog and confirms it, and chips reads the filter sheet and then dismisses it, so
 * each later check opens the sheet afresh.
 */
package com.welvetia.idothabit.ui.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.welvetia.idothabit.AppStart.follow;
import static com.welvetia.idothabit.AppStart.idle;
import static com.welvetia.idothabit.AppStart.open;
import static com.welvetia.idothabit.AppStart.startApp;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.welvetia.idothabit.AppStart;
import com.welvetia.idothabit.R;
import com.welvetia.idothabit.data.RealmTestBase;
import com.welvetia.idothabit.data.models.vm.HabitViewModel;
import com.welvetia.idothabit.data.models.vm.TagViewModel;
import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.helper.SimpleItemTouchHelperCallback;
import com.welvetia.idothabit.ui.main.MainActivity;
import com.welvetia.idothabit.ui.main.fragment.FilterTagSheetFragment;
import com.welvetia.idothabit.ui.tag.adapter.TagAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Tags managed from the home filter sheet's "manage tags": new (empty name refused), rename,
 * habits of a tag, drag to reorder, delete after confirmation; the sheet then shows the changes.
 */
@RunWith(RobolectricTestRunner.class)
public class TagTest extends RealmTestBase {

    /**
     * Clicks the home filter button and looks the sheet up by its fragment tag. The result is null
     * if no fragment with that tag was added, and every caller calls getView() on it at once.
     */
    private static FilterTagSheetFragment openFilterSheet(MainActivity main) {
        main.findViewById(R.id.fab_filter).performClick();
        idle();
        return (FilterTagSheetFragment) main.getSupportFragmentManager().findFragmentByTag("FilterTagSheetFragment");
    }

    private static List<String> chips(FilterTagSheetFragment sheet) {
        ChipGroup group = sheet.getView().findViewById(R.id.chipgroup_filter_tags);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            names.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        sheet.dismiss();
        idle();
        return names;
    }

    private static RecyclerView rows(TagActivity activity) {
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerview);
        // RecyclerView creates row views only during layout, so without this measure and layout at
        // a fixed 1080 by 2000 px getChildAt would return null. The test calls rows again after
        // each change so the updated list is laid out.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 2000);
        return recyclerView;
    }

    private static AlertDialog dialog() {
        // The cast expects the most recently shown dialog to be an androidx AlertDialog. Each call
        // reads the latest dialog anew, so it follows whichever dialog the last click opened.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void enterName(TagActivity activity, String name) {
        idle();
        AlertDialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.eddittext_tag_name)).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The number of cards on the current month's home page. */
    private static int homeCards(MainActivity main) {
        idle();
        return ((RecyclerView) AppStart.homePage(main, 0).getView()).getAdapter().getItemCount();
    }

    private List<String> tagNames() {
        // The order is whatever findAll returns. The asserts below expect the later tag "Mind"
        // before "Sport", and expect a renamed tag to keep its place.
        return tagRepository.findAll().blockingGet().stream().map(TagViewModel::getName).collect(Collectors.toList());
    }

    @Test
    public void tagsMadeRenamedFilledReorderedAndDeletedShowInTheHomeFilter() {
        habit("Run", 1);
        habit("Read", 0);
        MainActivity main = startApp();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        openFilterSheet(main).getView().findViewById(R.id.materialbutton_filter_managetags).performClick();
        TagActivity activity = (TagActivity) follow(main);
        // Kept so the tag activity can be paused, stopped and resumed later in the test without
        // finishing it.
        ActivityController<?> controller = AppStart.controllerOf(activity);

        // new tags from the dialog; an empty name keeps the dialog open with an error
        activity.findViewById(R.id.extendedfloatingactionbutton_tag_new).performClick();
        enterName(activity, "");
        assertTrue(dialog().isShowing());
        assertNotNull(((EditText) dialog().findViewById(R.id.eddittext_tag_name)).getError());
        // Checks the store as well, so a refused name is shown not to have been saved.
        assertTrue(tagNames().isEmpty());
        enterName(activity, "Sport");
        assertFalse(dialog().isShowing());
        activity.findViewById(R.id.extendedfloatingactionbutton_tag_new).performClick();
        enterName(activity, "Mind");
        assertEquals(List.of("Mind", "Sport"), tagNames());
        RecyclerView rows = rows(activity);
        assertEquals("Mind", ((TextView) rows.getChildAt(0).findViewById(R.id.textview_item_name)).getText().toString());

        // rename the second row
        rows.getChildAt(1).performClick();
        idle();
        assertEquals("Sport", ((EditText) dialog().findViewById(R.id.eddittext_tag_name)).getText().toString());
        enterName(activity, "Gym");
        assertEquals(List.of("Mind", "Gym"), tagNames());

        // choose "Run" (the habits in home order) for "Gym"
        rows(activity).getChildAt(1).findViewById(R.id.textview_tag_addhabit).performClick();
        idle();
        ListView habits = dialog().getListView();
        assertEquals(2, habits.getCount());
        habits.performItemClick(habits.getAdapter().getView(0, null, habits), 0, 0);
        idle();
        // The habit is already stored on the tag after the item click, before the positive button
        // is pressed. Index 1 is "Gym" in the order [Mind, Gym], and gym's id is used again after
        // the reorder and for the delete.
        TagViewModel gym = tagRepository.findAll().blockingGet().get(1);
        assertEquals(List.of("Run"), gym.getHabitViewModels().stream().map(HabitViewModel::getTitle).collect(Collectors.toList()));
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The row's flexbox is expected to hold one child for the one habit chosen.
        assertEquals(1, ((android.view.ViewGroup) rows(activity).getChildAt(1).findViewById(R.id.flexbox)).getChildCount());

        // drag "Gym" above "Mind"; the order is saved on leaving
        rows = rows(activity);
        // Calls the drag callback's onMove directly, moving the view holder at position 1 onto
        // position 0, instead of simulating touch events.
        new SimpleItemTouchHelperCallback((TagAdapter) rows.getAdapter())
                .onMove(rows, rows.getChildViewHolder(rows.getChildAt(1)), rows.getChildViewHolder(rows.getChildAt(0)));
        controller.pause().stop();
        idle();
        assertEquals(List.of("Gym", "Mind"), tagNames());
        assertEquals(List.of("Gym", "Mind"), chips(openFilterSheet(main)));
        controller.start().resume();
        idle();

        // home filtered by "Gym" shows its habit alone
        FilterTagSheetFragment sheet = openFilterSheet(main);
        ((ChipGroup) sheet.getView().findViewById(R.id.chipgroup_filter_tags)).findViewWithTag(gym.getId()).performClick();
        sheet.dismiss();
        // A newly started main activity shows one card, "Run", the only habit in "Gym".
        assertEquals(1, homeCards(startApp()));

        // delete "Gym" after confirmation; it was the selected tag, which is cleared
        PreferencesHelper preferencesHelper = new PreferencesHelper(app);
        // Stores "Gym" as the selected tag directly, so the clearing asserted after the delete
        // does not depend on how the chip click above saved the selection.
        preferencesHelper.setPrefSelectedTag(gym.getId());
        // After the reorder "Gym" is row 0. The first confirmation is answered with the negative
        // button, and both tags must remain.
        rows(activity).getChildAt(0).findViewById(R.id.imageview_item_remove).performClick();
        idle();
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, tagNames().size());
        rows(activity).getChildAt(0).findViewById(R.id.imageview_item_remove).performClick();
        idle();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of("Mind"), tagNames());
        assertNull(preferencesHelper.getPrefSelectedTag(app));
        assertEquals(1, rows(activity).getAdapter().getItemCount());
        // the list loads again when the fragment's view is made again
        Fragment tags = activity.getSupportFragmentManager().findFragmentByTag("TagFragment");
        AppStart.destroyView(tags);
        AppStart.createView(tags);
        assertEquals(1, rows(activity).getAdapter().getItemCount());
        // the deleted tag no longer filters: home shows every habit, the sheet selects nothing
        assertEquals(2, homeCards(startApp()));
        sheet = openFilterSheet(main);
        assertEquals(0, ((ChipGroup) sheet.getView().findViewById(R.id.chipgroup_filter_selected)).getChildCount());
        assertEquals(List.of("Mind"), chips(sheet));
    }
}
