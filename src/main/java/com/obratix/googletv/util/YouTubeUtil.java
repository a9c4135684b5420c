/*
 * Builds an embeddable HTML player page for a YouTube video id, and resolves a direct stream
 * address from the public watch page. getVideoUrl drives the lookup: getWebContent downloads the
 * page text, a regex pulls out the escaped stream-map parameter, StringUtil.decodeURL unescapes
 * it, parseVideoUrls turns each entry into a VideoUrl, and getPlayUrl joins the chosen entry's url
 * and sig. Nothing is cached, so every call makes a blocking network fetch on the calling thread.
 */
package com.obratix.googletv.util;

import android.net.Uri;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * YouTube视频工具类
 *
 */
public class YouTubeUtil {

    /**
     * getVideoUrl matches this with contains(), so it also matches a type that has codec
     * parameters after it, such as "video/mp4; codecs=...".
     */
    public static final String VIDEO_TYPE_MP4 = "video/mp4";
    /**
     * These itag numbers are compared exactly with VideoUrl.getTag() in getVideoUrl, so the
     * quality argument must be one of these values.
     */
    public static final int VIDEO_QUALITY_720P = 22;
    public final static int VIDEO_QUALITY_480P = 18;
    public final static int VIDEO_QUALITY_1080P = 37;
    /**
     * getWebContent adds "?v=<id>&nomobile=1" to this base to form the watch-page request.
     */
    public static String VIDEO_PAGE_URL = "https://www.youtube.com/watch";

    /**
     * The page loads the player API script, and onYouTubePlayerAPIReady then binds YT.Player to
     * the iframe with id ytplayer. Both the ready event and the state-change event call
     * Android.onPlayerReady, with the event name as the argument. The hosting WebView must
     * therefore expose an object named Android with an onPlayerReady(String) method, or those
     * JavaScript calls fail.
     */
    public static String getHTML(String url) {
        // The argument is percent-encoded with Uri.encode and placed as the embed path segment;
        // enablejsapi=1 is what lets the API script attach its listeners to this iframe.
        String html = "<script src=\"https://www.youtube.com/player_api\"></script>\n" +
                "<script type=\"text/javascript\">\n" +
                "var player;\n" +
                "\n" +
                "function onPlayerReady(event) {\n" +
                "       Android.onPlayerReady('onPlayerReady');\n" +
                "       //event.target.playVideo();\n" +
                "}\n" +
                "\n" +
                "function onPlayerStateChange(event) {\n" +
                "       Android.onPlayerReady('onPlayerStateChange');\n" +
                "}\n" +
                "//setup player and event listeners\n" +
                "function onYouTubePlayerAPIReady() {\n" +
                "       //alert('In onYouTubePlayerAPIReady');\n" +
                "       player = new YT.Player('ytplayer', {\n" +
                "               events: {\n" +
                "                       'onReady': onPlayerReady,\n" +
                "                       'onStateChange': onPlayerStateChange\n" +
                "               }\n" +
                "       });\n" +
                "}\n" +
                "\n" +
                "</script>\n" +
                "\n" +
                "<style type=\"text/css\"> body { margin:0px; padding:0px; } </style>\n" +
                "\n" +
                "<iframe class=\"youtube-player\" style=\"border:0; width:100%; height:100%\" id=\"ytplayer\" type=\"text/html\" src=\"https://www.youtube.com/embed/"
                + Uri.encode(url)
                + "?enablejsapi=1&html5=1\" frameborder=\"0\">\n" +
                "</iframe>\n";
        return html;
    }

    /**
     * Returns null when the page has no stream map, when no entry matches both type and quality,
     * or when the matching entry lacks url or sig. Any exception is logged and also yields null,
     * so the caller never sees the failure.
     */
    public static String getVideoUrl(String youktubeId, String type, int quality) {

        String playUrl = null;

        try {
            String page = getWebContent(youktubeId);

            // The lazy group captures everything after the key up to the first & or double quote.
            // For example, "url_encoded_fmt_stream_map=a%3D1%2Cb%3D2&x" yields "a%3D1%2Cb%3D2",
            // which is still escaped.
            String encode = "url_encoded_fmt_stream_map=(.*?)(&|\")";

            Pattern regex = Pattern.compile(encode, Pattern.CASE_INSENSITIVE);
            Matcher regexMatcher = regex.matcher(page);
            if (regexMatcher.find()) {
                String param = regexMatcher.group(1);

                // This first decode exposes the commas and ampersands that separate entries and
                // fields; parseVideoUrls decodes each field value a second time.
                List<VideoUrl> result = parseVideoUrls(StringUtil.decodeURL(param));

                // 取第一个类型和清晰度都匹配的URL
                for (VideoUrl url : result) {
                    // Entries are checked in page order and the loop breaks on the first one
                    // matching both type and itag.
                    if (url.getType().contains(type) && quality == url.getTag()) {
                        // This can still be null when the match has no url or no sig.
                        playUrl = url.getPlayUrl();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Log.e("YouTubeUtil.getVideoUrl", e.toString());
        }

        return playUrl;
    }

    private static String getWebContent(String youtubeId) throws IOException {
        int responseCode;
        String webContent;
        // The id is percent-encoded before it becomes the v parameter.
        String stringUrl = String.format("%s?v=%s&nomobile=1", VIDEO_PAGE_URL, Uri.encode(youtubeId));
        URL url = new URL(stringUrl);

        //打开请求连接
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();

        StringBuilder sb = new StringBuilder();
        // getResponseCode sends the request, but its value is not checked. An error status of 400
        // or above makes getInputStream throw IOException, which ends up in getVideoUrl's catch.
        try {
            //获取返回码
            responseCode = connection.getResponseCode();

            //逐行读写返回的body
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            // readLine strips line terminators, so "\n" is added back to keep the page text
            // line-separated; the reader uses the default charset.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } finally {
            //关闭连接
            connection.disconnect();
        }

        webContent = sb.toString();

        return webContent;
    }

    /**
     * Splits entries on ",", fields on "&", and each field on "="; fields that don't split into
     * exactly two parts are skipped, and unknown keys are ignored. Every entry yields a VideoUrl
     * even if none of its fields matched. For example, "itag=22&type=video%2Fmp4,itag=18" gives
     * two records: tag 22 with type "video/mp4", and tag 18 with a null type.
     */
    private static List<VideoUrl> parseVideoUrls(String streamMap) throws UnsupportedEncodingException {
        List<VideoUrl> result = new ArrayList<YouTubeUtil.VideoUrl>();

        String[] urlStrings = streamMap.split(",");

        for (String urlString : urlStrings) {
            VideoUrl url = new VideoUrl();

            String[] cells = urlString.split("&");
            for (String cell : cells) {

                String[] keyAndValue = cell.split("=");
                if (keyAndValue == null || keyAndValue.length != 2) {
                    continue;
                }

                String key = keyAndValue[0];
                String val = keyAndValue[1];

                val = StringUtil.decodeURL(val);

                if ("url".equals(key)) {
                    url.setUrl(val);
                } else if ("itag".equals(key)) {
                    // A non-numeric itag throws NumberFormatException, which aborts the whole
                    // parse; an entry with no itag keeps the tag at 0.
                    url.setTag(Integer.parseInt(val));
                } else if ("type".equals(key)) {
                    url.setType(val);
                } else if ("sig".equals(key)) {
                    url.setSig(val);
                } else if ("quality".equals(key)) {
                    url.setQuality(val);
                } else if ("fallback_host".equals(key)) {
                    url.setFallbackHost(val);
                }

            }

            result.add(url);
        }

        return result;
    }

    /**
     * Holds one stream-map entry; a field stays null (the tag stays 0) when its key was absent.
     */
    public static class VideoUrl {
        private String mUrl;
        private int mTag;
        private String mType;
        private String mQuality;
        private String mFallbackHost;
        private String mSig;

        public VideoUrl() {
        }

        public String getUrl() {
            return mUrl;
        }

        public void setUrl(String url) {
            mUrl = url;
        }

        public int getTag() {
            return mTag;
        }

        public void setTag(int tag) {
            mTag = tag;
        }

        public String getType() {
            return mType;
        }

        public void setType(String type) {
            mType = type;
        }

        public String getSig() {
            return mSig;
        }

        public void setSig(String sig) {
            mSig = sig;
        }

        public String getQuality() {
            return mQuality;
        }

        public void setQuality(String quality) {
            mQuality = quality;
        }

        public String getFallbackHost() {
            return mFallbackHost;
        }

        public void setFallbackHost(String fallbackHost) {
            mFallbackHost = fallbackHost;
        }

        /**
         * Returns null unless both url and sig are set, and assumes url already has a query
         * string. For example, url "u?a=1" with sig "S" gives "u?a=1&signature=S".
         */
        public String getPlayUrl() {
            String playUrl = null;
            if (mUrl != null && mSig != null) {
                playUrl = String.format("%1$s&signature=%2$s", mUrl, mSig);
            }
            return playUrl;
        }
    }
}
