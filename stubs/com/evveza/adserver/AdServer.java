package com.evveza.adserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Stand-in for the ad servers that the app asks over HTTP (Huawei, Jixin, iFlytek, BX, Xw, Zui, the ad-info
 * server, 360 and the app's own DSP). It is not any of those servers: one JDK HttpServer on 127.0.0.1 answers
 * each request in the form the app's parser for that server reads, built only from what the request carries
 * (slot or place id, size, count). A request without a slot id gets that format's no-ad answer. The tracking
 * URLs in the answers point back at this server, which records every call it receives under /track/.
 */
public class AdServer {

    /** The transparent 1x1 PNG served for every image URL the answers carry. */
    private static final byte[] PIXEL = {
            (byte) 0x89, 'P', 'N', 'G', 0x0d, 0x0a, 0x1a, 0x0a, 0, 0, 0, 0x0d, 'I', 'H', 'D', 'R', 0, 0, 0, 1, 0, 0, 0,
            1, 8, 6, 0, 0, 0, 0x1f, 0x15, (byte) 0xc4, (byte) 0x89, 0, 0, 0, 0x0d, 'I', 'D', 'A', 'T', 0x78,
            (byte) 0x9c, 0x63, 0, 1, 0, 0, 5, 0, 1, 0x0d, 0x0a, 0x2d, (byte) 0xb4, 0, 0, 0, 0, 'I', 'E', 'N', 'D',
            (byte) 0xae, 0x42, 0x60, (byte) 0x82};

    private final HttpServer server;
    private final List<String> tracks = Collections.synchronizedList(new ArrayList<>());
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    /** The setting the app reads its ad servers' address from (app.ad.source.AdServerUrl). */
    public static final String BASE_URL_PROPERTY = "evveza.adserver.base";

    private AdServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on 127.0.0.1 at a free port and sets {@code evveza.adserver.base} to it. */
    public static AdServer start() throws IOException {
        AdServer adServer = new AdServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        adServer.server.createContext("/", adServer::handle);
        adServer.server.start();
        System.setProperty(BASE_URL_PROPERTY, adServer.getBase());
        return adServer;
    }

    /** Stops answering and clears the {@code evveza.adserver.base} setting if it still points here. */
    public void stop() {
        if (getBase().equals(System.getProperty(BASE_URL_PROPERTY))) {
            System.clearProperty(BASE_URL_PROPERTY);
        }
        server.stop(0);
    }

    /** The base address, e.g. http://127.0.0.1:40123 (no trailing slash). */
    public String getBase() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Path and query of each tracking call received, in order. */
    public List<String> getTracks() {
        synchronized (tracks) {
            return new ArrayList<>(tracks);
        }
    }

    /** The tracking calls whose path starts with /track/ + kind (e.g. "imp", "click"). */
    public List<String> getTracks(String kind) {
        List<String> found = new ArrayList<>();
        for (String track : getTracks()) {
            if (track.startsWith("/track/" + kind)) {
                found.add(track);
            }
        }
        return found;
    }

    /** Path and query of each ad request received, in order. */
    public List<String> getRequests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String pathAndQuery = query == null ? path : path + "?" + query;
        byte[] answer;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("/track/")) {
            tracks.add(pathAndQuery);
            answer = "{\"ret\":0}".getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/img/")) {
            answer = PIXEL;
            type = "image/png";
        } else {
            requests.add(pathAndQuery);
            JsonObject body = readJson(exchange);
            Map<String, String> params = parseQuery(query);
            answer = new Gson().toJson(answer(path, params, body)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** Picks the answer form by the path the app's address for that server ends in. */
    private JsonObject answer(String path, Map<String, String> params, JsonObject body) {
        if (path.endsWith("/api/ad/info/get")) {
            return adInfo(params.get("code"));
        }
        if (path.endsWith("/ad/zui/request.do")) {
            JsonObject imp = firstOf(body, "imp");
            return zui(str(imp, "positionid"), num(imp, "w"), num(imp, "h"));
        }
        if (path.endsWith("/jixin/ads")) {
            return groups(str(body, "slotId"), "jixin", "msg");
        }
        if (path.endsWith("/c/req")) {
            return kdxf(str(body, "slotId"), num(body, "width"), num(body, "height"), Math.max(1, num(body, "count")));
        }
        if (path.endsWith("/huawei/ads")) {
            return huawei(str(body, "slotId"), num(body, "width"), num(body, "height"));
        }
        if (path.endsWith("/app")) {
            return dsp(str(body, "slotId"), str(body, "requestId"), num(body, "width"), num(body, "height"),
                    Math.max(1, num(body, "count")), "bx");
        }
        if (path.endsWith("/adGet")) {
            return groups(str(body, "adspaceId"), "360", "message");
        }
        if (path.endsWith("/get/ads/v2/request.do")) {
            return dsp(str(body, "channelId"), str(body, "requestId"), 0, 0, 1, "xwuad");
        }
        return noAd("code", 404, "msg");
    }

    // ---- the ad-info server: {code, msg, data: one ad} ----

    private JsonObject adInfo(String code) {
        if (isEmpty(code)) {
            return noAd("code", 1, "msg");
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", Math.abs(code.hashCode()));
        data.addProperty("type", 1);
        data.addProperty("code", code);
        data.addProperty("title", "Ad " + code);
        data.addProperty("description", "Place " + code);
        data.addProperty("image", getBase() + "/img/" + code + ".png");
        data.addProperty("icon", getBase() + "/img/" + code + "-icon.png");
        data.addProperty("gotoUrl", getBase() + "/landing/" + code);
        data.addProperty("deepLinkUrl", "adinfo://open/" + code);
        data.addProperty("downloadable", 0);
        data.addProperty("showReport", getBase() + "/track/imp?src=adinfo&code=" + code);
        data.addProperty("clickReport", getBase() + "/track/click?src=adinfo&code=" + code);
        JsonObject root = new JsonObject();
        root.addProperty("code", 0);
        root.addProperty("msg", "ok");
        root.add("data", data);
        return root;
    }

    // ---- the Zui (lx) server: {ret, msg, ads: [...]} ----

    private JsonObject zui(String positionId, int width, int height) {
        if (isEmpty(positionId)) {
            return noAd("ret", 204, "msg");
        }
        JsonObject ad = new JsonObject();
        ad.addProperty("crid", positionId);
        ad.addProperty("title", "Ad " + positionId);
        ad.addProperty("content", "Position " + positionId);
        ad.addProperty("icon", getBase() + "/img/" + positionId + "-icon.png");
        ad.addProperty("adType", 1);
        ad.addProperty("ctype", 1);
        ad.addProperty("curl", getBase() + "/landing/" + positionId);
        JsonObject image = new JsonObject();
        image.addProperty("url", getBase() + "/img/" + positionId + ".png");
        image.addProperty("w", width);
        image.addProperty("h", height);
        JsonArray images = new JsonArray();
        images.add(image);
        ad.add("images", images);
        ad.add("imp_tracks", urls(getBase() + "/track/imp?src=zui&pos=" + positionId
                + "&t=__EVENT_TIME__&price=__PRICE__"));
        ad.add("click_tracks", urls(getBase() + "/track/click?src=zui&pos=" + positionId
                + "&dx=__DOWN_X__&dy=__DOWN_Y__&ux=__UP_X__&uy=__UP_Y__&t=__EVENT_TIME__"));
        JsonObject root = new JsonObject();
        root.addProperty("ret", 0);
        root.addProperty("msg", "ok");
        JsonArray ads = new JsonArray();
        ads.add(ad);
        root.add("ads", ads);
        return root;
    }

    // ---- the group form (Jixin, 360): {code, msg or message, data: {requestId, groups: [{ads}]}} ----

    private JsonObject groups(String slotId, String src, String messageKey) {
        if (isEmpty(slotId)) {
            return noAd("code", 204, messageKey);
        }
        JsonObject ad = new JsonObject();
        ad.addProperty("id", Math.abs(slotId.hashCode()));
        ad.addProperty("creativeId", slotId);
        ad.addProperty("title", "Ad " + slotId);
        ad.addProperty("desc", "Slot " + slotId);
        ad.addProperty("link", getBase() + "/landing/" + slotId);
        ad.addProperty("nativeAdType", 1);
        JsonObject image = new JsonObject();
        image.addProperty("url", getBase() + "/img/" + slotId + ".png");
        JsonArray images = new JsonArray();
        images.add(image);
        ad.add("imgs", images);
        // 360's impression carries its encrypted win price.
        ad.add("impTrackUrls", urls(getBase() + "/track/imp?src=" + src + "&slot=" + slotId
                + "&ts=__utc_ts__&tms=__utc_tms__" + ("360".equals(src) ? "&wp=__win_price__" : "")));
        ad.add("clickTrackUrls", urls(getBase() + "/track/click?src=" + src + "&slot=" + slotId
                + "&dx=__down_x__&dy=__down_y__&ux=__up_x__&uy=__up_y__&ts=__utc_ts__"));
        JsonObject group = new JsonObject();
        group.addProperty("impId", 1);
        JsonArray ads = new JsonArray();
        ads.add(ad);
        group.add("ads", ads);
        JsonArray groups = new JsonArray();
        groups.add(group);
        JsonObject data = new JsonObject();
        data.addProperty("requestId", slotId);
        data.add("groups", groups);
        JsonObject root = new JsonObject();
        root.addProperty("code", 0);
        root.addProperty(messageKey, "ok");
        root.add("data", data);
        return root;
    }

    // ---- the iFlytek (kdxf) form: {code, message, id, ads: [...]} ----

    private JsonObject kdxf(String slotId, int width, int height, int count) {
        if (isEmpty(slotId)) {
            return noAd("code", 204, "message");
        }
        JsonArray ads = new JsonArray();
        for (int i = 0; i < count; i++) {
            JsonObject image = new JsonObject();
            image.addProperty("url", getBase() + "/img/" + slotId + "-" + i + ".png");
            image.addProperty("width", width);
            image.addProperty("height", height);
            JsonObject trackers = new JsonObject();
            trackers.add("exposureUrls", urls(getBase() + "/track/imp?src=kdxf&slot=" + slotId
                    + "&price=${AUCTION_PRICE}&ts=__TS__"));
            trackers.add("clickUrls", urls(getBase() + "/track/click?src=kdxf&slot=" + slotId
                    + "&dx=__DOWN_X__&dy=__DOWN_Y__&ux=__UP_X__&uy=__UP_Y__&ts=__TS__"));
            JsonObject ad = new JsonObject();
            ad.addProperty("title", "Ad " + slotId);
            ad.addProperty("desc", "Slot " + slotId);
            ad.addProperty("requestType", 2);
            ad.addProperty("landingUrlText", getBase() + "/landing/" + slotId);
            ad.addProperty("appUrl", getBase() + "/landing/" + slotId);
            ad.add("image", image);
            ad.add("trackers", trackers);
            ads.add(ad);
        }
        JsonObject root = new JsonObject();
        root.addProperty("code", 0);
        root.addProperty("message", "ok");
        root.addProperty("id", slotId);
        root.add("ads", ads);
        return root;
    }

    // ---- the DSP form (BX, Xw): {code, msg, items: {creativeType, ads: [...]}}, macros named in each ad ----

    private JsonObject dsp(String slotId, String requestId, int width, int height, int count, String src) {
        if (isEmpty(slotId)) {
            return noAd("code", 204, "msg");
        }
        JsonArray ads = new JsonArray();
        for (int i = 0; i < count; i++) {
            JsonObject image = new JsonObject();
            image.addProperty("url", getBase() + "/img/" + slotId + "-" + i + ".png");
            image.addProperty("width", width);
            image.addProperty("height", height);
            JsonArray images = new JsonArray();
            images.add(image);
            JsonObject macros = new JsonObject();
            macros.addProperty("downXMacro", "__DX__");
            macros.addProperty("downYMacro", "__DY__");
            macros.addProperty("upXMacro", "__UX__");
            macros.addProperty("upYMacro", "__UY__");
            macros.addProperty("timestampMacro", "__TS__");
            macros.addProperty("widthMacro", "__W__");
            macros.addProperty("heightMacro", "__H__");
            JsonObject trackers = new JsonObject();
            trackers.add("viewExposed", urls(getBase() + "/track/imp?src=" + src + "&slot=" + slotId
                    + "&req=__REQUEST_ID__&ts=__TS__"));
            trackers.add("viewClick", urls(getBase() + "/track/click?src=" + src + "&slot=" + slotId
                    + "&dx=__DX__&dy=__DY__&ux=__UX__&uy=__UY__&w=__W__&h=__H__&ts=__TS__"));
            JsonObject ad = new JsonObject();
            ad.addProperty("requestId", requestId);
            ad.addProperty("channel", src);
            ad.addProperty("title", "Ad " + slotId);
            ad.addProperty("desc", "Slot " + slotId);
            ad.addProperty("descBackup", "");
            ad.addProperty("appUrl", getBase() + "/landing/" + slotId);
            ad.addProperty("behaviorType", 1);
            ad.addProperty("materialType", 1);
            ad.addProperty("validMinutes", 30);
            ad.add("images", images);
            ad.add("macros", macros);
            ad.add("trackers", trackers);
            ads.add(ad);
        }
        JsonObject items = new JsonObject();
        items.addProperty("creativeType", 1);
        items.add("ads", ads);
        JsonObject root = new JsonObject();
        root.addProperty("code", 0);
        root.addProperty("msg", "ok");
        root.add("items", items);
        return root;
    }

    // ---- the Huawei (PPS) form: {retcode, reason, multiad: [{slotid, content: [...]}]} ----

    private JsonObject huawei(String slotId, int width, int height) {
        if (isEmpty(slotId)) {
            return noAd("retcode", 204, "reason");
        }
        JsonObject image = new JsonObject();
        image.addProperty("url", getBase() + "/img/" + slotId + ".png");
        image.addProperty("width", width);
        image.addProperty("height", height);
        JsonArray images = new JsonArray();
        images.add(image);
        JsonObject meta = new JsonObject();
        meta.addProperty("label", "Ad " + slotId);
        meta.addProperty("title", "Slot " + slotId);
        meta.add("imageInfo", images);
        meta.addProperty("clickUrl", getBase() + "/landing/" + slotId);
        JsonArray monitors = new JsonArray();
        monitors.add(monitor("imp", getBase() + "/track/imp?src=huawei&slot=" + slotId
                + "&w=__HW_W__&h=__HW_H__&density=__HW_DENSITY__"));
        monitors.add(monitor("click", getBase() + "/track/click?src=huawei&slot=" + slotId
                + "&dx=__HW_DOWN_X__&dy=__HW_DOWN_Y__&ux=__HW_UP_X__&uy=__HW_UP_Y__&dt=__HW_DOWN_TIME__"
                + "&ut=__HW_UP_TIME__&sld=__HW_SLD__"));
        JsonObject content = new JsonObject();
        content.addProperty("contentid", slotId);
        content.addProperty("interactiontype", 1);
        content.addProperty("creativetype", 2);
        content.addProperty("nurl", getBase() + "/track/win?src=huawei&slot=" + slotId + "&loss=AUCTION_LOSS&price=AUCTION_PRICE");
        content.add("metaData", meta);
        content.add("monitor", monitors);
        JsonArray contents = new JsonArray();
        contents.add(content);
        JsonObject slot = new JsonObject();
        slot.addProperty("slotid", slotId);
        slot.addProperty("retcode30", 200);
        slot.add("content", contents);
        JsonArray multiAd = new JsonArray();
        multiAd.add(slot);
        JsonObject root = new JsonObject();
        root.addProperty("retcode", 200);
        root.addProperty("reason", "ok");
        root.add("multiad", multiAd);
        return root;
    }

    private static JsonObject monitor(String eventType, String url) {
        JsonObject monitor = new JsonObject();
        monitor.addProperty("eventType", eventType);
        monitor.add("url", urls(url));
        return monitor;
    }

    // ---- helpers ----

    private static JsonObject noAd(String codeKey, int code, String messageKey) {
        JsonObject root = new JsonObject();
        root.addProperty(codeKey, code);
        root.addProperty(messageKey, "no ad");
        return root;
    }

    private static JsonArray urls(String... urls) {
        JsonArray array = new JsonArray();
        for (String url : urls) {
            array.add(url);
        }
        return array;
    }

    private static JsonObject readJson(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        String encoding = exchange.getRequestHeaders().getFirst("Content-Encoding");
        if (encoding != null && encoding.contains("gzip")) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, read);
        }
        String text = bytes.toString(StandardCharsets.UTF_8.name()).trim();
        if (!text.startsWith("{")) {
            return new JsonObject();
        }
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static JsonObject firstOf(JsonObject body, String key) {
        JsonElement element = body.get(key);
        if (element != null && element.isJsonArray() && element.getAsJsonArray().size() > 0
                && element.getAsJsonArray().get(0).isJsonObject()) {
            return element.getAsJsonArray().get(0).getAsJsonObject();
        }
        return new JsonObject();
    }

    private static String str(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static int num(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? 0 : element.getAsInt();
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
