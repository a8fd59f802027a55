/*
 * Carries one event payload: a page result of RequestFilter items, a list of works and a flag,
 * with value equality over all three fields. The fields are public and mutable, and every one
 * feeds equals and hashCode, so changing a field after the event is stored in a hash-based set or
 * map breaks lookups for it.
 */
package app.model;

import app.ai.bean.RequestFilter;
import app.ai.net.api.PageResult;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AIWorkDeleteEvent {

    public PageResult<RequestFilter> returnData;

    public List<RequestFilter> works;

    public boolean isFromCreate;

    public AIWorkDeleteEvent(PageResult<RequestFilter> returnData, List<RequestFilter> works, boolean isFromCreate) {
        this.returnData = returnData;
        this.works = works;
        this.isFromCreate = isFromCreate;
    }

    public final boolean isFromCreate() {
        return this.isFromCreate;
    }

    public final PageResult<RequestFilter> getReturnData() {
        return this.returnData;
    }

    public final List<RequestFilter> getWorks() {
        return this.works;
    }

    // Default-argument constructor: each mask bit selects the default of one parameter.
    public AIWorkDeleteEvent(PageResult<RequestFilter> returnData, List<RequestFilter> works, boolean isFromCreate,
            int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2 and 4 replace returnData, works and isFromCreate with null, null and false;
        // for example, mask 5 keeps the given works and defaults the other two.
        this((mask & 1) != 0 ? null : returnData, (mask & 2) != 0 ? null : works, (mask & 4) != 0 ? false : isFromCreate);
    }

    public AIWorkDeleteEvent() {
        // Mask 7 sets all three bits, so every argument passed here is ignored and the event
        // starts as (null, null, false).
        this(null, null, false, 7, (DefaultConstructorMarker) null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AIWorkDeleteEvent)) {
            return false;
        }
        AIWorkDeleteEvent that = (AIWorkDeleteEvent)other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so null fields
        // compare without throwing.
        if (!Intrinsics.areEqual(this.returnData, that.returnData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.works, that.works)) {
            return false;
        }
        return this.isFromCreate == that.isFromCreate;
    }

    @Override
    public int hashCode() {
        PageResult<RequestFilter> data = this.returnData;
        // Null fields count as 0, so the no-argument event hashes to 0, and one with only
        // isFromCreate true hashes to 1.
        int result = (data == null ? 0 : data.hashCode()) * 31;
        List<RequestFilter> list = this.works;
        result = (result + (list != null ? list.hashCode() : 0)) * 31;
        return result + (this.isFromCreate ? 1 : 0);
    }

    @Override
    public String toString() {
        return "AIWorkDeleteEvent(returnData=" + this.returnData + ", works=" + this.works
                + ", isFromCreate=" + this.isFromCreate + ")";
    }
}
