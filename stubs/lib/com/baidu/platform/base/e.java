// Stand-in for the base class of the Baidu search SDK's reply parsers (com.baidu.platform.base),
// which the registry doesn't serve; the app's SuggestionResultParser extends it. Only the members
// that parser uses.
package com.baidu.platform.base;

import com.baidu.mapapi.search.core.SearchResult;

public abstract class e {
    /** Receives the parsed result. */
    protected Receiver a;

    public interface Receiver {
        void a(SearchResult result);
    }

    /**
     * Parses a reply of the search service and hands the result to a.
     */
    public abstract void a(String res);

    /**
     * The check made before parsing: true, with result.error set, when there is no reply to parse.
     */
    protected boolean a(String res, SearchResult result, boolean checkEmpty) {
        if (checkEmpty && (res == null || res.isEmpty())) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return true;
        }
        return false;
    }
}
