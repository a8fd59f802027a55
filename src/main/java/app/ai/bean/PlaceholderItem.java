/*
 * Models one picture entry: its id, author, title, thumbnail, source link and size, plus a few
 * extras read only from JSON, kept in public fields with getters. Values arrive through a long
 * constructor that null-checks its string arguments and stores some of them. A mask-taking variant
 * and an id-only variant both forward to it. A JSON variant maps keys onto it and then fills the
 * image parameters, size, strategy, author id and source. Equality and hashing both go by
 * wallpaperId, so two entries with the same id compare equal even when other fields differ.
 */
package app.ai.bean;

import java.io.Serializable;

import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import runtime.jvm.internal.TextUtils2;

public class PlaceholderItem implements Serializable {
    public int width;

    public final void setWidth(int width) {
        this.width = width;
    }

    public int height;

    public final void setHeight(int height) {
        this.height = height;
    }

    public String tag;
    public String wallpaperId;
    public String authorName;
    public String titleText;
    public final String thumbnail;
    public ImageParams imageParams;
    public String sourceUrl;
    public String strategy;
    /**
     * Id of the picture's author and the channel it came from; set only by the JSON constructor,
     * from the keys "authorId" and "source", and null when the key is missing.
     */
    public String authorId;
    public String source;

    public final String getAuthorId() {
        return authorId;
    }

    public final String getSource() {
        return source;
    }

    /**
     * Holds the constructor's isLock argument rather than its type argument, so both the JSON and
     * id-only constructors leave getType returning 0.
     */
    public final int type;
    public final int getType() {
        return this.type;
    }

    public final String getTag() {
        return this.tag;
    }

    public final String getWallpaperId() {
        return this.wallpaperId;
    }

    public final String getAuthorName() {
        return this.authorName;
    }

    public final ImageParams getImageParams() {
        return this.imageParams;
    }

    public final String getSourceUrl() {
        return this.sourceUrl;
    }

    public final void setTitleText(String titleText) {
        // Rejects null with the same check the constructors apply to title, so titleText stays
        // non-null when set through here or a constructor.
        TextUtils2.checkNotNullParameter(titleText,"<set-?>");
        this.titleText = titleText;
    }

    public final String getTitleText() {
        return this.titleText;
    }

    @Override
    public String toString() {
        return "";

    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final String getStrategy() {
        return strategy;
    }

    @Override
    public boolean equals(Object other) {
        // Equal when the objects are the same instance or when TextUtils2.areEqual accepts both
        // wallpaperIds; any other case falls back to Object identity, which is false for a
        // distinct object.
        if (other instanceof PlaceholderItem) {
            if (this == other) {
                return true;
            }
            if (TextUtils2.areEqual(wallpaperId,((PlaceholderItem) other).wallpaperId)) {
                return  true;
            }
        }
        return super.equals(other);}

    @Override
    public int hashCode() {
        // Agrees with equals: entries with equal non-null ids get the same hash, and a null id
        // hashes to 0.
        return wallpaperId == null ? 0 : wallpaperId.hashCode();
    }

    public PlaceholderItem(
            String id,
            int type,
            String topicName,

            int isLock,
            String author,
            String title,
            String des,
            String downloadUrl,
            String thumbnailUrl,
            boolean enableScaleIcon,
            String filePath,
            int adLiving,
            int favoriteState,
            String sourceUrl,
            Integer opNewGoodType

    ) {

        TextUtils2.checkNotNullParameter(id,"id");
        TextUtils2.checkNotNullParameter(topicName,"topicName");

        TextUtils2.checkNotNullParameter(author,"author");
        TextUtils2.checkNotNullParameter(title,"title");
        TextUtils2.checkNotNullParameter(des,"des");
        TextUtils2.checkNotNullParameter(downloadUrl,"downloadUrl");
        TextUtils2.checkNotNullParameter(thumbnailUrl,"thumbnailUrl");
        TextUtils2.checkNotNullParameter(filePath,"filePath");
        // sourceUrl is not null-checked and may be null, as the id-only constructor passes it.
        this.sourceUrl = sourceUrl;

        this.wallpaperId = id;
        this.type = isLock;

        this.authorName = author;
        this.titleText = title;
        this.thumbnail = thumbnailUrl;
        this.sourceUrl = sourceUrl;

    }

    public PlaceholderItem(
            String id,
            int type,
            String topicName,
            int isLock,
            String author,
            String title,
            String des,
            String downloadUrl,
            String thumbnailUrl,
            boolean enableScaleIcon,
            String filePath,
            int adLiving,
            int favoriteState,
            String sourceUrl,
            Integer opNewGoodType,
            int mask,
            DefaultConstructorMarker constructorMarker
    ) {
        // Bit 0x4000 of mask replaces opNewGoodType with null before forwarding; mask 16384 gives
        // 16384 & 0x4000 = 0x4000, non-zero, so null is passed.
        this(
                id,
                type,
                topicName,
                isLock,
                author,
                title,
                des,
                downloadUrl,
                thumbnailUrl,
                enableScaleIcon,
                filePath,
                adLiving,
                favoriteState,
                sourceUrl,
                (mask & 0x4000) != 0 ? (Integer) null : opNewGoodType
        );
    }


    public PlaceholderItem(String id, boolean asd) {
        // Builds an entry from an id alone: empty strings for the other checked text, 0 for
        // isLock, a null sourceUrl, and mask 16384 so the forwarded opNewGoodType is null.
        this(
                id,
                0,
                "",
                0,
                "",
                "",
                "",
                "",
                "",
                false,
                "",
                0,
                1,
                null,
                null,
                16384,
                null);
        TextUtils2.checkNotNullParameter(id,"id");

    }
    public PlaceholderItem(JSONObject json, int type, String categoryName) {
        // org.json's optString gives an empty string and optInt gives 0 for a missing key, so the
        // delegated non-null checks pass for any JSON object. adLiving is 1 when isPayed is 1 and
        // price is at most 0, otherwise it is the price: isPayed 1 with price 0 gives 1, and
        // isPayed 0 with price 5 gives 5.
        this(
                json.optString("wallpaperId"),
                type,
                categoryName,
                0,
                json.optString("author"),
                json.optString("name"),
                "",
                json.optString("templateUrl"),
                json.optString("previewUrl"),
                false,
                "",
                (json.optInt("isPayed") == 1 && json.optInt("price") <= 0)
                        ? 1
                        : json.optInt("price"),
                json.optInt("templateType"),
                json.optString("originUrl"),
                Integer.valueOf(json.optInt("collectStatus"))


        );
        // json is already read during delegation, so a null json fails there before reaching this
        // check.
        TextUtils2.checkNotNullParameter(json,"json");
        TextUtils2.checkNotNullParameter(categoryName,"categoryName");

        // Built from the same JSON object; no other constructor here sets imageParams.
        this.imageParams = new ImageParams(json);

        json.optInt("dimension");
        json.optString("fileSize");
        width = json.optInt("width");

        // fall back to 720x1280 when the size is missing
        if (width <=0  ) {
            width  = 720  ;
        }

        json.optString("fileMd5");

        height = json.optInt("height");
        if(height<=0) {
            height = 1280 ;
        }

        json.optInt("iconStatus");
        if (json.optInt("isPayed") == 1) {
            json.optInt("payType");
        }

        // Unlike the keys passed to the delegated constructor, strategy uses a null default, so
        // getStrategy returns null rather than an empty string when the key is absent, and it
        // stays null for the other constructors.
        this.strategy = json.optString("strategy", null);
        this.authorId = json.optString("authorId", null);
        this.source = json.optString("source", null);
        json.optString("recId", null);
    }




}
