/*
 * Event pairing an Android View with a TagViewModel, both held as the references passed in.
 * Because it holds a View, any receiver that keeps the event also keeps that view alive.
 */
package com.welvetia.idothabit.event;

import android.view.View;

import com.welvetia.idothabit.data.models.vm.TagViewModel;

public class RemoveTagViewFilterEvent {
    private View view;
    private TagViewModel tagViewModel;

    public RemoveTagViewFilterEvent(View view, TagViewModel tagViewModel) {
        this.view = view;
        this.tagViewModel = tagViewModel;
    }

    public View getView() {
        return view;
    }

    public TagViewModel getTagViewModel() {
        return tagViewModel;
    }
}
