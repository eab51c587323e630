package ru.cynetro.igooods.measure;

/**
 * Something that reports a count.
 * */
public interface Counted {
    /**
     * @return count of this entity
     * */
    int count();
}
