/*
 * Declares asynchronous tag operations: save one tag or a list, delete by id, load all tags or
 * those matching an id array, and read the largest sort index.
 */
package com.welvetia.idothabit.data.repository;

import com.welvetia.idothabit.data.models.vm.TagViewModel;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface TagRepository {

    Single<TagViewModel> createUpdate(TagViewModel tag);

    /**
     * The list overload returns a Completable, so it emits no saved tags, unlike the single-tag
     * form.
     */
    Completable createUpdate(List<TagViewModel> tags);

    Completable deleteById(String tagId);

    Single<List<TagViewModel>> findAll();

    Single<List<TagViewModel>> findByIds(String[] tagIds);

    Single<Integer> getMaxSortIndex();
}
