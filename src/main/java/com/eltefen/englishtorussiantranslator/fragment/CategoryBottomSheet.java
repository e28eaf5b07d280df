/*
 * Bottom sheet that lists the words of one category from WordDatabase, with a search box that
 * filters the list. setupDialog does all the setup: it inflates the layout, reads the "category"
 * argument, loads the words and attaches the adapter. It also hooks a callback that dismisses the
 * fragment once the sheet is swiped hidden.
 */
package com.eltefen.englishtorussiantranslator.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.eltefen.englishtorussiantranslator.R;
import com.eltefen.englishtorussiantranslator.adapter.ItemsAdapter;
import com.eltefen.englishtorussiantranslator.database.WordDatabase;
import com.eltefen.englishtorussiantranslator.model.TranslationResult;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

public class CategoryBottomSheet extends BottomSheetDialogFragment {
    List<TranslationResult> items;
    ListView listView;
    WordDatabase repository;
    String category;
    EditText searchEdit;
    /**
     * Reaching the hidden state dismisses the dialog fragment, so swiping the sheet down closes it
     * completely.
     */
    private BottomSheetBehavior.BottomSheetCallback behaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(View view, float slideOffset) {
        }

        @Override
        public void onStateChanged(View view, int state) {
            if (state == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }
    };

    @Override
    @SuppressLint({"RestrictedApi"})
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.fragment_bottom_grid_itemslist, null);
        dialog.setContentView(contentView);
        // The parent of the content view is the sheet container that setContentView creates, so
        // this lookup must come after that call. A parent whose layout params are not
        // CoordinatorLayout params would throw ClassCastException.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).getBehavior();
        // Arguments must be set before the sheet is shown; otherwise getArguments returns null and
        // this line throws.
        category = getArguments().getString("category");
        searchEdit = (EditText) contentView.findViewById(R.id.searchEdtBottom);
        repository = new WordDatabase(getContext());
        items = repository.getWordsByCategory(category);
        // Only a BottomSheetBehavior receives the callback; any other behavior is left unchanged.
        if (behavior != null && (behavior instanceof BottomSheetBehavior)) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(behaviorCallback);
        }

        listView = (ListView) contentView.findViewById(R.id.rvSentense);

        ItemsAdapter adapter = new ItemsAdapter(items, getActivity());
        listView.setAdapter(adapter);



        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text filters the adapter by the typed string. Cleared text puts the
                // adapter back on the list and filters it with an empty string.
                if (s.length() > 0) {

                    adapter.getFilter().filter(s.toString());
                } else if (s.length() == 0) {

                    listView.setAdapter(adapter);
                    adapter.getFilter().filter("");
                }
            }
        });

    }


}
