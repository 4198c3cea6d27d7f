package com.evveza.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the app's own server, which cannot be had here: answers every path the app asks (through its API
 * classes and its full "https://api.reader.example/" addresses), from one data file (books with their chapters,
 * store pages, rank lists, the cloud shelf, the client, sign-in, read task and ad configs).
 * <p>
 * Answers use the app's envelope: {"code": 0, "data": ...}, or a non-zero code and "msg" for an unknown path or id;
 * a data file section of the wrong shape answers HTTP 500.
 * {@link #start(File)} binds 127.0.0.1 at a free port and points the {@code evveza.api.base} setting at it.
 */
public class AppServer {
    /** The data file beside this class, relative to the project directory. */
    public static final String DEFAULT_DATA = "stubs/com/evveza/server/app-data.json";
    public static final String BASE_URL_PROPERTY = "evveza.api.base";
    public static final int ERROR_NOT_FOUND = 404;

    private final HttpServer server;
    private final JsonObject data;

    private AppServer(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
    }

    /** Starts the server over the default data file. */
    public static AppServer start() throws IOException {
        return start(new File(DEFAULT_DATA));
    }

    /** Starts the server over dataFile on 127.0.0.1 at a free port and sets {@code evveza.api.base} to it. */
    public static AppServer start(File dataFile) throws IOException {
        String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
        JsonObject data = JsonParser.parseString(text).getAsJsonObject();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        AppServer app = new AppServer(http, data);
        http.createContext("/", app::handle);
        http.start();
        System.setProperty(BASE_URL_PROPERTY, app.baseUrl());
        return app;
    }

    /** The address the app's requests go to, ending with "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Stops answering and clears the {@code evveza.api.base} setting if it still points here. */
    public void stop() {
        if (baseUrl().equals(System.getProperty(BASE_URL_PROPERTY))) {
            System.clearProperty(BASE_URL_PROPERTY);
        }
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        try (InputStream in = exchange.getRequestBody()) {
            parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8), params);
        }
        JsonObject answer;
        try {
            answer = ok(route(path, params, exchange));
        } catch (NotFound e) {
            answer = new JsonObject();
            answer.addProperty("code", ERROR_NOT_FOUND);
            answer.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            // A data file section of the wrong shape: the server fails as a server does.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement route(String path, Map<String, String> params, HttpExchange exchange) {
        switch (path) {
            case "api/app/clientInit":
                return section("clientConfig");
            case "api/bookStore/page":
                return storePage(intParam(params, "channelId"), intParam(params, "classifyId"),
                        Math.max(1, intParam(params, "page")));
            case "api/rank/list":
                return rankList(intParam(params, "classifyId"));
            case "api/book/detail":
                return bookView(findBook("bookId", params.get("bookId")));
            case "api/book/infoByDeeplinkId":
                return bookView(findBook("deeplinkId", params.get("deeplinkId")));
            case "api/book/infoByWapId":
                return bookView(findBook("wapBookId", params.get("wapBookId")));
            case "api/book/exitBooks":
                return exitBooks(idSet(params.get("ignoreExposeBids"), params.get("shelfBookIds")));
            case "api/shelf/recommend":
                return recommend(params.get("type"));
            case "api/shelf/sync":
                return syncShelf(params.get("bookIds"));
            case "api/user/accountInfo":
                return account(params.get("userId"));
            case "api/user/loginByWeChat":
                return weChatLogin(params.get("code"));
            case "api/user/ip":
                JsonObject ip = new JsonObject();
                ip.addProperty("ip", exchange.getRemoteAddress().getAddress().getHostAddress());
                return ip;
            case "api/read/userTaskConfig":
                return section("readTaskConfig");
            case "api/book/chapters":
                return chapters(findBook("bookId", params.get("bookId")));
            case "api/book/chapter":
                return chapter(findBook("bookId", params.get("bookId")), params.get("chapterId"));
            case "api/ad/config":
                return section("adConfig");
            case "api/ad/strategy":
                return section("adStrategy");
            case "act/app/sevenSignin/getConf":
                return section("signConfig");
            case "goway/goread/app/section/getNextBook":
                return nextBook(idSet(params.get("ignoreExposeBids")));
            case "api/task/chapterEndTasks":
                return section("chapterEndTasks");
            case "api/task/list":
                return taskList(params.get("bulletinType"));
            case "api/task/reward":
                return claimReward(params.get("taskKey"));
            case "api/read/reportDuration":
                return reportDuration(intParam(params, "readSeconds"), intParam(params, "listenSeconds"));
            default:
                throw new NotFound("Unknown path " + path);
        }
    }

    private JsonElement section(String name) {
        if (!data.has(name)) {
            throw new NotFound("No " + name);
        }
        return data.get(name);
    }

    /** The signed-in user's account among "accounts"; without a user id, the "account" section. */
    private JsonElement account(String userId) {
        return userId == null || userId.isEmpty() ? section("account") : findAccount("userId", userId);
    }

    /** A WeChat sign-in: the user id of the account whose "openId" is the authorization code. */
    private JsonObject weChatLogin(String code) {
        JsonObject answer = new JsonObject();
        answer.add("userId", findAccount("openId", code).get("userId"));
        return answer;
    }

    private JsonObject findAccount(String field, String value) {
        for (JsonElement element : section("accounts").getAsJsonArray()) {
            JsonObject account = element.getAsJsonObject();
            if (value != null && !value.isEmpty() && value.equals(account.get(field).getAsString())) {
                return account;
            }
        }
        throw new NotFound("No account with " + field + " " + value);
    }

    /** One page (from 1) of a store channel's modules, each module's book ids replaced by the books. */
    private JsonObject storePage(int channelId, int classifyId, int page) {
        for (JsonElement element : data.getAsJsonArray("storePages")) {
            JsonObject channel = element.getAsJsonObject();
            if (channel.get("channelId").getAsInt() != channelId || intOf(channel, "classifyId") != classifyId) {
                continue;
            }
            JsonArray pages = channel.getAsJsonArray("pages");
            JsonObject result = new JsonObject();
            result.addProperty("isLast", page >= pages.size());
            JsonArray modules = new JsonArray();
            if (page <= pages.size()) {
                JsonObject source = pages.get(page - 1).getAsJsonObject();
                if (source.has("banner")) {
                    result.add("banner", source.get("banner"));
                }
                for (JsonElement module : source.getAsJsonArray("list")) {
                    modules.add(withBooks(module.getAsJsonObject(), null));
                }
            }
            result.add("list", modules);
            return result;
        }
        throw new NotFound("No store channel " + channelId + "/" + classifyId);
    }

    /** The rank lists of a classify (the first one stands for classify 0), each with its books. */
    private JsonArray rankList(int classifyId) {
        JsonArray all = data.getAsJsonArray("ranks");
        for (JsonElement element : all) {
            JsonObject group = element.getAsJsonObject();
            if (intOf(group, "classifyId") == classifyId || (classifyId == 0 && element == all.get(0))) {
                JsonArray ranks = new JsonArray();
                for (JsonElement rank : group.getAsJsonArray("list")) {
                    ranks.add(withBooks(rank.getAsJsonObject(), null));
                }
                return ranks;
            }
        }
        throw new NotFound("No ranks for classify " + classifyId);
    }

    /** The new user's exit books, leaving out the given book ids. */
    private JsonObject exitBooks(Set<String> ignored) {
        JsonObject config = section("exitBooks").getAsJsonObject().deepCopy();
        JsonArray spans = new JsonArray();
        for (JsonElement span : config.getAsJsonArray("list")) {
            spans.add(offeredAs(withBooks(span.getAsJsonObject(), ignored)));
        }
        config.add("list", spans);
        return config;
    }

    /** The shelf recommendation of one type ("5" a list of popups, "6" new user), keyed by that type. */
    private JsonObject recommend(String type) {
        JsonObject all = section("recommend").getAsJsonObject();
        if (type == null || !all.has(type)) {
            throw new NotFound("No recommendation of type " + type);
        }
        JsonObject result = new JsonObject();
        JsonElement entry = all.get(type);
        if (entry.isJsonArray()) {
            JsonArray popups = new JsonArray();
            for (JsonElement popup : entry.getAsJsonArray()) {
                popups.add(withJumpUrls(withBooks(popup.getAsJsonObject(), null)));
            }
            result.add(type, popups);
        } else {
            result.add(type, withJumpUrls(withBooks(entry.getAsJsonObject(), null)));
        }
        return result;
    }

    /** Gives each recommended book the address the app opens it by in the reader. */
    private static JsonObject withJumpUrls(JsonObject holder) {
        for (JsonElement book : holder.getAsJsonArray("list")) {
            book.getAsJsonObject().addProperty("jumpUrl",
                    "evveza://read?bookId=" + book.getAsJsonObject().get("bookId").getAsString());
        }
        return holder;
    }

    /** Each book of an exit span is offered as the span's "type" and "style" say (a book sheet is type 1). */
    private static JsonObject offeredAs(JsonObject span) {
        for (JsonElement book : span.getAsJsonArray("list")) {
            for (String name : new String[]{"type", "style"}) {
                if (span.has(name)) {
                    book.getAsJsonObject().add(name, span.get(name));
                }
            }
        }
        return span;
    }

    /**
     * Adds the sent shelf's book ids that the cloud shelf lacks (at chapter 0; ids of no known book are left out),
     * then answers the cloud shelf's books with their reading positions (and del, isCache where the entry has them).
     */
    private synchronized JsonArray syncShelf(String bookIds) {
        JsonArray cloud = section("cloudShelf").getAsJsonArray();
        Set<String> known = new HashSet<>();
        for (JsonElement element : cloud) {
            known.add(element.getAsJsonObject().get("bookId").getAsString());
        }
        for (String id : idSet(bookIds)) {
            if (!known.contains(id) && hasBook(id)) {
                JsonObject entry = new JsonObject();
                entry.addProperty("bookId", Integer.parseInt(id));
                entry.addProperty("chapterIndex", 0);
                cloud.add(entry);
            }
        }
        JsonArray books = new JsonArray();
        for (JsonElement element : cloud) {
            JsonObject entry = element.getAsJsonObject();
            JsonObject book = bookView(findBook("bookId", entry.get("bookId").getAsString()));
            book.add("chapterIndex", entry.get("chapterIndex"));
            for (String flag : new String[]{"del", "isCache"}) {
                if (entry.has(flag)) {
                    book.add(flag, entry.get(flag));
                }
            }
            books.add(book);
        }
        return books;
    }

    private boolean hasBook(String bookId) {
        try {
            findBook("bookId", bookId);
            return true;
        } catch (NotFound e) {
            return false;
        }
    }

    /** The welfare activity of a bulletin type: its entry of taskLists, whose taskExtra holds its tasks as JSON. */
    private JsonElement taskList(String bulletinType) {
        JsonObject all = section("taskLists").getAsJsonObject();
        if (bulletinType == null || !all.has(bulletinType)) {
            throw new NotFound("No task list of bulletin type " + bulletinType);
        }
        return all.get(bulletinType);
    }

    /**
     * Claims a reading task level ("bulletinType-level", the level from 1) of taskLists: the level is kept claimed
     * (rewardStatus 3) in the task list served from then on, and answered.
     */
    private synchronized JsonElement claimReward(String taskKey) {
        String[] key = taskKey == null ? new String[0] : taskKey.split("-");
        JsonObject list = key.length == 2 ? taskList(key[0]).getAsJsonObject() : null;
        JsonObject extra = list == null ? null : JsonParser.parseString(list.get("taskExtra").getAsString()).getAsJsonObject();
        int level = key.length == 2 ? Integer.parseInt(key[1]) : 0;
        if (extra == null || level < 1 || level > extra.getAsJsonArray("list").size()) {
            throw new NotFound("No task " + taskKey);
        }
        JsonObject task = extra.getAsJsonArray("list").get(level - 1).getAsJsonObject();
        task.addProperty("rewardStatus", 3);
        list.addProperty("taskExtra", extra.toString());
        return task;
    }

    /** Adds a reported period's reading and listening seconds to the totals (readReport) and answers them. */
    private synchronized JsonObject reportDuration(int readSeconds, int listenSeconds) {
        if (!data.has("readReport")) {
            data.add("readReport", new JsonObject());
        }
        JsonObject totals = data.getAsJsonObject("readReport");
        totals.addProperty("readSeconds", intOf(totals, "readSeconds") + readSeconds);
        totals.addProperty("listenSeconds", intOf(totals, "listenSeconds") + listenSeconds);
        return totals;
    }

    /** The first of the next-book list not among ignored; when all are ignored, the first again. */
    private JsonObject nextBook(Set<String> ignored) {
        JsonArray ids = section("nextBooks").getAsJsonArray();
        if (ids.size() == 0) {
            throw new NotFound("No next book");
        }
        String pick = ids.get(0).getAsString();
        for (JsonElement id : ids) {
            if (!ignored.contains(id.getAsString())) {
                pick = id.getAsString();
                break;
            }
        }
        JsonObject book = findBook("bookId", pick);
        JsonObject view = bookView(book);
        JsonObject first = book.getAsJsonArray("chapters").get(0).getAsJsonObject();
        view.add("sectionId", first.get("chapterId"));
        view.add("sectionName", first.get("title"));
        return view;
    }

    private JsonArray chapters(JsonObject book) {
        JsonArray list = new JsonArray();
        JsonArray chapters = book.getAsJsonArray("chapters");
        for (int i = 0; i < chapters.size(); i++) {
            list.add(chapterView(chapters.get(i).getAsJsonObject(), i + 1, false));
        }
        return list;
    }

    private JsonObject chapter(JsonObject book, String chapterId) {
        JsonArray chapters = book.getAsJsonArray("chapters");
        for (int i = 0; i < chapters.size(); i++) {
            JsonObject chapter = chapters.get(i).getAsJsonObject();
            if (chapter.get("chapterId").getAsString().equals(chapterId)) {
                return chapterView(chapter, i + 1, true);
            }
        }
        throw new NotFound("No chapter " + chapterId + " in book " + book.get("bookId").getAsString());
    }

    /** A chapter as served: id, title, index from 1 and, with content, its paragraphs joined by new lines. */
    private static JsonObject chapterView(JsonObject chapter, int index, boolean content) {
        JsonObject view = new JsonObject();
        view.add("chapterId", chapter.get("chapterId"));
        view.add("title", chapter.get("title"));
        view.addProperty("index", index);
        if (content) {
            StringBuilder text = new StringBuilder();
            for (JsonElement paragraph : chapter.getAsJsonArray("paragraphs")) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(paragraph.getAsString());
            }
            view.addProperty("content", text.toString());
        }
        return view;
    }

    /** A copy of holder whose "bookIds" are replaced by "list", the books, leaving out the ignored ids. */
    private JsonObject withBooks(JsonObject holder, Set<String> ignored) {
        JsonObject copy = holder.deepCopy();
        JsonArray books = new JsonArray();
        if (copy.has("bookIds")) {
            for (JsonElement id : copy.remove("bookIds").getAsJsonArray()) {
                if (ignored == null || !ignored.contains(id.getAsString())) {
                    books.add(bookView(findBook("bookId", id.getAsString())));
                }
            }
        }
        copy.add("list", books);
        return copy;
    }

    /**
     * A book as the app's beans read it: the data file's fields but its chapters, under each bean's names (shelf
     * "author"/"bookCover", store "authorName"/"bookPic", rank "imageUrl"/"description"), with its chapter count
     * and first chapter id.
     */
    private static JsonObject bookView(JsonObject book) {
        JsonObject view = book.deepCopy();
        JsonElement listed = view.remove("chapters");
        JsonArray chapters = listed != null ? listed.getAsJsonArray() : new JsonArray();
        view.add("authorName", book.get("author"));
        view.add("bookPic", book.get("bookCover"));
        view.add("imageUrl", book.get("bookCover"));
        view.add("description", book.get("introOrRec"));
        view.addProperty("chapterCount", chapters.size());
        if (chapters.size() > 0) {
            view.add("firstChapterId", chapters.get(0).getAsJsonObject().get("chapterId"));
        }
        return view;
    }

    private JsonObject findBook(String field, String value) {
        if (value != null) {
            for (JsonElement element : data.getAsJsonArray("books")) {
                JsonObject book = element.getAsJsonObject();
                if (book.has(field) && book.get(field).getAsString().equals(value)) {
                    return book;
                }
            }
        }
        throw new NotFound("No book with " + field + " " + value);
    }

    private static JsonObject ok(JsonElement payload) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "ok");
        answer.add("data", payload);
        return answer;
    }

    private static int intOf(JsonObject object, String name) {
        return object.has(name) ? object.get(name).getAsInt() : 0;
    }

    private static int intParam(Map<String, String> params, String name) {
        try {
            return Integer.parseInt(params.get(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The ids of comma-separated lists in their order, ignoring blanks. */
    private static Set<String> idSet(String... lists) {
        Set<String> ids = new LinkedHashSet<>();
        for (String list : lists) {
            if (list == null) {
                continue;
            }
            for (String id : list.split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** An unknown path, id or section: answered with {@link #ERROR_NOT_FOUND} and a message. */
    private static class NotFound extends RuntimeException {
        NotFound(String message) {
            super(message);
        }
    }
}
