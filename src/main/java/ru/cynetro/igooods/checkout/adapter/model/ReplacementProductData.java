/*
 * Holds a SubstitutionPolicy and two strings and moves them through an Android Parcel.
 * writeToParcel writes the policy by name and then both strings, and the nested Creator reads them
 * back in the same order and hands them to the constructor. Since nulls are rejected before any
 * instance exists, hashCode and writeToParcel can use every field with no null branch.
 */
package ru.cynetro.igooods.checkout.adapter.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import ru.cynetro.igooods.product.SubstitutionPolicy;

/**
 * Immutable checkout value that can be put into a Parcel. The rule and both texts are given to
 * Intrinsics.checkNotNullParameter on construction and on copy.
 */
public final class ReplacementProductData implements Parcelable {
    /**
     * Android looks up a public static field with exactly this name to rebuild instances from a
     * Parcel, so it must keep this name and stay public.
     */
    public static final Parcelable.Creator<ReplacementProductData> CREATOR = new Creator();
    private final SubstitutionPolicy changeProductsRule;
    private final String replacementInfoRemove;
    private final String replacementInfoReplace;

    public ReplacementProductData(SubstitutionPolicy changeProductsRule, String replacementInfoRemove, String replacementInfoReplace) {
        Intrinsics.checkNotNullParameter(changeProductsRule, "changeProductsRule");
        Intrinsics.checkNotNullParameter(replacementInfoRemove, "replacementInfoRemove");
        Intrinsics.checkNotNullParameter(replacementInfoReplace, "replacementInfoReplace");
        this.changeProductsRule = changeProductsRule;
        this.replacementInfoRemove = replacementInfoRemove;
        this.replacementInfoReplace = replacementInfoReplace;
    }

    public final SubstitutionPolicy getChangeProductsRule() {
        return this.changeProductsRule;
    }

    public final String getReplacementInfoRemove() {
        return this.replacementInfoRemove;
    }

    public final String getReplacementInfoReplace() {
        return this.replacementInfoReplace;
    }

    // Each set bit in mask keeps the current value of the matching field.
    public static ReplacementProductData copy$default(ReplacementProductData replacementProductData, SubstitutionPolicy changeProductsRule, String replacementInfoRemove, String replacementInfoReplace, int mask, Object marker) {
        // Example: mask 6 keeps both strings from replacementProductData and takes only
        // changeProductsRule from the arguments; with mask 0 all three arguments are used, so a
        // null one makes copy throw.
        if ((mask & 1) != 0) {
            changeProductsRule = replacementProductData.changeProductsRule;
        }
        if ((mask & 2) != 0) {
            replacementInfoRemove = replacementProductData.replacementInfoRemove;
        }
        if ((mask & 4) != 0) {
            replacementInfoReplace = replacementProductData.replacementInfoReplace;
        }
        return replacementProductData.copy(changeProductsRule, replacementInfoRemove, replacementInfoReplace);
    }

    public final ReplacementProductData copy(SubstitutionPolicy changeProductsRule, String replacementInfoRemove, String replacementInfoReplace) {
        Intrinsics.checkNotNullParameter(changeProductsRule, "changeProductsRule");
        Intrinsics.checkNotNullParameter(replacementInfoRemove, "replacementInfoRemove");
        Intrinsics.checkNotNullParameter(replacementInfoReplace, "replacementInfoReplace");
        return new ReplacementProductData(changeProductsRule, replacementInfoRemove, replacementInfoReplace);
    }

    @Override
    public int hashCode() {
        // With policy hash p and string hashes r and s, the result is (p * 31 + r) * 31 + s; any
        // int overflow simply wraps around.
        return (((this.changeProductsRule.hashCode() * 31) + this.replacementInfoRemove.hashCode()) * 31) + this.replacementInfoReplace.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReplacementProductData)) {
            return false;
        }
        ReplacementProductData replacementProductData = (ReplacementProductData) obj;
        // The rule is compared by reference, while the two strings go through Intrinsics.areEqual.
        if (this.changeProductsRule != replacementProductData.changeProductsRule || !Intrinsics.areEqual(this.replacementInfoRemove, replacementProductData.replacementInfoRemove) || !Intrinsics.areEqual(this.replacementInfoReplace, replacementProductData.replacementInfoReplace)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "ReplacementProductData(changeProductsRule=" + this.changeProductsRule + ", replacementInfoRemove=" + this.replacementInfoRemove + ", replacementInfoReplace=" + this.replacementInfoReplace + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The policy goes in first as its name(), then the remove text, then the replace text.
        // createFromParcel reads three strings in this exact order, so changing the order on
        // either side mixes up the fields.
        out.writeString(this.changeProductsRule.name());
        out.writeString(this.replacementInfoRemove);
        out.writeString(this.replacementInfoReplace);
    }

    @Override
    public int describeContents() {
        // 0 tells the platform that writeToParcel writes no file descriptors or other special
        // objects.
        return 0;
    }

    private static final class Creator implements Parcelable.Creator<ReplacementProductData> {
        @Override
        public final ReplacementProductData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates the arguments left to right, which matches the write order. valueOf
            // throws if the first string is not a constant name, and a null string for either text
            // makes the constructor's null check throw.
            return new ReplacementProductData(SubstitutionPolicy.valueOf(parcel.readString()), parcel.readString(), parcel.readString());
        }

        @Override
        public final ReplacementProductData[] newArray(int size) {
            // The platform uses this when unparcelling arrays; the new array's elements start as
            // null.
            return new ReplacementProductData[size];
        }
    }
}
