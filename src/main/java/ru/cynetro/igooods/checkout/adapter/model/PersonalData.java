/*
 * Holds a name and a phone, both possibly null, with one flag per field telling whether that
 * field's error is shown. Instances never change: copy builds a new object, and copy$default uses
 * a bit mask to choose which arguments to replace with the source instance's values before it
 * calls copy. equals, hashCode and toString all read the same four fields.
 */
package ru.cynetro.igooods.checkout.adapter.model;

import kotlin.jvm.internal.Intrinsics;

public final class PersonalData {

    private final String name;

    private final String phone;

    private final boolean nameErrorVisibility;

    private final boolean phoneErrorVisibility;

    public PersonalData(String name, String phone, boolean nameErrorVisibility, boolean phoneErrorVisibility) {
        this.name = name;
        this.phone = phone;
        this.nameErrorVisibility = nameErrorVisibility;
        this.phoneErrorVisibility = phoneErrorVisibility;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean getNameErrorVisibility() {
        return this.nameErrorVisibility;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final boolean getPhoneErrorVisibility() {
        return this.phoneErrorVisibility;
    }

    // Each set bit in mask keeps the current value of the matching field.
    public static PersonalData copy$default(PersonalData personalData, String name, String phone, boolean nameErrorVisibility, boolean phoneErrorVisibility, int mask, Object marker) {
        // Example: mask 5 has bits 1 and 4 set, so name and nameErrorVisibility come from
        // personalData, while phone and phoneErrorVisibility come from the arguments; mask 0 takes
        // all four arguments.
        String newName = name;
        if ((mask & 1) != 0) {
            newName = personalData.name;
        }
        String newPhone = phone;
        if ((mask & 2) != 0) {
            newPhone = personalData.phone;
        }
        boolean newNameErrorVisibility = nameErrorVisibility;
        if ((mask & 4) != 0) {
            newNameErrorVisibility = personalData.nameErrorVisibility;
        }
        boolean newPhoneErrorVisibility = phoneErrorVisibility;
        if ((mask & 8) != 0) {
            newPhoneErrorVisibility = personalData.phoneErrorVisibility;
        }
        return personalData.copy(newName, newPhone, newNameErrorVisibility, newPhoneErrorVisibility);
    }

    public final PersonalData copy(String name, String phone, boolean nameErrorVisibility, boolean phoneErrorVisibility) {
        return new PersonalData(name, phone, nameErrorVisibility, phoneErrorVisibility);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PersonalData)) {
            return false;
        }
        PersonalData personalData = (PersonalData) obj;
        // Intrinsics.areEqual treats two null strings as equal, so instances with null names or
        // phones can still match.
        if (!Intrinsics.areEqual(this.name, personalData.name) || !Intrinsics.areEqual(this.phone, personalData.phone) || this.nameErrorVisibility != personalData.nameErrorVisibility || this.phoneErrorVisibility != personalData.phoneErrorVisibility) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String name = this.name;
        int phoneHash = 0;
        // Each step multiplies the running hash by 31 and adds the next field, with a null string
        // counting as 0 and a flag as 1 or 0. Example: a null name and phone, with the name error
        // shown and the phone error hidden, gives 0, then 0, then (0 + 1) * 31 = 31, and finally
        // 31 + 0 = 31.
        int hashCode = (name != null ? name.hashCode() : 0) * 31;
        String phone = this.phone;
        if (phone != null) {
            phoneHash = phone.hashCode();
        }
        int afterPhone = (hashCode + phoneHash) * 31;
        boolean nameError = this.nameErrorVisibility;
        // Starts at 1 and drops to 0 below when phoneErrorVisibility is false, the same 1-or-0
        // mapping the name flag gets on the next line.
        int phoneErrorHash = 1;
        int nameErrorHash = nameError ? 1 : 0;
        int afterNameError = (afterPhone + nameErrorHash) * 31;
        boolean phoneError = this.phoneErrorVisibility;
        if (!phoneError) {
            phoneErrorHash = 0;
        }
        return afterNameError + phoneErrorHash;
    }

    @Override
    public String toString() {
        return "PersonalData(name=" + this.name + ", phone=" + this.phone + ", nameErrorVisibility=" + this.nameErrorVisibility + ", phoneErrorVisibility=" + this.phoneErrorVisibility + ")";
    }
}
