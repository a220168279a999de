// Stand-in for the Baidu search SDK (com.baidu.mapapi.search), which the registry doesn't serve:
// the places suggested for a typed key. Only the members this app uses.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {
    private List<SuggestionInfo> suggestions;

    public void setSuggestionInfo(List<SuggestionInfo> suggestions) {
        this.suggestions = suggestions;
    }

    public static class SuggestionInfo {
        public String key;
        public String city;
        public String district;
        public String uid;
        public LatLng pt;
    }
}
