/*
 * Takes the suggestion items sent by the server, stamps each one with the list's search_type, then
 * puts two items at the head that repeat the newest word under the other two search types.
 * processData is the entry point and should run after search_type and data_list are filled.
 * Calling it a second time adds a second pair of items.
 */
package com.dalberix.simu.entity.search;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * search suggestion
 */
public class SearchSuggestion
{
    public String search_type = "";
    public ArrayList<SuggestItem> data_list;

    /**
     * process suggest items from server. add an item into this suggest items to
     * let user choose to search same word with alter search type
     */
    public void processData(String newest_search_word)
    {
	String cur_type = search_type;
	if (data_list != null)
	{
	    Iterator<SuggestItem> it = data_list.iterator();
	    while (it.hasNext())
	    {
		SuggestItem item = it.next();
		item.searchType = cur_type;
	    }
	}

	// Runs after the stamping loop so the prepended items keep their own target types instead of
	// being overwritten with search_type.
	prependSearchSuggestion(newest_search_word);
    }

    /**
     * if the search type is fund, then we add manager and company into this
     * suggest list. if the search type is manager, we add fund and company;
     * otherwise we add fund and manager into that list
     */
    private void prependSearchSuggestion(String newest_search_word)
    {
	// A null list is replaced so the alternative searches are still offered when the server sent
	// no items.
	if (data_list == null)
	{
	    data_list = new ArrayList<SuggestItem>();
	}

	// The second add goes to index 0 last and so ends up first: for "fund" the list reads manager,
	// company, then the server items. search_type starts as "", so an unset type takes the else
	// branch.
	if (search_type.equals("fund"))
	{
	    data_list.add(0, SuggestItem.getSearchTypeSuggest(
		    "company", newest_search_word));
	    data_list.add(0, SuggestItem.getSearchTypeSuggest(
		    "manager", newest_search_word));
	} else if (search_type.equals("manager"))
	{
	    data_list.add(0, SuggestItem.getSearchTypeSuggest(
		    "company", newest_search_word));
	    data_list.add(0, SuggestItem.getSearchTypeSuggest("fund",
		    newest_search_word));
	} else
	{
	    data_list.add(0, SuggestItem.getSearchTypeSuggest(
		    "manager", newest_search_word));
	    data_list.add(0, SuggestItem.getSearchTypeSuggest("fund",
		    newest_search_word));
	}
    }
}
