package ru.cynetro.igooods.checkout.model.validation;

/**
 * Immutable pair of a validity flag and the ValidationType it refers to, with value-based equality
 * and a readable toString.
 */
public final class ValidationResult {
    private final boolean isValid;
    private final ValidationType validateType;

    public ValidationResult(boolean isValid, ValidationType validationType) {
        this.isValid = isValid;
        this.validateType = validationType;
    }

    public final ValidationType getValidateType() {
        return this.validateType;
    }

    public final boolean isValid() {
        return this.isValid;
    }

    @Override
    public boolean equals(Object obj) {
        // Two results are equal when both the flag and the type match. The type is compared with
        // != because enum constants are single instances, and two null types count as equal.
        if (this != obj) {
            if (obj instanceof ValidationResult) {
                ValidationResult validationResult = (ValidationResult) obj;
                if (this.isValid != validationResult.isValid || this.validateType != validationResult.validateType) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is the flag (1 or 0) times 31 plus the type's hash, or plus 0 for null; for
        // example valid with ADDRESS gives 31 plus ADDRESS.hashCode().
        int i = (this.isValid ? 1 : 0) * 31;
        ValidationType validationType = this.validateType;
        return i + (validationType == null ? 0 : validationType.hashCode());
    }

    @Override
    public String toString() {
        return "ValidationResult(isValid=" + this.isValid + ", validateType=" + this.validateType + ")";
    }
}
