/*
 * Suggestion entry whose type marks it as a hit, a history keyword or an alternate-search-type
 * item. getSearchTypeSuggest builds the last kind, carrying the word in name and the target type
 * in searchType.
 */
package com.dalberix.simu.entity.search;

public class SuggestItem
{
    public static final int ITEM_HIT = 0;
    public static final int ITEM_HISTORY_KEYWORD = 1;
    public static final int ITEM_ALTER_SEARCH_TYPE = 2;

    /**
     * The default 0 equals ITEM_HIT.
     */
    public int type = 0;
    public String id = "";
    public String name = "";
    public String searchType = "";

    /**
     * get an item for searching fund, manager or company with newest search
     * word
     * 
     * @param targetSearchType
     *            fund, manager or company
     * @param newest_search_word
     *            newest search key word
     * @return a SuggestItem
     */
    public static SuggestItem getSearchTypeSuggest(
            String targetSearchType, String newest_search_word)
    {
	SuggestItem item = new SuggestItem();
	item.type = ITEM_ALTER_SEARCH_TYPE;
	item.name = newest_search_word;
	item.searchType = targetSearchType;
	return item;
    }
}
