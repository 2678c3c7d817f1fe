/*
 * Wraps two nullable Double day values and converts them to a HistoryData by passing each through
 * a DoubleLongAdapter. The no-argument constructor delegates with two nulls, so the adapter is
 * always created.
 */
package com.torritor.period.data;

import java.util.Objects;

public final class HistoryDataMoshi {
    /**
     * transient keeps the adapter out of serialized output. equals, hashCode and toString also
     * leave it out, so only comeDay and stopDay make up the data.
     */
    private final transient DoubleLongAdapter adapter;
    private final Double comeDay;
    private final Double stopDay;

    public HistoryDataMoshi(Double comeDay, Double stopDay) {
        this.comeDay = comeDay;
        this.stopDay = stopDay;
        this.adapter = new DoubleLongAdapter();
    }

    public HistoryDataMoshi() {
        this(null, null);
    }

    public final HistoryData toHistoryData() {
        // Both values go through the same adapter instance, comeDay first. A null field is handed
        // to fromJson as it is.
        return new HistoryData(adapter.fromJson(comeDay), adapter.fromJson(stopDay));
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HistoryDataMoshi)) {
            return false;
        }
        HistoryDataMoshi that = (HistoryDataMoshi) other;
        return Objects.equals(comeDay, that.comeDay) && Objects.equals(stopDay, that.stopDay);
    }

    @Override
    public int hashCode() {
        int result = (comeDay == null ? 0 : comeDay.hashCode()) * 31;
        return result + (stopDay == null ? 0 : stopDay.hashCode());
    }

    @Override
    public String toString() {
        return new StringBuilder("HistoryDataMoshi(comeDay=").append(comeDay)
                .append(", stopDay=").append(stopDay)
                .append(')').toString();
    }
}
