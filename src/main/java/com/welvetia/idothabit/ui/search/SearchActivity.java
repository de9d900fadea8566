/*
 * The search screen. onCreate sets an up-arrow toolbar and links a two-page pager to the tab
 * layout. onCreateOptionsMenu adds a search box that broadcasts each text change on EventBus. The
 * tab fragments subscribe to that event themselves, so the activity keeps no reference to them and
 * no query text. Pressing up finishes the activity.
 */
package com.welvetia.idothabit.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welvetia.idothabit.R;
import com.welvetia.idothabit.databinding.ActivitySearchBinding;
import com.welvetia.idothabit.event.FilterTitleNoteEvent;
import com.welvetia.idothabit.ui.base.BaseActivity;
import com.welvetia.idothabit.ui.search.fragments.NotesFragment;
import com.welvetia.idothabit.ui.search.fragments.TitleFragment;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Two tabs, habits by title and notes by text; the text of the toolbar's search box is posted as a
 * FilterTitleNoteEvent, which both tabs filter on.
 */
public class SearchActivity extends BaseActivity {

    private ActivitySearchBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setToolbar();
        initViewPager();
    }

    private void setToolbar() {
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_interface_arrows_button_left_18);
    }

    private void initViewPager() {
        // Titles are passed in tab order: title search first, notes second. Their count sets the
        // number of pages.
        binding.viewpager.setAdapter(new SearchPagerAdapter(getSupportFragmentManager(),
                getString(R.string.str_title), getString(R.string.str_notes)));
        // Builds one tab per page from getPageTitle and keeps tab and page selection in step.
        binding.tablayout.setupWithViewPager(binding.viewpager);
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, SearchActivity.class);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.menu_search_view).getActionView();
        searchView.setQueryHint(getString(R.string.menu_search));
        // Opens the search box expanded right away, without the user first tapping the icon.
        searchView.setIconified(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting only hides the keyboard, because filtering already happened on each
                // text change.
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Posted on every keystroke, including empty text when the box is cleared, and
                // delivered to every registered subscriber, so both tabs filter at once.
                EventBus.getDefault().post(new FilterTitleNoteEvent(newText));
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps both pages alive, so a search text reaches both tabs.
     */
    private static class SearchPagerAdapter extends FragmentPagerAdapter {
        private final String[] titles;

        SearchPagerAdapter(FragmentManager fm, String... titles) {
            // With only two pages and ViewPager's default off-screen limit of one, both fragments
            // are created at start; only the visible one is resumed.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.titles = titles;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Position 0 is the title search and any other position is notes, matching the order
            // of the titles.
            return position == 0 ? new TitleFragment() : new NotesFragment();
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
