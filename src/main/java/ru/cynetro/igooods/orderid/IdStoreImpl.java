/*
 * An id of -1 means unset, and both clear methods put it back to -1.
 */
package ru.cynetro.igooods.orderid;

public final class IdStoreImpl implements IdStore {
    private long firstId = -1;
    private long secondId = -1;

    public long getSecondId() {
        return this.secondId;
    }

    public void setFirstId(long id) {
        this.firstId = id;
    }

    public void clearSecondId() {
        setSecondId(-1);
    }

    public boolean hasFirstId() {
        return getFirstId() != -1;
    }

    public void setSecondId(long id) {
        this.secondId = id;
    }

    public long getFirstId() {
        return this.firstId;
    }

    public void clearFirstId() {
        setFirstId(-1);
    }

    /**
     * Also rejects zero: after setSecondId(0) this returns false, while setFirstId(0) still makes
     * hasFirstId return true.
     */
    public boolean hasValidSecondId() {
        return (getSecondId() == -1 || getSecondId() == 0) ? false : true;
    }
}
