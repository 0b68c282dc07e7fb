// Stand-in for AMap's search SDK (com.amap.api:search): not served here, and its input tips need AMap's own servers.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Input tips for a keyword, searched in the place list beside this class (places.tsv, a class-path
 * resource) instead of AMap's servers. A place matches when its name, address or district holds
 * the keyword; the query's city limits or orders the results. The answer comes back like the SDK's:
 * later, on the main thread, with rCode 1000 for success.
 */
public class Inputtips {
    /** rCode of a successful search. */
    private static final int CODE_SUCCESS = 1000;
    /** rCode when the place list can't be read. */
    private static final int CODE_NO_DATA = 1900;
    private static final int MAX_TIPS = 20;
    private static List<Tip> places;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private InputtipsQuery query;
    private InputtipsListener listener;

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> list, int rCode);
    }

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void setQuery(InputtipsQuery query) {
        this.query = query;
    }

    /** Searches now and delivers the tips to the listener through the main looper. */
    public void requestInputtipsAsyn() {
        final InputtipsQuery q = query;
        final InputtipsListener l = listener;
        List<Tip> all = places();
        final int code = all == null ? CODE_NO_DATA : CODE_SUCCESS;
        final List<Tip> found = all == null ? new ArrayList<Tip>() : search(all, q);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) l.onGetInputtips(found, code);
            }
        });
    }

    private static List<Tip> search(List<Tip> all, InputtipsQuery q) {
        List<Tip> inCity = new ArrayList<>();
        List<Tip> elsewhere = new ArrayList<>();
        String keyword = q == null || q.keyword == null ? "" : q.keyword.trim().toLowerCase(Locale.ROOT);
        if (keyword.isEmpty()) return inCity;
        String city = q.city == null ? "" : q.city.trim();
        for (Tip tip : all) {
            boolean hit = tip.getName().toLowerCase(Locale.ROOT).contains(keyword)
                    || tip.getAddress().toLowerCase(Locale.ROOT).contains(keyword)
                    || tip.district.contains(keyword);
            if (!hit) continue;
            if (city.isEmpty() || city.equals(tip.city)) inCity.add(tip);
            else if (!q.cityLimit) elsewhere.add(tip);
        }
        inCity.addAll(elsewhere);
        return new ArrayList<>(inCity.subList(0, Math.min(MAX_TIPS, inCity.size())));
    }

    /**
     * The place list, read once: tab-separated name, address, province, city, district, lat, lng
     * (lat/lng empty for a tip without a point); lines starting with # are comments. Null when the
     * resource is missing.
     */
    static synchronized List<Tip> places() {
        if (places != null) return places;
        InputStream in = Inputtips.class.getResourceAsStream("places.tsv");
        if (in == null) return null;
        List<Tip> list = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = r.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("#")) continue;
                String[] f = line.split("\t", -1);
                if (f.length < 7) continue;
                LatLonPoint point = null;
                if (!f[5].trim().isEmpty() && !f[6].trim().isEmpty()) {
                    point = new LatLonPoint(Double.parseDouble(f[5].trim()), Double.parseDouble(f[6].trim()));
                }
                list.add(new Tip(f[0], f[1], point, f[2], f[3], f[4]));
            }
        } catch (IOException | NumberFormatException e) {
            return null;
        }
        places = Collections.unmodifiableList(list);
        return places;
    }
}
