package ru.cynetro.igooods.measure;

/**
 * Something that reports a size.
 * */
public interface Sized {
    /**
     * @return size of this entity
     * */
    int size();
}
