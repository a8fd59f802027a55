/*
 * Holds one page of results plus its paging state (a total count, the nextFrom cursor and an end
 * flag), filled either from a response object by parse or directly through the setters.
 */
package app.net.api.request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class PageResult<T> {
    public List<? extends T> list;

    public int total;

    public long nextFrom;

    public boolean isEnd;

    public PageResult() {
        this.list = new ArrayList<>();
    }

    public final int getTotal() {
        return this.total;
    }

    public final long getNextFrom() {
        return this.nextFrom;
    }

    public final boolean isEnd() {
        return this.isEnd;
    }

    /**
     * The list arrives already parsed; only the paging fields come from jsonObject, and missing
     * fields read as 0, so isEnd is true only when "isEnd" is exactly 1.
     */
    public final void parse(List<? extends T> list, JSONObject jsonObject) {
        this.list = list;

        this.total = jsonObject.optInt("total");
        this.isEnd = jsonObject.optInt("isEnd") == 1;
        this.nextFrom = jsonObject.optLong("nextFrom");
        jsonObject.optLong("endTime");
        jsonObject.optLong("version");
    }

    public final void setVersion(int version) {
    }

    /**
     * Unchecked cast of the wildcard list; no element is checked.
     */
    public final List<T> getList() {
        return (List<T>) this.list;
    }

    public final void setEnd(boolean end) {
        this.isEnd = end;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final void setList(List<? extends T> list) {
        this.list = list;
    }
}
