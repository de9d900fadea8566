/*
 * Shows the tag screen: a TagFragment in the container, a toolbar whose up arrow closes the
 * screen, and a floating button that opens a name dialog. A non-empty name from that dialog goes
 * to createTag, which reads the repository's highest sort index on an io thread, builds a tag with
 * a random id, no habits and the next index, saves it, and posts a TagChange event carrying the
 * saved id. Every such subscription is gathered in one CompositeDisposable that onDestroy
 * disposes.
 */
package com.welvetia.idothabit.ui.tag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.welvetia.idothabit.R;
import com.welvetia.idothabit.data.enums.ChangeType;
import com.welvetia.idothabit.data.models.vm.TagViewModel;
import com.welvetia.idothabit.data.repository.TagRepository;
import com.welvetia.idothabit.databinding.ActivityTagBinding;
import com.welvetia.idothabit.event.TagChange;
import com.welvetia.idothabit.ui.base.BaseActivity;
import com.welvetia.idothabit.ui.tag.fragment.TagFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import java.util.ArrayList;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class TagActivity extends BaseActivity {
    @Inject
    TagRepository tagRepository;

    private ActivityTagBinding binding;
    /**
     * Holds every createTag subscription so onDestroy can cancel any that are still running.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTagBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setToolbar();
        initFragment();
        binding.extendedfloatingactionbuttonTagNew.setOnClickListener(v -> {
            this.onClickButtonNewTag();
        });
    }

    private void setToolbar() {
        setSupportActionBar(binding.toolbar);
        // requireNonNull throws at once if setSupportActionBar left no action bar, rather than
        // failing later on a null.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_interface_arrows_button_left_18);
    }

    private void initFragment() {
        addFragment(R.id.fragment_container, new TagFragment(), "TagFragment", false);
    }

    private void createTag(String tagName) {
        Disposable disposable = tagRepository.getMaxSortIndex()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(sortIndex -> {
                    TagViewModel tagViewModel = TagViewModel.builder()
                            .id(UUID.randomUUID().toString())
                            .habitViewModels(new ArrayList<>())
                            .name(tagName)
                            .sortIndex(sortIndex + 1)
                            .build();
                    return tagRepository.createUpdate(tagViewModel);
                })
                .subscribe(savedTag -> EventBus.getDefault().post(new TagChange(ChangeType.CREATE, savedTag.getId())), Timber::e);
        compositeDisposable.add(disposable);
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, TagActivity.class);
    }

    private void onClickButtonNewTag() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        final View customView = this.getLayoutInflater().inflate(R.layout.eddittext_input_dialog, null);
        builder.setTitle(R.string.str_new_tag);
        builder.setView(customView);
        final EditText text = customView.findViewById(R.id.eddittext_tag_name);
        // No listener is given here because builder button listeners close the dialog after the
        // click; the real handler is attached in the show listener so an empty name can keep the
        // dialog open.
        builder.setPositiveButton(R.string.str_save, null);

        builder.setNegativeButton(R.string.str_cancel, (dialog, which) -> dialog.dismiss());

        // Tapping the field clears the error shown by a previous rejected save.
        text.setOnClickListener(v -> text.setError(null));

        final AlertDialog dialog = builder.create();

        // The positive button can only be fetched once the dialog exists, so its listener is
        // attached when the dialog is shown.
        dialog.setOnShowListener(d -> {
            Button positiveButton = ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(v -> {
                String tagName = text.getText().toString();
                // isEmpty checks only length, so a name of spaces is accepted while an empty one
                // keeps the dialog open with an error.
                if (TextUtils.isEmpty(tagName)) {
                    text.setError(TagActivity.this.getString(R.string.str_invalid_input));
                    text.requestFocus();
                } else {
                    createTag(tagName);
                    d.dismiss();
                }
            });
        });
        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard skips a second dispose when the container is already disposed.
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }
}
