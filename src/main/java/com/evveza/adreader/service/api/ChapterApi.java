package com.evveza.adreader.service.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import app.settings.DownloadStore;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A book's chapters for the reader, read from the downloaded files where they are and fetched from
 * the server (ReadApi) otherwise; the chapter list is the server's while it answers. Each method waits
 * for its answer, so call it off the main thread.
 */
public class ChapterApi {
    private static final ChapterApi INSTANCE = new ChapterApi();
    private static final Type LIST_TYPE = new TypeToken<List<ChapterInfo>>() {}.getType();
    private final Gson gson = new Gson();

    public static ChapterApi instance() {
        return INSTANCE;
    }

    /**
     * The book's chapter list in server order: the server's, saved for later; the saved list when the
     * server gives none, unless rebuild asks for the server's alone. localOnly never asks the server and
     * answers the saved list. Null when there is no list to be had.
     */
    public List<ChapterInfo> downloadChapterList(Context context, int bookId, boolean rebuild, boolean localOnly) {
        File file = DownloadStore.chapterListFile(context, bookId);
        String saved = DownloadStore.read(file);
        if (saved != null && localOnly) {
            List<ChapterInfo> list = parse(saved, LIST_TYPE);
            if (list != null) {
                return list;
            }
        }
        if (localOnly) {
            return null;
        }
        JsonElement data = await((listener) -> ReadApi.instance().getChapterList(context,
                String.valueOf(bookId), false, listener));
        List<ChapterInfo> list = data == null ? null : parse(data.toString(), LIST_TYPE);
        if (list != null) {
            try {
                DownloadStore.write(file, data.toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (saved != null && !rebuild) {
            list = parse(saved, LIST_TYPE);
        }
        return list;
    }

    /** The place of the chapter in the list (the shelf keeps that), -1 when the list does not hold it. */
    public static int positionOf(List<ChapterInfo> chapters, int chapterId) {
        for (int i = 0; chapters != null && i < chapters.size(); i++) {
            if (chapters.get(i).getChapterID() == chapterId) {
                return i;
            }
        }
        return -1;
    }

    /** The chapter with its text: the downloaded file when there is one, else the server's. Null on failure. */
    public ChapterInfo getChapter(Context context, int bookId, int chapterId) {
        String saved = DownloadStore.read(DownloadStore.chapterFile(context, bookId, chapterId));
        if (saved != null) {
            ChapterInfo chapter = parse(saved, ChapterInfo.class);
            if (chapter != null) {
                return chapter;
            }
        }
        JsonElement data = fetchChapter(context, bookId, chapterId);
        return data == null ? null : parse(data.toString(), ChapterInfo.class);
    }

    /** Fetches the chapter and saves it in the book's download folder; false when it could not. */
    public boolean downloadChapter(Context context, int bookId, int chapterId) {
        JsonElement data = fetchChapter(context, bookId, chapterId);
        if (data == null || parse(data.toString(), ChapterInfo.class) == null) {
            return false;
        }
        try {
            DownloadStore.write(DownloadStore.chapterFile(context, bookId, chapterId), data.toString());
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private JsonElement fetchChapter(Context context, int bookId, int chapterId) {
        return await((listener) -> ReadApi.instance().getChapter(context, String.valueOf(bookId),
                String.valueOf(chapterId), false, listener));
    }

    private <T> T parse(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    private interface Call {
        void send(ApiListener<JsonElement> listener);
    }

    /** The data of a successful answer (code 0); null for an error answer, a failure or no answer in time. */
    private JsonElement await(Call call) {
        CountDownLatch done = new CountDownLatch(1);
        JsonElement[] result = new JsonElement[1];
        call.send(new ApiListener<JsonElement>() {
            @Override
            public void onResponse(ApiResponse<JsonElement> response) {
                if (response.getCode() == 0 && response.getData() != null && !response.getData().isJsonNull()) {
                    result[0] = response.getData();
                }
                done.countDown();
            }

            @Override
            public void onFailure(int code, String message) {
                done.countDown();
            }
        });
        try {
            done.await(20, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result[0];
    }
}
