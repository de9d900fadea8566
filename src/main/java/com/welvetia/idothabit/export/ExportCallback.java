/*
 * Reports an export's outcome: file path, error message, or completion.
 */
package com.welvetia.idothabit.export;

public interface ExportCallback {
    void success(String filepath);
    void error(String message);
    void complete();
}
