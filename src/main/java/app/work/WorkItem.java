package app.work;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "tb_work")
public final class WorkItem {

  /**
   * If left at 0, Room lets the database assign the id on insert.
   */
  @PrimaryKey(autoGenerate = true)
  @ColumnInfo(name = "id")
  public int workId;

  @ColumnInfo(name = "path")
  public String path;

  public int getWorkId() {
    return workId;
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public void setWorkId(int workId) {
    this.workId = workId;
  }
}
