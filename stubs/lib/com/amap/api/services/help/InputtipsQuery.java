// Stand-in for AMap's search SDK (com.amap.api:search): not served here, and its input tips need AMap's own servers.
package com.amap.api.services.help;

/**
 * What to look up: the typed keyword and the city to search in; with the city limit only places
 * of that city are returned, without it the city's places come first.
 */
public class InputtipsQuery {
    final String keyword;
    final String city;
    boolean cityLimit;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }

    public void setCityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
    }
}
