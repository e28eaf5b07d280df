/*
 * Exercises word search, word detail, favourites and voice search, both through the UI and
 * directly through WordDatabase. Typing in the search field swaps the home content for a list of
 * matches. Tapping a row opens the detail screen, whose buttons speak, copy and mark a favourite,
 * and the favourites list reads back what was marked. The expected values depend on the word data,
 * such as five matches for "go" and the meaning "хороший" for "good".
 */
package com.eltefen.englishtorussiantranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.eltefen.englishtorussiantranslator.database.WordDatabase;
import com.eltefen.englishtorussiantranslator.model.SavedWord;
import com.eltefen.englishtorussiantranslator.model.WordEntry;
import com.eltefen.englishtorussiantranslator.ui.DualRusDetailActivity;
import com.eltefen.englishtorussiantranslator.ui.DualRusFavouritListActivity;
import com.eltefen.englishtorussiantranslator.ui.DualRusMainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** Jobs 2-5: offline search, word detail, favourites, voice search. */
public class WordJobsTest extends AppTest {

    /**
     * The adapter's items are expected to be SavedWord. Any other item type makes the cast throw
     * ClassCastException.
     */
    static SavedWord item(ListView list, int position) {
        return (SavedWord) list.getAdapter().getItem(position);
    }

    @Test
    public void typingListsMatchesAndClearingBringsHomeBack() {
        DualRusMainActivity home = startHome();
        ((EditText) home.findViewById(R.id.searchEdt)).setText("go");
        // Setting the text alone, with no key events, is enough to show the list and hide the
        // scroll view.
        ListView list = home.findViewById(R.id.wordList);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id._scroll_view).getVisibility());
        // Five rows match "go", and the exact word comes first.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("go", item(list, 0).word);
        // The clear button hides the list and brings the home scroll view back.
        home.findViewById(R.id.image_clear).performClick();
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id._scroll_view).getVisibility());
    }

    @Test
    public void detailShowsTheWordAndSpeaksCopiesAndKeepsIt() {
        DualRusMainActivity home = startHome();
        ((EditText) home.findViewById(R.id.searchEdt)).setText("good");
        tapRow(home, R.id.wordList, 0);
        // The detail activity is built from the very intent the row tap started.
        DualRusDetailActivity detail = open(DualRusDetailActivity.class, nextStarted(DualRusDetailActivity.class));
        assertEquals("good", text(detail, R.id.selected_word_txt));
        assertTrue(text(detail, R.id.meaingList).contains("хороший"));
        // The header has the form word(part of speech) followed by " :".
        assertEquals("good(adjective) :", text(detail, R.id.txtname));
        assertFalse(text(detail, R.id.txtDname).isEmpty());
        assertTrue(text(detail, R.id.txtDSyanon).contains("excellent"));
        assertTrue(text(detail, R.id.txtDAntonm).contains("bad"));

        detail.findViewById(R.id.voice_img).performClick();
        // The Robolectric shadow records the last text given to speak, here the selected word.
        assertEquals("good", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        detail.findViewById(R.id.copy_img).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The expected clip is "@DualDictionary ", a newline, the url_shortner string, a newline,
        // then "good => " and the meaning. That meaning comes from the home list's first row,
        // which is still "good" because the search text has not changed.
        assertEquals("@DualDictionary \n" + detail.getString(R.string.url_shortner) + "\ngood => "
                + item((ListView) home.findViewById(R.id.wordList), 0).meaning, copied);

        detail.findViewById(R.id.shinebtn).performClick();
        // A new WordDatabase reads "1", so the mark is written to storage rather than held by the
        // activity.
        assertEquals("1", new WordDatabase(detail).searchWords("good").get(0).favourite);

        home.findViewById(R.id.ll_fav).performClick();
        DualRusFavouritListActivity favourites = open(DualRusFavouritListActivity.class,
                nextStarted(DualRusFavouritListActivity.class));
        ListView favList = favourites.findViewById(R.id.favlist);
        // Only "good" was marked in this test, so the favourites list holds one row.
        assertEquals(1, favList.getAdapter().getCount());
        assertEquals("good", item(favList, 0).word);
        tapRow(favourites, R.id.favlist, 0);
        // A favourite row opens the detail screen with the word in the "worddemo" extra.
        assertEquals("good", nextStarted(DualRusDetailActivity.class).getStringExtra("worddemo"));
    }

    @Test
    public void aWordWithoutDetailShowsNA() {
        DualRusMainActivity home = startHome();
        ((EditText) home.findViewById(R.id.searchEdt)).setText("moon");
        tapRow(home, R.id.wordList, 0);
        DualRusDetailActivity detail = open(DualRusDetailActivity.class, nextStarted(DualRusDetailActivity.class));
        // "moon" is found by search but has no detail entry, so the header is hidden and synonyms
        // and antonyms show "NA".
        assertEquals(View.GONE, detail.findViewById(R.id.txtname).getVisibility());
        assertEquals("NA", text(detail, R.id.txtDSyanon));
        assertEquals("NA", text(detail, R.id.txtDAntonm));
        // getWordDetail gives an entry whose word is null rather than a null entry, so callers
        // must check getWord.
        WordEntry none = new WordDatabase(detail).getWordDetail("moon");
        assertNull(none.getWord());
    }

    @Test
    public void favouritesSurviveAndUnknownWordsAreAdded() {
        Context context = RuntimeEnvironment.getApplication();
        // Each step uses a new WordDatabase, so the favourites must persist in storage. "good
        // night" is saved with favourite "2", which still counts as a favourite.
        new WordDatabase(context).updateFavourite(new SavedWord("hat", "шляпа", "noun", "1"));
        new WordDatabase(context).updateFavourite(new SavedWord("good night", "спокойной ночи", "", "2"));
        WordDatabase again = new WordDatabase(context);
        // "good night" is expected first although "hat" was saved first.
        assertEquals(Arrays.asList("good night", "hat"), Arrays.asList(
                again.getFavourites().get(0).word, again.getFavourites().get(1).word));
        // A word saved through updateFavourite becomes searchable, so "good n" finds it with its
        // meaning.
        assertEquals("спокойной ночи", again.searchWords("good n").get(0).meaning);
        // Saving "hat" again with "0" drops it, leaving only "good night".
        again.updateFavourite(new SavedWord("hat", "шляпа", "noun", "0"));
        assertEquals(1, again.getFavourites().size());
    }

    @Test
    public void voiceResultFillsTheSearchAndNoRecognizerGivesAToast() {
        DualRusMainActivity home = startHome();
        home.findViewById(R.id.image_voice).performClick();
        Intent asked = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        Intent spoken = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("happy", "hippy")));
        // The recognizer returns two candidates. Only the first, "happy", fills the search field
        // and leads the list.
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK, spoken);
        assertEquals("happy", ((EditText) home.findViewById(R.id.searchEdt)).getText().toString());
        assertEquals("happy", item((ListView) home.findViewById(R.id.wordList), 0).word);

        // With checkActivities on, Robolectric's startActivity throws ActivityNotFoundException
        // when nothing handles the intent. The toast then shows that the app catches it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.findViewById(R.id.image_voice).performClick();
        assertEquals(home.getString(R.string.speech_not_supported), ShadowToast.getTextOfLatestToast());
    }
}
