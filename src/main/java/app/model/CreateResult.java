/*
 * Carries one creation record: category, ratio, source url, result url and the user's key word. It
 * is serializable, because every field is an Integer or a String, and records compare by value
 * over all five fields. Several getters return the same fields under other names: getDescription
 * returns the key word, and getPhoneCover and getImageUrl both return the result url, so code that
 * reads a record can use its own names.
 */
package app.model;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * 创建记录结果实体
 */
public final class CreateResult implements Serializable {
    /**
     * Boxed, so a record can have no category; equals and hashCode both accept null here.
     */
    public final Integer category;
    public final String ratio;
    public final String originUrl;
    public final String resultUrl;
    public final String userKeyWord;

    public CreateResult(Integer category, String ratio, String originUrl, String resultUrl,
            String userKeyWord) {
        this.category = category;
        this.ratio = ratio;
        this.originUrl = originUrl;
        this.resultUrl = resultUrl;
        this.userKeyWord = userKeyWord;
    }

    public final String getRatio() {
        return ratio;
    }

    public final String getResultUrl() {
        return resultUrl;
    }

    public final Integer getCategory() {
        return category;
    }

    public final String getOriginUrl() {
        return originUrl;
    }

    public final String getUserKeyWord() {
        return userKeyWord;
    }

    /** The share card's names: the card's text is the user's key word, its cover the result picture. */
    public final String getDescription() {
        return userKeyWord;
    }

    public final String getPhoneCover() {
        return resultUrl;
    }

    /** The share sheet's names: picture, original picture, and the ratio that picks the layout. */
    public final String getImageUrl() {
        return resultUrl;
    }

    public final String getOriginImageUrl() {
        return originUrl;
    }

    public final String getId() {
        return ratio;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CreateResult)) {
            return false;
        }
        CreateResult other = (CreateResult) o;
        // Each field is compared null-safely in declaration order, and the first mismatch ends the
        // check.
        if (!Intrinsics.areEqual(category, other.category)) {
            return false;
        }
        if (!Intrinsics.areEqual(ratio, other.ratio)) {
            return false;
        }
        if (!Intrinsics.areEqual(originUrl, other.originUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(resultUrl, other.resultUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(userKeyWord, other.userKeyWord)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Integer categoryValue = category;
        // Each null field adds 0 before the next multiply by 31. For example, with every field
        // null each step stays 0, so the hash is 0.
        int hash = (categoryValue == null ? 0 : categoryValue.hashCode()) * 31;
        String ratioValue = ratio;
        int hash1 = (hash + (ratioValue == null ? 0 : ratioValue.hashCode())) * 31;
        String originValue = originUrl;
        int hash2 = (hash1 + (originValue == null ? 0 : originValue.hashCode())) * 31;
        String resultValue = resultUrl;
        int hash3 = (hash2 + (resultValue == null ? 0 : resultValue.hashCode())) * 31;
        String keyWordValue = userKeyWord;
        // The last field is added without a trailing multiply by 31, which ends the field-by-field
        // fold.
        return hash3 + (keyWordValue != null ? keyWordValue.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CreateResult(category=" + category + ", ratio=" + ratio + ", originUrl="
                + originUrl + ", resultUrl=" + resultUrl + ", userKeyWord=" + userKeyWord + ")";
    }
}
