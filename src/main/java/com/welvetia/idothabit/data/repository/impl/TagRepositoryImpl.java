/*
 * Saves, deletes and lists tags in the default Realm, each call deferred in an RxJava Single or
 * Completable and run on its own Realm instance that try-with-resources closes. Lists are ordered
 * by highest sortIndex first, and getMaxSortIndex reads that top value, or 0 when there are no
 * tags. Writes use insertOrUpdate and return no managed object.
 */
package com.welvetia.idothabit.data.repository.impl;

import android.text.TextUtils;

import com.welvetia.idothabit.data.exception.EntityIdNotFoundException;
import com.welvetia.idothabit.data.models.Tag;
import com.welvetia.idothabit.data.models.vm.TagViewModel;
import com.welvetia.idothabit.data.repository.TagRepository;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Objects;

import java.util.List;

public class TagRepositoryImpl implements TagRepository {

    @Override
    public Single<TagViewModel> createUpdate(TagViewModel tag) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                if (TextUtils.isEmpty(tag.getId())) {
                    throw new EntityIdNotFoundException("Id not set");
                }
                // insertOrUpdate returns nothing, so the caller's view model is returned as passed
                // in.
                realm.executeTransaction(r -> r.insertOrUpdate(TagViewModel.toRealmModel(tag)));
            }
            return tag;
        });
    }

    @Override
    public Completable createUpdate(List<TagViewModel> tags) {
        return Completable.fromAction(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // The list overload checks no id and writes every tag in a single transaction.
                realm.executeTransaction(r -> r.insertOrUpdate(TagViewModel.toRealmModels(tags)));
            }
        });
    }

    @Override
    public Completable deleteById(String id) {
        return Completable.fromAction(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                final Tag tag = realm.where(Tag.class)
                        .equalTo("id", id)
                        .findFirst();
                // An unknown id makes the transaction a no-op.
                realm.executeTransaction(r -> {
                    if (tag != null) {
                        tag.deleteFromRealm();
                    }
                });
            }
        });
    }

    @Override
    public Single<List<TagViewModel>> findAll() {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmResults<Tag> tagResults = realm.where(Tag.class)
                        .findAll()
                        .sort("sortIndex", Sort.DESCENDING);
                return Tag.toViewModels(tagResults);
            }
        });
    }

    @Override
    public Single<Integer> getMaxSortIndex() {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmResults<Tag> results = realm.where(Tag.class)
                        .findAll()
                        .sort("sortIndex", Sort.DESCENDING);
                // No tags gives 0, the same result as a single tag at index 0.
                if (results.isEmpty()) {
                    return 0;
                } else {
                    return Objects.requireNonNull(results.get(0)).getSortIndex();
                }
            }
        });
    }

    @Override
    public Single<List<TagViewModel>> findByIds(final String[] ids) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // in matches any of the given ids, and ids that don't exist are simply dropped.
                // The result follows sortIndex, not the order of the ids array.
                RealmResults<Tag> tagResults = realm.where(Tag.class)
                        .in("id", ids)
                        .findAll()
                        .sort("sortIndex", Sort.DESCENDING);
                return Tag.toViewModels(tagResults);
            }
        });
    }
}
