/*
 * Immutable record of one user's stored fields: identifier and credential strings, two lists of
 * history and period-tag entries, and two int counts. It only holds and compares values; equals,
 * hashCode and toString visit the eight fields in the same declaration order. The lists are kept
 * as the references passed in, so changes the caller makes to them show through this object.
 */
package com.torritor.period.data;

import java.util.Objects;
import java.util.List;


public final class UserDataMoshi {
    private final String objectId;
    private final String username;
    private final String password;
    private final String mima;
    private final List<HistoryDataMoshi> myHistory;
    private final List<PeriodTagDataMoshi> periodTagArr;
    private final int circleNum;
    private final int periodNum;

    public UserDataMoshi(
            String objectId,
            String username,
            String password,
            String mima,
            List<HistoryDataMoshi> myHistory,
            List<PeriodTagDataMoshi> periodTagArr,
            int circleNum,
            int periodNum) {
        this.objectId = objectId;
        this.username = username;
        this.password = password;
        this.mima = mima;
        this.myHistory = myHistory;
        this.periodTagArr = periodTagArr;
        this.circleNum = circleNum;
        this.periodNum = periodNum;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserDataMoshi)) {
            return false;
        }
        UserDataMoshi that = (UserDataMoshi) other;
        // The lists compare with List.equals, so element order matters and each HistoryDataMoshi
        // or PeriodTagDataMoshi entry is matched by its own equals.
        return Objects.equals(objectId, that.objectId)
                && Objects.equals(username, that.username)
                && Objects.equals(password, that.password)
                && Objects.equals(mima, that.mima)
                && Objects.equals(myHistory, that.myHistory)
                && Objects.equals(periodTagArr, that.periodTagArr)
                && circleNum == that.circleNum
                && periodNum == that.periodNum;
    }

    @Override
    public int hashCode() {
        // Each of the four strings is null-checked and contributes 0 when null.
        int result = objectId == null ? 0 : objectId.hashCode();
        result = result * 31 + (username == null ? 0 : username.hashCode());
        result = result * 31 + (password == null ? 0 : password.hashCode());
        result = result * 31 + (mima == null ? 0 : mima.hashCode());
        result = result * 31 + myHistory.hashCode();
        result = result * 31 + periodTagArr.hashCode();
        // The int counts are added directly as their own hash. For circleNum 28 and periodNum 5,
        // the last two steps give r * 31 + 28, then that value times 31 plus 5.
        result = result * 31 + circleNum;
        return result * 31 + periodNum;
    }

    @Override
    public String toString() {
        return new StringBuilder("UserDataMoshi(objectId=").append(objectId)
                .append(", username=").append(username)
                .append(", password=").append(password)
                .append(", mima=").append(mima)
                .append(", myHistory=").append(myHistory)
                .append(", periodTagArr=").append(periodTagArr)
                .append(", circleNum=").append(circleNum)
                .append(", periodNum=").append(periodNum)
                .append(')').toString();
    }
}
