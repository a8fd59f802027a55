/*
 * Holds one user's profile and counters with value semantics: equals, hashCode and toString all
 * cover the same fourteen fields in the same order. The main constructor needs non-null id and
 * name. The second takes a bitmask that swaps chosen arguments for defaults, then delegates to the
 * first. Fields are public and mutable, and getters exist for id, name and avatar.
 */
package app.account.login;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserInfo {

    public String userId;
    public String avatar;


    /**
     * Filled from the constructor's follows argument, while following below comes from fans.
     */
    public int followers;
    public int following;
    public Integer sex;
    public String insAccount;

    public boolean isSelf;
    public List<Object> inRanking;

    public String getUserId() {
        return userId;
    }

    public UserInfo(String userId, String name, String avatar, boolean isAuth, int followStatus, int follows, int fans, Integer gender, String insAccount, boolean isSelf, int actifacts, int materials, int likes, List<Object> inRanking) {
        // Throws if userId or name is null. hashCode relies on this and calls hashCode on both
        // without a null check, while every other reference field may be null.
        Intrinsics.checkNotNullParameter(userId, "userSupa");
        Intrinsics.checkNotNullParameter(name, "userName");
        this.userId = userId;
        this.userName = name;
        this.avatar = avatar;
        this.hasIdentify = isAuth;
        this.followState = followStatus;
        this.followers = follows;
        this.following = fans;
        this.sex = gender;
        this.insAccount = insAccount;
        this.isSelf = isSelf;
        this.actifacts = actifacts;
        this.materials = materials;
        this.likes = likes;
        this.inRanking = inRanking;
    }

    public String getAvatarUrl() {
        return avatar;
    }
    public String userName;

    public String getUserName() {
        return userName;
    }
    public boolean hasIdentify;
    public int followState;

    public int actifacts;
    public int materials;

    public int likes;

    public UserInfo(String userId, String userName, String avatarUrl, boolean hasIdentify, int followState, int followers, int following, Integer sex, String insAccount, boolean isSelf, int actifacts, int materials, int likes, List inRanking, int appVersion, DefaultConstructorMarker defaultConstructorMarker) {
        // Each set bit in appVersion replaces one argument with its default before delegating; the
        // last parameter is ignored. Bits 4 through 8192 cover avatar through inRanking, and no
        // bit touches userId or userName. The defaults are null for references, false for flags, 0
        // for counts and 2 for followState. Example: appVersion 20 = 4 + 16 sets avatar to null
        // and followState to 2 and keeps every other argument.
        this(userId, userName, (appVersion & 4) != 0 ? null : avatarUrl, (appVersion & 8) != 0 ? false : hasIdentify, (appVersion & 16) != 0 ? 2 : followState, (appVersion & 32) != 0 ? 0 : followers, (appVersion & 64) != 0 ? 0 : following, (appVersion & 128) != 0 ? null : sex, (appVersion & 256) != 0 ? null : insAccount, (appVersion & 512) != 0 ? false : isSelf, (appVersion & 1024) != 0 ? 0 : actifacts, (appVersion & 2048) != 0 ? 0 : materials, (appVersion & 4096) != 0 ? 0 : likes, (appVersion & 8192) != 0 ? null : inRanking);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserInfo)) {
            return false;
        }
        UserInfo userInfo = (UserInfo) other;
        // Intrinsics.areEqual is null-safe: two nulls count as equal and a single null as
        // different.
        if (!Intrinsics.areEqual(this.userId, userInfo.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userName, userInfo.userName)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.avatar, (Object) userInfo.avatar)) {
            return false;
        }
        if (this.hasIdentify != userInfo.hasIdentify) {
            return false;
        }
        if (this.followState != userInfo.followState) {
            return false;
        }
        if (this.followers != userInfo.followers) {
            return false;
        }
        if (this.following != userInfo.following) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sex, userInfo.sex)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.insAccount, userInfo.insAccount)) {
            return false;
        }
        if (this.isSelf != userInfo.isSelf) {
            return false;
        }
        if (this.actifacts != userInfo.actifacts) {
            return false;
        }
        if (this.materials != userInfo.materials) {
            return false;
        }
        if (this.likes != userInfo.likes) {
            return false;
        }
        // The lists are compared with List.equals, so element order matters.
        return Intrinsics.areEqual(this.inRanking, userInfo.inRanking);
    }

    @Override
    public int hashCode() {
        // Each field is folded in as hash * 31 + fieldHash, in the same order equals checks, so
        // equal objects hash alike. Example: userId "a" (97) and userName "b" (98) give (97 * 31 +
        // 98) * 31 = 96255 before avatar is added. Nulls contribute 0, and booleans 1 or 0.
        int hashCode = ((this.userId.hashCode() * 31) + this.userName.hashCode()) * 31;
        String avatar = this.avatar;
        int hashCode2 = (hashCode + (avatar == null ? 0 : avatar.hashCode())) * 31;
        int identifyHash = this.hasIdentify ? 1 : 0;
        int intValue = (((((((hashCode2 + identifyHash) * 31) + Integer.valueOf(this.followState).intValue()) * 31) + Integer.valueOf(this.followers).intValue()) * 31) + Integer.valueOf(this.following).intValue()) * 31;
        Integer sex = this.sex;
        // An Integer's int value equals its hashCode, so this matches Objects.hashCode for sex.
        int intValue2 = (intValue + (sex == null ? 0 : sex.intValue())) * 31;
        String insAccount = this.insAccount;
        int hashCode3 = (intValue2 + (insAccount == null ? 0 : insAccount.hashCode())) * 31;
        int selfHash = this.isSelf ? 1 : 0;
        // Int overflow wraps around silently, which is fine for a hash. Changing any public field
        // afterwards changes this value.
        return ((((((((hashCode3 + selfHash) * 31) + Integer.valueOf(this.actifacts).intValue()) * 31) + Integer.valueOf(this.materials).intValue()) * 31) + Integer.valueOf(this.likes).intValue()) * 31) + (this.inRanking == null ? 0 : this.inRanking.hashCode());
    }

    @Override
    public String toString() {
        String userId = this.userId;
        String userName = this.userName;
        String avatar = this.avatar;
        boolean hasIdentify = this.hasIdentify;
        int followState = this.followState;
        int followers = this.followers;
        int following = this.following;
        Integer sex = this.sex;
        String insAccount = this.insAccount;
        boolean isSelf = this.isSelf;
        int actifacts = this.actifacts;
        int materials = this.materials;
        int likes = this.likes;
        List inRanking = this.inRanking;
        // The id is printed under the label userSupa and the avatar under avatarUrl, the same
        // names used in the constructor's null-check message and parameters.
        return "UserInfo(userSupa=" + userId + ", userName=" + userName + ", avatarUrl=" + avatar + ", hasIdentify=" + hasIdentify + ", followState=" + followState + ", followers=" + followers + ", following=" + following + ", sex=" + sex + ", insAccount=" + insAccount + ", isSelf=" + isSelf + ", actifacts=" + actifacts + ", materials=" + materials + ", likes=" + likes + ", inRanking=" + inRanking + ")";
    }
}
