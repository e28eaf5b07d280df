/*
 * Covers the online translator reached from the home search box. The typed text is carried over
 * and sent to the local translation server, and the result is shown, copied with the app's prefix
 * and kept as a favourite that reopens in the detail screen. Further tests check the toast for
 * blank input and how parseTranslation joins the translated segments of the nested JSON array.
 */
package com.eltefen.englishtorussiantranslator;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.ListView;

import com.eltefen.englishtorussiantranslator.model.SavedWord;
import com.eltefen.englishtorussiantranslator.ui.DualRusFavouritListActivity;
import com.eltefen.englishtorussiantranslator.ui.DualRusMainActivity;
import com.eltefen.englishtorussiantranslator.ui.DualRusOnlineDetailActivity;
import com.eltefen.englishtorussiantranslator.ui.DualRusOnlineTranslatorActivity;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs: online translator and online detail. */
public class OnlineTest extends AppTest {

    static DualRusOnlineTranslatorActivity translator(DualRusMainActivity home, String typed) {
        ((EditText) home.findViewById(R.id.searchEdt)).setText(typed);
        home.findViewById(R.id.llOnlineTranslate).performClick();
        return open(DualRusOnlineTranslatorActivity.class, nextStarted(DualRusOnlineTranslatorActivity.class));
    }

    @Test
    public void translatesKeepsAndShowsTheKeptPairFromFavourites() throws Exception {
        DualRusMainActivity home = startHome();
        DualRusOnlineTranslatorActivity online = translator(home, "good morning\ngood night");
        EditText source = online.findViewById(R.id.edtSourceText);
        assertEquals("good morning\ngood night", source.getText().toString());
        online.findViewById(R.id.btnTranslate).performClick();
        // The request completes on another thread; this polls up to 250 times at 20 ms, about 5 s,
        // while the result is still empty.
        waitWhile(250, () -> text(online, R.id.txtTranslation).isEmpty());
        // Each line is translated and the line break between them is kept.
        assertEquals("хороший утро\nхороший ночь", text(online, R.id.txtTranslation));
        online.findViewById(R.id.btnCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) online.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("@DualDictionary \nхороший утро\nхороший ночь",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The source is edited after translating, yet the favourite keeps the text that was
        // translated, so Keep stores the last translated pair and not the box's current text.
        source.setText("edited after translating");
        online.findViewById(R.id.btnKeep).performClick();
        home.findViewById(R.id.ll_fav).performClick();
        DualRusFavouritListActivity favourites = open(DualRusFavouritListActivity.class,
                nextStarted(DualRusFavouritListActivity.class));
        ListView list = favourites.findViewById(R.id.favlist);
        assertEquals(1, list.getCount());
        // The favourites list holds SavedWord objects, whose word is the source text.
        assertEquals("good morning\ngood night", ((SavedWord) list.getItemAtPosition(0)).word);
        tapRow(favourites, R.id.favlist, 0);
        DualRusOnlineDetailActivity detail = open(DualRusOnlineDetailActivity.class,
                nextStarted(DualRusOnlineDetailActivity.class));
        assertEquals("good morning\ngood night", text(detail, R.id.txtOnlineWord));
        assertEquals("хороший утро\nхороший ночь", text(detail, R.id.txtOnlineMeaning));
    }

    @Test
    public void anEmptyBoxOnlyGivesAToast() throws Exception {
        DualRusOnlineTranslatorActivity online = translator(startHome(), "  ");
        online.findViewById(R.id.btnTranslate).performClick();
        String asked = "Please enter some text to translate";
        // A request would end in another toast ("Translation failed..."), so give one time to come.
        waitWhile(50, () -> asked.equals(ShadowToast.getTextOfLatestToast()));
        // If a different toast has arrived by now, the poll ends early and this assert fails.
        assertEquals(asked, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void segmentsAreJoinedAsTheyCome() {
        // The first element of each segment is its translated text, and the segments are
        // concatenated with no separator, so any spaces come from the segments themselves; input
        // that is not such an array gives an empty string.
        assertEquals("Привет мир. Как дела?", DualRusOnlineTranslatorActivity.parseTranslation(JsonParser.parseString(
                "[[[\"Привет мир. \",\"Hello world. \",null,null,1],[\"Как дела?\",\"How are you?\"]],null,\"en\"]")));
        assertEquals("", DualRusOnlineTranslatorActivity.parseTranslation(JsonParser.parseString("{\"a\":1}")));
    }
}
