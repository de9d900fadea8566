package com.welvetia.idothabit.data.storage;

import android.content.Context;
import android.content.Intent;

import io.realm.Realm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.apache.commons.io.IOUtils;

import timber.log.Timber;

/**
 * Backup Realm-Database to any filesystem
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class RealmBackupRestore {

    private Context context;
    private Callback callback;


    /**
     * Copies the file of the default Realm into the document the picker returned in data; result
     * goes to callback.backUpSuccess with that URI's path, or callback.error.
     */
    public void backUp(Intent data) {

        FileInputStream src = null;
        OutputStream dst = null;
        // The Realm instance stays open during the copy, so the file is read while Realm may still
        // hold it open.
        try (Realm realm = Realm.getDefaultInstance()) {
            File realmFile = new File(realm.getPath());
            src = new FileInputStream(realmFile);
            // openOutputStream can return null for a provider with no stream; IOUtils.copy then
            // throws and the failure goes to callback.error.
            dst = context.getContentResolver().openOutputStream(data.getData());
            IOUtils.copy(src, dst);
            // A document provider may commit the file only on close, so a failing close is an error.
            dst.close();
            callback.backUpSuccess(data.getData().getPath());
        } catch (Exception e) {
            Timber.e(e);
            callback.error(e.getLocalizedMessage());
        } finally {
            // If src.close throws, dst is never closed, since both closes share one try.
            try {
                if (src != null) {
                    src.close();
                }
                if (dst != null) {
                    dst.close();
                }
            } catch (IOException e) {
                Timber.e(e);
            }
        }
    }

    /**
     * Replaces the default Realm file with the bytes at data's URI. They are copied into a file
     * beside it first, which takes the Realm file's name only once the copy is whole, so a failing
     * copy leaves the open Realm's file as it was.
     */
    public void restore(Intent data) {

        InputStream src = null;
        FileOutputStream dst = null;
        try (Realm realm = Realm.getDefaultInstance()) {
            src = context.getContentResolver().openInputStream(data.getData());
            File realmFile = new File(realm.getPath());
            File restored = new File(realmFile.getPath() + ".restore");
            dst = new FileOutputStream(restored);
            IOUtils.copy(src, dst);
            dst.close();
            if (!restored.renameTo(realmFile)) {
                throw new IOException("Cannot replace " + realmFile);
            }
            callback.restoreSuccess();
        } catch (Exception e) {
            Timber.e(e);
            callback.error(e.getLocalizedMessage());
        } finally {
            try {
                // As in backUp, a failing src.close skips dst.close.
                if (src != null) {
                    src.close();
                }
                if (dst != null) {
                    dst.close();
                }
            } catch (IOException e) {
                Timber.e(e);
            }
        }
    }


    /**
     * Callback for data backup
     */
    public interface Callback {
        /**
         * Receives data.getData().getPath(), the URI path, which need not be a real filesystem
         * path.
         */
        void backUpSuccess(String path);

        void restoreSuccess();

        /**
         * Gets getLocalizedMessage, which may be null.
         */
        void error(String error);
    }
}
