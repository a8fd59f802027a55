package app.db.converter;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Entity(tableName = "user_ai_selected_picture_history_record")
public final class RecordEntity {
    /**
     * Because autoGenerate is true, an autoId of 0 lets Room assign the key on insert.
     */
    @ColumnInfo(name = "AUTO_ID")
    @PrimaryKey(autoGenerate = true)
    public long autoId;
    @ColumnInfo(name = "CREATE_TIME")
    public long createTime;
    @ColumnInfo(name = "UPDATE_TIME")
    public long updateTime;
    @ColumnInfo(name = "USER_LOCAL_FILE_PATH")
    public String userLocalFilePath;

    public RecordEntity(long autoId, long createTime, long updateTime, String userLocalFilePath) {
        super();
        this.autoId = autoId;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.userLocalFilePath = userLocalFilePath;
    }

    // Each bit set in mask replaces the matching argument with its default value
    public RecordEntity(long autoId, long createTime, long updateTime, String userLocalFilePath, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4 and 8 match the four arguments in order; for example, mask 5 resets autoId
        // and updateTime to 0 but keeps createTime and the path.
        this((mask & 1) != 0 ? 0L : autoId,
                (mask & 2) != 0 ? 0L : createTime,
                (mask & 4) != 0 ? 0L : updateTime,
                (mask & 8) != 0 ? null : userLocalFilePath);
    }

    public RecordEntity(){
        // Mask 15 sets all four bits, so the passed values are ignored and every default applies.
        this(0L, 0L, 0L, null, 15, null);
    }


    public long getAutoId() {
        return autoId;
    }


    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserLocalFilePath() {
        return userLocalFilePath;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RecordEntity)) return false;

        RecordEntity record = (RecordEntity) other;
        if (autoId != record.autoId) return false;
        if (createTime != record.createTime) return false;
        if (updateTime != record.updateTime) return false;
        // Intrinsics.areEqual counts two null paths as equal, so two records with no path can
        // still match.
        if (!Intrinsics.areEqual(userLocalFilePath, record.userLocalFilePath)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, each folded in with a multiplier of 31, and a null
        // path adds 0.
        int result = Long.hashCode(autoId);
        result = 31 * result + Long.hashCode(createTime);
        result = 31 * result + Long.hashCode(updateTime);
        result = 31 * result + (userLocalFilePath == null ? 0 : userLocalFilePath.hashCode());
        return result;
    }


    @Override
    public String toString() {
        return "SelectedPictureHistoryRecord(autoId=" + autoId + ", createTime=" + createTime
                + ", updateTime=" + updateTime + ", userLocalFilePath=" + userLocalFilePath + ")";
    }

}
