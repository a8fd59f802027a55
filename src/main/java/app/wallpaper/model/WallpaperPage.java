/*
 * Gson model of one wallpaper page: a list of items, each holding a url, plus an end flag.
 * Equality and hashing both use the end flag and the list, so two pages match only when both
 * agree.
 */
package app.wallpaper.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.camera.ui.StringHelper;

/**
 * 壁纸分页数据
 */
public final class WallpaperPage {
    @SerializedName("wallpaperList")
    public List<WallpaperItem> wallpaperList;

    @SerializedName("end")
    public boolean end;

    public final List<WallpaperItem> getWallpaperList() {
        return this.wallpaperList;
    }

    /**
     * 壁纸项
     */
    public static final class WallpaperItem {
        @SerializedName("url")
        public String url;

        public final String getUrl() {
            return this.url;
        }
    }

    @Override
    public String toString() {
        return StringHelper.transform("") + end + StringHelper.transform("") + wallpaperList + ")";
    }

    @Override
    public int hashCode() {
        // For example, an ended page hashes to 31 plus the list's hash, and an unfinished page to
        // the list's hash alone.
        return (end ? 1 : 0) * 31 + wallpaperList.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        return this == other
            || other instanceof WallpaperPage && end == ((WallpaperPage) other).end
            && Intrinsics.areEqual(wallpaperList, ((WallpaperPage) other).wallpaperList);
    }
}
