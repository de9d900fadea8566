/*
 * Reads a UTF-8 text file from the app's assets line by line and returns each non-blank line,
 * trimmed, in file order.
 */
package com.welvetia.idothabit.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the plain-text lists shipped in assets/.
 */
public class AssetUtil {
    /**
     * One entry per non-blank line of the asset file, trimmed.
     */
    public static List<String> getIconNamesFromAsset(Context context, String fileName) throws IOException {
        List<String> names = new ArrayList<>();
        // Try-with-resources closes the reader, and with it the asset stream, even when reading
        // throws; an IOException from opening or reading reaches the caller.
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines of only whitespace are skipped, so blank or trailing lines never become
                // empty entries.
                if (!line.trim().isEmpty()) {
                    names.add(line.trim());
                }
            }
        }
        return names;
    }
}
