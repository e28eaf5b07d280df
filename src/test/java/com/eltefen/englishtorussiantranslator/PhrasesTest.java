/*
 * Follows the phrases path from the home tile into DualRusSentencesActivity, opens a category's
 * bottom sheet and checks its rows, its search, and that hiding the sheet removes the fragment. A
 * second test builds ItemsAdapter directly to check that its Filter matches a substring of either
 * the source or the translated text, ignoring case. Filtering is asynchronous, so row counts are
 * read through a polling helper.
 */
package com.eltefen.englishtorussiantranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.eltefen.englishtorussiantranslator.adapter.ItemsAdapter;
import com.eltefen.englishtorussiantranslator.fragment.CategoryBottomSheet;
import com.eltefen.englishtorussiantranslator.model.TranslationResult;
import com.eltefen.englishtorussiantranslator.ui.DualRusSentencesActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Arrays;

/** Job: phrases by category, with the sheet's search. */
public class PhrasesTest extends AppTest {

    static TranslationResult row(ListAdapter list, int position) {
        // Rows are TranslationResult objects, where text is the source phrase and translation the
        // translated one.
        return (TranslationResult) list.getItem(position);
    }

    /** Filter works on its own thread and publishes on the main looper. */
    static void count(ListAdapter list, int expected) throws InterruptedException {
        waitWhile(100, () -> list.getCount() != expected);
        assertEquals(expected, list.getCount());
    }

    @Test
    public void aCategoryOpensItsSentencesAndTheSearchNarrowsThem() throws Exception {
        startHome().findViewById(R.id.ll_phrashes).performClick();
        DualRusSentencesActivity phrases = open(DualRusSentencesActivity.class,
                nextStarted(DualRusSentencesActivity.class));
        ListView categories = phrases.findViewById(R.id.lvCategories);
        // Four categories, the second being Travel.
        assertEquals(4, categories.getCount());
        assertEquals("Travel", categories.getItemAtPosition(1));
        categories.performItemClick(null, 1, 1);
        // The sheet is shown through a fragment transaction, which only runs once the looper is
        // drained.
        idle();
        CategoryBottomSheet sheet = (CategoryBottomSheet) phrases.getSupportFragmentManager().getFragments().get(0);
        ListAdapter list = ((ListView) sheet.getDialog().findViewById(R.id.rvSentense)).getAdapter();
        // Travel has six phrases in a fixed order, the train station question first and the lost
        // one last.
        assertEquals(6, list.getCount());
        assertEquals("Where is the train station?", row(list, 0).text);
        assertEquals("Где находится вокзал?", row(list, 0).translation);
        assertEquals("Я заблудился.", row(list, 5).translation);

        EditText search = sheet.getDialog().findViewById(R.id.searchEdtBottom);
        search.setText("where");
        // "where" matches two of the six, found regardless of case.
        count(list, 2);
        assertEquals("Where is the nearest hotel?", row(list, 1).text);
        search.setText("zzz");
        count(list, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((ListView) sheet.getDialog().findViewById(R.id.rvSentense))
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        search.setText("");
        // An empty query restores all six rows.
        count(list, 6);

        // Hiding the sheet through its behaviour, not by dismissing it, must still remove the
        // fragment once the looper has run.
        BottomSheetBehavior.from(sheet.getDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet))
                .setState(BottomSheetBehavior.STATE_HIDDEN);
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        assertTrue(phrases.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void filterMatchesInsideEitherTextIgnoringCase() throws Exception {
        ItemsAdapter adapter = new ItemsAdapter(Arrays.asList(
                new TranslationResult("en", "ru", "I need a taxi.", "Мне нужно такси."),
                new TranslationResult("en", "ru", "I am lost.", "Я заблудился.")),
                Robolectric.buildActivity(Activity.class).get());
        Filter filter = adapter.getFilter();
        // This matches the Russian side of a single row.
        filter.filter("нужно");
        count(adapter, 1);
        filter.filter("train");
        count(adapter, 0);
        filter.filter("i AM");
        count(adapter, 1);
        assertEquals("I am lost.", row(adapter, 0).text);
    }
}
