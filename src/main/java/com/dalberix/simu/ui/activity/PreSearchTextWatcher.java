/*
 * Copies every edit of the search field into the activity's searchWord and, for a non-empty word,
 * clears the old suggestions and requests new ones with the current searchType.
 */
package com.dalberix.simu.ui.activity;

import android.text.Editable;
import android.util.Log;

import com.dalberix.simu.ui.widget.EditableChangeListener;

class PreSearchTextWatcher implements EditableChangeListener {
    final PreSearchActivity activity;

    PreSearchTextWatcher(PreSearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onEditableChanged(Editable s) {
        this.activity.searchWord = s.toString();
        Log.i("SEARCH_WORD", this.activity.searchWord);
        // Clearing the field stores an empty word but sends no request.
        if(!this.activity.searchWord.isEmpty()) {
            this.activity.resetSuggestions();
            this.activity.requestSearch(this.activity.searchWord, this.activity.searchType);
        }
    }
}
