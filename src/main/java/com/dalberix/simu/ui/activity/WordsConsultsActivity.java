/*
 * Screen that only shows the activity_words_consults layout; it wires no views and loads no data.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.simu.R;

public class WordsConsultsActivity extends BaseQuActivity{
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_words_consults;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }
}
