/*
 * Exports 90 days of one habit to a PDF and checks, page by page, the text that Robolectric
 * recorded on each Canvas. The pages come from the static list of the ShadowPdfDocument declared
 * in DetailsActivityTest, so this test clears that list before it starts. RxJava's io scheduler is
 * swapped for the trampoline, so the export runs on the test thread, and idling the main looper
 * then delivers the callbacks. Only the first day carries a note, and it is long enough to need
 * more than one line.
 */
package com.welvetia.idothabit.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;

import com.welvetia.idothabit.data.models.vm.HabitViewModel;
import com.welvetia.idothabit.data.models.vm.NoteViewModel;
import com.welvetia.idothabit.data.models.vm.PDFViewModel;
import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.ui.details.DetailsActivityTest.ShadowPdfDocument;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfDocument.class)
public class PDFExportTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> results = new ArrayList<>();

    @After
    public void tearDown() {
        // Resetting removes the io-scheduler override after each test, so other tests run with
        // RxJava's normal schedulers.
        RxJavaPlugins.reset();
    }

    @Test
    public void aLongRangeRunsOnToMorePagesWithEveryDayOnceAndLongNotesWrapped() {
        // The trampoline runs io work at once on the calling thread, so exportPdf has already
        // finished when it returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // pages is static and shared with other tests, so anything left from an earlier run would
        // distort the counts below.
        ShadowPdfDocument.pages.clear();
        List<PDFViewModel> rows = new ArrayList<>();
        // There are 90 consecutive days starting 1 January 2024. Only the first one has a note:
        // 120 copies of "word" joined by spaces.
        for (int i = 0; i < 90; i++) {
            PDFViewModel row = new PDFViewModel();
            row.setLocalDate(LocalDate.of(2024, 1, 1).plusDays(i));
            row.setNoteViewModels(i == 0
                    ? Collections.singletonList(NoteViewModel.builder().note(String.join(" ", Collections.nCopies(120, "word"))).build())
                    : Collections.emptyList());
            rows.add(row);
        }
        ExportCallback callback = new ExportCallback() {
            public void success(String filepath) { results.add("success"); }
            public void error(String message) { results.add("error " + message); }
            public void complete() { results.add("complete"); }
        };
        PDFExport.builder().context(app).callback(callback).build().exportPdf(
                new Intent().setData(Uri.fromFile(new File(app.getFilesDir(), "long.pdf"))),
                new PreferencesHelper(app), HabitViewModel.builder().title("Read").dotColor("#4CAF50").build(), rows);
        // This runs whatever the export queued on the main looper, so the callbacks have added to
        // results before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("success", "complete"), results);
        assertTrue(ShadowPdfDocument.pages.size() > 1);
        int dates = 0;
        int noteLines = 0;
        for (Canvas page : ShadowPdfDocument.pages) {
            ShadowCanvas canvas = Shadow.extract(page);
            for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
                String text = canvas.getDrawnTextEvent(i).text;
                // The pattern matches a drawn date such as "Mon, Jan 1, 2024". Lines that contain
                // the note are counted apart by the word they hold.
                dates += text.matches("\\w{3}, \\w{3} \\d+, 2024") ? 1 : 0;
                noteLines += text.contains("word") ? 1 : 0;
            }
        }
        // Exactly 90 dates across all pages means no day was dropped or repeated where one page
        // ends and the next begins.
        assertEquals(90, dates);
        // More than one drawn line containing "word" means the single note was wrapped over
        // several lines.
        assertTrue(noteLines > 1);
    }
}
