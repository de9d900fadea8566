/*
 * Upgrades a stored Realm database schema step by step, from whatever version it holds up to the
 * newest. migrate runs the steps in order, and each finished step raises _oldVersion by one. The
 * next step's equality check then matches, so a database at version 0 passes through every step in
 * one call. Steps add fields to Reminder, Record and Habit and fill existing rows with starting
 * values. They also create the Note and Tag classes and move Record notes into Note objects. All
 * changes go through the DynamicRealm passed in, using string class and field names.
 */
package com.welvetia.idothabit.data.migration;

import com.welvetia.idothabit.data.enums.HabitStatusType;
import com.welvetia.idothabit.utils.NumberUtil;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;
import io.realm.Sort;

import java.util.Date;
import java.util.UUID;

public class DBMigration implements RealmMigration {

    @Override
    public void migrate(final DynamicRealm _realm, long _oldVersion, long _newVersion) {
        // Most steps are guarded by a null check on their schema, so a missing class skips that
        // step's changes but still advances the version.
        final RealmSchema schema = _realm.getSchema();

        // Migrate to version 1: Add weekday fields to Reminder
        if (_oldVersion == 0) {
            // Seven int day fields are added, and existing reminders start with Realm's default
            // int value in each.
            RealmObjectSchema reminderSchema = schema.get("Reminder");
            if(reminderSchema!=null) {
                reminderSchema.addField("sunday", int.class);
                reminderSchema.addField("monday", int.class);
                reminderSchema.addField("tuesday", int.class);
                reminderSchema.addField("wednesday", int.class);
                reminderSchema.addField("thursday", int.class);
                reminderSchema.addField("friday", int.class);
                reminderSchema.addField("saturday", int.class);
            }
            // Raising the version here lets the next block's check for 1 run in the same call.
            _oldVersion++;
        }

        // Migrate to version 2: Add favorites to Record
        if (_oldVersion == 1) {
            RealmObjectSchema recordSchema = schema.get("Record");
            if(recordSchema!=null) {
                recordSchema.addField("favorites", boolean.class);
            }

            _oldVersion++;
        }

        // Migrate to version 3: add sortIndex to Habit
        // Existing habits are numbered from the newest to the oldest
        if(_oldVersion == 2) {
            RealmObjectSchema habitSchema = schema.get("Habit");
            if(habitSchema!=null) {
                habitSchema.addField("sortIndex", int.class);
                int index=0;
                // Sorting by created, newest first, numbers the habits in that order: with three
                // habits, the newest gets 0, the next 1 and the oldest 2.
                for (DynamicRealmObject habitDynamicRealmObject : _realm.where("Habit").findAll().sort("created" , Sort.DESCENDING)){
                    habitDynamicRealmObject.setInt("sortIndex" , index++);

                }
            }
            _oldVersion++;
        }

        // Migrate to version 4: Add icon name to Habit
        if(_oldVersion == 3) {
            RealmObjectSchema habitSchema = schema.get("Habit");
            if(habitSchema!=null) {
                 habitSchema.addField("iconName", String.class)
                         .transform(new RealmObjectSchema.Function() {
                             @Override
                             public void apply(DynamicRealmObject habitDynamicRealmObject) {
                                 // The column is new, so existing rows hold null and each gets the
                                 // flame icon; a value that is already set is kept.
                                 if(habitDynamicRealmObject.getString("iconName")==null){
                                     habitDynamicRealmObject.set("iconName" , "ic_icon_trends_hot_flame");
                                 }
                             }
                         });
            }
            _oldVersion++;
        }


        // Migrate to version 5: Separate notes from record and add new model Note
        if(_oldVersion == 4) {
            // Unlike the other steps, this one has no null guard: requireNonNull throws if the
            // Habit class is missing, and create runs in every case.
            schema.create("Note")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("note", String.class)
                    .addRealmObjectField("habit", java.util.Objects.requireNonNull(schema.get("Habit")))
                    .addField("dayOfMonth", Integer.class , FieldAttribute.REQUIRED)
                    .addField("month",  Integer.class , FieldAttribute.REQUIRED)
                    .addField("year",  Integer.class , FieldAttribute.REQUIRED)
                    .addField("created" , Date.class);

            RealmObjectSchema recordSchema = schema.get("Record");
            if(recordSchema != null){
                // The transform runs before removeField, so each record's note text is still
                // readable when it is copied; reversing the order would lose the notes.
                recordSchema.transform(new RealmObjectSchema.Function() {
                    @Override
                    public void apply(DynamicRealmObject recordDynamicRealmObject) {
                        // Only non-empty notes move: a null or "" note creates no Note object.
                        if (recordDynamicRealmObject.getString("note") != null && !recordDynamicRealmObject.getString("note").isEmpty()) {
                            // Each Note gets a new random UUID string as its primary key, then
                            // copies the record's habit link, day, month, year and created date.
                            DynamicRealmObject noteDynamicRealmObject = _realm.createObject("Note", UUID.randomUUID().toString());
                            noteDynamicRealmObject.setString("note", recordDynamicRealmObject.getString("note"));
                            noteDynamicRealmObject.setObject("habit", recordDynamicRealmObject.getObject("habit"));
                            noteDynamicRealmObject.setInt("dayOfMonth", recordDynamicRealmObject.getInt("dayOfMonth"));
                            noteDynamicRealmObject.setInt("month", recordDynamicRealmObject.getInt("month"));
                            noteDynamicRealmObject.setInt("year" , recordDynamicRealmObject.getInt("year"));
                            noteDynamicRealmObject.setDate("created", recordDynamicRealmObject.getDate("created"));
                        }
                    }
                }).removeField("note");
            }
            _oldVersion++;
        }


        // Migrate to version 6: Add archive status to Habit
        if(_oldVersion == 5) {
            RealmObjectSchema habitSchema = schema.get("Habit");
            if(habitSchema!=null) {
                habitSchema.addField("archive", boolean.class)
                        .transform(new RealmObjectSchema.Function() {
                            @Override
                            public void apply(DynamicRealmObject habitDynamicRealmObject) {
                                // Every existing habit starts out not archived.
                                habitDynamicRealmObject.setBoolean("archive" , false);
                            }
                        });
            }
            _oldVersion++;
        }

        // Migrate to version 7: Add Habit Status Record
        if(_oldVersion == 6) {
            RealmObjectSchema recordSchema = schema.get("Record");
            if(recordSchema!=null) {
                recordSchema.addField("habitStatusType", int.class)
                        .transform(new RealmObjectSchema.Function() {
                            @Override
                            public void apply(DynamicRealmObject recordDynamicRealmObject) {
                                // Records that predate status tracking count as done, so each gets
                                // DONE's code, 1.
                                recordDynamicRealmObject.setInt("habitStatusType", HabitStatusType.DONE.code);
                            }
                        });
            }
            _oldVersion++;
        }

        // Migrate to version 8: Add unique number to reminder
        if(_oldVersion == 7) {
            RealmObjectSchema reminderSchema = schema.get("Reminder");
            if(reminderSchema!=null) {
                reminderSchema.addField("uniqueNumber", int.class)
                        .transform(new RealmObjectSchema.Function() {
                            @Override
                            public void apply(DynamicRealmObject reminderDynamicRealmObject) {
                                // Each existing reminder gets its own call to
                                // NumberUtil.generateRandomUniqueNumber.
                                reminderDynamicRealmObject.setInt("uniqueNumber" , NumberUtil.generateRandomUniqueNumber());
                            }
                        });
            }
            _oldVersion++;
        }

        // Migrate to version 9: Tags and Labels
        if(_oldVersion == 8){
            // Tag gets a string primary key, a name, a list field of Habit links and a required
            // integer sortIndex.
            schema.create("Tag")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class)
                    .addRealmListField("habits", java.util.Objects.requireNonNull(schema.get("Habit")))
                    .addField("sortIndex" , Integer.class, FieldAttribute.REQUIRED);

        }

    }

}
