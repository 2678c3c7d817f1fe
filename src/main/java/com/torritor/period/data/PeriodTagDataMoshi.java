/*
 * Carries one date plus sixteen nullable Integer tags and converts them into a PeriodTagData
 * through two adapters: the date goes through a DoubleLongAdapter and each tag through an
 * IntBooleanAdapter. Both constructors end up in the full one, which also creates the adapters, so
 * they are never null. equals, hashCode and toString follow the same fixed order, date then
 * periodTag0 to periodTag15, and all of them tolerate null fields.
 */
package com.torritor.period.data;

import java.util.Objects;

public final class PeriodTagDataMoshi {
    /**
     * The adapters are transient, so they are not part of the serialized data. equals and hashCode
     * leave them out, so two instances with the same values compare equal even though each holds
     * its own adapters.
     */
    private final transient DoubleLongAdapter doubleLongAdapter;
    private final transient IntBooleanAdapter intBooleanAdapter;
    private final Double date;
    private final Integer periodTag0;
    private final Integer periodTag1;
    private final Integer periodTag2;
    private final Integer periodTag3;
    private final Integer periodTag4;
    private final Integer periodTag5;
    private final Integer periodTag6;
    private final Integer periodTag7;
    private final Integer periodTag8;
    private final Integer periodTag9;
    private final Integer periodTag10;
    private final Integer periodTag11;
    private final Integer periodTag12;
    private final Integer periodTag13;
    private final Integer periodTag14;
    private final Integer periodTag15;

    /**
     * All seventeen values start null. The adapters are still built, because this delegates to the
     * full constructor.
     */
    public PeriodTagDataMoshi() {
        this(
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null);
    }

    /**
     * Arguments are positional: the date comes first, then the tags in index order, so swapping
     * two tags here swaps their meaning without any error.
     */
    public PeriodTagDataMoshi(
            Double date,
            Integer periodTag0,
            Integer periodTag1,
            Integer periodTag2,
            Integer periodTag3,
            Integer periodTag4,
            Integer periodTag5,
            Integer periodTag6,
            Integer periodTag7,
            Integer periodTag8,
            Integer periodTag9,
            Integer periodTag10,
            Integer periodTag11,
            Integer periodTag12,
            Integer periodTag13,
            Integer periodTag14,
            Integer periodTag15
    ) {
        this.date = date;
        this.periodTag0 = periodTag0;
        this.periodTag1 = periodTag1;
        this.periodTag2 = periodTag2;
        this.periodTag3 = periodTag3;
        this.periodTag4 = periodTag4;
        this.periodTag5 = periodTag5;
        this.periodTag6 = periodTag6;
        this.periodTag7 = periodTag7;
        this.periodTag8 = periodTag8;
        this.periodTag9 = periodTag9;
        this.periodTag10 = periodTag10;
        this.periodTag11 = periodTag11;
        this.periodTag12 = periodTag12;
        this.periodTag13 = periodTag13;
        this.periodTag14 = periodTag14;
        this.periodTag15 = periodTag15;
        // The adapters are created after the data fields, once per instance. Nothing else assigns
        // them, so these final fields stay fixed for the object's life.
        this.doubleLongAdapter = new DoubleLongAdapter();
        this.intBooleanAdapter = new IntBooleanAdapter();
    }

    public final PeriodTagData toPeriodTagData() {
        // Builds the result in the same positional order as the constructor, so PeriodTagData must
        // take the converted date first and then tags 0 to 15. A null field is handed to its
        // adapter as it is.
        return new PeriodTagData(
                doubleLongAdapter.fromJson(date),
                intBooleanAdapter.fromJson(periodTag0),
                intBooleanAdapter.fromJson(periodTag1),
                intBooleanAdapter.fromJson(periodTag2),
                intBooleanAdapter.fromJson(periodTag3),
                intBooleanAdapter.fromJson(periodTag4),
                intBooleanAdapter.fromJson(periodTag5),
                intBooleanAdapter.fromJson(periodTag6),
                intBooleanAdapter.fromJson(periodTag7),
                intBooleanAdapter.fromJson(periodTag8),
                intBooleanAdapter.fromJson(periodTag9),
                intBooleanAdapter.fromJson(periodTag10),
                intBooleanAdapter.fromJson(periodTag11),
                intBooleanAdapter.fromJson(periodTag12),
                intBooleanAdapter.fromJson(periodTag13),
                intBooleanAdapter.fromJson(periodTag14),
                intBooleanAdapter.fromJson(periodTag15));
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PeriodTagDataMoshi)) {
            return false;
        }
        PeriodTagDataMoshi that = (PeriodTagDataMoshi) other;
        // Boxed values are compared with Objects.equals, so two nulls match and a null never
        // matches a value. Double fields use Double.equals, under which NaN equals NaN but 0.0 and
        // -0.0 differ.
        return Objects.equals(date, that.date)
                && Objects.equals(periodTag0, that.periodTag0)
                && Objects.equals(periodTag1, that.periodTag1)
                && Objects.equals(periodTag2, that.periodTag2)
                && Objects.equals(periodTag3, that.periodTag3)
                && Objects.equals(periodTag4, that.periodTag4)
                && Objects.equals(periodTag5, that.periodTag5)
                && Objects.equals(periodTag6, that.periodTag6)
                && Objects.equals(periodTag7, that.periodTag7)
                && Objects.equals(periodTag8, that.periodTag8)
                && Objects.equals(periodTag9, that.periodTag9)
                && Objects.equals(periodTag10, that.periodTag10)
                && Objects.equals(periodTag11, that.periodTag11)
                && Objects.equals(periodTag12, that.periodTag12)
                && Objects.equals(periodTag13, that.periodTag13)
                && Objects.equals(periodTag14, that.periodTag14)
                && Objects.equals(periodTag15, that.periodTag15);
    }

    @Override
    public int hashCode() {
        // The hash starts from the date and folds in each tag by multiplying by 31 and adding.
        // With only periodTag14 set to 1 and everything else null, the steps give 1 at
        // periodTag14, then 1 * 31 = 31 after periodTag15. An all-null instance hashes to 0.
        int result = hashOf(date);
        result = result * 31 + hashOf(periodTag0);
        result = result * 31 + hashOf(periodTag1);
        result = result * 31 + hashOf(periodTag2);
        result = result * 31 + hashOf(periodTag3);
        result = result * 31 + hashOf(periodTag4);
        result = result * 31 + hashOf(periodTag5);
        result = result * 31 + hashOf(periodTag6);
        result = result * 31 + hashOf(periodTag7);
        result = result * 31 + hashOf(periodTag8);
        result = result * 31 + hashOf(periodTag9);
        result = result * 31 + hashOf(periodTag10);
        result = result * 31 + hashOf(periodTag11);
        result = result * 31 + hashOf(periodTag12);
        result = result * 31 + hashOf(periodTag13);
        result = result * 31 + hashOf(periodTag14);
        result = result * 31 + hashOf(periodTag15);
        return result;
    }

    /**
     * Maps null to 0, so hashCode never throws on unset fields.
     */
    private static int hashOf(Object value) {
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        // Lists fields in declaration order. StringBuilder.append(Object) prints a null field as
        // the text null.
        return new StringBuilder("PeriodTagDataMoshi(date=").append(date)
                .append(", periodTag0=").append(periodTag0)
                .append(", periodTag1=").append(periodTag1)
                .append(", periodTag2=").append(periodTag2)
                .append(", periodTag3=").append(periodTag3)
                .append(", periodTag4=").append(periodTag4)
                .append(", periodTag5=").append(periodTag5)
                .append(", periodTag6=").append(periodTag6)
                .append(", periodTag7=").append(periodTag7)
                .append(", periodTag8=").append(periodTag8)
                .append(", periodTag9=").append(periodTag9)
                .append(", periodTag10=").append(periodTag10)
                .append(", periodTag11=").append(periodTag11)
                .append(", periodTag12=").append(periodTag12)
                .append(", periodTag13=").append(periodTag13)
                .append(", periodTag14=").append(periodTag14)
                .append(", periodTag15=").append(periodTag15)
                .append(')').toString();
    }
}
