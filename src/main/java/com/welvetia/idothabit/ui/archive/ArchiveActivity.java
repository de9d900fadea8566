/*
 * Screen that shows the archived habits: onCreate inflates the view binding, sets up the toolbar
 * and, on a first start only, adds ArchiveFragment into the container; the toolbar's home arrow
 * closes the activity.
 */
package com.welvetia.idothabit.ui.archive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.welvetia.idothabit.R;
import com.welvetia.idothabit.databinding.ActivityArchiveBinding;
import com.welvetia.idothabit.ui.archive.fragment.ArchiveFragment;
import com.welvetia.idothabit.ui.base.BaseActivity;

import java.util.Objects;

/**
 * Hosts ArchiveFragment, the list of archived habits, under a toolbar with a back arrow.
 */
public class ArchiveActivity extends BaseActivity {

    /**
     * Kept as a field because setToolbar reads the toolbar from it after onCreate inflates it.
     */
    private ActivityArchiveBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityArchiveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setToolbar();
        // On a re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState == null)
            addFragment(R.id.fragment_container, ArchiveFragment.newInstance(), "ArchiveFragment", false);
    }

    private void setToolbar() {
        setSupportActionBar(binding.toolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar is expected to be
        // non-null here.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_interface_arrows_button_left_18);
    }

    /**
     * Callers start this screen through this intent instead of building one themselves.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, ArchiveActivity.class);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back arrow in the toolbar arrives as android.R.id.home; finishing returns to
        // whatever screen started this one.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
