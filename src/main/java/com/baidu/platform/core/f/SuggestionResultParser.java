/*
 * Turns a suggestion-search JSON reply into a SuggestionResult: a(String) first offers the raw
 * text to the inherited three-argument a, and only if that returns false does it run
 * parseSuggestion. parseSuggestion maps the top-level status to an error code and hands replies
 * with status 0 to parseResult. parseResult sets the error field and fills the list of
 * SuggestionInfo entries, converting each location to GCJ02 when the SDK is configured for it. One
 * result object is mutated along the whole path and then passed to a.a.
 */
package com.baidu.platform.core.f;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.platform.comapi.util.CoordTrans;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析跟建议搜索有关的json数据，并生成SuggestionResult对象
 *
 */
public class SuggestionResultParser extends com.baidu.platform.base.e {

    /**
     * 对建议搜索JSON数据进行解析
     *
     * @param res JSON格式的建议搜索结果数据
     */
    public static boolean parseSuggestion(String res, SuggestionResult sugResult) {
        try {
            JSONObject result = new JSONObject(res);
            if (result == null) {
                return false;
            }

            // A missing status reads as 0 through optInt, so a reply without one goes on to
            // parsing; status 1 maps to server internal error, 2 to option error, and 3 or any
            // other nonzero value to result not found.
            int errorCode = result.optInt("status");
            if (errorCode != 0) {
                if (errorCode == 1) {
                    sugResult.error = SearchResult.ERRORNO.SEARCH_SERVER_INTERNAL_ERROR;
                } else if (errorCode == 2) {
                    sugResult.error = SearchResult.ERRORNO.SEARCH_OPTION_ERROR;
                } else {
                    // can't find
                    sugResult.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                }
                return false;
            }

            parseResult(result, sugResult);

        } catch (JSONException e) {
            e.printStackTrace();
            // Text that is not valid JSON is reported through the result as not found rather than
            // thrown to the caller.
            sugResult.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return false;
        }
        return false;
    }

    private static boolean parseResult(JSONObject result, SuggestionResult sugResult) {
        if (result == null) {
            return false;
        }

        // Success is set before the array is read, so an absent or empty result array replaces it
        // with result not found and leaves the suggestion list unset.
        sugResult.error = SearchResult.ERRORNO.NO_ERROR;

        JSONArray contents = result.optJSONArray("result");
        if (contents == null || contents.length() == 0) {
            sugResult.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return true;
        }

        List<SuggestionResult.SuggestionInfo> infos = new ArrayList<SuggestionResult.SuggestionInfo>();
        for (int i = 0; i < contents.length(); i++) {
            JSONObject content = (JSONObject) contents.opt(i);
            if (content == null) {
                continue;
            }

            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            // optString yields an empty string for a missing key, so absent name, city, district
            // or uid fields become empty text.
            String key = content.optString("name");
            if (key != null) {
                info.key = key;
            }
            String city = content.optString("city");
            if (city != null) {
                info.city = city;
            }

            String district = content.optString("district");
            if (district != null) {
                info.district = district;
            }
            String uid = content.optString("uid");
            if (uid != null) {
                info.uid = uid;
            }
            JSONObject pt = content.optJSONObject("location");
            if (pt != null) {
                // A missing lat or lng reads as NaN through optDouble; the point keeps the reply's
                // coordinates unless the SDK coordinate type is GCJ02.
                LatLng ptLatLng = new LatLng(pt.optDouble("lat"),
                        pt.optDouble("lng"));
                if (SDKInitializer.getCoordType() == CoordType.GCJ02) {
                    ptLatLng = CoordTrans.baiduToGcj(ptLatLng);
                }
                info.pt = ptLatLng;
            }

            infos.add(info);
        }
        sugResult.setSuggestionInfo(infos);
        return true;
    }

    @Override
    public void a(String res) {
        SuggestionResult sugResult = new SuggestionResult();
        if (!a(res, sugResult, true)) {
            parseSuggestion(res, sugResult);
        }

        // The result reaches a.a whether it was filled by the inherited a or by parseSuggestion.
        a.a(sugResult);
    }
}
