/*
 * Holds one cached file's location and metadata, and can build an entry from a TaskTable record
 * through Companion.fromTable. Identity rests only on url, name and path, so two entries that
 * differ in tags, expiry, flags or kind still count as equal.
 */
package app.cache7;

import java.util.HashSet;
import java.util.Set;

import shared.lang.util.EqualityUtils;

public final class FileCache {
    public static final Companion Companion = new Companion((byte) 0);
    public final String url;
    public final String name;
    public final String path;
    public Set<String> tags;
    public long expiresAt;
    public boolean cacheable;
    public boolean revalidate;
    public final byte kind;

    public FileCache(String url, String name, String path, Set<String> tags, long expiresAt, boolean revalidate) {
        // The short form always sets cacheable to true and kind to 0.
        this(url,name,path,tags,expiresAt,true,revalidate, (byte) 0);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof FileCache) {
            FileCache q = (FileCache) other;
            return EqualityUtils.areEqual(this.url, q.url) &&
                    EqualityUtils.areEqual(this.name, q.name) &&
                    EqualityUtils.areEqual(this.path, q.path);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the three fields that equals compares, so equal entries hash alike. For example,
        // "a", "b", "c" becomes "a_b_c". A null field becomes the text "null".
        String str = this.url + "_" + this.name + "_" + this.path;
        return str.hashCode();
    }


    @Override
    public final String toString() {
        // Uses Object's format: the class name plus the hex of the hashCode above.
        return super.toString();
    }

    public final boolean isExpired() {
        // Compares against the device's wall clock in milliseconds, so an entry whose expiresAt
        // equals the current time is not yet expired.
        return this.expiresAt < System.currentTimeMillis();
    }

    public FileCache(String url, String name, String path, Set<String> tags, long expiresAt, boolean cacheable,boolean revalidate, byte kind) {
        this.url = url;
        this.name = name;
        this.path = path;
        this.tags = tags;
        this.expiresAt = expiresAt;
        this.cacheable = cacheable;
        this.revalidate = revalidate;
        this.kind = kind;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Maps id to url, title to name, summary to path, publish time to expiresAt and priority
         * to kind, with both flags false. Tags are collected into a set, so any repeated tag
         * appears once.
         */
        public static FileCache fromTable(TaskTable t) {
            HashSet<String> tags = new HashSet<>();
            int l = t.getTagCount();
            for (int i = 0; i < l ; i++) {
                tags.add(t.getTagAt(i));
            }
            return new FileCache(t.getId(),t.getTitle(),t.getSummary(),tags,t.getPublishTime(),false,false,t.getPriority());
        }

        public Companion(byte b) {
            this();
        }
    }
}
