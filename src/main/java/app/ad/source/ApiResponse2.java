/*
 * Maps a JSON reply through Gson: the "ret" number becomes code, and "data" carries a destination
 * link and a click id as strings.
 */
package app.ad.source;

import com.google.gson.annotations.SerializedName;

public class ApiResponse2 {
    @SerializedName("ret")
    public int code;

    @SerializedName("data")
    public ResponseData data;

    public static class ResponseData {
        @SerializedName("dstlink")
        public String dstLink;

        @SerializedName("clickid")
        public String clickId;
    }
}
