// Stand-in for the Baidu search SDK (com.baidu.mapapi.search), which the registry doesn't serve:
// what every search result has, its error. Only the members this app uses.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error = ERRORNO.NO_ERROR;

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND,
        SEARCH_SERVER_INTERNAL_ERROR,
        SEARCH_OPTION_ERROR
    }
}
